package ar.com.dorravan.doc24commons.model;

/** A notice the server has for the user in a section of the app. */
public class UserNotification {
    public String notificationText;
}
