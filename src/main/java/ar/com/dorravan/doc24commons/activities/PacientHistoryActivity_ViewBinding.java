/*
 * Connects PacientHistoryActivity to its layout. The constructor runs the parent binding first,
 * then finds each required view under the source view and stores it in the activity's fields. It
 * also puts click listeners on the cancel icon and the cancel text, and both call confirmCancel.
 * unbind undoes this in reverse and calls the parent's unbind last, so it can run only once per
 * binding.
 */
package ar.com.dorravan.doc24commons.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PacientHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; a null value is how a second unbind is detected.
   */
  private PacientHistoryActivity target;

  /**
   * The cancel views are not stored on the activity, so their views are kept here only so unbind
   * can detach the listeners.
   */
  private View cancelIconView;

  private View cancelTextView;

  public PacientHistoryActivity_ViewBinding(PacientHistoryActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PacientHistoryActivity_ViewBinding(final PacientHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong type throws, and the
    // description string names the field in the message.
    target.pacientPic = Utils.findRequiredViewAsType(source, R.id.pacientPic, "field 'pacientPic'", ImageView.class);
    target.pacientName = Utils.findRequiredViewAsType(source, R.id.pacientName, "field 'pacientName'", PSTextView.class);
    target.pacientId = Utils.findRequiredViewAsType(source, R.id.pacientId, "field 'pacientId'", PSTextView.class);
    target.pacientAge = Utils.findRequiredViewAsType(source, R.id.pacientAge, "field 'pacientAge'", PSTextView.class);
    target.nextIcon = Utils.findRequiredViewAsType(source, R.id.nextIcon, "field 'nextIcon'", PSBarIcon.class);
    target.nextText = Utils.findRequiredViewAsType(source, R.id.nextText, "field 'nextText'", PSTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.consultsList, "field 'recyclerView'", RecyclerView.class);
    target.noConsults = Utils.findRequiredViewAsType(source, R.id.noConsults, "field 'noConsults'", PSTextView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeContainer'", SwipeRefreshLayout.class);
    // Only a listener is bound here; the description names the method so a missing view reports
    // which handler needed it.
    view = Utils.findRequiredView(source, R.id.cancelIcon, "method 'confirmCancel'");
    cancelIconView = view;
    // A debouncing listener ignores rapid repeat clicks, so confirmCancel is not fired twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelText, "method 'confirmCancel'");
    cancelTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmCancel();
      }
    });
  }

  @Override
  public void unbind() {
    PacientHistoryActivity target = this.target;
    // A repeated unbind fails loudly rather than nulling fields on an activity it no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pacientPic = null;
    target.pacientName = null;
    target.pacientId = null;
    target.pacientAge = null;
    target.nextIcon = null;
    target.nextText = null;
    target.recyclerView = null;
    target.noConsults = null;
    target.swipeContainer = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so the views
    // no longer keep it alive.
    cancelIconView.setOnClickListener(null);
    cancelIconView = null;
    cancelTextView.setOnClickListener(null);
    cancelTextView = null;

    super.unbind();
  }
}
