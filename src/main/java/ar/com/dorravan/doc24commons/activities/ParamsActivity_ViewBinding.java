/*
 * Connects ParamsActivity to its layout. The constructor finds each required view by id under the
 * source view, casts it to the field's type and assigns it to the activity. It also attaches
 * debouncing click listeners that call editData for the next controls and confirmCancel for the
 * cancel and back controls. The clickable views are kept in their own fields so that unbind can
 * detach their listeners. unbind clears the activity fields and listeners and can succeed only
 * once.
 */
package ar.com.dorravan.doc24commons.activities;

import android.view.View;
import android.widget.ImageView;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSParams;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ParamsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ParamsActivity target;

  private View view2928;

  private View view2996;

  private View view2994;

  private View view3409;

  private View view3408;

  public ParamsActivity_ViewBinding(ParamsActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ParamsActivity_ViewBinding(final ParamsActivity target, View source) {
    // super runs first so the base class binds its own views before these.
    super(target, source);

    this.target = target;

    View view;
    // A required lookup fails at once, naming the field, when a view is missing or has an
    // unexpected type.
    target.pacientPic = Utils.findRequiredViewAsType(source, R.id.pacientPic, "field 'pacientPic'", ImageView.class);
    target.pacientName = Utils.findRequiredViewAsType(source, R.id.pacientName, "field 'pacientName'", PSTextView.class);
    target.pacientAge = Utils.findRequiredViewAsType(source, R.id.pacientAge, "field 'pacientAge'", PSTextView.class);
    target.pacientId = Utils.findRequiredViewAsType(source, R.id.pacientId, "field 'pacientId'", PSTextView.class);
    view = Utils.findRequiredView(source, R.id.nextText, "field 'nextText' and method 'editData'");
    target.nextText = Utils.castView(view, R.id.nextText, "field 'nextText'", PSTextView.class);
    view3409 = view;
    // The debouncing listener drops extra clicks that arrive in quick succession, so a double tap
    // does not run editData twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editData();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextIcon, "field 'nextIcon' and method 'editData'");
    target.nextIcon = Utils.castView(view, R.id.nextIcon, "field 'nextIcon'", PSBarIcon.class);
    view3408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editData();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelText, "field 'cancelText' and method 'confirmCancel'");
    target.cancelText = Utils.castView(view, R.id.cancelText, "field 'cancelText'", PSTextView.class);
    view2996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelIcon, "field 'cancelIcon' and method 'confirmCancel'");
    target.cancelIcon = Utils.castView(view, R.id.cancelIcon, "field 'cancelIcon'", PSBarIcon.class);
    view2994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmCancel();
      }
    });
    target.weight = Utils.findRequiredViewAsType(source, R.id.pacientWeight, "field 'weight'", PSParams.class);
    target.height = Utils.findRequiredViewAsType(source, R.id.pacientHeight, "field 'height'", PSParams.class);
    target.bmi = Utils.findRequiredViewAsType(source, R.id.pacientBMI, "field 'bmi'", PSParams.class);
    // The back button gets only a click handler and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.backBtt, "method 'confirmCancel'");
    view2928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmCancel();
      }
    });
  }

  @Override
  public void unbind() {
    ParamsActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pacientPic = null;
    target.pacientName = null;
    target.pacientAge = null;
    target.pacientId = null;
    target.nextText = null;
    target.nextIcon = null;
    target.cancelText = null;
    target.cancelIcon = null;
    target.weight = null;
    target.height = null;
    target.bmi = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener objects.
    view3409.setOnClickListener(null);
    view3409 = null;
    view3408.setOnClickListener(null);
    view3408 = null;
    view2996.setOnClickListener(null);
    view2996 = null;
    view2994.setOnClickListener(null);
    view2994 = null;
    view2928.setOnClickListener(null);
    view2928 = null;

    // The base class clears its own bindings last, after this class has released everything it
    // set.
    super.unbind();
  }
}
