package ar.com.dorravan.doc24commons.elements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import ar.com.dorravan.doc24commons.R;

/**
 * A search field drawn like a spinner: the text shows the current choice and tapping it opens
 * the search (its owner sets the click listener on getEtSearchProfSpecialties()).
 */
public class PSSpinnerSearch extends LinearLayout {

    private PSTextView etSearchProfSpecialties;

    public PSSpinnerSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.element_psspinner_search, this, true);
        etSearchProfSpecialties = findViewById(R.id.et_search_prof_specialties);
    }

    public PSTextView getEtSearchProfSpecialties() {
        return etSearchProfSpecialties;
    }
}
