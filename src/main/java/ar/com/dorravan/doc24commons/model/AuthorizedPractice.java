package ar.com.dorravan.doc24commons.model;

/**
 * Answer to the authorization of a consultation or appointment: authorized 1 when it may go on;
 * otherwise message says why, and a recent consultation of the same specialty may be offered
 * (previousConsultation, previousConsultationLink, reconsultationMessage).
 */
public class AuthorizedPractice extends State {
    public int authorized;
    public int isAppointmentAllowed;
    public String consultationAdminInfo;
    public String previousConsultation;
    public String previousConsultationLink;
    public String reconsultationMessage;
}
