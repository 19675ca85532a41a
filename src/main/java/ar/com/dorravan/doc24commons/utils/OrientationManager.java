/*
 * Follows the device's physical orientation through the orientation sensor and tells the
 * listener each time it moves into another of the four screen orientations, also while the
 * activity itself is locked to one orientation (the camera screen).
 */
package ar.com.dorravan.doc24commons.utils;

import android.content.Context;
import android.view.OrientationEventListener;

public class OrientationManager extends OrientationEventListener {

    public enum ScreenOrientation {
        REVERSED_LANDSCAPE, LANDSCAPE, PORTRAIT, REVERSED_PORTRAIT
    }

    public interface OrientationListener {
        void onOrientationChange(ScreenOrientation screenOrientation);
    }

    private final OrientationListener listener;
    private ScreenOrientation screenOrientation;

    /**
     * @param rate a SensorManager.SENSOR_DELAY_* constant
     */
    public OrientationManager(Context context, int rate, OrientationListener listener) {
        super(context, rate);
        this.listener = listener;
    }

    /**
     * {@code degrees} is the device's clockwise rotation from its natural position; each
     * orientation owns the 90 degrees around its angle (portrait 315..45, and so on).
     */
    @Override
    public void onOrientationChanged(int degrees) {
        if (degrees == ORIENTATION_UNKNOWN) return;
        ScreenOrientation orientation = toScreenOrientation(degrees);
        if (orientation != screenOrientation) {
            screenOrientation = orientation;
            if (listener != null) listener.onOrientationChange(orientation);
        }
    }

    static ScreenOrientation toScreenOrientation(int degrees) {
        if (degrees >= 315 || degrees < 45) return ScreenOrientation.PORTRAIT;
        if (degrees < 135) return ScreenOrientation.REVERSED_LANDSCAPE;
        if (degrees < 225) return ScreenOrientation.REVERSED_PORTRAIT;
        return ScreenOrientation.LANDSCAPE;
    }
}
