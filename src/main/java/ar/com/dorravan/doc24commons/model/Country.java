/*
 * A country given by its id_pais and nombre_iso strings.
 */
package ar.com.dorravan.doc24commons.model;

public class Country {
    public String id_pais;
    public String nombre_iso;
}
