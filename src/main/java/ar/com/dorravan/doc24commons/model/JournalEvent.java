package ar.com.dorravan.doc24commons.model;

/**
 * An event of a patient's health journal. type is its kind as text (e.g. "CONSULTA DE TEXTO");
 * consultationId is null for events that are not a consultation.
 */
public class JournalEvent {
    public int typeId;
    public String type;
    public String date;
    public String observations;
    public Integer consultationId;
}
