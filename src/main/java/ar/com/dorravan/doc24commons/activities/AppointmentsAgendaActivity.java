/*
 * Shows the logged-in user's appointments in a pull-to-refresh list and lets them open one or
 * start a new booking. Loading goes through the controller's getAgenda with the AgendaCallback
 * instance, which sends the outcome to listSuccess or listError. Both of those hide the spinner
 * and the preloader dialog that refresh opened. The callback and selection handler are built in
 * onCreate, but list setup and the first load wait for onPostCreate, because the base class binds
 * the views there. A tapped appointment is handed to AppointmentActivity through its static
 * APPOINTMENT field before that screen is launched for a result.
 */
package ar.com.dorravan.doc24commons.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.adapters.AppointmentAdapter;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.interfaces.ListCallback;
import ar.com.dorravan.doc24commons.interfaces.ObjectSelected;
import ar.com.dorravan.doc24commons.model.Appointment;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

/**
 * This class will bring the list of appointments for the logged user. Also he can create a new appointment.
 */
public class AppointmentsAgendaActivity extends AuthActivity
{

    /**
     * Request codes for launched screens; onActivityResult only singles out INTENT_APPOINTMENT, so
     * a result with this code or any other code simply triggers a reload.
     */
    private static final int INTENT_ADD_APPOINTMENT = 1;
    private static final int INTENT_APPOINTMENT = 2;

    @BindView(R.id.swipeContainer) SwipeRefreshLayout swipeContainer;
    @BindView(R.id.appointmentsList) RecyclerView appointmentsList;
    @BindView(R.id.noAppointments) View noAppointments;

    private AgendaCallback agendaCallback;
    private AppointmentAdapter adapter;
    private AppointmentSelected appointmentSelected;
    private Dialog preloader;
    /**
     * Read from the launching intent's "isInsurance" extra (false when absent) and forwarded only
     * to AddAppointmentActivity.
     */
    private boolean isInsurance;


    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_appointments_agenda);

        agendaCallback = new AgendaCallback();
        appointmentSelected = new AppointmentSelected();
    }

    @Override public void onPostCreate(Bundle savedInstanceState)
    {
        // super must run first: BaseActivity.onPostCreate binds swipeContainer, appointmentsList
        // and the toolbar, and they are null before that.
        super.onPostCreate(savedInstanceState);

        if(simpleRightIcon != null)
            simpleRightIcon.setVisibility(View.GONE);

        setBarTitle(R.string.my_appointments);

        appointmentsList.setHasFixedSize(true);

        isInsurance = getIntent().getBooleanExtra("isInsurance", false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        swipeContainer.setEnabled(true);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                AppointmentsAgendaActivity.this.refresh();
            }
        });

        appointmentsList.setLayoutManager(layoutManager);

        // The adapter starts with an empty list; rows arrive only when listSuccess fills it after
        // getAgenda answers.
        adapter = new AppointmentAdapter(this, R.layout.adapter_doctor_appointment, new ArrayList<Appointment>(), appointmentSelected, null);
        appointmentsList.setAdapter(adapter);

        refresh();
    }

    @Override protected void onResume()
    {
        super.onResume();

        CommonApp.sendScreenToAnalytics(getApplication(), "Appointment Agenda");
    }

    @Override protected void onDestroy()
    {
        super.onDestroy();

        if(preloader != null && preloader.isShowing())
            preloader.dismiss();
    }

    @Override public void onBackPressed()
    {
        // When this is the last activity in the task, plain back would leave the app, so the main
        // activity is opened before this one finishes.
        if(isTaskRoot()) {
            CommonApp.callMainActivity();
            finish();
        }else{
            super.onBackPressed();
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Coming back from a single appointment: RESULT_OK reloads the list, while any other
        // result (for example the user backing out) leaves this screen as well via onBackPressed.
        if(requestCode == INTENT_APPOINTMENT){
            if(resultCode == RESULT_OK)
                refresh();
            else
                onBackPressed();
        }else{
            refresh();
        }
    }

    @OnClick(R.id.appointmentBtt) public void newAppointment(View v )
    {
        Intent intent = null;

        // The BRAND value picks which booking screen opens; only the non-1 branch passes
        // isInsurance along.
        if(CommonApp.BRAND == 1) {
            intent = new Intent(this, AddAppointmentActivity2.class);
        }else {
            intent = new Intent(this, AddAppointmentActivity.class);
            intent.putExtra("isInsurance", isInsurance);
        }

        startActivityForResult(intent, INTENT_ADD_APPOINTMENT);
    }

    private void refresh()
    {
        adapter.notifyDataSetChanged();
        swipeContainer.setRefreshing(true);
        noAppointments.setVisibility(View.GONE);

        // A second refresh (such as a swipe while loading) would otherwise leave the earlier
        // dialog showing with nothing left to dismiss it.
        if(preloader != null)
            preloader.dismiss();

        preloader = Utils.Preloader(this, R.string.getting_user_agenda);

        CommonApp.controller().getAgenda(user, agendaCallback);
    }

    private void listSuccess(ArrayList<Appointment> appointments)
    {
        // The answer can arrive after the activity has started finishing, in which case the views
        // are left alone.
        if(isFinishing()) return;
        swipeContainer.setRefreshing(false);

        if(preloader != null && preloader.isShowing())
            preloader.dismiss();

        // An empty result clears any old rows and shows the noAppointments placeholder instead of
        // the list.
        if(appointments.size() == 0){
            adapter.clear();
            noAppointments.setVisibility(View.VISIBLE);
            return;
        }

        noAppointments.setVisibility(View.GONE);
        adapter.clear();
        adapter.addAll(appointments);
    }

    private void listError(Exception e)
    {
        if(isFinishing()) return;
        swipeContainer.setRefreshing(false);

        if(preloader != null && preloader.isShowing())
            preloader.dismiss();

        // Every error shows the generic toast; only a MethodAuthException also clears the session
        // and notifications through kickout and closes the screen.
        if(e.getMessage() != null)
            Log.e("AppointmentsAgendaAct ", e.getMessage());

        Utils.Toast(this, R.string.error_generic);

        if(e instanceof MethodAuthException){
            super.kickout();
            finish();
        }
    }

    private class AgendaCallback implements ListCallback
    {
        @Override public void done(Exception e, ArrayList<?> list) {
            if(e != null){
                listError(e);
                return;
            }

            // The cast relies on getAgenda filling the list with Appointment objects; a null list
            // with no error would fail in listSuccess.
            listSuccess((ArrayList<Appointment>)list);
        }
    }

    private class AppointmentSelected implements ObjectSelected
    {

        @Override public void select(Object obj) {
            if(obj == null) return;

            Appointment appointment = (Appointment)obj;

            Intent intent = new Intent(AppointmentsAgendaActivity.this, AppointmentActivity.class);
            // The appointment is passed through a static field rather than the intent, so it has
            // to be set before startActivityForResult.
            AppointmentActivity.APPOINTMENT = appointment;
            startActivityForResult(intent, INTENT_APPOINTMENT);
        }
    }
}
