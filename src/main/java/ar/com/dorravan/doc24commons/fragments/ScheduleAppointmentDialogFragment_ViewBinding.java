/*
 * Binds a ScheduleAppointmentDialogFragment to its layout. It finds the message text view and the
 * schedule button, stores them in the fragment's fields, and attaches debounced listeners that
 * call openSchedule and closeDialog. Both button views are kept here so unbind() can detach their
 * listeners. unbind() runs once and throws on a second call.
 */
package ar.com.dorravan.doc24commons.fragments;

import android.view.View;
import android.widget.Button;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ScheduleAppointmentDialogFragment_ViewBinding implements Unbinder {
  private ScheduleAppointmentDialogFragment target;

  private View btnScheduleAppointmentView;

  private View btnCloseDialogView;

  public ScheduleAppointmentDialogFragment_ViewBinding(final ScheduleAppointmentDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view that is not a PSTextView fails here, with this description in the
    // error.
    target.tvScheduleAppointment = Utils.findRequiredViewAsType(source, R.id.tvScheduleAppointment, "field 'tvScheduleAppointment'", PSTextView.class);
    view = Utils.findRequiredView(source, R.id.btnScheduleAppointment, "field 'btnScheduleAppointment' and method 'openSchedule'");
    target.btnScheduleAppointment = Utils.castView(view, R.id.btnScheduleAppointment, "field 'btnScheduleAppointment'", Button.class);
    btnScheduleAppointmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSchedule();
      }
    });
    // The close button gets only a click handler and no fragment field.
    view = Utils.findRequiredView(source, R.id.btnCloseDialog, "method 'closeDialog'");
    btnCloseDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
  }

  @Override
  public void unbind() {
    ScheduleAppointmentDialogFragment target = this.target;
    // The target is cleared on the first unbind, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScheduleAppointment = null;
    target.btnScheduleAppointment = null;

    btnScheduleAppointmentView.setOnClickListener(null);
    btnScheduleAppointmentView = null;
    btnCloseDialogView.setOnClickListener(null);
    btnCloseDialogView = null;
  }
}
