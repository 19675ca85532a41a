/*
 * A State answer that adds a single double value field.
 */
package ar.com.dorravan.doc24commons.model;

public class Cost extends State {
    public double value;
}
