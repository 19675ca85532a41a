/*
 * Connects the three view fields of AIChoosePatient to views found under a root view, and releases
 * them again on unbind.
 */
package ar.com.dorravan.doc24commons.views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AIChoosePatient_ViewBinding implements Unbinder {
  private AIChoosePatient target;

  public AIChoosePatient_ViewBinding(AIChoosePatient target, View source) {
    this.target = target;

    // Each lookup goes by id and requires the view to exist with the given type. When it does not,
    // the error message uses the quoted field name.
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeMenusContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.pacientsList = Utils.findRequiredViewAsType(source, R.id.pacientsList, "field 'pacientsList'", RecyclerView.class);
    target.pacientsListTitle = Utils.findRequiredViewAsType(source, R.id.pacientsListTitle, "field 'pacientsListTitle'", PSTextView.class);
  }

  @Override
  public void unbind() {
    AIChoosePatient target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeContainer = null;
    target.pacientsList = null;
    target.pacientsListTitle = null;
  }
}
