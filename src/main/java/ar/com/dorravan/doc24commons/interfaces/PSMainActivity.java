/*
 * Contract with a single call method that takes no arguments.
 */
package ar.com.dorravan.doc24commons.interfaces;

public interface PSMainActivity {

    void call();
}
