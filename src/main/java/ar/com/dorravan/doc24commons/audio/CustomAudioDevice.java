/*
 * Moves call audio between Android's recorder and player and the OpenTok audio bus, using one
 * background thread per direction. Each direction follows init, start, stop, destroy: init creates
 * the AudioRecord or AudioTrack, start begins it and launches the loop thread, stop clears the
 * loop flag and waits briefly for the thread, and destroy stops and then releases. The capture
 * loop writes microphone chunks to the bus. The render loop reads chunks from it, zeroes them
 * while muted, and writes them to the track. Routing is chosen in initRenderer and changed on
 * every wired headset broadcast once registerHeadsetReceiver has run.
 */
package ar.com.dorravan.doc24commons.audio;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.util.Log;

import com.opentok.android.BaseAudioDevice;

import java.nio.ByteBuffer;

/**
 * OpenTok audio device of the video call: records the microphone and plays the call (16 bit mono PCM at 44.1 kHz)
 * on the speaker or the earpiece; plugging a headset moves the sound to it, unplugging it back to the speaker.
 */
public class CustomAudioDevice extends BaseAudioDevice {

    private static final String TAG = "CustomAudioDevice";

    /**
     * The settings objects and both buffers use these values, so the bus and the Android objects
     * agree on the format.
     */
    private static final int SAMPLE_RATE = 44100;
    private static final int CHANNELS = 1;
    private static final int BYTES_PER_SAMPLE = 2;
    /** Audio moves in 10 ms chunks */
    private static final int SAMPLES_PER_CHUNK = SAMPLE_RATE / 100;

    private final Context context;
    private final AudioManager audioManager;
    /**
     * Handed to the bus through getCaptureSettings and getRenderSettings.
     */
    private final AudioSettings captureSettings = new AudioSettings(SAMPLE_RATE, CHANNELS);
    private final AudioSettings rendererSettings = new AudioSettings(SAMPLE_RATE, CHANNELS);

    private AudioRecord audioRecord;
    private AudioTrack audioTrack;
    private Thread captureThread;
    private Thread renderThread;
    /**
     * volatile because the loop threads read these flags while other threads set them. Clearing
     * capturing or rendering ends the matching loop at its next check.
     */
    private volatile boolean capturing;
    private volatile boolean rendering;
    /**
     * Checked by the render thread for each chunk, so a change applies from the next chunk played.
     */
    private volatile boolean rendererMuted;

    private BroadcastReceiver headsetReceiver;

    public CustomAudioDevice(Context context) {
        // The headset receiver is registered and unregistered with this application context.
        this.context = context.getApplicationContext();
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** Silences what is played (the call keeps going) */
    public void setRendererMute(boolean mute) {
        rendererMuted = mute;
    }

    // ------------------------------------------------------------------------------ capture

    @SuppressLint("MissingPermission")
    @Override
    public boolean initCapturer() {
        int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // Buffer at least two chunks. A minimum below 1764 bytes (2 × 882), including a negative
        // error code from getMinBufferSize, is raised to 1764.
        int size = Math.max(minBuffer, SAMPLES_PER_CHUNK * BYTES_PER_SAMPLE * 2);
        try {
            // VOICE_COMMUNICATION is the source Android tunes for calls.
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        } catch (IllegalArgumentException | SecurityException e) {
            Log.e(TAG, "Cannot create the recorder", e);
            audioRecord = null;
            return false;
        }
        // The constructor can also fail without throwing; the state check reports that as false.
        return audioRecord.getState() == AudioRecord.STATE_INITIALIZED;
    }

    @Override
    public boolean startCapturer() {
        // Returns false when there is no recorder and true when already capturing, so a repeated
        // start does not spawn a second thread.
        if (audioRecord == null || capturing)
            return audioRecord != null;

        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            Log.e(TAG, "Cannot start recording", e);
            return false;
        }

        // The flag is set before the thread starts, so the loop does not exit on its first check.
        capturing = true;
        captureThread = new Thread(this::capture, "AudioCapture");
        captureThread.start();
        return true;
    }

    private void capture() {
        ByteBuffer buffer = ByteBuffer.allocateDirect(SAMPLES_PER_CHUNK * BYTES_PER_SAMPLE);
        byte[] chunk = new byte[SAMPLES_PER_CHUNK * BYTES_PER_SAMPLE];

        while (capturing) {
            // Reads up to one chunk, blocking until data arrives. Zero or a negative error code
            // skips this pass and reads again.
            int read = audioRecord.read(chunk, 0, chunk.length);
            if (read <= 0)
                continue;

            buffer.clear();
            // The bytes are copied into a direct buffer and rewound so the bus reads from position
            // 0. The sample count is bytes / 2: 882 bytes give 441 samples.
            buffer.put(chunk, 0, read);
            buffer.rewind();
            getAudioBus().writeCaptureData(buffer, read / BYTES_PER_SAMPLE);
        }
    }

    @Override
    public boolean stopCapturer() {
        // Clearing the flag lets the loop leave. The join waits at most 500 ms, after which the
        // recorder is stopped regardless.
        capturing = false;
        join(captureThread);
        captureThread = null;
        if (audioRecord != null) {
            try {
                // stop throws when the recorder is not in a state to stop; that is ignored, so
                // stopCapturer always reports true.
                audioRecord.stop();
            } catch (IllegalStateException ignored) {
            }
        }
        return true;
    }

    @Override
    public boolean destroyCapturer() {
        // Stops first, so the thread is told to end and waited for before the recorder is
        // released.
        stopCapturer();
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        return true;
    }

    // ------------------------------------------------------------------------------ render

    @Override
    public boolean initRenderer() {
        int minBuffer = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        int size = Math.max(minBuffer, SAMPLES_PER_CHUNK * BYTES_PER_SAMPLE * 2);
        try {
            audioTrack = new AudioTrack(AudioManager.STREAM_VOICE_CALL, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, size, AudioTrack.MODE_STREAM);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Cannot create the player", e);
            audioTrack = null;
            return false;
        }

        // Switches to call mode and picks the first route: speakerphone off while a headset is on,
        // on otherwise.
        if (audioManager != null) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            setOutputMode(isHeadsetOn() ? OutputMode.Handset : OutputMode.SpeakerPhone);
        }
        return audioTrack.getState() == AudioTrack.STATE_INITIALIZED;
    }

    @Override
    public boolean startRenderer() {
        // Same guard as startCapturer: false with no track, true and no new thread when already
        // playing.
        if (audioTrack == null || rendering)
            return audioTrack != null;

        try {
            audioTrack.play();
        } catch (IllegalStateException e) {
            Log.e(TAG, "Cannot start playing", e);
            return false;
        }

        rendering = true;
        renderThread = new Thread(this::render, "AudioRender");
        renderThread.start();
        return true;
    }

    private void render() {
        ByteBuffer buffer = ByteBuffer.allocateDirect(SAMPLES_PER_CHUNK * BYTES_PER_SAMPLE);
        byte[] chunk = new byte[SAMPLES_PER_CHUNK * BYTES_PER_SAMPLE];

        while (rendering) {
            buffer.clear();
            // Asks the bus for one chunk of 441 samples. The returned count times 2 is the number
            // of bytes to play.
            int samples = getAudioBus().readRenderData(buffer, SAMPLES_PER_CHUNK);
            int bytes = samples * BYTES_PER_SAMPLE;
            if (bytes <= 0)
                continue;

            // Muting zeroes the bytes instead of skipping the write, so the track keeps getting
            // data and the bus keeps being drained at the call's pace.
            if (rendererMuted) {
                java.util.Arrays.fill(chunk, 0, bytes, (byte) 0);
            } else {
                buffer.rewind();
                buffer.get(chunk, 0, bytes);
            }
            audioTrack.write(chunk, 0, bytes);
        }
    }

    @Override
    public boolean stopRenderer() {
        rendering = false;
        join(renderThread);
        renderThread = null;
        if (audioTrack != null) {
            try {
                audioTrack.stop();
            } catch (IllegalStateException ignored) {
            }
            // flush discards audio still queued after stop, so a later start does not play old
            // data.
            audioTrack.flush();
        }
        return true;
    }

    @Override
    public boolean destroyRenderer() {
        stopRenderer();
        if (audioTrack != null) {
            audioTrack.release();
            audioTrack = null;
        }
        // Undoes the call mode set in initRenderer.
        if (audioManager != null)
            audioManager.setMode(AudioManager.MODE_NORMAL);
        return true;
    }

    // ------------------------------------------------------------------------------ settings

    @Override
    public int getEstimatedCaptureDelay() {
        return 0;
    }

    @Override
    public int getEstimatedRenderDelay() {
        return 0;
    }

    @Override
    public AudioSettings getCaptureSettings() {
        return captureSettings;
    }

    @Override
    public AudioSettings getRenderSettings() {
        return rendererSettings;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public boolean setOutputMode(OutputMode mode) {
        // The base class records the mode, and the speakerphone follows it: on for SpeakerPhone,
        // off for Handset.
        super.setOutputMode(mode);
        if (audioManager != null)
            audioManager.setSpeakerphoneOn(mode == OutputMode.SpeakerPhone);
        return true;
    }

    // ------------------------------------------------------------------------------ headset

    @SuppressWarnings("deprecation")
    private boolean isHeadsetOn() {
        // An active Bluetooth A2DP output also counts as a headset, so the call starts with the
        // speakerphone off.
        return audioManager != null && (audioManager.isWiredHeadsetOn() || audioManager.isBluetoothA2dpOn());
    }

    /** Follows the headset being plugged in (sound to it) or out (sound to the speaker) */
    public void registerHeadsetReceiver() {
        // While a receiver is held, registering again does nothing.
        if (headsetReceiver != null)
            return;

        headsetReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!Intent.ACTION_HEADSET_PLUG.equals(intent.getAction()))
                    return;
                // The wired headset broadcast carries state 1 when plugged and 0 when unplugged; a
                // missing extra counts as unplugged.
                boolean plugged = intent.getIntExtra("state", 0) == 1;
                setOutputMode(plugged ? OutputMode.Handset : OutputMode.SpeakerPhone);
            }
        };
        context.registerReceiver(headsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
    }

    public void unregisterHeadsetReceiver() {
        if (headsetReceiver == null)
            return;

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. That is ignored, and the field is cleared either way.
        try {
            context.unregisterReceiver(headsetReceiver);
        } catch (IllegalArgumentException ignored) {
        }
        headsetReceiver = null;
    }

    private static void join(Thread thread) {
        if (thread == null)
            return;
        try {
            // Waits up to 500 ms. An interrupt during the wait is set again on the current thread
            // rather than lost.
            thread.join(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
