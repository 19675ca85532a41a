package ar.com.dorravan.doc24commons.elements;

import android.content.Context;
import android.util.AttributeSet;

import com.joanzapata.iconify.widget.IconTextView;

/**
 * The arrow that opens and closes a question's answer; its owner turns it with animate().
 */
public class PSQuestionIcon extends IconTextView {

    public PSQuestionIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText() == null || getText().length() == 0) {
            setText("{fa-chevron-down}");
        }
    }
}
