package ar.com.dorravan.doc24commons.model;

/** A person found by identification: state 1 and its data. */
public class PatientData extends State {
    public User data;
}
