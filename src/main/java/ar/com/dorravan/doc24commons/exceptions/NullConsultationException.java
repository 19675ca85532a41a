/*
 * A checked exception whose getMessage returns a fixed Spanish text: consultation not found.
 */
package ar.com.dorravan.doc24commons.exceptions;

public class NullConsultationException extends Exception {

    private String msg = "No se encontró la consulta.";

    public NullConsultationException() {
    }

    public String getMessage() {
        return msg;
    }
}
