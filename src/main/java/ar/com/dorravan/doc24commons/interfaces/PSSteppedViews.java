/*
 * Contract with a single nextStep method that takes no arguments.
 */
package ar.com.dorravan.doc24commons.interfaces;

public interface PSSteppedViews {

    void nextStep();
}
