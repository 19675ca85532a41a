/*
 * Inflates a fixed layout with a left glyph, a text and a right glyph into itself. It fills them
 * from the XML attributes awesomeText, awesomeLeftIcon and awesomeRightIcon.
 */
package ar.com.dorravan.doc24commons.elements;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import ar.com.dorravan.doc24commons.R;

/**
 * A button with a text between two FontAwesome glyphs; a side without a glyph is hidden.
 */
public class PSAwesomeButton extends LinearLayout {

    private FontAwesomeIconTextView leftIcon;
    private FontAwesomeIconTextView rightIcon;
    private PSTextView textView;

    /**
     * This is the only constructor, so the button can be created only with attributes, as from a
     * layout.
     */
    public PSAwesomeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the layout's children sit directly under this LinearLayout
        // before the lookups below.
        inflater.inflate(R.layout.element_psawesomebutton, this, true);
        leftIcon = findViewById(R.id.left);
        rightIcon = findViewById(R.id.right);
        textView = findViewById(R.id.text);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PSAwesomeButton);
        String text = a.getString(R.styleable.PSAwesomeButton_awesomeText);
        // A missing text attribute leaves whatever the inflated layout defines.
        if (text != null) {
            setText(text);
        }
        setLeftIcon(a.getString(R.styleable.PSAwesomeButton_awesomeLeftIcon));
        setRightIcon(a.getString(R.styleable.PSAwesomeButton_awesomeRightIcon));
        // The TypedArray must be recycled once all attributes are read.
        a.recycle();
    }

    private void setText(String text) {
        textView.setText(text);
    }

    private void setLeftIcon(String icon) {
        // Null hides the glyph with GONE so the text takes its space. A non-null icon never turns
        // visibility back on, which is fine only because these setters run once, from the
        // constructor.
        if (icon == null) {
            leftIcon.setVisibility(GONE);
        } else {
            leftIcon.setText(icon);
        }
    }

    private void setRightIcon(String icon) {
        if (icon == null) {
            rightIcon.setVisibility(GONE);
        } else {
            rightIcon.setText(icon);
        }
    }
}
