/*
 * White button built by inflating element_pswhitebutton into this layout and filling its text
 * view, background and image view from XML attributes. It reads the PSBigImageButton attribute
 * set, so it takes the same attribute names as that button. Any attribute that is left out keeps
 * what the inflated layout defines.
 */
package ar.com.dorravan.doc24commons.elements;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ar.com.dorravan.doc24commons.R;

/**
 * This element is a 'component-like' big white button with text and an image
 */

public class PSWhiteButton extends LinearLayout {

    private TextView textView;
    private ImageView imageView;

    public PSWhiteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE );
        inflater.inflate(R.layout.element_pswhitebutton, this, true);

        textView = (TextView) findViewById(R.id.textView);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PSBigImageButton);
        String buttonText = a.getString(R.styleable.PSBigImageButton_buttonText);
        if (buttonText != null) {
            textView.setText(buttonText);
        }
        // -1 is the value returned when the attribute is missing, and in that case the layout's
        // own text color stays.
        int buttonTextColor = a.getInt(R.styleable.PSBigImageButton_buttonTextColor, -1);
        if (buttonTextColor != -1) {
            textView.setTextColor(buttonTextColor);
        }

        // Any exception while finding the container or reading or applying the background is
        // ignored, so the button is still built with the layout's background.
        try {
            LinearLayout button = (LinearLayout) findViewById(R.id.ps_white_button);
            Drawable buttonBackground = a.getDrawable(R.styleable.PSBigImageButton_buttonBackground);
            if (buttonBackground != null) {
                button.setBackground(buttonBackground);
            }
        }catch(Exception e) {}

        imageView = (ImageView) findViewById(R.id.imageView);
        // The image is optional; without it, the image view keeps whatever the layout sets.
        Drawable image = a.getDrawable(R.styleable.PSBigImageButton_image);
        if (image != null) {
            imageView.setImageDrawable(image);
        }

        // Recycled only after every attribute has been read, since the TypedArray must not be used
        // once it is recycled.
        a.recycle();
    }
}
