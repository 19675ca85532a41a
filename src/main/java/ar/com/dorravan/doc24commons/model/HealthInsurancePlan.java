/*
 * A plan entry pairing a numeric id with its plan text.
 */
package ar.com.dorravan.doc24commons.model;

public class HealthInsurancePlan {
    public int id;
    public String plan;
}
