/*
 * Listener asked for further items through a no-argument more method.
 */
package ar.com.dorravan.doc24commons.interfaces;

public interface PagingListener {

    void more();
}
