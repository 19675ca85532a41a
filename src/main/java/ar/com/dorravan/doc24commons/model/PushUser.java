package ar.com.dorravan.doc24commons.model;

/**
 * Push identities of this device, sent with login, sign-up and session calls: the OneSignal user
 * id and push token, and the Firebase token.
 */
public class PushUser {
    public String userId;
    public String registrationId;
    public String firebaseToken;
}
