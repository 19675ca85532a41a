package ar.com.dorravan.doc24commons.model;

/**
 * State of a consultation and of its attention. state 1 means the consultation is alive; the two
 * letters are compared with "A", "C" and "F".
 */
public class ConsultationState extends State {
    public String consultationState;
    public String atentionState;
}
