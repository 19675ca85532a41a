/*
 * Fills ConsultationListActivity's list and swipe-refresh fields from its view tree, after the
 * base activity binding has bound its own views, and empties them again on unbind. Every lookup
 * searches the root view it is given. The one-argument constructor uses the window's decor view as
 * that root, so it only finds these views once the content view is set. unbind works once: it
 * nulls this class's two fields first and then hands over to the base class.
 */
package ar.com.dorravan.doc24commons.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ar.com.dorravan.doc24commons.R;

import butterknife.internal.Utils;

/**
 * ButterKnife binding of ConsultationListActivity (not in the first commit): each field is found by the id its layout
 * has (see the layout's ViewBinding class).
 */
public class ConsultationListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ConsultationListActivity target;

  public ConsultationListActivity_ViewBinding(ConsultationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConsultationListActivity_ViewBinding(ConsultationListActivity target, View source) {
    super(target, source);

    this.target = target;

    // The quoted text names the field in the error raised when the id is missing or holds a view
    // of another type.
    target.consultationsList = Utils.findRequiredViewAsType(source, R.id.consultationList, "field 'consultationsList'", RecyclerView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ConsultationListActivity target = this.target;
    // target doubles as the bound flag: once it is null, a repeated unbind throws instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.consultationsList = null;
    target.swipeContainer = null;

    super.unbind();
  }
}
