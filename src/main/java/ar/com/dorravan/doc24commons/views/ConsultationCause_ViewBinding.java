/*
 * Binds ConsultationCause to its layout by finding the swipe container under the
 * swipeMenusContainer id and the causes list, each checked for type. There are no click handlers,
 * so unbind only clears these two fields, and it throws if the binding was already cleared.
 */
package ar.com.dorravan.doc24commons.views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ar.com.dorravan.doc24commons.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ConsultationCause_ViewBinding implements Unbinder {
  private ConsultationCause target;

  public ConsultationCause_ViewBinding(ConsultationCause target, View source) {
    this.target = target;

    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeMenusContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.causesList = Utils.findRequiredViewAsType(source, R.id.causesList, "field 'causesList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ConsultationCause target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeContainer = null;
    target.causesList = null;
  }
}
