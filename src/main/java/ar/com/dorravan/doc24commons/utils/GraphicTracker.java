/*
 * Follows one barcode found by the detector of the DNI scan: tells the callback when it is
 * found and draws its outline on the overlay while it stays in view.
 */
package ar.com.dorravan.doc24commons.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

public class GraphicTracker extends Tracker<Barcode> {

    /** Told of each new barcode; called on the detector's thread, not the main one. */
    public interface Callback {
        void onFound(Barcode barcode);
    }

    private final GraphicOverlay overlay;
    private final BarcodeGraphic graphic;
    private final Callback callback;

    GraphicTracker(GraphicOverlay overlay, Callback callback) {
        this.overlay = overlay;
        this.graphic = new BarcodeGraphic(overlay);
        this.callback = callback;
    }

    @Override
    public void onNewItem(int id, Barcode item) {
        if (callback != null) callback.onFound(item);
    }

    @Override
    public void onUpdate(Detector.Detections<Barcode> detections, Barcode item) {
        graphic.barcode = item;
        if (overlay != null) overlay.add(graphic);
        graphic.postInvalidate();
    }

    @Override
    public void onMissing(Detector.Detections<Barcode> detections) {
        if (overlay != null) overlay.remove(graphic);
    }

    @Override
    public void onDone() {
        if (overlay != null) overlay.remove(graphic);
    }

    /** The outline of the barcode's bounding box. */
    private static class BarcodeGraphic extends GraphicOverlay.Graphic {
        private final Paint paint = new Paint();
        volatile Barcode barcode;

        BarcodeGraphic(GraphicOverlay overlay) {
            super(overlay);
            paint.setColor(Color.GREEN);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4.0f);
        }

        @Override
        public void draw(Canvas canvas) {
            Barcode current = barcode;
            if (current == null || current.getBoundingBox() == null) return;
            RectF rect = new RectF(current.getBoundingBox());
            rect.left = translateX(rect.left);
            rect.top = translateY(rect.top);
            rect.right = translateX(rect.right);
            rect.bottom = translateY(rect.bottom);
            canvas.drawRect(rect, paint);
        }
    }
}
