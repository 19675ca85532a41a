package ar.com.dorravan.doc24commons.model;

import java.util.ArrayList;

/** A patient's consultation history (history), or one row of it (the other fields). */
public class PatientConsultations {
    public int atentionId;
    public int consultationId;
    public String date;
    public String reason;
    public ArrayList<ConsultationDetail.History> history;
}
