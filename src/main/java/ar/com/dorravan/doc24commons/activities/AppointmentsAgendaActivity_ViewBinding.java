/*
 * Binds AppointmentsAgendaActivity's list, swipe container and placeholder onto its fields and
 * wires the new-appointment button, on top of the base toolbar bindings done by the super
 * constructor. Each required lookup fails with an exception when the id is missing from the
 * layout. unbind reverses the work so the views and click listener no longer point at the
 * activity.
 */
package ar.com.dorravan.doc24commons.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ar.com.dorravan.doc24commons.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AppointmentsAgendaActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AppointmentsAgendaActivity target;

  private View appointmentBttView;

  public AppointmentsAgendaActivity_ViewBinding(AppointmentsAgendaActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public AppointmentsAgendaActivity_ViewBinding(final AppointmentsAgendaActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.appointmentsList = Utils.findRequiredViewAsType(source, R.id.appointmentsList, "field 'appointmentsList'", RecyclerView.class);
    target.noAppointments = Utils.findRequiredView(source, R.id.noAppointments, "field 'noAppointments'");
    view = Utils.findRequiredView(source, R.id.appointmentBtt, "method 'newAppointment'");
    appointmentBttView = view;
    // ButterKnife's debouncing listener drops a repeat tap arriving before the first has been
    // handled, so newAppointment does not open two booking screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newAppointment(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppointmentsAgendaActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeContainer = null;
    target.appointmentsList = null;
    target.noAppointments = null;

    // The listener captures target, so it is removed before the view reference is dropped.
    appointmentBttView.setOnClickListener(null);
    appointmentBttView = null;

    super.unbind();
  }
}
