/*
 * Builds a large button from the element_psbigiconbutton layout: an icon text view, an image, a
 * label and a container. The constructor applies the optional XML attributes: label text, a single
 * color for both label and icon, the image drawable, and the container background. Attributes that
 * are not set leave the layout's own values. The setText overloads return this so calls can be
 * chained.
 */
package ar.com.dorravan.doc24commons.elements;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ar.com.dorravan.doc24commons.R;

import com.joanzapata.iconify.widget.IconTextView;

public class PSBigIconButton extends LinearLayout {
    /**
     * Shares the text color with textView, but only when iconColorText is given in XML.
     */
    private IconTextView icon;
    private PSTextView textView;

    public PSBigIconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.element_psbigiconbutton, this, true) ;

        textView = (PSTextView) findViewById(R.id.textView);
        icon = (IconTextView) findViewById(R.id.iconTextView);

        TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.PSBigIconButton);

        String buttonText = attributeArray.getString(R.styleable.PSBigIconButton_iconButtonText);
        if (buttonText != null) {
            textView.setText(buttonText);
        }

        // The -1 default is only a placeholder; hasValue decides, so an actual color of -1 (opaque
        // white, 0xFFFFFFFF) is still applied.
        int textColor = attributeArray.getColor(R.styleable.PSBigIconButton_iconColorText, -1);
        if (attributeArray.hasValue(R.styleable.PSBigIconButton_iconColorText)) {
            textView.setTextColor(textColor);
            icon.setTextColor(textColor);
        }

        // Looked up and styled here only; no field keeps it, so the image cannot be changed after
        // construction.
        ImageView buttonImage = (ImageView) findViewById(R.id.imageView);
        Drawable buttonImageIcon = attributeArray.getDrawable(R.styleable.PSBigIconButton_iconButtonImage);
        if (buttonImageIcon != null) {
            buttonImage.setImageDrawable(buttonImageIcon);
        }
        // Any exception from this lookup, cast or background call is swallowed, so the container
        // keeps the background from its layout.
        try {
            LinearLayout blueButton = (LinearLayout) findViewById(R.id.ps_icon_button);
            Drawable buttonBackground = attributeArray.getDrawable(R.styleable.PSBigIconButton_iconButtonBackground);
            if (buttonBackground != null) {
                blueButton.setBackground(buttonBackground);
            }
        } catch (Exception e){
        }

        // Release TypedArray
        attributeArray.recycle();
    }

    /**
     * Changes only the label; the icon and image are left as they are.
     */
    public PSBigIconButton setText(int resId) {
        textView.setText(resId);
        return this;
    }
    public PSBigIconButton setText(String text) {
        textView.setText(text);
        return this;
    }
}
