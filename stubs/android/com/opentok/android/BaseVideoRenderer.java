/*
 * Stand-in for the OpenTok Android SDK 2.15.3 (com.opentok.android:opentok-android-sdk). Maven Central
 * serves that AAR, but it is only a wrapper: its classes call com.opentok.android.v3 (the native WebRTC
 * core, com.opentok.android.v3:opentok-android-sdk-v3 3.0.3), which is not served, so
 * new Session.Builder(ctx, key, id).build() fails on the JVM with NoClassDefFoundError. Only the members
 * this app calls, with the real signatures; the calls of one process meet in Session (see there).
 */
package com.opentok.android;

import android.view.View;

import java.nio.ByteBuffer;

/** Shows a publisher's or subscriber's video in the view it gives; setStyle takes the STYLE_ keys and values. */
public abstract class BaseVideoRenderer {
    public static final String STYLE_VIDEO_SCALE = "STYLE_VIDEO_SCALE";
    public static final String STYLE_VIDEO_FILL = "STYLE_VIDEO_FILL";
    public static final String STYLE_VIDEO_FIT = "STYLE_VIDEO_FIT";

    /** One I420 frame. */
    public final class Frame {
        protected ByteBuffer buffer;
        protected int format;
        protected int width;
        protected int height;
        protected boolean mirrored;
        protected int yStride;
        protected int uvStride;
        protected byte[] metadata;

        protected Frame() {
        }

        public void recycle() {
        }

        public ByteBuffer getBuffer() {
            return buffer;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public boolean isMirroredX() {
            return mirrored;
        }

        public int getYstride() {
            return yStride;
        }

        public int getUvStride() {
            return uvStride;
        }

        public byte[] getMetadata() {
            return metadata;
        }
    }

    public abstract void onFrame(Frame frame);

    public abstract void setStyle(String key, String value);

    public abstract void onVideoPropertiesChanged(boolean videoEnabled);

    public abstract View getView();

    public abstract void onPause();

    public abstract void onResume();
}
