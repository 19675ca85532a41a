/*
 * Makes a GraphicTracker for each barcode the detector of the DNI scan finds (the factory of
 * the detector's MultiProcessor).
 */
package ar.com.dorravan.doc24commons.utils;

import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

public class BarcodeTrackerFactory implements MultiProcessor.Factory<Barcode> {

    private final GraphicOverlay overlay;
    private final GraphicTracker.Callback callback;

    public BarcodeTrackerFactory(GraphicOverlay overlay, GraphicTracker.Callback callback) {
        this.overlay = overlay;
        this.callback = callback;
    }

    @Override
    public Tracker<Barcode> create(Barcode barcode) {
        return new GraphicTracker(overlay, callback);
    }
}
