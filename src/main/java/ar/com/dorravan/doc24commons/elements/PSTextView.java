/*
 * Text view that, when created from XML, sets its typeface from bundled font assets and can take
 * the wellness primary text color. The font family depends on the app brand: brand 13 uses Syntax
 * fonts and any other brand uses Gotham Rounded. The optional font attribute then picks a weight
 * within that family.
 */
package ar.com.dorravan.doc24commons.elements;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;

/**
 * This element is a custom TextView that replaces the attribute roboto, from textAppearanceMedium,
 * for gotham rounded medium
 */

public class PSTextView extends androidx.appcompat.widget.AppCompatTextView {

    /**
     * Names accepted by the font attribute; they are compared ignoring case.
     */
    public final static String LIGHT = "LIGHT";
    public final static String BOOK = "BOOK";
    public final static String BOLD = "BOLD";

    public PSTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PSTextView);
        String fontStyle = a.getString(R.styleable.PSTextView_font);
        int isWellness = a.getInt(R.styleable.PSTextView_isTextWellness, 0);
        boolean isSyntax = CommonApp.BRAND==13;

        Typeface font;
        // Default face, kept when the font attribute is absent or is none of the three names.
        if(isSyntax)
            font = Typeface.createFromAsset(context.getAssets(), "SyntaxLTStd-Bold.otf");
        else
            font = Typeface.createFromAsset(context.getAssets(), "GothamRoundedMedium_21022.ttf");
        
        // Under Syntax only LIGHT changes the face, to the Roman cut, while BOLD and BOOK keep the
        // default Syntax bold. Gotham has a separate file for each of the three names.
        if (fontStyle != null) {
            if (fontStyle.equalsIgnoreCase(BOLD)) {
                if(!isSyntax)
                    font = Typeface.createFromAsset(context.getAssets(), "GothamRoundedBold_21016.ttf");
            } else if (fontStyle.equalsIgnoreCase(BOOK)) {
                if(!isSyntax)
                    font = Typeface.createFromAsset(context.getAssets(), "GothamRoundedBook_21018.ttf");
            } else if (fontStyle.equalsIgnoreCase(LIGHT)) {
                if(isSyntax)
                    font = Typeface.createFromAsset(context.getAssets(), "SyntaxLTStd-Roman.otf");
                else
                    font = Typeface.createFromAsset(context.getAssets(), "GothamRoundedLight_21020.ttf");
            }
        }

        // When the attribute is 0 or the shared color is -1, the text color from XML or the theme
        // is left as it is.
        if (isWellness == 1 && CommonApp.WELLNESS_COLOR_TEXT_PRIMARY != -1) {
            setTextColor(CommonApp.WELLNESS_COLOR_TEXT_PRIMARY);
        }
        this.setTypeface(font);
        a.recycle();
    }
}
