/*
 * Callback that receives an answer string through its change method.
 */
package ar.com.dorravan.doc24commons.interfaces;

public interface BinaryAnswerChange {

    void change(String answer);
}
