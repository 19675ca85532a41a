package ar.com.dorravan.doc24commons.model;

/** A country calling code, with the text shown for it. */
public class CountryCodes {
    public int code;
    public String detail;
}
