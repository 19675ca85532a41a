package ar.com.dorravan.doc24commons.model;

/** An OpenTok session id and the token to connect to it (call test). */
public class Token {
    public String session;
    public String token;
}
