/*
 * Stand-in for the OpenTok Android SDK 2.15.3 (com.opentok.android:opentok-android-sdk). Maven Central
 * serves that AAR, but it is only a wrapper: its classes call com.opentok.android.v3 (the native WebRTC
 * core, com.opentok.android.v3:opentok-android-sdk-v3 3.0.3), which is not served, so
 * new Session.Builder(ctx, key, id).build() fails on the JVM with NoClassDefFoundError. Only the members
 * this app calls, with the real signatures; the calls of one process meet in Session (see there).
 */
package com.opentok.android;

import java.nio.ByteBuffer;

/**
 * A video source: the SDK calls init() and startCapture() when its publisher is published, and
 * stopCapture() when it is unpublished. Frames handed to provideBufferFramePlanar are not sent anywhere
 * by this stand-in (no media flows between peers).
 */
public abstract class BaseVideoCapturer {
    public static final int NV21 = 1;
    public static final int ARGB = 2;
    public static final int YUV420P = 3;

    public interface CaptureSwitch {
        void cycleCamera();

        int getCameraIndex();

        void swapCamera(int index);
    }

    public static class CaptureSettings {
        public int format;
        public int width;
        public int height;
        public int fps;
        public int expectedDelay;
    }

    public abstract void init();

    public abstract int startCapture();

    public abstract int stopCapture();

    public abstract void destroy();

    public abstract boolean isCaptureStarted();

    public abstract CaptureSettings getCaptureSettings();

    public abstract void onPause();

    public abstract void onResume();

    public void provideBufferFramePlanar(ByteBuffer yPlane, ByteBuffer uPlane, ByteBuffer vPlane,
                                         int yPixelStride, int yRowStride, int uPixelStride, int uRowStride,
                                         int vPixelStride, int vRowStride, int width, int height, int rotation,
                                         boolean mirrorX) {
    }
}
