package ar.com.dorravan.doc24commons.model;

/** A reason the patient may give to cancel a consultation. */
public class CancelConsultationCauses {
    public int id;
    public String cause;
}
