/*
 * Shows an autocomplete text field whose font is chosen from the font attribute of the PSTextView
 * styleable. The medium asset font is the default. A value of BOLD, BOOK or LIGHT, in any letter
 * case, replaces it with the matching asset font, and any other value or none keeps the default.
 */
package ar.com.dorravan.doc24commons.elements;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import ar.com.dorravan.doc24commons.R;

public class PSAutocompleTextView extends AppCompatAutoCompleteTextView {
    /**
     * Constructor for the view.
     */
    public PSAutocompleTextView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        // Uses the PSTextView styleable, so the same font attribute is read in XML for both views.
        TypedArray typedAttribSet = context.obtainStyledAttributes(attrs, R.styleable.PSTextView);
        String fontStyle = typedAttribSet.getString(R.styleable.PSTextView_font);
        // The default is loaded first and replaced on a match, so a matching style loads two asset
        // fonts.
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "GothamRoundedMedium_21022.ttf");
        if (fontStyle != null && fontStyle.equalsIgnoreCase("BOLD")){
            typeFace = Typeface.createFromAsset(context.getAssets(), "GothamRoundedBold_21016.ttf");
        } else if (fontStyle != null && fontStyle.equalsIgnoreCase("BOOK")){
            typeFace = Typeface.createFromAsset(context.getAssets(), "GothamRoundedBook_21018.ttf");
        } else if (fontStyle != null && fontStyle.equalsIgnoreCase("LIGHT")){
            typeFace = Typeface.createFromAsset(context.getAssets(), "GothamRoundedLight_21020.ttf");
        }
        this.setTypeface(typeFace);
        // Recycled only after the last read from the array.
        typedAttribSet.recycle();
    }
}
