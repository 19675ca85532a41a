/*
 * Binds PacientTestsActivity to its inflated layout once the base class has bound its own fields.
 * Each required view is looked up by id in the source view, cast and stored in the activity's
 * field. The next and cancel views are wired to launchNewStudyActivity and confirmCancel. unbind
 * reverses this: it nulls the fields, removes the listeners, then lets the base class clear its
 * part, and it may run only once.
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

public class PacientTestsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PacientTestsActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View nextIconView;

  private View nextTextView;

  private View cancelIconView;

  private View cancelTextView;

  public PacientTestsActivity_ViewBinding(PacientTestsActivity target) {
    // This form binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PacientTestsActivity_ViewBinding(final PacientTestsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or the
    // view has another type.
    target.pacientPic = Utils.findRequiredViewAsType(source, R.id.pacientPic, "field 'pacientPic'", ImageView.class);
    target.pacientName = Utils.findRequiredViewAsType(source, R.id.pacientName, "field 'pacientName'", PSTextView.class);
    target.pacientId = Utils.findRequiredViewAsType(source, R.id.pacientId, "field 'pacientId'", PSTextView.class);
    target.pacientAge = Utils.findRequiredViewAsType(source, R.id.pacientAge, "field 'pacientAge'", PSTextView.class);
    view = Utils.findRequiredView(source, R.id.nextIcon, "field 'nextIcon' and method 'launchNewStudyActivity'");
    target.nextIcon = Utils.castView(view, R.id.nextIcon, "field 'nextIcon'", PSBarIcon.class);
    nextIconView = view;
    // Debounced so that quick repeated taps do not start NewStudyActivity more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchNewStudyActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextText, "field 'nextText' and method 'launchNewStudyActivity'");
    target.nextText = Utils.castView(view, R.id.nextText, "field 'nextText'", PSTextView.class);
    nextTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchNewStudyActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelIcon, "field 'cancelIcon' and method 'confirmCancel'");
    target.cancelIcon = Utils.castView(view, R.id.cancelIcon, "field 'cancelIcon'", PSBarIcon.class);
    cancelIconView = view;
    // Both cancel views call confirmCancel, which asks for confirmation before the screen
    // finishes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelText, "field 'cancelText' and method 'confirmCancel'");
    target.cancelText = Utils.castView(view, R.id.cancelText, "field 'cancelText'", PSTextView.class);
    cancelTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmCancel();
      }
    });
    target.studiesList = Utils.findRequiredViewAsType(source, R.id.studiesList, "field 'studiesList'", RecyclerView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.noRegisteredStudies = Utils.findRequiredViewAsType(source, R.id.noRegisteredStudies, "field 'noRegisteredStudies'", PSTextView.class);
  }

  @Override
  public void unbind() {
    PacientTestsActivity target = this.target;
    // target being null means unbind has already run, so a second call fails here.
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
    target.studiesList = null;
    target.swipeContainer = null;
    target.noRegisteredStudies = null;

    nextIconView.setOnClickListener(null);
    nextIconView = null;
    nextTextView.setOnClickListener(null);
    nextTextView = null;
    cancelIconView.setOnClickListener(null);
    cancelIconView = null;
    cancelTextView.setOnClickListener(null);
    cancelTextView = null;

    // The base class clears its own bindings only after this class has cleared its own.
    super.unbind();
  }
}
