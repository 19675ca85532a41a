package ar.com.dorravan.doc24commons.model;

/** in is 1 when appointments are available. */
public class Available {
    public int in;
    public String message;
}
