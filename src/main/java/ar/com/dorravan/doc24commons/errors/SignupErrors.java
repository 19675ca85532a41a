package ar.com.dorravan.doc24commons.errors;

import ar.com.dorravan.doc24commons.R;

import java.util.HashMap;

public abstract class SignupErrors {

    //TYPES OF ERRORS

    public final static String ERROR_COUNTRY = "WRONGPAIS";
    public final static String ERROR_NAME = "WRONGNOMBRE";
    public final static String ERROR_LASTNAME = "WRONGAPELLIDO";
    public final static String ERROR_IDTYPE = "WRONGTIPOIDENTIFICACION";
    public final static String ERROR_IDNUMBER = "WRONGVALORIDENTIFICACION";
    public final static String ERROR_BIRTHDATE = "WRONGFECHANACIMIENTO";
    public final static String ERROR_EMAIL = "WRONGEMAIL";
    public final static String ERROR_PASSWORD = "WRONGPASSWORD";


    //Associate every error with a wrong view
    private final static HashMap<String, Integer> ERROR_CODES = new HashMap<>();
    static {
        ERROR_CODES.put(ERROR_LASTNAME, 1);
        ERROR_CODES.put(ERROR_NAME, 1);
        ERROR_CODES.put(ERROR_IDTYPE, 2);
        ERROR_CODES.put(ERROR_IDNUMBER, 2);
        ERROR_CODES.put(ERROR_COUNTRY, 2);
        ERROR_CODES.put(ERROR_BIRTHDATE, 2);
        ERROR_CODES.put(ERROR_EMAIL, 3);
        ERROR_CODES.put(ERROR_PASSWORD, 3);
    }

    //Associate every error with a message
    private final static HashMap<String, Integer> ERROR_MESSAGES = new HashMap<>();
    static {
        ERROR_MESSAGES.put(ERROR_LASTNAME, R.string.signup_wrong_lastname);
        ERROR_MESSAGES.put(ERROR_NAME, R.string.signup_wrong_name);
        ERROR_MESSAGES.put(ERROR_IDTYPE, R.string.signup_wrong_id_type);
        ERROR_MESSAGES.put(ERROR_IDNUMBER, R.string.signup_wrong_id_number);
        ERROR_MESSAGES.put(ERROR_COUNTRY, R.string.signup_wrong_country);
        ERROR_MESSAGES.put(ERROR_BIRTHDATE, R.string.signup_wrong_birthdate);
        ERROR_MESSAGES.put(ERROR_EMAIL, R.string.signup_wrong_email);
        ERROR_MESSAGES.put(ERROR_PASSWORD, R.string.signup_wrong_pass);
    }

    //Returns 'true' if the error code matches a known error message
    public static boolean hasError(String errorMessage) {
        return ERROR_CODES.containsKey(errorMessage) && ERROR_MESSAGES.containsKey(errorMessage);
    }

    //Returns the view where the error was found
    public static int getView(String errorCode) {
        return ERROR_CODES.get(errorCode);
    }

    //Returns the message that corresponds to the received error code
    public static int getMessage(String errorCode) {
        return ERROR_MESSAGES.get(errorCode);
    }
}
