package ar.com.dorravan.doc24commons.model;

import java.util.List;

/** A specialty with the doctors to choose from for it. */
public class SpecialtyProfessional2 {
    public int id;
    public String name;
    public List<Doctor2> doctors;

    public SpecialtyProfessional2(int id, String name, List<Doctor2> doctors) {
        this.id = id;
        this.name = name;
        this.doctors = doctors;
    }
}
