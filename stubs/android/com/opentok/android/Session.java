/*
 * Stand-in for the OpenTok Android SDK 2.15.3 (com.opentok.android:opentok-android-sdk). Maven Central
 * serves that AAR, but it is only a wrapper: its classes call com.opentok.android.v3 (the native WebRTC
 * core, com.opentok.android.v3:opentok-android-sdk-v3 3.0.3), which is not served, so
 * new Session.Builder(ctx, key, id).build() fails on the JVM with NoClassDefFoundError. Only the members
 * this app calls, with the real signatures; the calls of one process meet in Session (see there).
 */
package com.opentok.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A client of a video session. The sessions of one process that connect with the same session id meet
 * here as the clients of one call (another client is, for instance, a test playing the doctor's side):
 * each one receives the streams the others publish (onStreamReceived / onStreamDropped), the signals any
 * of them sends (the sender too, as in OpenTok), and its subscribers hear when a stream's video goes off
 * or on. Listeners are called on the main looper, as the SDK does. No media flows.
 */
public class Session {

    public interface SessionListener {
        void onConnected(Session session);

        void onDisconnected(Session session);

        void onStreamReceived(Session session, Stream stream);

        void onStreamDropped(Session session, Stream stream);

        void onError(Session session, OpentokError error);
    }

    public interface SignalListener {
        void onSignalReceived(Session session, String type, String data, Connection connection);
    }

    public static class Builder {
        private final String apiKey;
        private final String sessionId;

        public Builder(Context context, String apiKey, String sessionId) {
            this.apiKey = apiKey;
            this.sessionId = sessionId;
        }

        public Session build() {
            return new Session(apiKey, sessionId);
        }
    }

    /** Connected clients by session id. */
    private static final Map<String, List<Session>> CALLS = new HashMap<>();
    private static Handler mainHandler;

    private final String apiKey;
    private final String sessionId;
    private SessionListener sessionListener;
    private SignalListener signalListener;
    private Connection connection;
    private final List<PublisherKit> publishers = new ArrayList<>();
    private final List<SubscriberKit> subscribers = new ArrayList<>();

    Session(String apiKey, String sessionId) {
        this.apiKey = apiKey;
        this.sessionId = sessionId;
    }

    private static void post(Runnable action) {
        synchronized (CALLS) {
            if (mainHandler == null)
                mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(action);
    }

    /** The other clients connected to this session id. */
    private List<Session> others() {
        List<Session> others = new ArrayList<>();
        synchronized (CALLS) {
            List<Session> call = CALLS.get(sessionId);
            if (call != null)
                for (Session s : call)
                    if (s != this)
                        others.add(s);
        }
        return others;
    }

    public Connection getConnection() {
        return connection;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionListener(SessionListener listener) {
        sessionListener = listener;
    }

    public void setSignalListener(SignalListener listener) {
        signalListener = listener;
    }

    public void connect(String token) {
        if (connection != null)
            return;
        if (apiKey == null || apiKey.isEmpty() || sessionId == null || sessionId.isEmpty()
                || token == null || token.isEmpty()) {
            post(() -> {
                if (sessionListener != null)
                    sessionListener.onError(this, new OpentokError(OpentokError.Domain.SessionErrorDomain, 1004,
                            "Authorization failure: no API key, session id or token"));
            });
            return;
        }
        connection = new Connection();
        List<Stream> present = new ArrayList<>();
        for (Session other : others())
            for (PublisherKit p : other.publishers)
                present.add(p.stream);
        synchronized (CALLS) {
            CALLS.computeIfAbsent(sessionId, k -> new ArrayList<>()).add(this);
        }
        post(() -> {
            if (sessionListener != null) {
                sessionListener.onConnected(this);
                for (Stream stream : present)
                    sessionListener.onStreamReceived(this, stream);
            }
        });
    }

    public void disconnect() {
        if (connection == null)
            return;
        for (PublisherKit p : new ArrayList<>(publishers))
            unpublish(p);
        for (SubscriberKit s : new ArrayList<>(subscribers))
            unsubscribe(s);
        synchronized (CALLS) {
            List<Session> call = CALLS.get(sessionId);
            if (call != null) {
                call.remove(this);
                if (call.isEmpty())
                    CALLS.remove(sessionId);
            }
        }
        connection = null;
        post(() -> {
            if (sessionListener != null)
                sessionListener.onDisconnected(this);
        });
    }

    /** Starts the publisher's capturer and makes its stream: onStreamCreated here, onStreamReceived in the others. */
    public void publish(PublisherKit publisher) {
        if (connection == null) {
            post(() -> {
                if (publisher.publisherListener != null)
                    publisher.publisherListener.onError(publisher, new OpentokError(
                            OpentokError.Domain.PublisherErrorDomain, 1010, "The session is not connected"));
            });
            return;
        }
        if (publisher.stream != null)
            return;
        Stream stream = new Stream(this, connection, publisher);
        publisher.session = this;
        publisher.stream = stream;
        publishers.add(publisher);
        if (publisher.capturer != null && publisher.videoTrack) {
            publisher.capturer.init();
            publisher.capturer.startCapture();
        }
        post(() -> {
            if (publisher.publisherListener != null)
                publisher.publisherListener.onStreamCreated(publisher, stream);
        });
        for (Session other : others())
            post(() -> {
                if (other.sessionListener != null)
                    other.sessionListener.onStreamReceived(other, stream);
            });
    }

    public void unpublish(PublisherKit publisher) {
        if (publisher.session != this || publisher.stream == null)
            return;
        Stream stream = publisher.stream;
        publisher.stream = null;
        publisher.session = null;
        publishers.remove(publisher);
        if (publisher.capturer != null && publisher.capturer.isCaptureStarted())
            publisher.capturer.stopCapture();
        post(() -> {
            if (publisher.publisherListener != null)
                publisher.publisherListener.onStreamDestroyed(publisher, stream);
        });
        for (Session other : others())
            post(() -> {
                if (other.sessionListener != null)
                    other.sessionListener.onStreamDropped(other, stream);
            });
    }

    /** Subscribes another client's stream: its VideoListener hears of the first video data when it has video. */
    public void subscribe(SubscriberKit subscriber) {
        if (connection == null || subscriber.session != null)
            return;
        subscriber.session = this;
        subscribers.add(subscriber);
        post(() -> {
            if (subscriber.session == this && subscriber.videoListener != null && subscriber.getSubscribeToVideo()
                    && subscriber.stream.getPublisher().stream == subscriber.stream && subscriber.stream.hasVideo())
                subscriber.videoListener.onVideoDataReceived(subscriber);
        });
    }

    public void unsubscribe(SubscriberKit subscriber) {
        if (subscriber.session != this)
            return;
        subscribers.remove(subscriber);
        subscriber.session = null;
    }

    /** Sends a signal to every client of the session, this one included. */
    public void sendSignal(String type, String data) {
        Connection from = connection;
        if (from == null) {
            post(() -> {
                if (sessionListener != null)
                    sessionListener.onError(this, new OpentokError(OpentokError.Domain.SessionErrorDomain, 1011,
                            "Cannot send a signal: the session is not connected"));
            });
            return;
        }
        List<Session> call = others();
        call.add(0, this);
        for (Session to : call)
            post(() -> {
                if (to.signalListener != null)
                    to.signalListener.onSignalReceived(to, type, data, from);
            });
    }

    /** A publisher of this session turned its video off or on: the subscribers of its stream hear of it. */
    void publishVideoChanged(Stream stream, boolean enabled) {
        for (Session other : others())
            for (SubscriberKit s : new ArrayList<>(other.subscribers))
                if (s.stream.equals(stream))
                    post(() -> {
                        if (s.videoListener == null)
                            return;
                        if (enabled)
                            s.videoListener.onVideoEnabled(s, "publishVideo");
                        else
                            s.videoListener.onVideoDisabled(s, "publishVideo");
                    });
    }
}
