/*
 * Inflates a layout holding one ProgressBar and exposes only its indeterminate switch. Callers can
 * toggle the spinning mode without reaching into the layout.
 */
package ar.com.dorravan.doc24commons.elements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import ar.com.dorravan.doc24commons.R;

public class PSProgressBar extends LinearLayout {

    private ProgressBar progressBar;

    public PSProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.element_psprogressbar, this, true);
        progressBar = findViewById(R.id.psProgressBar);
    }

    /**
     * Delegates to the inner bar found in the constructor.
     */
    public void setIndeterminate(boolean indeterminate) {
        progressBar.setIndeterminate(indeterminate);
    }
}
