package ar.com.dorravan.doc24commons.model;

import java.util.ArrayList;

/** Reasons to cancel a consultation, and whether an appointment may be offered instead (1). */
public class InfoCancelConsultation {
    public ArrayList<CancelConsultationCauses> causes;
    public int is_appointment_allowed;
}
