/*
 * Binds PacientHealthJournalActivity's annotated view fields to views found under a root view, and
 * wires taps on nextIcon and nextText to launchNewEvent. The base-class binding runs first through
 * super. unbind reverses the work: it nulls each bound field, removes the two click listeners and
 * then unbinds the base. A second unbind throws IllegalStateException.
 */
package ar.com.dorravan.doc24commons.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PacientHealthJournalActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind. Null marks the bindings as already cleared.
   */
  private PacientHealthJournalActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View nextIconView;

  private View nextTextView;

  @UiThread
  public PacientHealthJournalActivity_ViewBinding(PacientHealthJournalActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set or the required
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PacientHealthJournalActivity_ViewBinding(final PacientHealthJournalActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException when the id is missing or the view has
    // another type. The quoted text names the field in that message.
    target.pacientPic = Utils.findRequiredViewAsType(source, R.id.pacientPic, "field 'pacientPic'", ImageView.class);
    target.pacientName = Utils.findRequiredViewAsType(source, R.id.pacientName, "field 'pacientName'", PSTextView.class);
    target.pacientId = Utils.findRequiredViewAsType(source, R.id.pacientId, "field 'pacientId'", PSTextView.class);
    target.pacientAge = Utils.findRequiredViewAsType(source, R.id.pacientAge, "field 'pacientAge'", PSTextView.class);
    view = Utils.findRequiredView(source, R.id.nextIcon, "field 'nextIcon' and method 'launchNewEvent'");
    target.nextIcon = Utils.castView(view, R.id.nextIcon, "field 'nextIcon'", PSBarIcon.class);
    nextIconView = view;
    // A DebouncingOnClickListener drops clicks that arrive before the previous click's posted
    // reset runs, so a fast double tap does not start NewEventActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchNewEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextText, "field 'nextText' and method 'launchNewEvent'");
    target.nextText = Utils.castView(view, R.id.nextText, "field 'nextText'", PSTextView.class);
    nextTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchNewEvent();
      }
    });
    target.cancelIcon = Utils.findRequiredViewAsType(source, R.id.cancelIcon, "field 'cancelIcon'", PSBarIcon.class);
    target.cancelText = Utils.findRequiredViewAsType(source, R.id.cancelText, "field 'cancelText'", PSTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.eventsList, "field 'recyclerView'", RecyclerView.class);
    target.noEvents = Utils.findRequiredViewAsType(source, R.id.noEvents, "field 'noEvents'", PSTextView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PacientHealthJournalActivity target = this.target;
    // Guards against double unbinding, which would otherwise null fields already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pacientPic = null;
    target.pacientName = null;
    target.pacientId = null;
    target.pacientAge = null;
    target.nextIcon = null;
    target.nextText = null;
    target.cancelIcon = null;
    target.cancelText = null;
    target.recyclerView = null;
    target.noEvents = null;
    target.swipeContainer = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the released activity.
    nextIconView.setOnClickListener(null);
    nextIconView = null;
    nextTextView.setOnClickListener(null);
    nextTextView = null;

    super.unbind();
  }
}
