/*
 * Wraps a phone picture whose rotation an ObjectAnimator swings back and forth while ringing.
 * pickup stops the animator and puts the picture back upright.
 */
package ar.com.dorravan.doc24commons.elements;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ar.com.dorravan.doc24commons.R;

/**
 * The phone that rings when the doctor calls: ring() shakes its picture until pickup().
 */
public class PSPhoneRinging extends LinearLayout {

    private ImageView phonePic;
    private ObjectAnimator ringing;

    public PSPhoneRinging(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.element_psphoneringing, this, true);
        phonePic = findViewById(R.id.phonePic);
    }

    public void ring() {
        // Calling pickup first cancels any running animation, so calling ring twice never leaves
        // two animators driving the rotation.
        pickup();
        // The keyframes swing to ±15 degrees twice and end at 0, so each 800 ms cycle starts and
        // ends upright and repeats without a jump.
        ringing = ObjectAnimator.ofFloat(phonePic, "rotation", 0f, -15f, 15f, -15f, 15f, 0f);
        ringing.setDuration(800);
        ringing.setRepeatCount(ValueAnimator.INFINITE);
        ringing.start();
    }

    public void pickup() {
        if (ringing != null) {
            ringing.cancel();
            ringing = null;
        }
        // Cancelling leaves the picture at whatever angle it had reached, so the rotation is reset
        // by hand.
        phonePic.setRotation(0f);
    }
}
