/*
 * A pet record made of two int ids and five strings, nombre and raza among them.
 */
package ar.com.dorravan.doc24commons.model;

public class Pet {
    public int id_persona;
    public String nombre;
    public String fecha_nacimiento;
    public String sexo;
    public int idEspecie;
    public String raza;
    public String otrosDatos;
}
