package ar.com.dorravan.doc24commons.model;

/** A video consultation shared with the user through a link (token), with its patient data. */
public class SharedVc {
    public String vcToken;
    public int brand;
    public int channel;
    /** 0 when the consultation is already paid. */
    public int askPayment;
    public VcData vcData;

    public static class VcData {
        public int personId;
        public String firstName;
        public String lastName;
        public String birthdate;
        public String sexo;
        public int idIdentificationType;
        public String identificationValue;
        public String idCountry;
        public int idLanguage;
        public int roomId;
        public String specialty;
        public int idPaymentType;
        public String paymentType;
        public String paymentDescription;
    }
}
