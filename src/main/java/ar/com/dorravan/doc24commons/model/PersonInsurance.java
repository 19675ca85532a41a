package ar.com.dorravan.doc24commons.model;

/** A health insurance to add to a person, with the plan, situation and affiliation chosen. */
public class PersonInsurance {
    public User person;
    public HealthInsurance healthInsurance;
    public String affiliateNumber;
    public HealthInsurancePlan plan;
    public HealthInsuranceSituation situation;
    public AffiliationType affiliationType;
}
