package ar.com.dorravan.doc24commons.elements;

import android.content.Context;
import android.util.AttributeSet;

import com.joanzapata.iconify.widget.IconTextView;

/**
 * A TextView for FontAwesome icons written as Iconify tokens, e.g. "{fa-search}"
 * (R.string.fa_search).
 */
public class FontAwesomeIconTextView extends IconTextView {

    public FontAwesomeIconTextView(Context context) {
        super(context);
    }

    public FontAwesomeIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
