/*
 * Completion callback receiving an Exception and a Bitmap from one done method.
 */
package ar.com.dorravan.doc24commons.interfaces;

import android.graphics.Bitmap;

public interface ScreenshotBitmapCallback {

    void done(Exception error, Bitmap bmp);
}
