package ar.com.dorravan.doc24commons.model;

/** A person's health record: weight (kg), height (cm), allergies, diseases and medication. */
public class PersonInfo {
    public double weight;
    public double height;
    /** 1 yes, 0 no. */
    public int hasAlergies;
    public String alergies;
    public int hasDeseases;
    public String deseases;
    public int hasMedication;
    public String medication;

    /** Body mass index, kg/m², rounded to one decimal. */
    public double getBMI() {
        double meters = height / 100;
        return Math.round(weight / (meters * meters) * 10) / 10.0;
    }
}
