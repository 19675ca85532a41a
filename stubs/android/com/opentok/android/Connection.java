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

/** One client's connection to a session; two are equal when their ids are. */
public final class Connection implements Comparable<Connection> {
    private final String connectionId = UUID.randomUUID().toString();
    private final Date creationTime = new Date();

    Connection() {
    }

    public String getConnectionId() {
        return connectionId;
    }

    public Date getCreationTime() {
        return creationTime;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Connection && ((Connection) o).connectionId.equals(connectionId);
    }

    @Override
    public int hashCode() {
        return connectionId.hashCode();
    }

    @Override
    public int compareTo(Connection other) {
        return connectionId.compareTo(other.connectionId);
    }
}
