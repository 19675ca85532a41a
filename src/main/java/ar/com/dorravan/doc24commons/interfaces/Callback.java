/*
 * Completion callback whose done method receives an Exception argument.
 */
package ar.com.dorravan.doc24commons.interfaces;

public interface Callback {

    void done(Exception e);
}
