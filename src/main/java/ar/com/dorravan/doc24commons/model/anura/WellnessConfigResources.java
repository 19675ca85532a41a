/*
 * Model class declaring no members, so its instances hold no data.
 */
package ar.com.dorravan.doc24commons.model.anura;

public class WellnessConfigResources {
}
