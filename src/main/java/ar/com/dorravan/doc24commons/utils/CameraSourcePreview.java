/*
 * Shows the frames of a vision CameraSource (the DNI scan) in a SurfaceView it holds, scaled
 * to fill its own size, and tells the GraphicOverlay the preview's size (the Google Play
 * services vision sample's preview).
 */
package ar.com.dorravan.doc24commons.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.google.android.gms.common.images.Size;
import com.google.android.gms.vision.CameraSource;

import java.io.IOException;

/**
 * Shows a CameraSource's frames in a SurfaceView it owns and passes the frame size to a
 * GraphicOverlay. A start request and the surface's existence are tracked apart: start records the
 * request, and the camera only starts in startIfReady once both hold, so start may come before or
 * after surfaceCreated. Each layout sizes the child to cover the view at the preview's aspect
 * ratio and retries the pending start.
 */
public class CameraSourcePreview extends ViewGroup {
    private static final String TAG = "CameraSourcePreview";

    private final SurfaceView surfaceView;
    /**
     * Set by start for a non-null source and cleared once the camera has started, so later layouts
     * do not start it again.
     */
    private boolean startRequested;
    /**
     * Follows the surface's lifetime through SurfaceCallback; the camera cannot start before the
     * surface exists.
     */
    private boolean surfaceAvailable;
    private CameraSource cameraSource;
    private GraphicOverlay overlay;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceCallback());
        addView(surfaceView);
    }

    /** Starts the camera into the preview as soon as its surface exists. */
    public void start(CameraSource cameraSource, GraphicOverlay overlay) throws IOException {
        this.overlay = overlay;
        // The field still holds the previous source here, so a null argument stops that one before
        // it is dropped.
        if (cameraSource == null) {
            stop();
        }
        this.cameraSource = cameraSource;
        if (this.cameraSource != null) {
            startRequested = true;
            startIfReady();
        }
    }

    /** Stops the camera; the caller releases the CameraSource. */
    public void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    @SuppressWarnings("MissingPermission")
    private void startIfReady() throws IOException {
        if (startRequested && surfaceAvailable) {
            cameraSource.start(surfaceView.getHolder());
            if (overlay != null) {
                Size size = cameraSource.getPreviewSize();
                if (size != null) {
                    // E.g. frames of 1280x720 give min 720 and max 1280; in portrait the overlay
                    // is told 720 wide by 1280 high.
                    int min = Math.min(size.getWidth(), size.getHeight());
                    int max = Math.max(size.getWidth(), size.getHeight());
                    if (isPortraitMode()) {
                        // the preview is rotated: its width is the frame's shorter side
                        overlay.setCameraInfo(min, max, cameraSource.getCameraFacing());
                    } else {
                        overlay.setCameraInfo(max, min, cameraSource.getCameraFacing());
                    }
                }
                // Drops graphics drawn for an earlier start.
                overlay.clear();
            }
            startRequested = false;
        }
    }

    private class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder surface) {
            surfaceAvailable = true;
            try {
                startIfReady();
            } catch (IOException | SecurityException e) {
                // Errors are only logged; startRequested stays set, so a later layout tries again.
                Log.e(TAG, "Could not start camera source.", e);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surface) {
            // Only the flag changes; the camera is not stopped here.
            surfaceAvailable = false;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        if (cameraSource != null) {
            Size size = cameraSource.getPreviewSize();
            if (size != null) {
                int previewWidth = size.getWidth();
                int previewHeight = size.getHeight();
                // In portrait the frame is turned, so its sides are swapped to match the view.
                if (isPortraitMode()) {
                    int tmp = previewWidth;
                    previewWidth = previewHeight;
                    previewHeight = tmp;
                }
                // fill the view: scale to the larger ratio and let the rest overflow
                float widthRatio = (float) width / previewWidth;
                float heightRatio = (float) height / previewHeight;
                // E.g. a 1080x1800 view with a swapped 720x1280 preview gives ratios 1.5 and
                // 1.406; width wins, so height becomes 1280 × 1.5 = 1920, which is 120 px taller
                // than the view.
                if (widthRatio > heightRatio) {
                    height = (int) (previewHeight * widthRatio);
                } else {
                    width = (int) (previewWidth * heightRatio);
                }
            }
        }
        for (int i = 0; i < getChildCount(); ++i) {
            // Every child starts at the top-left corner, so any overflow runs past the right or
            // bottom edge.
            getChildAt(i).layout(0, 0, width, height);
        }
        try {
            // Layout is the third place a pending start is retried, after start and
            // surfaceCreated.
            startIfReady();
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "Could not start camera source.", e);
        }
    }

    private boolean isPortraitMode() {
        return getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
