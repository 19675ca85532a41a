/*
 * A checked exception whose getMessage returns a fixed Spanish text saying the session expired.
 */
package ar.com.dorravan.doc24commons.exceptions;

public class MethodAuthException extends Exception {

    private String msg = "Tu sesión ha expirado. Por favor ingresa nuevamente.";

    public MethodAuthException() {
    }

    public String getMessage() {
        return msg;
    }
}
