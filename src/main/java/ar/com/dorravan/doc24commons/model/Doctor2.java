package ar.com.dorravan.doc24commons.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A doctor in the appointment search, with the free appointments keyed by date. */
public class Doctor2 {
    public int id;
    public String name;
    public String docPic;
    public ArrayList<Specialty> specialties = new ArrayList<>();
    /** Free appointments, keyed by date in the order the server sends them. */
    public Map<String, List<Appointment>> appointment;
}
