/*
 * Stand-in for the OpenTok Android SDK 2.15.3 (com.opentok.android:opentok-android-sdk). Maven Central
 * serves that AAR, but it is only a wrapper: its classes call com.opentok.android.v3 (the native WebRTC
 * core, com.opentok.android.v3:opentok-android-sdk-v3 3.0.3), which is not served, so
 * new Session.Builder(ctx, key, id).build() fails on the JVM with NoClassDefFoundError. Only the members
 * this app calls, with the real signatures; the calls of one process meet in Session (see there).
 */
package com.opentok.android;

import java.util.Date;
import java.util.UUID;

/** A publisher's stream in a session, as its own client and the other clients of the session see it. */
public final class Stream implements Comparable<Stream> {
    private final String streamId = UUID.randomUUID().toString();
    private final Date creationTime = new Date();
    private final Session session;
    private final Connection connection;
    private final PublisherKit publisher;

    Stream(Session session, Connection connection, PublisherKit publisher) {
        this.session = session;
        this.connection = connection;
        this.publisher = publisher;
    }

    PublisherKit getPublisher() {
        return publisher;
    }

    public String getStreamId() {
        return streamId;
    }

    public Date getCreationTime() {
        return creationTime;
    }

    /** True while the publisher has a video track and publishes video. */
    public boolean hasVideo() {
        return publisher.videoTrack && publisher.getPublishVideo();
    }

    public boolean hasAudio() {
        return publisher.audioTrack && publisher.getPublishAudio();
    }

    public Connection getConnection() {
        return connection;
    }

    /** The publisher's name, or "" when it has none. */
    public String getName() {
        return publisher.getName() != null ? publisher.getName() : "";
    }

    public Session getSession() {
        return session;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Stream && ((Stream) o).streamId.equals(streamId);
    }

    @Override
    public int hashCode() {
        return streamId.hashCode();
    }

    @Override
    public int compareTo(Stream other) {
        return streamId.compareTo(other.streamId);
    }

    @Override
    public String toString() {
        return "Stream " + streamId + " (" + getName() + ")";
    }
}
