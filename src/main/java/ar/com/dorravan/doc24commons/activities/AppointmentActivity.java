/*
 * Shows one scheduled appointment, taken from the static APPOINTMENT field, and moves it through a
 * chain of server calls. onPostCreate fills the screen and starts in the waiting state. The start
 * button asks the controller whether the appointment is available, and a positive answer reveals
 * the payment section and fetches the cost. The enter button then registers the appointment as a
 * consultation and hands it to the waiting room or to electronic payment, depending on that cost.
 * Cancel asks for confirmation, then cancels the appointment on the server and its local alarm.
 * Every request replaces the shared preloader dialog, every callback closes it and does nothing
 * once the activity is finishing, and a MethodAuthException always ends in kickout.
 */
package ar.com.dorravan.doc24commons.activities;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.broadcasts.AgendaReceiver;
import ar.com.dorravan.doc24commons.elements.PSIconifyTextButton;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.interfaces.Callback;
import ar.com.dorravan.doc24commons.interfaces.ListCallback;
import ar.com.dorravan.doc24commons.interfaces.ObjectCallback;
import ar.com.dorravan.doc24commons.model.Appointment;
import ar.com.dorravan.doc24commons.model.Available;
import ar.com.dorravan.doc24commons.model.Cost;
import ar.com.dorravan.doc24commons.services.Doc24Constants;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Activity to show details of a programmed Appointment.
 */
public class AppointmentActivity extends AuthActivity
{

    //Intent identifiers

    private static final int INTENT_REPROGRAM_APPOINTMENT = 1;

    /**
     * Appointment that is showed on this view.
     */
    public static Appointment APPOINTMENT;
    public static final String UPDATE_STATE = "update-appointment-state";

    @BindView(R2.id.docPicture)
    ImageView docPicture;

    @BindView(R2.id.docName)
    PSTextView docName;

    @BindView(R2.id.specialtyName)
    PSTextView specialtyName;

    /**
     * Date of the appointment.
     */
    @BindView(R2.id.appointmentDate)
    PSTextView appointmentDate;


    /**
     * TextView View to show the payment name.
     */
    @BindView(R2.id.paymentName)
    PSTextView paymentName;

    @BindView(R2.id.pacientName)
    PSTextView pacientName;

    /**
     * Button that allows to verify of the appointment is available.
     */
    @BindView(R2.id.startBtt)
    PSIconifyTextButton startBtt;

    /**
     * Alert Dialog displayed when user performs an action.
     */
    private Dialog preloader;

    /**
     * {@link Callback} implementation of a cancel operation.
     */
    private CancelCallback cancelCallback;

    /**
     * {@link ObjectCallback} implementation of a available verification operation.
     */
    private AvailableCallback availableCallback;
    /**
     * costCallback receives the list result of the regular cost request and affiliateCallback the
     * single Cost of the affiliated request; both end in costSuccess or costError.
     */
    private CostCallback costCallback;
    private AffiliateCallback affiliateCallback;

    /**
     * {@link ObjectCallback} implementation of an add scheduled consultation operation.
     */
    private AddCallback addCallback;

    /**
     * waitingLayout is shown until availability is confirmed, then swapped for paymentLayout;
     * costError swaps them back.
     */
    @BindView(R2.id.waitingLayout)
    View waitingLayout;

    @BindView(R2.id.paymentLayout)
    View paymentLayout;

    @BindView(R2.id.paymentCostLayout)
    View paymentCostLayout;

    @BindView(R2.id.appointmentCost)
    PSTextView appointmentCost;

    @BindView(R2.id.paymentNameLayout)
    View paymentNameLayout;

    /**
     * Read from the "isInsurance" extra (false when absent) and only passed on when falling back
     * to the agenda screen because no appointment was set.
     */
    private boolean isInsurance;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment);

        // Each callback is created once per instance and reused for every request, so a response
        // reads APPOINTMENT and preloader as they are when it arrives, not as they were when the
        // request was sent.
        this.cancelCallback             = new CancelCallback();
        this.availableCallback          = new AvailableCallback();
        this.costCallback               = new CostCallback();
        this.affiliateCallback          = new AffiliateCallback();
        this.addCallback                = new AddCallback();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);

        // simpleRightIcon may be null here, so it is hidden only when present.
        if (simpleRightIcon != null)
        {
            simpleRightIcon.setVisibility(View.GONE);
        }

        // Read before the null check below, because that fallback path forwards the flag to the
        // agenda screen.
        isInsurance = getIntent().getBooleanExtra("isInsurance", false);

        setBarTitle(R.string.appointment_scheduled);

        // Without an appointment there is nothing to show, so the screen returns to the agenda;
        // CLEAR_TOP with SINGLE_TOP reuses an agenda instance already in the task and removes the
        // activities above it, instead of stacking a new one.
        if(APPOINTMENT == null)
        {
            Utils.Toast(this, R.string.error_generic);

            final Intent i = new Intent(this, AppointmentsAgendaActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                       Intent.FLAG_ACTIVITY_SINGLE_TOP);
            i.putExtra("isInsurance", isInsurance);
            startActivity(i);
            finish();
            return;
        }

        // Writes into the shared static object on every display, so every later request sends type
        // "P".
        APPOINTMENT.type = "P";

        //Created a new appointment we have to verify it is available
        waitingLayout   .setVisibility(View.VISIBLE);
        paymentLayout   .setVisibility(View.GONE);
        paymentCostLayout.setVisibility(View.GONE);

        //*****************Load picture and place texts
        if(Utils.isValid(APPOINTMENT.picture))
        {
            Picasso
                .with(this)
                .load(APPOINTMENT.picture)
                .into(docPicture);
        }
        docName.setText(APPOINTMENT.clinicName);
        specialtyName   .setText(APPOINTMENT.specialtyName);

        // appointmentTime must be non-null and at least five characters long, or substring throws;
        // for example "09:30:00" is shown as "09:30".
        appointmentDate .setText(String.format(getResources().getString(R.string.appointment_date),Utils.DateFormatter(APPOINTMENT.appointmentDate, "dd/mm/yyyy"), APPOINTMENT.appointmentTime.substring(0,5)));

        pacientName.setText(String.format(getResources().getString(R.string.name_lastname), Utils.getPacientName(APPOINTMENT), Utils.getPacientLastName(APPOINTMENT)));

        // The label depends on paymentType, compared ignoring case: "P" and "V" get fixed strings,
        // and "F" hides the whole payment-name row. Any other type shows paymentName, except
        // paymentTypeId 9999999, which shows the voucher string. paymentType must not be null
        // here.
        if(APPOINTMENT.paymentType.equalsIgnoreCase("P"))
        {
            paymentName     .setText(R.string.particular);
        }
        else if(APPOINTMENT.paymentType.equalsIgnoreCase("V"))
        {
            paymentName     .setText(getString(R.string.voucher));
        }
        else if (APPOINTMENT.paymentType.equalsIgnoreCase("F"))
        {
            paymentNameLayout .setVisibility(View.GONE);
        }
        else
        {
            if (APPOINTMENT.paymentTypeId == 9999999) {
                paymentName     .setText(getString(R.string.voucher));
            } else {
                paymentName     .setText(APPOINTMENT.paymentName);
            }
         }

        // A cost of zero or less hides both rows; costSuccess can later show the cost row again
        // but never touches the name row.
        if(APPOINTMENT.consultationCost<=0)
        {
            paymentCostLayout.setVisibility(View.GONE);
            paymentNameLayout.setVisibility(View.GONE);
        }

        startBtt        .setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        CommonApp.sendScreenToAnalytics(getApplication(), "Appointment");
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    public void onBackPressed()
    {
        // The caller always gets RESULT_OK on back, even when nothing changed on this screen.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Closes a still-visible preloader so the dialog does not outlive the activity window.
        if(preloader != null && preloader.isShowing())
        {
            preloader.dismiss();
        }
    }

    @Override
    public void kickout()
    {
        // Besides the base handling, this screen is closed as well.
        super.kickout();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // When the reprogram screen reports success, the same result is passed up and this screen
        // closes.
        if (requestCode == INTENT_REPROGRAM_APPOINTMENT && resultCode == RESULT_OK)
        {
            setResult(RESULT_OK);
            finish();
        }
    }


    /* ************************************************ UI AND ACTION METHODS ************************************************/

    /**
     * Adds the scheduled appointment as a consultation.
     */
    @OnClick(R2.id.enterBtt)
    public void addScheduledConsultation(View v)
    {
        // Any previous preloader is dropped first so that only one dialog is open and referenced
        // at a time.
        if (preloader != null)
        {
            preloader.dismiss();
        }
        // Same BRAND 189 and "F" condition that getConsultationCost uses to pick the affiliated
        // cost request; affiliate is set on the shared object before it is sent.
        if(CommonApp.BRAND == 189 && APPOINTMENT.paymentType.equals("F")) {
            APPOINTMENT.affiliate = 1;
        }

        preloader = Utils.Preloader(this, R.string.adding_appointment_consultation);
        // The response arrives in AddCallback, which routes it to addSuccess or addError.
        CommonApp.controller().addAppointmentConsultation(user, APPOINTMENT, addCallback);

    }

    /**
     * Starts the validation of a verify an appointment.
     *
     * @param v
     */
    @OnClick(R2.id.startBtt)
    public void verifyAppointment(View v)
    {
        // Availability is checked again on every tap; each check replaces the preloader and, on
        // success, also refetches the cost.
        isAppointmentAvailable();
    }

    /**
     * Method to show a modal to confirm the cancellation of the appointment.
     *
     * @param v the view.
     */
    @OnClick(R2.id.cancelBtt)
    public void cancel(View v)
    {
        // One listener serves both dialog buttons; both close the dialog, and only the positive
        // button starts the cancellation.
        final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                if(which == DialogInterface.BUTTON_POSITIVE)
                {
                    cancelAppointment();
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the dialog can only be closed with one of its two buttons.
        builder.setCancelable(false);
        //message
        builder .setMessage(R.string.r_u_sure_want_2_cancel_appointment);
        //cancel - positive button
        builder .setPositiveButton(R.string.procced_modal, listener);
        //dismiss - negative button
        builder .setNegativeButton(R.string.dismiss_modal, listener);
        // Create the AlertDialog
        builder .create().show();
    }

    /* ************************************************ WS ADD SCHEDULED CALLS ************************************************/


    private class AddCallback implements ObjectCallback
    {
        @Override
        public void done(Exception e, Object object)
        {
            // An exception takes priority; otherwise the result is cast to Appointment, which
            // throws if the controller hands back another type.
            if(e!=null) addError(e);
            else        addSuccess((Appointment)object);
        }
    }

    private void addSuccess(Appointment object)
    {
        // A response that arrives after finish is ignored; onDestroy takes care of any preloader
        // still showing.
        if(isFinishing()) return;
        if(preloader!=null&&preloader.isShowing()) preloader.dismiss();

        // A missing result or an id of 0 means no consultation was created, so the user is sent
        // back to the agenda and this screen closes with RESULT_OK.
        if (object == null || object.id == 0)
        {
            Utils.Toast(this, R.string.error_getting_consultation_virtual_id);
            final Intent i = new Intent(this, AppointmentsAgendaActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                       Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);
            setResult(RESULT_OK);
            finish();
        }
        else
        {
            // The new consultation id is copied into the shared appointment before it is handed to
            // the next screen.
            APPOINTMENT.id = object.id;

            NotificationManager notManager =
                (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            // Removes the notification posted under apppointmentId, since the appointment is now
            // being attended.
            notManager.cancel(APPOINTMENT.apppointmentId);

            // consultationCost is the value stored by costSuccess, which is 0 when the server
            // returned no cost, or else the value the appointment came with. Exactly 0.0 leads to
            // the waiting room, and any other value to electronic payment.
            if (APPOINTMENT.consultationCost == 0.0)
            {
                final Intent i = new Intent(this, WaitingRoomActivity.class);

                // Both destination screens receive the appointment through their static
                // CONSULTATION fields, set before startActivity, since the intent carries no
                // extras.
                WaitingRoomActivity.CONSULTATION = APPOINTMENT;
                WaitingRoomActivity.CONSULTATION.pacientId = APPOINTMENT.idPacient;
                startActivity(i);
                finish();
            }
            else
            {
                // The payment screen needs the electronic payment data returned by the server, so
                // it is merged into the shared appointment along with the professional picture.
                APPOINTMENT.electronicLink = object.electronicLink;
                APPOINTMENT.electronicReference = object.electronicReference;
                APPOINTMENT.electronicId = object.electronicId;
                APPOINTMENT.professionalPicture = APPOINTMENT.picture;
                APPOINTMENT.paymentMethodType = object.paymentMethodType;

                final Intent i = new Intent(this, ElectronicPaymentActivity.class);
                ElectronicPaymentActivity.CONSULTATION = APPOINTMENT;
                startActivity(i);
                finish();
            }
        }
    }

    private void addError(Exception e)
    {
        if(isFinishing()) return;
        if(preloader!=null&&preloader.isShowing()) preloader.dismiss();
        Log.e("AppointmentActivity ",String.valueOf(e.getMessage()));
        Utils.Toast(this, R.string.error_generic);
        // Authentication failures close the session and this screen through kickout; any other
        // error leaves the screen open so the action can be retried.
        if(e instanceof MethodAuthException)    kickout();
    }

    /* ************************************************ WS AVAILABLE CALLS ************************************************/


    /**
     * This method calls the {@link #availableCallback} and verify if an appointment is available.
     */
    private void isAppointmentAvailable()
    {
        if(preloader!=null)
            preloader.dismiss();
        preloader = Utils.Preloader(this, R.string.verifying_appointment_is_available);
        // The response arrives in AvailableCallback, which routes it to availableSucces or
        // availableError.
        CommonApp.controller().isAppointmentAvailable(user, APPOINTMENT, availableCallback);
    }


    /**
     * {@link ObjectCallback} implementation of a verify appointment operation.
     */
    private class AvailableCallback implements ObjectCallback
    {
        @Override
        public void done(Exception e, Object object)
        {
            if(e!=null) availableError(e);
            else        availableSucces((Available)object);
        }
    }

    /**
     * Method to verify if an error occurred while verifying an appointment is available or not.
     *
     * @param e exception that gives a description of the error.
     */
    private void availableError(Exception e)
    {
        if(isFinishing()) return;
        if(preloader!=null&&preloader.isShowing()) preloader.dismiss();
        Log.e("AppointmentActivity ", String.valueOf(e.getMessage()));
        Utils.Toast(this, R.string.error_generic);
        if(e instanceof MethodAuthException)    kickout();
    }

    /**
     * Method that verifies the {@link Available} webService returns that an appointment is available.
     *
     * @param object object that contains an {@link Available} object with the information that specifies if an appointment is available.
     */
    private void availableSucces(Available object)
    {
        if(isFinishing()) return;
        if (preloader != null && preloader.isShowing()) preloader.dismiss();

        Log.e("AppointmentActivity ", object.message);
        // Only in == 1 counts as available. Success immediately chains into the cost request,
        // while any other value keeps or restores the waiting state.
        if(object.in==1)
        {
            //significa que esta funcionando el WS y que estamos habilitados para entrar a la sala de espera

            Utils.Toast(this, R.string.enter_waiting_room_appointment);
            waitingLayout.setVisibility(View.GONE);
            paymentLayout.setVisibility(View.VISIBLE);
            // getConsultationCost opens a new preloader right after the one closed above.
            getConsultationCost();

        }
        else
        {
            Utils.Toast(this, R.string.available_error);
            waitingLayout.setVisibility(View.VISIBLE);
            paymentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Method that requests the consultation cost, through {@link #affiliateCallback} for affiliated
     * appointments or {@link #costCallback} otherwise.
     */
    private void getConsultationCost()
    {
        if(preloader!=null) preloader.dismiss();
        preloader = Utils.Preloader(this, R.string.getting_consultation_cost);
        // The language defaults to "ES"; only BRAND 1 sends the device language instead.
        String language = "ES";
        if (CommonApp.BRAND == 1)
        {
            language = Utils.getMobileLanguage();
        }

        // Affiliated appointments are priced through getAffiliatedValue, which yields one Cost,
        // and all others through getConsultationCost, which yields a list; both are reduced to
        // costSuccess.
        if(CommonApp.BRAND == 189 && APPOINTMENT.paymentType.equals("F")){
            CommonApp.controller().getAffiliatedValue(user, user, APPOINTMENT, affiliateCallback);
        } else {
            CommonApp.controller().getConsultationCost(user, APPOINTMENT, language, costCallback);
        }
    }

    /**
     * {@link ObjectCallback} implementation of a get affiliated consultation cost operation.
     */
    private class AffiliateCallback implements ObjectCallback {
        @Override
        public void done(Exception e,  Object object)
        {
            if(e!=null) costError(e);
            else        {
                // The single Cost is wrapped in a one-element list so that costSuccess handles
                // both request kinds the same way.
                ArrayList<Cost> costs = new ArrayList<Cost>();
                costs.add((Cost) object);
                costSuccess(costs);
            }
        }
    }

    /**
     * {@link ListCallback} implementation of a verify consultation cost operation.
     */
    private class CostCallback implements ListCallback
    {
        @Override
        public void done(Exception e,  ArrayList<?> object)
        {
            if(e!=null) costError(e);
            else        costSuccess((ArrayList<Cost>)object);
        }
    }

    /**
     * Method to verify if an error occurred while getting the consultation cost for an appointment.
     *
     * @param e exception that gives a description of the error.
     */
    private void costError(Exception e)
    {
        if(isFinishing()) return;
        if(preloader!=null&&preloader.isShowing()) preloader.dismiss();
        Log.e("AppointmentActivity ",String.valueOf(e.getMessage()));
        Utils.Toast(this, R.string.error_generic);
        if(e instanceof MethodAuthException)  kickout();

        // After a failed cost request the screen returns to the waiting state, so the user has to
        // verify availability again with the start button.
        waitingLayout   .setVisibility(View.VISIBLE);
        paymentLayout   .setVisibility(View.GONE);
        paymentCostLayout.setVisibility(View.GONE);
    }

    /**
     * Method that verifies the {@link Cost} webService returns the cost for a consultation.
     *
     * @param _costs arry that contains a {@link Cost} object with the information about the cost of an appointment.
     */
    private void costSuccess(ArrayList<?> _costs)
    {
        if(isFinishing()) return;
        if(preloader!=null&&preloader.isShowing()) preloader.dismiss();
        ArrayList<Cost> costs = (ArrayList<Cost>)_costs;
        double cost = 0;
        // Only the first cost is used, and an empty list means 0. For example, [Cost with value
        // 150.0] stores 150.0 and shows "150.0" in the payment_cost_value format.
        if(costs.size()>0)
        {
            cost = costs.get(0).value;
        }
        // Stored on the shared appointment because addSuccess uses it to choose between the
        // waiting room and the payment screen.
        APPOINTMENT.consultationCost = cost;
        if(cost == 0)
        {
            paymentCostLayout.setVisibility(View.GONE);
            paymentNameLayout.setVisibility(View.GONE);

        }
        else
        {
            paymentCostLayout.setVisibility(View.VISIBLE);
            appointmentCost .setText(String.format(getResources().getString(R.string.payment_cost_value), String.valueOf(cost)));
        }
    }
    /* ************************************************ WS CANCEL CALLS ************************************************/

    /**
     * Method that starts the {@link #cancelCallback} of a cancel operation.
     */
    private void cancelAppointment()
    {
        if(preloader!=null) preloader.dismiss();
        preloader = Utils.Preloader(this, R.string.cancelling_appointment);
        // The response arrives in CancelCallback, which routes it to cancelSuccess or cancelError.
        CommonApp.controller().cancelAppointment(user, APPOINTMENT, cancelCallback);
    }

    /**
     * {@link Callback} implementation of a cancel operation.
     */
    private class CancelCallback implements Callback
    {
        @Override
        public void done(Exception e)
        {
            if(e!=null) cancelError(e);
            else        cancelSuccess();
        }
    }

    /**
     * Method that cancels the programmed alarm for an appointment.
     */
    private void cancelSuccess()
    {
        // The PendingIntent is rebuilt with the AgendaReceiver intent and a request code from
        // Doc24Constants.Agenda.ALARMID(appointmentTime, apppointmentId), so that it refers to the
        // alarm scheduled for this appointment.
        AlarmManager alarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(this, AgendaReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, Doc24Constants.Agenda.ALARMID(APPOINTMENT.appointmentTime,APPOINTMENT.apppointmentId), intent, PendingIntent.FLAG_CANCEL_CURRENT |
                                                                                                                                                            PendingIntent.FLAG_IMMUTABLE);
        alarmManager.cancel(pendingIntent);

        // The alarm is cancelled before this check, so the local reminder is removed even when the
        // screen is already finishing.
        if(isFinishing()) return;
        if(preloader!=null&&preloader.isShowing()) preloader.dismiss();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Method to verify if an error occurred while cancelling an appointment.
     *
     * @param e exception that gives a description of the error.
     */
    private void cancelError(Exception e)
    {
        if(isFinishing()) return;
        if(preloader!=null&&preloader.isShowing()) preloader.dismiss();
        Log.e("AppointmentActivity ",String.valueOf(e.getMessage()));
        Utils.Toast(this, R.string.error_generic);
        // Other errors leave the appointment and this screen as they were, so cancelling can be
        // tried again.
        if(e instanceof MethodAuthException) kickout();
    }
}
