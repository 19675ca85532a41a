/*
 * Shows a paged, pull-to-refresh list of appointments matching a doctor search filter and records
 * the user's pick for the add-appointment screen. Its view fields are filled by
 * AppointmentDoctors2_ViewBinding, which also routes search button clicks to openSearch. init sets
 * up the list, requests the first page through filter(), and then shows user notifications or the
 * search dialog. Replies reach DoctorsCallback, which appends rows or reports the error. PAGE, the
 * filter and the preloader are shared among refresh, paging and the public filter-editing methods.
 */
package ar.com.dorravan.doc24commons.views;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.activities.AddAppointmentActivity;
import ar.com.dorravan.doc24commons.adapters.AppointmentAdapter;
import ar.com.dorravan.doc24commons.elements.PSBindableView;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.fragments.SearchDoctorFragment;
import ar.com.dorravan.doc24commons.fragments.UserNotificationDialogFragment;
import ar.com.dorravan.doc24commons.interfaces.Bindable;
import ar.com.dorravan.doc24commons.interfaces.ListCallback;
import ar.com.dorravan.doc24commons.interfaces.ObjectSelected;
import ar.com.dorravan.doc24commons.interfaces.PagingListener;
import ar.com.dorravan.doc24commons.model.Appointment;
import ar.com.dorravan.doc24commons.model.Doctor;
import ar.com.dorravan.doc24commons.model.SearchFilter;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.model.UserNotification;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Calendar;

@SuppressWarnings("WeakerAccess")
public class AppointmentDoctors2 extends PSBindableView implements Bindable {

    private final User user;
    /**
     * Sent with every request and edited in place by openSearch, selectDoctor and setPaymentType.
     */
    private final SearchFilter filter;
    private final DoctorsCallback doctorsCallback;
    private final AppointmentSelected appointmentSelected;
    private final PagerListener pagingListener;
    /**
     * filter() dismisses this before making a new one, so at most one is tracked.
     */
    private Dialog preloader;
    private AppointmentAdapter adapter;
    /**
     * 1-based page of the next request. filter(int) sets it and PagerListener increments it.
     */
    private int PAGE = 1;
    private Appointment appointment, selectedAppointment;
    /**
     * These four view fields are null until a ViewBinding fills them, and they are nulled again by
     * its unbind.
     */
    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;
    @BindView(R.id.doctorsList)
    RecyclerView doctorsList;
    @BindView(R.id.searchBtt)
    ImageButton searchBtt;
    @BindView(R.id.availableClinics)
    PSTextView availableClinics;

    /**
     * Creates a fresh filter with the draft's payment type and a fromDate of the current time.
     */
    public AppointmentDoctors2(Activity context, Appointment appointment, User user) {
        super(context, R.layout.content_appointment_doctors_list);
        this.appointment = appointment;
        selectedAppointment = null;
        this.user = user;
        this.filter = new SearchFilter();
        filter.paymentType = appointment.paymentType;
        filter.fromDate = Calendar.getInstance();
        this.doctorsCallback = new DoctorsCallback();
        this.appointmentSelected = new AppointmentSelected();
        this.pagingListener = new PagerListener();

    }

    /**
     * Keeps the caller's filter reference, so edits made here also reach the caller.
     */
    public AppointmentDoctors2(Activity context, Appointment appointment, User user, SearchFilter filter) {
        super(context, R.layout.content_appointment_doctors_list);
        this.appointment = appointment;
        selectedAppointment = null;
        this.user = user;
        this.filter = filter;
        this.doctorsCallback = new DoctorsCallback();
        this.appointmentSelected = new AppointmentSelected();
        this.pagingListener = new PagerListener();
    }

    @Override
    public void init() {
        // Runs before the bound fields are used, because they must already hold views at this
        // point.
        super.init();
        availableClinics.setText(R.string.appointments_available);
        doctorsList.setHasFixedSize(true);
        swipeContainer.setEnabled(true);
        // Refreshing calls filter(1), which empties the list and reloads from page 1.
        swipeContainer.setOnRefreshListener(() -> filter(1));
        adapter = new AppointmentAdapter(context, R.layout.adapter_doctor_appointment, new ArrayList<>(), appointmentSelected, pagingListener);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        doctorsList.setLayoutManager(llm);
        doctorsList.setAdapter(adapter);
        searchBtt.setColorFilter(context.getResources().getColor(R.color.colorSearchIcon));

        // The first page is requested before any dialog appears.
        filter();
        // Brand 18 shows the user notifications before opening the search
        if (CommonApp.BRAND == 18) {
            getUserNotifications();
        } else {
            openSearch(null);
        }
    }

    @Override
    public boolean validate() {
        if (selectedAppointment == null) {
            Utils.Toast(context, R.string.please_select_an_appointment);
            return false;
        }
        return true;

    }

    @OnClick(R.id.searchBtt)
    public void openSearch(View view) {
        if (context instanceof AddAppointmentActivity) {
            FragmentManager fm = ((AddAppointmentActivity) context).getSupportFragmentManager();
            if (filter.isDocEditable) {
                // The earlier doctor code and id are cleared. An id of -1 means no doctor.
                filter.docCode = null;
                filter.pId = -1;
                FragmentTransaction ft = fm.beginTransaction();
                Fragment prev = fm.findFragmentByTag("image_dialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                SearchDoctorFragment.newInstance(this, filter, user).show(ft, "search_dialog");
            }
        }
    }

    public void getUserNotifications() {
        String section = "programadas-nueva-consulta-elegir-turno";
        // The reply arrives in OnUserNotificationCallback.
        CommonApp.controller().getUserNotifications(section, "ES", CommonApp.BRAND, new OnUserNotificationCallback());
    }

    private class OnUserNotificationCallback implements ListCallback {

        @Override
        public void done(Exception e, ArrayList<?> list) {
            // The list is cast directly to UserNotification. An error or a null list opens the
            // search instead.
            if (e == null && list != null) {
                showUserNotifications((ArrayList<UserNotification>) list);
            } else {
                openSearch(null);
            }
        }
    }

    private void showUserNotifications(ArrayList<UserNotification> list) {
        // An empty list falls back to the search. A host that is not an AddAppointmentActivity
        // gets neither the dialog nor the search.
        if (list == null || list.isEmpty()) {
            openSearch(null);
            return;
        }
        if (context instanceof AddAppointmentActivity) {
            FragmentManager fm = ((AddAppointmentActivity) context).getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment prev = fm.findFragmentByTag("user_notifications");
            if (prev != null) {
                ft.remove(prev);
            }
            ArrayList<String> notifs = new ArrayList<>();
            for (UserNotification userNotification : list) {
                notifs.add(userNotification.notificationText);
            }
            UserNotificationDialogFragment fragment = UserNotificationDialogFragment.newInstance(notifs);
            // show commits its own transaction. ft, holding the old dialog's removal and a
            // back-stack entry, is committed separately with state loss allowed. An
            // IllegalStateException is logged instead of crashing.
            try {
                fragment.show(fm, "user_notifications");
                ft.addToBackStack(null);
                ft.commitAllowingStateLoss();
            } catch (IllegalStateException e) {
                Log.e("AddConsultationActivity", e.toString());
            }
        }
    }

    private void doctorsError(Exception e) {
        // Does nothing once the activity is finishing. Otherwise it clears the indicators, logs,
        // and shows a toast.
        if (context.isFinishing()) return;

        if (preloader != null && preloader.isShowing()) preloader.dismiss();
        swipeContainer.setRefreshing(false);
        Log.e("AppointmentDoctors2 ", e.getMessage() != null ? e.getMessage() : "");
        Utils.Toast(context, R.string.error_generic);
        // An authentication failure also makes the host kick the user out.
        if (e instanceof MethodAuthException && context instanceof AddAppointmentActivity) {
            ((AddAppointmentActivity) context).kickout();
        }
    }

    private class DoctorsCallback implements ListCallback {
        @Override
        public void done(Exception e, ArrayList<?> list) {
            if (e != null) {
                doctorsError(e);
            } else {
                // The list is cast directly, so the controller must return Appointment items.
                doctorsSuccess((ArrayList<Appointment>) list);
            }
        }
    }

    private void doctorsSuccess(ArrayList<Appointment> list) {
        if (context.isFinishing()) return;

        if (preloader != null && preloader.isShowing()) preloader.dismiss();
        swipeContainer.setRefreshing(false);
        // Rows are appended, so pages accumulate until filter(1) clears them.
        adapter.addAll(list);
    }

    public void selectDoctor(Doctor doctor) {
        // A null doctor resets the name to empty and pId to -1. The search does not rerun here.
        filter.docName = doctor == null ? "" : doctor.name;
        filter.pId = doctor == null ? -1 : doctor.id;
    }

    public AppointmentDoctors2 setPaymentType(String paymentType) {
        filter.paymentType = paymentType;
        return this;
    }

    /**
     * With page 1 existing rows are cleared. For example, filter(1) after two pages reloads page 1
     * alone, while filter(2) appends.
     */
    public void filter(int page) {
        this.PAGE = page;
        if (page == 1) adapter.clear();
        filter();
    }

    /**
     * Sends PAGE as it currently stands.
     */
    public void filter() {
        if (preloader != null) preloader.dismiss();
        preloader = Utils.Preloader(context, R.string.searching_doctors);
        CommonApp.controller().searchDoctors(PAGE, user, appointment, filter, doctorsCallback);
    }

    public void dismissPreloader() {
        if (preloader != null && preloader.isShowing()) preloader.dismiss();
    }

    private class AppointmentSelected implements ObjectSelected {

        @Override
        public void select(Object object) {
            // Stores the tapped appointment for validate and passes it to the host activity when
            // possible.
            selectedAppointment = (Appointment) object;
            if (context instanceof AddAppointmentActivity) {
                ((AddAppointmentActivity) context).selectAppointment(selectedAppointment);
            }
        }
    }

    private class PagerListener implements PagingListener {

        @Override
        public void more() {
            // After page 1 has loaded, a request for more sets PAGE to 2, and those rows are
            // appended.
            PAGE++;
            filter();
        }
    }
}
