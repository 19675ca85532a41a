/*
 * Compound button that shows an image, a title and a chevron, all filled from PSImageTextButton
 * XML attributes during construction. One TypedArray supplies the title, the image, a rounded
 * background drawable and a single color shared by the title text and the chevron. The array is
 * recycled only after all four values are read. The views are kept in protected fields so
 * subclasses can change them later.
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

import androidx.core.content.ContextCompat;

import ar.com.dorravan.doc24commons.R;

public class PSImageTextButton extends LinearLayout {

    protected TextView textView;
    protected ImageView imageView;
    protected LinearLayout buttonLayout;
    protected PSBarIcon chevron;

    public PSImageTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.element_psimagetextbutton, this, true);

        textView = findViewById(R.id.textView);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PSImageTextButton);

        String name = a.getString(R.styleable.PSImageTextButton_buttonTitle);

        if (name != null) {
            textView.setText(name);
        }

        imageView = findViewById(R.id.imageView);

        Drawable image = a.getDrawable(R.styleable.PSImageTextButton_buttonImage);
        if (image != null) {
            imageView.setImageDrawable(image);
        }

        // When buttonLayout is found, its background is set even if the attribute is missing, so a
        // null drawable removes whatever background the layout file gave it.
        buttonLayout = findViewById(R.id.buttonLayout);
        Drawable backgroundforButton = a.getDrawable(R.styleable.PSImageTextButton_buttonBackgroundRounded);
        if (buttonLayout != null) {
            buttonLayout.setBackground(backgroundforButton);
        }

        chevron = findViewById(R.id.chevron);

        // The color attribute is read as a raw int, with white as the fallback. The same value
        // colors both the title and the chevron, and each is set only if its view was found in the
        // layout.
        int textColor = a.getInt(R.styleable.PSImageTextButton_buttonTextAndChevronColor, ContextCompat.getColor(context, R.color.white));
        if (textView != null) {
            textView.setTextColor(textColor);
        }
        if (chevron != null) {
            chevron.setTextColor(textColor);
        }
        a.recycle();
    }
}
