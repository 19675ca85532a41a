/*
 * Connects a CausesAdapter.ViewHolderSpecialty to the text, clickable container and icon views of
 * its row, and releases them in unbind. Each lookup is required, so the layout passed as the
 * adapter's main resource must contain all three ids with matching view classes, or construction
 * fails.
 */
package ar.com.dorravan.doc24commons.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.FontAwesomeIconTextView;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CausesAdapter$ViewHolderSpecialty_ViewBinding implements Unbinder {
  private CausesAdapter.ViewHolderSpecialty target;

  @UiThread
  public CausesAdapter$ViewHolderSpecialty_ViewBinding(CausesAdapter.ViewHolderSpecialty target, View source) {
    this.target = target;

    target.causeTextView = Utils.findRequiredViewAsType(source, R.id.causeTextView, "field 'causeTextView'", PSTextView.class);
    target.causeView = Utils.findRequiredView(source, R.id.causeView, "field 'causeView'");
    target.causePic = Utils.findRequiredViewAsType(source, R.id.causePic, "field 'causePic'", FontAwesomeIconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CausesAdapter.ViewHolderSpecialty target = this.target;
    // Clearing target before the fields makes any later unbind call throw here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.causeTextView = null;
    target.causeView = null;
    target.causePic = null;
  }
}
