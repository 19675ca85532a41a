package ar.com.dorravan.doc24commons.model;

/** A question asked for a reason for consulting, and the patient's answer. */
public class CauseQuestion {
    public int id;
    public String question;
    public String answer;
}
