/*
 * Contract for objects that can be initialised, validated to a boolean, and cleared.
 */
package ar.com.dorravan.doc24commons.interfaces;

public interface Bindable {

    void init();

    boolean validate();

    void clear();
}
