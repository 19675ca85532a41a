/*
 * Model class with no fields or methods; instances carry no data.
 */
package ar.com.dorravan.doc24commons.model;

public class InsuranceType {
}
