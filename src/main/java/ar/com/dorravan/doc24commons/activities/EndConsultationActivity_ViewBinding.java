/*
 * Binds the end-of-consultation screen on top of the base binding. It looks up the notification
 * counter into the activity's field and sends debounced taps on btn_exit to callExit. unbind
 * clears the field, detaches the exit listener and then calls the base unbind, and a second call
 * throws.
 */
package ar.com.dorravan.doc24commons.activities;

import android.view.View;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSNotificationCount;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EndConsultationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EndConsultationActivity target;

  private View view0bfc;

  /**
   * Uses the window's decor view as the lookup root, so the layout must already be set.
   */
  public EndConsultationActivity_ViewBinding(EndConsultationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EndConsultationActivity_ViewBinding(final EndConsultationActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.iconNotification = Utils.findRequiredViewAsType(source, R.id.iconNotification, "field 'iconNotification'", PSNotificationCount.class);
    // btn_exit gets no field, and view0bfc holds it only so that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'callExit'");
    view0bfc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callExit();
      }
    });
  }

  @Override
  public void unbind() {
    EndConsultationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconNotification = null;

    view0bfc.setOnClickListener(null);
    view0bfc = null;

    super.unbind();
  }
}
