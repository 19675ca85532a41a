package ar.com.dorravan.doc24commons.model;

/** Answer to a look-up of a person by identification: isUser 1 when the person already has an account. */
public class UserInfo extends State {
    public int isUser;
    public User user;
}
