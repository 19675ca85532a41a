/*
 * Pager header that inflates a title view and sets its text from the text attribute of the
 * PSButton attribute set, when that attribute is present. Either the String or the string-resource
 * overload of setText can replace the title later.
 */
package ar.com.dorravan.doc24commons.elements;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import ar.com.dorravan.doc24commons.R;

public class PSPager extends LinearLayout {

    private TextView titleTextView;

    public PSPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.element_pspager, this, true);
        titleTextView = findViewById(R.id.psButtonTitle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PSButton);
        String text = a.getString(R.styleable.PSButton_text);
        // The string has already been copied out, so the array can be recycled before the text is
        // applied.
        a.recycle();
        if (text != null) {
            setText(text);
        }
    }

    /**
     * resId must be a string resource id, not a number to display.
     */
    public void setText(int resId) {
        titleTextView.setText(resId);
    }

    public void setText(String text) {
        titleTextView.setText(text);
    }

}
