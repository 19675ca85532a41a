package ar.com.dorravan.doc24commons.model;

/** Answer to adding a person: state 1 and the new person's id. */
public class PatientAdded extends State {
    public int patientId;
}
