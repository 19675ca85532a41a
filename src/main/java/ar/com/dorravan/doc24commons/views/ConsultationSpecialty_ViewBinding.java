/*
 * Binds specialtyListView as a required view, which throws if it is missing; unbind clears it, and
 * a second unbind throws.
 */
package ar.com.dorravan.doc24commons.views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ar.com.dorravan.doc24commons.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ConsultationSpecialty_ViewBinding implements Unbinder {
  private ConsultationSpecialty target;

  public ConsultationSpecialty_ViewBinding(ConsultationSpecialty target, View source) {
    this.target = target;

    target.specialtyListView = Utils.findRequiredViewAsType(source, R.id.specialtyList, "field 'specialtyListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ConsultationSpecialty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.specialtyListView = null;
  }
}
