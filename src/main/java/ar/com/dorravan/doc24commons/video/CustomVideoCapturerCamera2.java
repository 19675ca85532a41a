/*
 * Streams frames from one Camera2 device into an OpenTok publisher, where init lists the cameras
 * and picks a starting one, and startCapture creates a handler thread and opens the chosen device.
 * Opening the device starts a capture session whose only target is an ImageReader, and a repeating
 * request then feeds onImage, which hands each image's planes to the base class. Public methods,
 * camera callbacks and session callbacks all lock on the instance. A pendingOpen token lets a
 * device that opens after a close or a camera switch be recognised and discarded. Call init before
 * startCapture, and call destroy last to end the camera thread.
 */
package ar.com.dorravan.doc24commons.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Range;
import android.view.Surface;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.opentok.android.BaseVideoCapturer;
import com.opentok.android.Publisher;

import java.util.Collections;

/**
 * OpenTok video capturer over the Camera2 API: YUV frames of the chosen camera (front first) go to the publisher,
 * rotated to the screen and mirrored for the front camera. It can switch camera and turn the back camera's torch on.
 */
public class CustomVideoCapturerCamera2 extends BaseVideoCapturer implements BaseVideoCapturer.CaptureSwitch {

    private static final String TAG = "VideoCapturerCamera2";

    private final Context context;
    private final CameraManager cameraManager;
    /**
     * Fixed at construction from the resolution preset, these size the ImageReader and are
     * reported by getCaptureSettings.
     */
    private final int width;
    private final int height;
    /**
     * Used both as the reported rate and as the upper bound of the auto-exposure frame-rate range.
     */
    private final int fps;

    /**
     * Empty until init runs, so every method that indexes it first checks its length.
     */
    private String[] cameraIds = new String[0];
    private int cameraIndex;

    /**
     * Created lazily by startCapture and kept across stop and start; destroy ends it. Device,
     * session and image callbacks all run on its looper.
     */
    private HandlerThread cameraThread;
    private Handler cameraHandler;
    private CameraDevice camera;
    private CameraCaptureSession session;
    private ImageReader imageReader;
    private CaptureRequest.Builder request;
    /**
     * Identity token of the openCamera call still waiting for onOpened; closeCamera clears it so a
     * late device is closed instead of used.
     */
    private Object pendingOpen;

    /**
     * Read without the lock by isCaptureStarted and onImage.
     */
    private boolean captureStarted;
    /**
     * Kept so that a session started later applies the torch state; stopCapture and swapCamera
     * reset it.
     */
    private boolean flashOn;

    public CustomVideoCapturerCamera2(Context context, Publisher.CameraCaptureResolution resolution,
                                      Publisher.CameraCaptureFrameRate frameRate) {
        this.context = context.getApplicationContext();
        this.cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);

        // Any preset other than LOW or HIGH, such as MEDIUM, falls through to 640x480.
        if (resolution == Publisher.CameraCaptureResolution.LOW) {
            width = 352;
            height = 288;
        } else if (resolution == Publisher.CameraCaptureResolution.HIGH) {
            width = 1280;
            height = 720;
        } else {
            width = 640;
            height = 480;
        }

        // Rates not listed here give 30.
        if (frameRate == Publisher.CameraCaptureFrameRate.FPS_1)
            fps = 1;
        else if (frameRate == Publisher.CameraCaptureFrameRate.FPS_7)
            fps = 7;
        else if (frameRate == Publisher.CameraCaptureFrameRate.FPS_15)
            fps = 15;
        else
            fps = 30;
    }

    @Override
    public void init() {
        try {
            // A missing camera service leaves the list empty, so startCapture later returns -1.
            cameraIds = cameraManager != null ? cameraManager.getCameraIdList() : new String[0];
        } catch (CameraAccessException e) {
            Log.e(TAG, "No camera list", e);
            cameraIds = new String[0];
        }

        // Front camera first
        cameraIndex = 0;
        // Index 0 stays selected when no camera reports a front-facing lens.
        for (int i = 0; i < cameraIds.length; i++) {
            if (isFront(cameraIds[i])) {
                cameraIndex = i;
                break;
            }
        }
    }

    @Override
    public synchronized int startCapture() {
        // A second start is a no-op that still reports success.
        if (captureStarted)
            return 0;
        if (cameraIds.length == 0)
            return -1;

        // The thread survives stopCapture, so a restart reuses it.
        if (cameraThread == null) {
            cameraThread = new HandlerThread("VideoCapturerCamera2");
            cameraThread.start();
            cameraHandler = new Handler(cameraThread.getLooper());
        }

        // Set before opening because onOpened closes the device when the flag is false.
        captureStarted = true;
        openCamera();
        return 0;
    }

    @Override
    public synchronized int stopCapture() {
        // The thread is kept, so startCapture can reopen the camera after this.
        captureStarted = false;
        flashOn = false;
        closeCamera();
        return 0;
    }

    /**
     * Stops capturing
     * @param release also ends the camera thread (the capturer is not going to be started again)
     */
    public synchronized void stopCapture(boolean release) {
        stopCapture();
        if (release)
            destroy();
    }

    @Override
    public synchronized void destroy() {
        captureStarted = false;
        closeCamera();
        if (cameraThread != null) {
            // quitSafely lets messages already queued run before the looper stops.
            cameraThread.quitSafely();
            cameraThread = null;
            cameraHandler = null;
        }
    }

    @Override
    public boolean isCaptureStarted() {
        return captureStarted;
    }

    @Override
    public CaptureSettings getCaptureSettings() {
        CaptureSettings settings = new CaptureSettings();
        settings.fps = fps;
        settings.width = width;
        settings.height = height;
        settings.format = NV21;
        settings.expectedDelay = 0;
        return settings;
    }

    @Override
    public synchronized void onPause() {
        // captureStarted is left set so that onResume knows to reopen the camera.
        if (captureStarted)
            closeCamera();
    }

    @Override
    public synchronized void onResume() {
        if (captureStarted)
            openCamera();
    }

    // ------------------------------------------------------------------------------ camera switch

    @Override
    public synchronized void cycleCamera() {
        // With two cameras at index 1, (1 + 1) % 2 selects index 0.
        if (cameraIds.length > 1)
            swapCamera((cameraIndex + 1) % cameraIds.length);
    }

    @Override
    public int getCameraIndex() {
        return cameraIndex;
    }

    @Override
    public synchronized void swapCamera(int index) {
        // Out-of-range indices and the current index are ignored, so the device is not reopened
        // needlessly.
        if (index < 0 || index >= cameraIds.length || index == cameraIndex)
            return;

        cameraIndex = index;
        flashOn = false;
        // When capture is stopped only the index changes, and the next openCamera uses the new id.
        if (captureStarted) {
            closeCamera();
            openCamera();
        }
    }

    public boolean isFrontCamera() {
        return cameraIds.length > 0 && isFront(cameraIds[cameraIndex]);
    }

    /**
     * Turns the torch of the current camera on or off
     * @return whether the torch is on afterwards (always off for a camera without flash)
     */
    public synchronized boolean toggleFlashMode(boolean on) {
        // Cameras without a flash return false and leave flashOn untouched.
        if (cameraIds.length == 0 || !hasFlash(cameraIds[cameraIndex]))
            return false;

        flashOn = on;
        // Without a live session the state is only stored, and startSession applies it when the
        // session starts.
        if (request != null && session != null) {
            request.set(CaptureRequest.FLASH_MODE, on ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
            repeat();
        }
        return flashOn;
    }

    // ------------------------------------------------------------------------------ camera

    private boolean isFront(String id) {
        try {
            // Any failure reading the characteristics counts as not front-facing.
            Integer facing = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
            return facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT;
        } catch (CameraAccessException | RuntimeException e) {
            return false;
        }
    }

    private boolean hasFlash(String id) {
        try {
            Boolean flash = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
            return flash != null && flash;
        } catch (CameraAccessException | RuntimeException e) {
            return false;
        }
    }

    private int sensorOrientation() {
        try {
            Integer orientation = cameraManager.getCameraCharacteristics(cameraIds[cameraIndex]).get(CameraCharacteristics.SENSOR_ORIENTATION);
            return orientation != null ? orientation : 0;
        } catch (CameraAccessException | RuntimeException e) {
            return 0;
        }
    }

    /** Rotation of the frames so that they show upright with the screen as it is turned now */
    private int frameRotation() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int displayRotation = windowManager != null ? windowManager.getDefaultDisplay().getRotation() : Surface.ROTATION_0;
        int degrees;
        switch (displayRotation) {
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
            default: degrees = 0; break;
        }

        int sensor = sensorOrientation();
        // For a front sensor at 270 with the display at ROTATION_90, (270 + 90) % 360 = 0. For a
        // back sensor at 90 with the display at ROTATION_270, (90 - 270 + 360) % 360 = 180, and
        // the +360 keeps the result non-negative.
        return isFrontCamera() ? (sensor + degrees) % 360 : (sensor - degrees + 360) % 360;
    }

    @SuppressLint("MissingPermission")
    private void openCamera() {
        // Returns when there is no thread (capture not started, or destroyed), when a device is
        // already open, or when an open is in flight, so onResume or swapCamera cannot open twice.
        if (cameraHandler == null || camera != null || pendingOpen != null)
            return;
        // A fresh object compared by identity marks this particular open.
        final Object open = new Object();
        pendingOpen = open;

        // The reader holds 3 images, and onImage takes only the latest of them.
        imageReader = ImageReader.newInstance(width, height, ImageFormat.YUV_420_888, 3);
        imageReader.setOnImageAvailableListener(this::onImage, cameraHandler);

        try {
            cameraManager.openCamera(cameraIds[cameraIndex], new CameraDevice.StateCallback() {
                @Override
                public void onOpened(@NonNull CameraDevice device) {
                    synchronized (CustomVideoCapturerCamera2.this) {
                        // Another open or a closeCamera has happened since this call, so this
                        // device is stale and is closed.
                        if (pendingOpen != open) {
                            device.close();
                            return;
                        }
                        pendingOpen = null;
                        camera = device;
                        // A device that arrives after capture stopped is released together with
                        // the reader instead of being streamed.
                        if (!captureStarted) {
                            closeCamera();
                            return;
                        }
                        startSession();
                    }
                }

                @Override
                public void onDisconnected(@NonNull CameraDevice device) {
                    device.close();
                    synchronized (CustomVideoCapturerCamera2.this) {
                        // Clearing the token and the device lets a later openCamera, from onResume
                        // or swapCamera, go ahead.
                        if (pendingOpen == open) pendingOpen = null;
                        if (camera == device) camera = null;
                    }
                }

                @Override
                public void onError(@NonNull CameraDevice device, int error) {
                    Log.e(TAG, "Camera error " + error);
                    device.close();
                    synchronized (CustomVideoCapturerCamera2.this) {
                        if (pendingOpen == open) pendingOpen = null;
                        if (camera == device) camera = null;
                    }
                }
            }, cameraHandler);
        } catch (CameraAccessException | SecurityException | IllegalArgumentException e) {
            Log.e(TAG, "Cannot open the camera", e);
            // Clearing the token lets a later openCamera try again.
            pendingOpen = null;
        }
    }

    private void startSession() {
        try {
            request = camera.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
            request.addTarget(imageReader.getSurface());
            // For 30 fps the range is [15, 30]; for 7 or 1 fps it collapses to [7, 7] or [1, 1].
            request.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, new Range<>(Math.min(fps, 15), fps));
            request.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
            request.set(CaptureRequest.FLASH_MODE, flashOn ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);

            camera.createCaptureSession(Collections.singletonList(imageReader.getSurface()), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(@NonNull CameraCaptureSession captureSession) {
                    synchronized (CustomVideoCapturerCamera2.this) {
                        // The camera was closed while the session was being configured, so the new
                        // session is closed too.
                        if (camera == null) {
                            captureSession.close();
                            return;
                        }
                        session = captureSession;
                        repeat();
                    }
                }

                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession captureSession) {
                    Log.e(TAG, "Capture session not configured");
                }
            }, cameraHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            Log.e(TAG, "Cannot start the capture session", e);
        }
    }

    /**
     * Rebuilds the request each time so the latest FLASH_MODE takes effect, and expects non-null
     * session and request, which its callers ensure.
     */
    private void repeat() {
        try {
            session.setRepeatingRequest(request.build(), null, cameraHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            Log.e(TAG, "Cannot repeat the capture request", e);
        }
    }

    private void closeCamera() {
        // Releases the session, then the device, then the reader. Clearing pendingOpen makes any
        // open still in progress close its device in onOpened.
        if (session != null) {
            try {
                session.close();
            } catch (IllegalStateException ignored) {
            }
            session = null;
        }
        if (camera != null) {
            camera.close();
            camera = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        request = null;
        pendingOpen = null;
    }

    private void onImage(ImageReader reader) {
        Image image;
        try {
            // A failure to acquire drops this frame instead of throwing on the camera thread.
            image = reader.acquireLatestImage();
        } catch (IllegalStateException e) {
            return;
        }
        if (image == null)
            return;

        try {
            // Frames that arrive after stopCapture are discarded.
            if (captureStarted) {
                Image.Plane[] planes = image.getPlanes();
                // For YUV_420_888 the planes are Y, U and V. Their pixel and row strides are
                // passed on so that padded rows and interleaved chroma are read correctly.
                // Rotation is computed per frame so that turning the device takes effect at once,
                // and the front camera is mirrored.
                provideBufferFramePlanar(planes[0].getBuffer(), planes[1].getBuffer(), planes[2].getBuffer(),
                        planes[0].getPixelStride(), planes[0].getRowStride(),
                        planes[1].getPixelStride(), planes[1].getRowStride(),
                        planes[2].getPixelStride(), planes[2].getRowStride(),
                        image.getWidth(), image.getHeight(), frameRotation(), isFrontCamera());
            }
        } finally {
            // Closing the image returns its buffer to the reader; without it the 3-image pool
            // fills and no further frames arrive.
            image.close();
        }
    }
}
