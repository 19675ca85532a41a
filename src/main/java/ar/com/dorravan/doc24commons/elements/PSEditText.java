/*
 * Edit text whose typeface comes from the PSTextView font attribute: BOLD, BOOK or LIGHT, in any
 * case, pick the matching bundled font.
 */
package ar.com.dorravan.doc24commons.elements;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import ar.com.dorravan.doc24commons.R;

public class PSEditText extends AppCompatEditText {

    public PSEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PSTextView);
        String font = a.getString(R.styleable.PSTextView_font);
        // The medium font is loaded first as the default and is replaced only when a known name
        // matches, so a missing or other value keeps it.
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "GothamRoundedMedium_21022.ttf");

        if(font != null){
            if(font.equalsIgnoreCase("BOLD")){
                myTypeface = Typeface.createFromAsset(context.getAssets(), "GothamRoundedBold_21016.ttf");
            }else if(font.equalsIgnoreCase("BOOK")){
                myTypeface = Typeface.createFromAsset(context.getAssets(), "GothamRoundedBook_21018.ttf");
            }else if(font.equalsIgnoreCase("LIGHT")){
                myTypeface = Typeface.createFromAsset(context.getAssets(), "GothamRoundedLight_21020.ttf");
            }
        }

        setTypeface(myTypeface);

        a.recycle();
    }
}
