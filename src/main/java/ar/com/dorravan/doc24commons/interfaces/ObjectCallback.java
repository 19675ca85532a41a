/*
 * Completion callback receiving an Exception and an untyped Object result.
 */
package ar.com.dorravan.doc24commons.interfaces;

public interface ObjectCallback {

    void done(Exception e, Object object);
}
