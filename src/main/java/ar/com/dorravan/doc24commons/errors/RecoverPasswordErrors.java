package ar.com.dorravan.doc24commons.errors;

import ar.com.dorravan.doc24commons.R;

import java.util.HashMap;

/**
 * This class represents all recover password errors that may occur and their associated messages
 */

public abstract class RecoverPasswordErrors {

    public final static String ERROR_EMAIL = "WRONGUSER";

    //Associate every error with a wrong code
    private final static HashMap<String, Integer> ERROR_CODES = new HashMap<>();
    static {
        ERROR_CODES.put(ERROR_EMAIL, 1);
    }

    //Associate every error with a message
    private final static HashMap<String, Integer> ERROR_MESSAGES = new HashMap<>();
    static {
        ERROR_MESSAGES.put(ERROR_EMAIL, R.string.email_doesnt_belong_to_registered_user);
    }

    //Returns 'true' if the error code matches a known error message
    public static boolean hasError(String errorMessage) {
        return ERROR_CODES.containsKey(errorMessage) && ERROR_MESSAGES.containsKey(errorMessage);
    }

    //Returns the message that corresponds to the received error code
    public static int getMessage(String errorCode) {
        return ERROR_MESSAGES.get(errorCode);
    }
}
