/*
 * Checked exception for a missing server answer; getMessage returns a default Spanish retry notice
 * or the message passed to the constructor.
 */
package ar.com.dorravan.doc24commons.exceptions;

public class StateException extends Exception  {

    private String msg = "Lo sentimos, parece que no hemos podido encontrar respuesta del servidor. Por favor intenta nuevamente en unos segundos.";

    public StateException(){
    }

    public StateException(String msg){
        this.msg = msg;
    }

    public String getMessage(){
        return msg;
    }
}
