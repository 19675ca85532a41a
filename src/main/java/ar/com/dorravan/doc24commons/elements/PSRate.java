/*
 * Wires five star views from a layout to a private rate field. Each star's click sets the rate to
 * its 1-based position and redraws every star.
 */
package ar.com.dorravan.doc24commons.elements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import ar.com.dorravan.doc24commons.R;

import com.joanzapata.iconify.widget.IconTextView;

/**
 * Five stars; tapping the n-th star rates n. getRate() is 0 while no star was tapped.
 */
public class PSRate extends LinearLayout {

    private final IconTextView[] stars = new IconTextView[5];
    private int rate = 0;

    public PSRate(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.element_psrate, this, true);
        stars[0] = findViewById(R.id.star1);
        stars[1] = findViewById(R.id.star2);
        stars[2] = findViewById(R.id.star3);
        stars[3] = findViewById(R.id.star4);
        stars[4] = findViewById(R.id.star5);
        for (int i = 0; i < stars.length; i++) {
            // Each iteration gets its own final copy for the lambda to capture, so the star at
            // index 2 rates 3.
            final int value = i + 1;
            stars[i].setOnClickListener(v -> setRate(value));
        }
        // Starts with every star outlined.
        setRate(0);
    }

    private void setRate(int rate) {
        this.rate = rate;
        for (int i = 0; i < stars.length; i++) {
            // Stars before the rate are filled. For example, rate 3 fills indexes 0 to 2 and
            // outlines 3 and 4.
            stars[i].setText(i < rate ? "{fa-star}" : "{fa-star-o}");
        }
    }

    /**
     * The value is returned as a double, though only whole values from 0 to 5 occur.
     */
    public double getRate() {
        return rate;
    }
}
