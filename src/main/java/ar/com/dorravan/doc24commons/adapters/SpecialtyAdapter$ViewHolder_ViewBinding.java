/*
 * Connects SpecialtyAdapter.ViewHolder fields to the child views of a row and disconnects them
 * again. The constructor looks up each id in the source view. findRequiredView throws if a view is
 * missing, so the row layout must contain all five ids. unbind nulls the same fields.
 */
package ar.com.dorravan.doc24commons.adapters;

import android.view.View;
import android.widget.LinearLayout;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.FontAwesomeIconTextView;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;

public class SpecialtyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpecialtyAdapter.ViewHolder target;

  /**
   * Stores the target so that unbind can clear the same holder later.
   */
  public SpecialtyAdapter$ViewHolder_ViewBinding(SpecialtyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.specialtyTextView = Utils.findRequiredViewAsType(source, R.id.specialtyTextView, "field 'specialtyTextView'", PSTextView.class);
    target.specialtyView = Utils.findRequiredView(source, R.id.specialtyView, "field 'specialtyView'");
    target.specialtyPic = Utils.findRequiredViewAsType(source, R.id.specialtyPic, "field 'specialtyPic'", FontAwesomeIconTextView.class);
    target.iconT = Utils.findRequiredViewAsType(source, R.id.iconT, "field 'iconT'", IconTextView.class);
    target.backgroundAdapter = Utils.findRequiredViewAsType(source, R.id.backgroundAdapter, "field 'backgroundAdapter'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SpecialtyAdapter.ViewHolder target = this.target;
    // A second unbind call fails, because target is set to null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.specialtyTextView = null;
    target.specialtyView = null;
    target.specialtyPic = null;
    target.iconT = null;
    target.backgroundAdapter = null;
  }
}
