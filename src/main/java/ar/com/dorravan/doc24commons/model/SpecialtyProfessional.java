package ar.com.dorravan.doc24commons.model;

import java.util.ArrayList;

/** Specialties and doctors found by a doctor search. errorKey tells why nothing was found. */
public class SpecialtyProfessional {
    public ArrayList<Specialty> specialty;
    public ArrayList<Doctor2> doc;
    public String errorKey;
}
