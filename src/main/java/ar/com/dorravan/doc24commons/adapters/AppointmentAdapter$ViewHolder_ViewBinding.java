/*
 * Wires an AppointmentAdapter.ViewHolder to the views of one inflated row, and later detaches
 * them. The constructor looks up each id under the given root view and stores the result in the
 * matching holder field. unbind clears this object's reference first and then nulls every field,
 * so it can run only once per binding.
 */
package ar.com.dorravan.doc24commons.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSPager;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AppointmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AppointmentAdapter.ViewHolder target;

  @UiThread
  public AppointmentAdapter$ViewHolder_ViewBinding(AppointmentAdapter.ViewHolder target, View source) {
    this.target = target;

    // A plain findViewById rather than the optional helper: a row without docView leaves the field
    // null, and no class check is made.
    target.view = source.findViewById(R.id.docView);
    // Optional lookups return null when the id is absent, which lets the paging footer layout
    // share this holder; a view of another class still fails the type check.
    target.docPicture = Utils.findOptionalViewAsType(source, R.id.docPicture, "field 'docPicture'", ImageView.class);
    target.docName = Utils.findOptionalViewAsType(source, R.id.docName, "field 'docName'", PSTextView.class);
    target.specialtyName = Utils.findOptionalViewAsType(source, R.id.specialtyName, "field 'specialtyName'", PSTextView.class);
    target.appointmentDate = Utils.findOptionalViewAsType(source, R.id.appointmentDate, "field 'appointmentDate'", PSTextView.class);
    target.moreBtt = Utils.findOptionalViewAsType(source, R.id.moreBtt, "field 'moreBtt'", PSPager.class);
    target.pacientName = Utils.findOptionalViewAsType(source, R.id.pacientName, "field 'pacientName'", PSTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentAdapter.ViewHolder target = this.target;
    // A second unbind call lands here and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.docPicture = null;
    target.docName = null;
    target.specialtyName = null;
    target.appointmentDate = null;
    target.moreBtt = null;
    target.pacientName = null;
  }
}
