package ar.com.dorravan.doc24commons.model;

/** An OpenTok session id and the token to connect to it. */
public class Session {
    public String session;
    public String token;
}
