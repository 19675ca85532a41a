package ar.com.dorravan.doc24commons.model;

/** A phone number: country calling code and number. */
public class Phone {
    public int code;
    public String phoneNumber;
}
