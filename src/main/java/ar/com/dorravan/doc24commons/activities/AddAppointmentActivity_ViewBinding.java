/*
 * Connects an AddAppointmentActivity to its layout and its click handling. The constructor finds
 * the form container and the next and cancel bar views under the root view, and stores them on the
 * activity. The one-argument constructor uses the window's decor view as that root. Both the
 * cancel icon and the cancel text call confirmCancel through debouncing listeners. unbind works
 * only once; it nulls the activity fields, detaches both listeners, then runs the base cleanup.
 */
package ar.com.dorravan.doc24commons.activities;

import android.view.View;
import android.widget.LinearLayout;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddAppointmentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddAppointmentActivity target;

  private View cancelIconView;
  private View cancelTextView;

  public AddAppointmentActivity_ViewBinding(AddAppointmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAppointmentActivity_ViewBinding(final AddAppointmentActivity target, View source) {
    super(target, source);

    this.target = target;

    target.consultationLayout = Utils.findRequiredViewAsType(source, R.id.socialRegisterLayout, "field 'consultationLayout'", LinearLayout.class);
    target.nextText = Utils.findRequiredViewAsType(source, R.id.nextText, "field 'nextText'", PSTextView.class);
    target.nextIcon = Utils.findRequiredViewAsType(source, R.id.nextIcon, "field 'nextIcon'", PSBarIcon.class);
    View view;
    // findRequiredView fails if the id is absent from the layout; the description string names the
    // field and method for that failure.
    view = Utils.findRequiredView(source, R.id.cancelIcon, "field 'cancelIcon' and method 'confirmCancel'");
    target.cancelIcon = Utils.castView(view, R.id.cancelIcon, "field 'cancelIcon'", PSBarIcon.class);
    // The view is kept so that unbind can detach its listener after the activity field has been
    // cleared.
    cancelIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmCancel();
      }
    });
    // The cancel text has no activity field and is bound only to confirmCancel.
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
    AddAppointmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.consultationLayout = null;
    target.nextText = null;
    target.nextIcon = null;
    target.cancelIcon = null;

    cancelIconView.setOnClickListener(null);
    cancelIconView = null;
    cancelTextView.setOnClickListener(null);
    cancelTextView = null;

    super.unbind();
  }
}
