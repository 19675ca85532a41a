/*
 * Stand-in for the OpenTok Android SDK 2.15.3 (com.opentok.android:opentok-android-sdk). Maven Central
 * serves that AAR, but it is only a wrapper: its classes call com.opentok.android.v3 (the native WebRTC
 * core, com.opentok.android.v3:opentok-android-sdk-v3 3.0.3), which is not served, so
 * new Session.Builder(ctx, key, id).build() fails on the JVM with NoClassDefFoundError. Only the members
 * this app calls, with the real signatures; the calls of one process meet in Session (see there).
 */
package com.opentok.android;

/** An error handed to a session's or publisher's listener. */
public class OpentokError {

    public enum Domain {
        SessionErrorDomain,
        PublisherErrorDomain,
        SubscriberErrorDomain
    }

    protected Domain errorDomain;
    protected String errorMessage;
    private final int code;

    public OpentokError(Domain domain, int code, String message) {
        this.errorDomain = domain;
        this.code = code;
        this.errorMessage = message;
    }

    public Domain getErrorDomain() {
        return errorDomain;
    }

    public String getMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return errorDomain + " " + code + ": " + errorMessage;
    }
}
