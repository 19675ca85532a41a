/*
 * Compound button that inflates an icon-font glyph beside a text label and fills both from XML
 * attributes when the view is inflated from a layout. The constructor reads the label from one
 * styleable set, then reads the glyph and an optional background drawable from a second set,
 * recycling each array after use. Subclasses can reach the label and glyph views through the
 * protected fields.
 */
package ar.com.dorravan.doc24commons.elements;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import ar.com.dorravan.doc24commons.R;

import com.joanzapata.iconify.widget.IconTextView;

public class PSIconifyTextButton extends LinearLayout {


    protected TextView textView;
    protected IconTextView iconFont;

    public PSIconifyTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.element_psiconifytextbutton, this, true);
        textView = findViewById(R.id.textView);
        // The label comes from the PSBigImageButton attribute set, so layouts supply it with that
        // set's buttonText attribute, not an attribute of this class's own set.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PSBigImageButton);
        String name = a.getString(R.styleable.PSBigImageButton_buttonText);
        a.recycle();

        if(name != null) {
            textView.setText(name);
        }
        iconFont = findViewById(R.id.fontIcon);

        // The array stays open until after the background step below, because that step still
        // reads from it.
        TypedArray b = context.obtainStyledAttributes(attrs, R.styleable.PSIconifyTextButton);
        String icon = b.getString(R.styleable.PSIconifyTextButton_iconFont);
        if (icon != null) {
            iconFont.setText(icon);
        }
        // Any exception while finding the container or reading the drawable is caught and dropped,
        // so construction finishes with the layout's own background.
        try {
            LinearLayout linearLayout = findViewById(R.id.ps_blue_button_font);

            Drawable drawable = b.getDrawable(R.styleable.PSIconifyTextButton_buttonFontBackground);
            if (drawable != null) {
                linearLayout.setBackground(drawable);
            }
        }catch (Exception e){
        }
        b.recycle();
    }
}
