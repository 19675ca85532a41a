/*
 * Connects an AppointmentDoctors2 to the views under a given root. The constructor looks up each
 * required view by id, casts it to the field's type, stores it on the target, and sends search
 * button clicks to openSearch. unbind reverses this by nulling the target's view fields and
 * removing the click listener. It works once, after which the target reference is null.
 */
package ar.com.dorravan.doc24commons.views;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AppointmentDoctors2_ViewBinding implements Unbinder {
  private AppointmentDoctors2 target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View searchBttView;

  public AppointmentDoctors2_ViewBinding(final AppointmentDoctors2 target, View source) {
    this.target = target;

    // Each lookup is required and fails if the id is missing from source or has another view type.
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.doctorsList = Utils.findRequiredViewAsType(source, R.id.doctorsList, "field 'doctorsList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.searchBtt, "field 'searchBtt' and method 'openSearch'");
    target.searchBtt = Utils.castView(view, R.id.searchBtt, "field 'searchBtt'", ImageButton.class);
    searchBttView = view;
    // The clicked view is passed to openSearch as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSearch(p0);
      }
    });
    target.availableClinics = Utils.findRequiredViewAsType(source, R.id.availableClinics, "field 'availableClinics'", PSTextView.class);
  }

  @Override
  public void unbind() {
    AppointmentDoctors2 target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeContainer = null;
    target.doctorsList = null;
    target.searchBtt = null;
    target.availableClinics = null;

    searchBttView.setOnClickListener(null);
    searchBttView = null;
  }
}
