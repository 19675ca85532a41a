/*
 * Binds ChatDoctors to its layout. It finds the swipe container, the list and the search button by
 * id, stores them in the target, and sends debounced clicks on the search button to openSearch.
 * unbind nulls those fields, detaches the listener, and throws if it is called a second time.
 */
package ar.com.dorravan.doc24commons.views;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ar.com.dorravan.doc24commons.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChatDoctors_ViewBinding implements Unbinder {
  private ChatDoctors target;

  private View view1815;

  public ChatDoctors_ViewBinding(final ChatDoctors target, View source) {
    this.target = target;

    View view;
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.doctorsList = Utils.findRequiredViewAsType(source, R.id.doctorsList, "field 'doctorsList'", RecyclerView.class);
    // The search button is both a field and a click source, so it is looked up once as a plain
    // View and then cast to ImageButton for the field.
    view = Utils.findRequiredView(source, R.id.searchBtt, "field 'searchBtt' and method 'openSearch'");
    target.searchBtt = Utils.castView(view, R.id.searchBtt, "field 'searchBtt'", ImageButton.class);
    // Kept so unbind can still reach the button after target.searchBtt has been cleared.
    view1815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSearch(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatDoctors target = this.target;
    // The binding cannot be reused once it has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeContainer = null;
    target.doctorsList = null;
    target.searchBtt = null;

    view1815.setOnClickListener(null);
    view1815 = null;
  }
}
