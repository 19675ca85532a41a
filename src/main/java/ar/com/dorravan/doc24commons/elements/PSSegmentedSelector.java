/*
 * Finds seven ToggleButtons in a layout and gives each a click listener that unchecks the other
 * six.
 */
package ar.com.dorravan.doc24commons.elements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import ar.com.dorravan.doc24commons.R;

/**
 * Seven day toggles of which at most one is on.
 */
public class PSSegmentedSelector extends LinearLayout {

    private final ToggleButton[] days = new ToggleButton[7];

    public PSSegmentedSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.element_psday_picker, this, true);
        days[0] = findViewById(R.id.ps_day_1);
        days[1] = findViewById(R.id.ps_day_2);
        days[2] = findViewById(R.id.ps_day_3);
        days[3] = findViewById(R.id.ps_day_4);
        days[4] = findViewById(R.id.ps_day_5);
        days[5] = findViewById(R.id.ps_day_6);
        days[6] = findViewById(R.id.ps_day_7);
        // A ToggleButton flips itself before its click listener runs, so the tapped day changes
        // state and the rest are cleared. Tapping the day that is on turns it off, so no day may
        // be selected.
        for (final ToggleButton day : days) {
            day.setOnClickListener(v -> {
                for (ToggleButton other : days) {
                    if (other != day) other.setChecked(false);
                }
            });
        }
    }
}
