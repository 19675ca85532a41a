/*
 * An identification type: identificationId paired with its identification text.
 */
package ar.com.dorravan.doc24commons.model;

public class IdentificationType {
    public int identificationId;
    public String identification;
}
