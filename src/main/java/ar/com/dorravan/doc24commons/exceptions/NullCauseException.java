/*
 * A checked exception whose getMessage returns a fixed Spanish text: consultation reason not
 * found.
 */
package ar.com.dorravan.doc24commons.exceptions;

public class NullCauseException extends Exception {

    private String msg = "No se encontró el motivo de la consulta.";

    public NullCauseException() {
    }

    public String getMessage() {
        return msg;
    }
}
