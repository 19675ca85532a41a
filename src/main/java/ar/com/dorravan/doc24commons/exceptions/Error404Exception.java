/*
 * A checked exception whose getMessage always returns a fixed Spanish text asking the user to
 * retry shortly.
 */
package ar.com.dorravan.doc24commons.exceptions;

public class Error404Exception extends Exception {

    private String msg = "Lo sentimos, el servidor no pudo responder. Por favor intenta nuevamente en unos segundos.";

    public Error404Exception() {
    }

    public String getMessage() {
        return msg;
    }
}
