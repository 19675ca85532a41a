package ar.com.dorravan.doc24commons.model;

/** Two patients shown side by side in one row; pacient2 may be null. */
public class PacientsTuple {
    public User pacient1;
    public User pacient2;
}
