/*
 * Shows a title and value row inflated from content_consultation_detail. The setters fill either
 * text from a string or a resource ID and return this for chaining. The color setters return
 * nothing, so they cannot be chained.
 */
package ar.com.dorravan.doc24commons.elements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import ar.com.dorravan.doc24commons.R;

public class PSConsultationDetailEntry extends LinearLayout {
    private PSTextView value;
    private PSTextView title;

    public PSConsultationDetailEntry(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.content_consultation_detail, this, true) ;

        title = (PSTextView) findViewById(R.id.title);
        value = (PSTextView) findViewById(R.id.value);
    }

    /**
     * Returns this so the title and value setters can be chained.
     */
    public PSConsultationDetailEntry setTitle(final String titleString) {
        title.setText(titleString);
        return this;
    }

    public PSConsultationDetailEntry setTitle(final int resId) {
        title.setText(resId);
        return this;
    }

    public PSConsultationDetailEntry setValue(final String text) {
        value.setText(text);
        return this;
    }

    /**
     * resId must be a string resource; the number is looked up as a resource, not shown as text.
     */
    public PSConsultationDetailEntry setValue(final int resId) {
        value.setText(resId);
        return this;
    }

    /**
     * Returns void, unlike the text setters, so it has to end a chain.
     */
    public void setTitleColor(int color){
        this.title.setTextColor(color);
    }

    public void setValueColor (int color){
        this.value.setTextColor(color);
    }
}
