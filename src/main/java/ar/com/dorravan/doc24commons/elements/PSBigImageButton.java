/*
 * Builds a large button from the element_psbigimagebutton layout: an image, a label and a
 * container. The constructor applies the optional XML attributes for label text, label color,
 * image drawable and container background. Each is applied only when present, so the layout's own
 * values remain otherwise. After construction only the label can be changed, through the chainable
 * setText overloads.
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

public class PSBigImageButton extends LinearLayout {

    private PSTextView textView;

    public PSBigImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.element_psbigimagebutton, this, true) ;

        textView = (PSTextView) findViewById(R.id.textView);

        TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.PSBigImageButton);

        String buttonText = attributeArray.getString(R.styleable.PSBigImageButton_buttonText);
        if (buttonText != null) {
            textView.setText(buttonText);
        }
        // The -1 default never reaches the view on its own, because hasValue decides whether the
        // color is applied.
        int textColor = attributeArray.getInt(R.styleable.PSBigImageButton_buttonTextColor, -1);
        if (attributeArray.hasValue(R.styleable.PSBigImageButton_buttonTextColor)) {
            textView.setTextColor(textColor);
        }

        // Kept only as a local, so the image cannot be changed after construction.
        ImageView buttonImage = (ImageView) findViewById(R.id.imageView);
        Drawable buttonImageIcon = attributeArray.getDrawable(R.styleable.PSBigImageButton_image);
        if (buttonImageIcon != null) {
            buttonImage.setImageDrawable(buttonImageIcon);
        }
        // Any exception from this lookup or cast is swallowed, so the container keeps its layout
        // background.
        try {
            LinearLayout blueButton = (LinearLayout) findViewById(R.id.ps_blue_button);
            Drawable buttonBackground = attributeArray.getDrawable(R.styleable.PSBigImageButton_buttonBackground);
            if (buttonBackground != null) {
                blueButton.setBackground(buttonBackground);
            }
        } catch (Exception e){
        }

        // Release TypedArray
        attributeArray.recycle();

    }

    /**
     * Returns this so calls can be chained.
     */
    public PSBigImageButton setText(int resId) {
            textView.setText(resId);
            return this;
    }
    public PSBigImageButton setText(String text) {
        textView.setText(text);
        return this;
    }
}
