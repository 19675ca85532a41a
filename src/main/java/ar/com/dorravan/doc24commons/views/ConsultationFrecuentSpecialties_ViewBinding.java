/*
 * Finds the specialty list and the swipe container by id under the given root view and stores them
 * in the target's fields. unbind() releases them.
 */
package ar.com.dorravan.doc24commons.views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ar.com.dorravan.doc24commons.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * ButterKnife binding of ConsultationFrecuentSpecialties (not in the first commit): each field is found by the id
 * its layout content_consultation_specialty_frecuents has (see ContentConsultationSpecialtyFrecuentsBinding).
 */
public class ConsultationFrecuentSpecialties_ViewBinding implements Unbinder {
  private ConsultationFrecuentSpecialties target;

  public ConsultationFrecuentSpecialties_ViewBinding(ConsultationFrecuentSpecialties target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without these ids fails right away.
    target.specialtyListView = Utils.findRequiredViewAsType(source, R.id.specialtyList, "field 'specialtyListView'", RecyclerView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ConsultationFrecuentSpecialties target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the target from holding on to the views after unbinding.
    target.specialtyListView = null;
    target.swipeContainer = null;
  }
}
