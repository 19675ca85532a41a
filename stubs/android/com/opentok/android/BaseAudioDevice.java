/*
 * Stand-in for the OpenTok Android SDK 2.15.3 (com.opentok.android:opentok-android-sdk). Maven Central
 * serves that AAR, but it is only a wrapper: its classes call com.opentok.android.v3 (the native WebRTC
 * core, com.opentok.android.v3:opentok-android-sdk-v3 3.0.3), which is not served, so
 * new Session.Builder(ctx, key, id).build() fails on the JVM with NoClassDefFoundError. Only the members
 * this app calls, with the real signatures; the calls of one process meet in Session (see there).
 */
package com.opentok.android;

import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

/**
 * An audio device: the SDK calls its capturer and renderer, and the device moves samples through its
 * AudioBus. This stand-in carries no audio between peers: captured samples are dropped and the renderer
 * reads silence.
 */
public abstract class BaseAudioDevice {

    public enum OutputMode {
        SpeakerPhone,
        Handset
    }

    public static class AudioSettings {
        private int sampleRate;
        private int numChannels;

        public AudioSettings(int sampleRate, int numChannels) {
            this.sampleRate = sampleRate;
            this.numChannels = numChannels;
        }

        public int getSampleRate() {
            return sampleRate;
        }

        public int getNumChannels() {
            return numChannels;
        }

        public void setSampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
        }

        public void setNumChannels(int numChannels) {
            this.numChannels = numChannels;
        }
    }

    public class AudioBus {
        AudioBus() {
        }

        public void writeCaptureData(ByteBuffer data, int numberOfSamples) {
        }

        public void writeCaptureData(ShortBuffer data, int numberOfSamples) {
        }

        /** Fills the buffer with numberOfSamples samples of silence and returns that count. */
        public int readRenderData(ByteBuffer data, int numberOfSamples) {
            AudioSettings settings = getRenderSettings();
            int bytes = numberOfSamples * 2 * (settings != null ? Math.max(1, settings.getNumChannels()) : 1);
            bytes = Math.min(bytes, data.remaining());
            for (int i = 0; i < bytes; i++)
                data.put(data.position() + i, (byte) 0);
            return numberOfSamples;
        }

        public int readRenderData(ShortBuffer data, int numberOfSamples) {
            int samples = Math.min(numberOfSamples, data.remaining());
            for (int i = 0; i < samples; i++)
                data.put(data.position() + i, (short) 0);
            return numberOfSamples;
        }
    }

    private final AudioBus audioBus = new AudioBus();
    private OutputMode outputMode = OutputMode.SpeakerPhone;

    public abstract boolean initCapturer();

    public abstract boolean startCapturer();

    public abstract boolean stopCapturer();

    public abstract boolean destroyCapturer();

    public abstract boolean initRenderer();

    public abstract boolean startRenderer();

    public abstract boolean stopRenderer();

    public abstract boolean destroyRenderer();

    public abstract int getEstimatedCaptureDelay();

    public abstract int getEstimatedRenderDelay();

    public abstract AudioSettings getCaptureSettings();

    public abstract AudioSettings getRenderSettings();

    public abstract void onPause();

    public abstract void onResume();

    public boolean setOutputMode(OutputMode mode) {
        outputMode = mode;
        return true;
    }

    public OutputMode getOutputMode() {
        return outputMode;
    }

    public AudioBus getAudioBus() {
        return audioBus;
    }
}
