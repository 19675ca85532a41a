/*
 * Checked exception for a failed signup; getMessage returns a preset Spanish retry message unless
 * the constructor is given another one.
 */
package ar.com.dorravan.doc24commons.exceptions;

public class SignupException extends Exception {

    String msg = "Wops! Ha ocurrido un error al intentar registrarte. Intenta nuevamente en unos segundos.";

    public SignupException() {
    }

    public SignupException(String message) {
        this.msg = message;
    }

    public String getMessage() {
        return msg;
    }
}
