/*
 * Callback that receives the selected Object through its select method.
 */
package ar.com.dorravan.doc24commons.interfaces;

public interface ObjectSelected {

    void select(Object object);
}
