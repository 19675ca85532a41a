/*
 * Stand-in for GestureImageView (com.polites.android.gestureimageview, an ImageView with pinch zoom),
 * which no registry serves (it is usually copied into apps as source). The app only puts it in layouts
 * and loads pictures into it as an ImageView: this one shows its image as a plain ImageView.
 */
package com.polites.android.gestureimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GestureImageView extends ImageView {

    public GestureImageView(Context context) {
        super(context);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
