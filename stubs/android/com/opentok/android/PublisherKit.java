/*
 * Stand-in for the OpenTok Android SDK 2.15.3 (com.opentok.android:opentok-android-sdk). Maven Central
 * serves that AAR, but it is only a wrapper: its classes call com.opentok.android.v3 (the native WebRTC
 * core, com.opentok.android.v3:opentok-android-sdk-v3 3.0.3), which is not served, so
 * new Session.Builder(ctx, key, id).build() fails on the JVM with NoClassDefFoundError. Only the members
 * this app calls, with the real signatures; the calls of one process meet in Session (see there).
 */
package com.opentok.android;

import android.content.Context;
import android.view.View;

/** Publishes a stream (video from its capturer, shown locally by its renderer) once a session publishes it. */
public class PublisherKit {

    public interface PublisherListener {
        void onStreamCreated(PublisherKit publisher, Stream stream);

        void onStreamDestroyed(PublisherKit publisher, Stream stream);

        void onError(PublisherKit publisher, OpentokError error);
    }

    final String name;
    final boolean audioTrack;
    final boolean videoTrack;
    final BaseVideoCapturer capturer;
    final BaseVideoRenderer renderer;
    private boolean publishVideo = true;
    private boolean publishAudio = true;
    PublisherListener publisherListener;
    Session session;
    Stream stream;

    PublisherKit(Context context, String name, boolean audioTrack, boolean videoTrack,
                 BaseVideoCapturer capturer, BaseVideoRenderer renderer) {
        this.name = name;
        this.audioTrack = audioTrack;
        this.videoTrack = videoTrack;
        this.capturer = capturer;
        this.renderer = renderer != null ? renderer : new DefaultVideoRenderer(context);
    }

    /** Turns the video on or off; subscribers in other clients hear of it through their VideoListener. */
    public void setPublishVideo(boolean publishVideo) {
        boolean changed = this.publishVideo != publishVideo;
        this.publishVideo = publishVideo;
        if (changed && session != null && stream != null)
            session.publishVideoChanged(stream, publishVideo);
    }

    public void setPublishAudio(boolean publishAudio) {
        this.publishAudio = publishAudio;
    }

    public String getName() {
        return name;
    }

    public boolean getPublishVideo() {
        return publishVideo;
    }

    public boolean getPublishAudio() {
        return publishAudio;
    }

    public Session getSession() {
        return session;
    }

    public Stream getStream() {
        return stream;
    }

    public void setPublisherListener(PublisherListener listener) {
        publisherListener = listener;
    }

    public void setStyle(String key, String value) {
        renderer.setStyle(key, value);
    }

    public BaseVideoRenderer getRenderer() {
        return renderer;
    }

    public BaseVideoCapturer getCapturer() {
        return capturer;
    }

    public View getView() {
        return renderer.getView();
    }

    public void destroy() {
        if (session != null)
            session.unpublish(this);
    }
}
