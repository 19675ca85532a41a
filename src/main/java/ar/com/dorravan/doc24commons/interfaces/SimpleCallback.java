/*
 * Callback with two done overloads: one takes an Exception, one an int.
 */
package ar.com.dorravan.doc24commons.interfaces;

public interface SimpleCallback {

    void done(Exception e);

    void done(int id);
}
