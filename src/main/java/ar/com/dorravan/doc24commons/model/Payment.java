package ar.com.dorravan.doc24commons.model;

/** A payment of a consultation: id is the payment type id, paymentState as the server reports it. */
public class Payment {
    public int id;
    public String type;
    public String paymentState;
}
