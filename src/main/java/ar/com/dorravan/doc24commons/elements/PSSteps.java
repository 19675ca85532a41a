/*
 * Draws a horizontal bar of step segments inflated from element_pssteps and marks one of them as
 * the current step. The constructor reads the step count, the current step and three highlight
 * drawables from XML attributes, then calls redraw, which rebuilds every child of stepsContainer
 * from scratch. setStep and setSteps clamp their input and call redraw again. STEPS and STEP keep
 * the last drawn values so setStep can reuse the count. Highlighted segments are tinted when the
 * current user came from the wellness test.
 */
package ar.com.dorravan.doc24commons.elements;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.utils.Utils;

/**
 * This element is a 'component-like' pasos de registrarse
 */
public class PSSteps extends LinearLayout {

    private Context context;
    private final LinearLayout container;
    /**
     * Count last drawn by redraw, kept so setStep can redraw with the same count; the 4 set in the
     * constructor is replaced before the view is shown.
     */
    private int STEPS;
    /**
     * Current step, 1-based against the segment loop, so 0 highlights no segment.
     */
    private int STEP;
    /**
     * Drawable resource ids for a highlighted first, middle and last segment; XML attributes can
     * override them.
     */
    private int backLeft, backCenter, backRight;


    public PSSteps(Context context, AttributeSet attrs) {
        super(context, attrs);
        STEPS = 4;
        STEP = 0;
        backLeft = R.drawable.step_left;
        backCenter = R.drawable.step_middle;
        backRight = R.drawable.step_right;
        this.context = context;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE );
        inflater.inflate(R.layout.element_pssteps, this, true);

        container = (LinearLayout) findViewById(R.id.stepsContainer);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.PSSteps);

        // Without these attributes the bar shows 6 steps at step 0, so no segment is highlighted.
        int steps = a.getInteger(R.styleable.PSSteps_steps, 6);
        int step = a.getInteger(R.styleable.PSSteps_step, 0);

        backLeft = a.getResourceId(R.styleable.PSSteps_backLeft, R.drawable.step_left);
        backCenter = a.getResourceId(R.styleable.PSSteps_backCenter, R.drawable.step_middle);
        backRight = a.getResourceId(R.styleable.PSSteps_backRight, R.drawable.step_right);
        a.recycle();

        redraw(validSteps(steps), validStep(step));
    }

    private void redraw(int steps, int step) {
        STEPS = steps;
        STEP = step;

        int separatorSize = Utils.DIP(context, 1);
        // Segments get narrower as the count grows: 2 steps give 36dp each, 3 give 24dp and 4 give
        // 20dp, while 5 or 6 fall back to 18dp. For example, 3 steps plus two 1dp separators span
        // 74dp.
        int stepsWidth = 18;
        switch (steps) {
            case 2: stepsWidth = 36; break;
            case 3: stepsWidth = 24; break;
            case 4: stepsWidth = 20; break;
        }
        int stepWidth = Utils.DIP(context, stepsWidth);
        int stepHeight = Utils.DIP(context, 6);

        LinearLayoutCompat.LayoutParams layoutParams;
        int backgroundRes = R.drawable.white_step_middle;

        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++){
            container.removeView(container.getChildAt(i));
        }
        // Empties the container so that repeated redraws do not stack new segments after old ones.
        container.removeAllViews();

        for (int i = 1; i <= steps; i++) {
            View newStep = new View(context);
            layoutParams = new LinearLayoutCompat.LayoutParams(stepWidth, stepHeight);
            newStep.setLayoutParams(layoutParams);

            backgroundRes = R.drawable.white_step_middle;

            // The first and last positions use end-cap drawables and every other position a middle
            // one; the highlighted variant is chosen only where i equals step.
            if (i == 1) {
                backgroundRes = i == step ? backLeft : R.drawable.white_step_left;
            } else if (i == steps) {
                backgroundRes = i == step ? backRight : R.drawable.white_step_right;
            } else {
                backgroundRes = i == step ? backCenter : R.drawable.white_step_middle;
            }

            newStep.setBackgroundResource(backgroundRes);


            // Read for each segment. A highlighted segment is recolored to the wellness secondary
            // color with SRC_IN, which keeps the drawable's shape but replaces its color.
            User user = CommonApp.controller().getCurrentUser();
            if (user != null && user.getIsFromWellnessTest() == 1 &&
                    (backgroundRes == backLeft || backgroundRes == backCenter || backgroundRes == backRight)) {

                newStep.getBackground().setColorFilter(new PorterDuffColorFilter(CommonApp.WELLNESS_COLOR_SECONDARY, PorterDuff.Mode.SRC_IN));
            }

            container.addView(newStep);


            // A 1dp spacer follows every segment except the last, so n segments get n-1
            // separators.
            if (i >= 1 && i < steps)
            {
                View separator = new View(context);
                layoutParams = new LinearLayoutCompat.LayoutParams(separatorSize, separatorSize);
                separator.setLayoutParams(layoutParams);
                container.addView(separator);
            }
        }
    }

    public void setStep(int step) {
        // Keeps the current count and changes only which segment is highlighted.
        redraw(STEPS, validStep(step));
    }

    public void setSteps(int steps, int step) {
        redraw(validSteps(steps), validStep(step));
    }

    public void setSteps(int steps) {
        // Resets to step 0, which leaves no segment highlighted.
        setSteps(steps, 0);
    }

    /**
     * Clamps to 0..6. A step above the current count, such as 5 of 3, matches no segment and so
     * highlights none.
     */
    private int validStep(int step) {
        if (step < 0) {
            step = 0;
        }
        if (step > 6) {
            step = 6;
        }
        return step;
    }

    /**
     * Clamps the count to 2..6, so 1 becomes 2 and 9 becomes 6.
     */
    private int validSteps(int steps) {
        if (steps > 6) {
            steps = 6;
        }
        if (steps < 2) {
            steps = 2;
        }
        return steps;
    }
}
