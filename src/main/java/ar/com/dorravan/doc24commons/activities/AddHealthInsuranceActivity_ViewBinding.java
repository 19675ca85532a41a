/*
 * Binds the add-health-insurance activity's container, next text and next icon into its fields,
 * and sends taps on the cancel icon and the cancel text to confirmCancel through debounced
 * listeners. The parent binding runs first and is undone last. unbind clears the three fields and
 * both listeners, and throws if called twice.
 */
package ar.com.dorravan.doc24commons.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddHealthInsuranceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddHealthInsuranceActivity target;

  /**
   * The cancel icon is bound only for its click and has no field on the activity, so these
   * references are what unbind uses to detach both listeners.
   */
  private View cancelIconView;
  private View cancelTextView;

  @UiThread
  public AddHealthInsuranceActivity_ViewBinding(AddHealthInsuranceActivity target) {
    // The decor view is the lookup root, so setContentView must have run before this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddHealthInsuranceActivity_ViewBinding(final AddHealthInsuranceActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.addHealthLayout = Utils.findRequiredViewAsType(source, R.id.addhealth_layout, "field 'addHealthLayout'", LinearLayout.class);
    target.nextText = Utils.findRequiredViewAsType(source, R.id.nextText, "field 'nextText'", PSTextView.class);
    target.nextIcon = Utils.findRequiredViewAsType(source, R.id.nextIcon, "field 'nextIcon'", PSBarIcon.class);
    view = Utils.findRequiredView(source, R.id.cancelIcon, "method 'confirmCancel'");
    cancelIconView = view;
    // The debounced listener ignores a tap that follows another too closely, so the exit prompt
    // opens once.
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
    AddHealthInsuranceActivity target = this.target;
    // The target is cleared first, so a repeated unbind stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addHealthLayout = null;
    target.nextText = null;
    target.nextIcon = null;

    // The listeners are detached because each one holds the activity.
    cancelIconView.setOnClickListener(null);
    cancelIconView = null;
    cancelTextView.setOnClickListener(null);
    cancelTextView = null;

    super.unbind();
  }
}
