/*
 * A checked exception whose getMessage returns a fixed Spanish text reporting no internet
 * connection.
 */
package ar.com.dorravan.doc24commons.exceptions;

public class NoConnectivityException extends Exception {

    private String msg = "No hay conexión a internet. Verifica tu conexión e intenta nuevamente.";

    public NoConnectivityException() {
    }

    public String getMessage() {
        return msg;
    }
}
