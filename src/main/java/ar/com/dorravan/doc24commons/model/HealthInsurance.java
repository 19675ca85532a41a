/*
 * A health insurance with id, name, picture URL and planId.
 */
package ar.com.dorravan.doc24commons.model;

public class HealthInsurance {
    public int id;
    public String name;
    public String picUrl;
    public int planId;
}
