/*
 * Binds an AddAppointmentActivity2 to its layout: the constructor finds the appointment-views
 * container and the steps text view under the root view and stores them on the activity, and
 * unbind clears both before the base binding's cleanup.
 */
package ar.com.dorravan.doc24commons.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ar.com.dorravan.doc24commons.R;

import butterknife.internal.Utils;

public class AddAppointmentActivity2_ViewBinding extends BaseActivity_ViewBinding {
  private AddAppointmentActivity2 target;

  public AddAppointmentActivity2_ViewBinding(AddAppointmentActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAppointmentActivity2_ViewBinding(AddAppointmentActivity2 target, View source) {
    super(target, source);

    this.target = target;

    target.consultationLayout = Utils.findRequiredViewAsType(source, R.id.layout_appointment_views, "field 'consultationLayout'", ViewGroup.class);
    target.tvStepsOf = Utils.findRequiredViewAsType(source, R.id.tv_steps_of, "field 'tvStepsOf'", TextView.class);
  }

  @Override
  public void unbind() {
    AddAppointmentActivity2 target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.consultationLayout = null;
    target.tvStepsOf = null;

    super.unbind();
  }
}
