package ar.com.dorravan.doc24commons.exceptions;

/**
 * Login refused by the server: getMessage gives the server's readable message ("mensaje") when
 * it sent one, else its error key (e.g. "NOTACTIVE").
 */
public class LoginException extends Exception {

    private String msg = "Usuario o contraseña incorrectos.";

    public LoginException() {
    }

    public LoginException(String msg) {
        this.msg = msg;
    }

    public LoginException(String error, String msg) {
        this.msg = msg != null ? msg : error;
    }

    public String getMessage() {
        return msg;
    }
}
