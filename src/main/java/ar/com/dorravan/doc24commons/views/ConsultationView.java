/*
 * Base screen for views that show one consultation: it keeps the consultation handed in at
 * construction so subclasses can read it once their layout is bound.
 */
package ar.com.dorravan.doc24commons.views;

import android.app.Activity;

import ar.com.dorravan.doc24commons.elements.PSBindableView;
import ar.com.dorravan.doc24commons.interfaces.Bindable;
import ar.com.dorravan.doc24commons.model.Consultation;

public class ConsultationView extends PSBindableView implements Bindable {

    protected Consultation consultation;
    public ConsultationView(Activity context, Consultation c, int layoutRes) {
        super(context, layoutRes);
        this.consultation = c;
    }

}
