/*
 * A situation entry pairing a numeric id with its situation text.
 */
package ar.com.dorravan.doc24commons.model;

public class HealthInsuranceSituation {
    public int id;
    public String situation;
}
