package ar.com.dorravan.doc24commons.model;

/** Answer to a phone number check: state 1 and the number as the server normalised it. */
public class PhoneValidationState extends State {
    public String number;
}
