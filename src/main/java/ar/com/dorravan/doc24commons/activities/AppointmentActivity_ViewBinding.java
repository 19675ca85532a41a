/*
 * Connects AppointmentActivity's annotated fields and click handlers to the views under a root.
 * The one-argument constructor uses the window's decor view as that root, and the two-argument one
 * looks up each required view by id, casts it to the field's type and attaches debouncing click
 * listeners. Those listeners call verifyAppointment, addScheduledConsultation and cancel. The
 * three clickable views are kept so that unbind can detach their listeners, and unbind clears
 * everything exactly once.
 */
package ar.com.dorravan.doc24commons.activities;

import android.view.View;
import android.widget.ImageView;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSIconifyTextButton;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AppointmentActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private AppointmentActivity target;

  private View startBttView;

  private View enterBttView;

  private View cancelBttView;

  public AppointmentActivity_ViewBinding(AppointmentActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public AppointmentActivity_ViewBinding(final AppointmentActivity target, View source) {
    // The base class binds the fields shared through BaseActivity before this class binds its own.
    super(target, source);

    this.target = target;

    // A required lookup fails with an exception when the id is absent or the view has another
    // type; the description string names the field in that message.
    target.docPicture = Utils.findRequiredViewAsType(source, R.id.docPicture, "field 'docPicture'", ImageView.class);
    target.docName = Utils.findRequiredViewAsType(source, R.id.docName, "field 'docName'", PSTextView.class);
    target.specialtyName = Utils.findRequiredViewAsType(source, R.id.specialtyName, "field 'specialtyName'", PSTextView.class);
    target.appointmentDate = Utils.findRequiredViewAsType(source, R.id.appointmentDate, "field 'appointmentDate'", PSTextView.class);
    target.paymentName = Utils.findRequiredViewAsType(source, R.id.paymentName, "field 'paymentName'", PSTextView.class);
    target.pacientName = Utils.findRequiredViewAsType(source, R.id.pacientName, "field 'pacientName'", PSTextView.class);
    // startBtt is both a field and a click target, so the view is found once and then cast for the
    // field.
    View view = Utils.findRequiredView(source, R.id.startBtt, "field 'startBtt' and method 'verifyAppointment'");
    target.startBtt = Utils.castView(view, R.id.startBtt, "field 'startBtt'", PSIconifyTextButton.class);
    startBttView = view;
    // The debouncing listener drops a click that comes right after another, so a double tap does
    // not send two server requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyAppointment(p0);
      }
    });
    target.waitingLayout = Utils.findRequiredView(source, R.id.waitingLayout, "field 'waitingLayout'");
    target.paymentLayout = Utils.findRequiredView(source, R.id.paymentLayout, "field 'paymentLayout'");
    target.paymentCostLayout = Utils.findRequiredView(source, R.id.paymentCostLayout, "field 'paymentCostLayout'");
    target.appointmentCost = Utils.findRequiredViewAsType(source, R.id.appointmentCost, "field 'appointmentCost'", PSTextView.class);
    target.paymentNameLayout = Utils.findRequiredView(source, R.id.paymentNameLayout, "field 'paymentNameLayout'");
    // enterBtt and cancelBtt only have click handlers and no field; their views are kept just so
    // the listeners can be removed later.
    view = Utils.findRequiredView(source, R.id.enterBtt, "method 'addScheduledConsultation'");
    enterBttView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addScheduledConsultation(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBtt, "method 'cancel'");
    cancelBttView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppointmentActivity target = this.target;
    // A second unbind is refused with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.docPicture = null;
    target.docName = null;
    target.specialtyName = null;
    target.appointmentDate = null;
    target.paymentName = null;
    target.pacientName = null;
    target.startBtt = null;
    target.waitingLayout = null;
    target.paymentLayout = null;
    target.paymentCostLayout = null;
    target.appointmentCost = null;
    target.paymentNameLayout = null;

    // Listeners are removed so the views stop referencing the activity through target.
    startBttView.setOnClickListener(null);
    startBttView = null;
    enterBttView.setOnClickListener(null);
    enterBttView = null;
    cancelBttView.setOnClickListener(null);
    cancelBttView = null;

    // The base class bindings are cleared last, after this class has released its own.
    super.unbind();
  }
}
