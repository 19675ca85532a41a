/*
 * An affiliation type pairing a numeric id with its afiliation text.
 */
package ar.com.dorravan.doc24commons.model;

public class AffiliationType {
    public int id;
    public String afiliation;
}
