/*
 * Binds the activity_appointments_agenda layout: a list of appointments inside a swipe-to-refresh
 * container, a title, a placeholder text for the empty case, an action button and an included
 * simple toolbar. inflate produces the view tree and bind locates each view by id. The instance is
 * built only when every view is present; otherwise bind throws naming the first missing one. The
 * binding holds references only; filling the list, toggling noAppointments and handling refresh
 * are left to the caller.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSIconifyTextButton;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class ActivityAppointmentsAgendaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PSIconifyTextButton appointmentBtt;

  @NonNull
  public final PSTextView appointmentTitle;

  /**
   * The RecyclerView that shows the appointments; it needs a layout manager and adapter set by the
   * caller before it displays items.
   */
  @NonNull
  public final RecyclerView appointmentsList;

  @NonNull
  public final PSTextView noAppointments;

  /**
   * The SwipeRefreshLayout wrapping the list; pull-to-refresh events reach the caller through its
   * listener.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final BarSimpleBinding toolbarInclude;

  private ActivityAppointmentsAgendaBinding(@NonNull RelativeLayout rootView,
      @NonNull PSIconifyTextButton appointmentBtt, @NonNull PSTextView appointmentTitle,
      @NonNull RecyclerView appointmentsList, @NonNull PSTextView noAppointments,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull BarSimpleBinding toolbarInclude) {
    this.rootView = rootView;
    this.appointmentBtt = appointmentBtt;
    this.appointmentTitle = appointmentTitle;
    this.appointmentsList = appointmentsList;
    this.noAppointments = noAppointments;
    this.swipeContainer = swipeContainer;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppointmentsAgendaBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a standalone root: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppointmentsAgendaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. attachToParent is applied below via addView so
    // the inflated root is what bind receives.
    View root = inflater.inflate(R.layout.activity_appointments_agenda, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppointmentsAgendaBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the return, leaving id at the view that could not be found.
    missingId: {
      id = R.id.appointmentBtt;
      PSIconifyTextButton appointmentBtt = rootView.findViewById(id);
      if (appointmentBtt == null) {
        break missingId;
      }

      id = R.id.appointmentTitle;
      PSTextView appointmentTitle = rootView.findViewById(id);
      if (appointmentTitle == null) {
        break missingId;
      }

      id = R.id.appointmentsList;
      RecyclerView appointmentsList = rootView.findViewById(id);
      if (appointmentsList == null) {
        break missingId;
      }

      id = R.id.noAppointments;
      PSTextView noAppointments = rootView.findViewById(id);
      if (noAppointments == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      // A swipe container with this id that is not a SwipeRefreshLayout would make this typed
      // lookup throw ClassCastException instead of reporting a missing view.
      SwipeRefreshLayout swipeContainer = rootView.findViewById(id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = rootView.findViewById(id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The included toolbar's root is bound separately, giving access to its inner views through
      // toolbarInclude.
      BarSimpleBinding binding_toolbarInclude = BarSimpleBinding.bind(toolbarInclude);

      // Requires the layout's root element to be a RelativeLayout, otherwise the cast throws
      // ClassCastException.
      return new ActivityAppointmentsAgendaBinding((RelativeLayout) rootView, appointmentBtt,
          appointmentTitle, appointmentsList, noAppointments, swipeContainer,
          binding_toolbarInclude);
    }
    // The numeric id becomes a package:type/entry name so the exception shows which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
