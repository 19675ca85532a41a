/*
 * Binds ConsultationPacient's swipe container, patient list and list title from the inflated view
 * by resource id, and fails if any is missing or has the wrong type. unbind sets those fields back
 * to null and may run only once.
 */
package ar.com.dorravan.doc24commons.views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ar.com.dorravan.doc24commons.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ConsultationPacient_ViewBinding implements Unbinder {

    private ConsultationPacient target;

    public ConsultationPacient_ViewBinding(ConsultationPacient target, View source) {
        this.target = target;

        target.swipeContainer  = Utils.findRequiredViewAsType(source, R.id.swipeMenusContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
        target.pacientsList = Utils.findRequiredViewAsType(source,R.id.pacientsList, "field 'pacientsList'", RecyclerView.class);
        target.pacientsListTitle = Utils.findRequiredView(source, R.id.pacientsListTitle, "field 'pacientsListTitle'");
    }

    @Override
    public void unbind() {
        ConsultationPacient target = this.target;
        // A null target means unbind already ran, so a repeat call fails fast instead of clearing
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.swipeContainer = null;
        target.pacientsList = null;
        target.pacientsListTitle = null;
    }
}
