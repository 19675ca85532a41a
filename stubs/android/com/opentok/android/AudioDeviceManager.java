/*
 * Stand-in for the OpenTok Android SDK 2.15.3 (com.opentok.android:opentok-android-sdk). Maven Central
 * serves that AAR, but it is only a wrapper: its classes call com.opentok.android.v3 (the native WebRTC
 * core, com.opentok.android.v3:opentok-android-sdk-v3 3.0.3), which is not served, so
 * new Session.Builder(ctx, key, id).build() fails on the JVM with NoClassDefFoundError. Only the members
 * this app calls, with the real signatures; the calls of one process meet in Session (see there).
 */
package com.opentok.android;

/** Holds the audio device that sessions use; the app sets its own before building a session. */
public class AudioDeviceManager {
    private static BaseAudioDevice audioDevice;

    public static void setAudioDevice(BaseAudioDevice device) {
        audioDevice = device;
    }

    public static BaseAudioDevice getAudioDevice() {
        return audioDevice;
    }
}
