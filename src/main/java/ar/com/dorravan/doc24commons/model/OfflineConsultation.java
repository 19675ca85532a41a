package ar.com.dorravan.doc24commons.model;

/** Cost of an offline prescription and where to pay it. */
public class OfflineConsultation {
    private String consultationValue;
    private String paymentLink;
    private String paymentReference;

    public String getConsultationValue() {
        return consultationValue;
    }

    public String getPaymentLink() {
        return paymentLink;
    }

    public String getPaymentReference() {
        return paymentReference;
    }
}
