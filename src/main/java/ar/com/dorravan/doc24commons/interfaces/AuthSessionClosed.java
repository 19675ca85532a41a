/*
 * Callback with a single kickout method taking no arguments, returning nothing.
 */
package ar.com.dorravan.doc24commons.interfaces;

public interface AuthSessionClosed {

    void kickout();
}
