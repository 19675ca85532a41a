package ar.com.dorravan.doc24commons.model;

/** Two insurances shown side by side in one row; insurance2 may be null. */
public class HealthInsuranceTuple {
    public HealthInsurance insurance1;
    public HealthInsurance insurance2;
}
