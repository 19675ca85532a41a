/*
 * Runs a three-step booking wizard inside one activity: choose patient and payment, search a
 * doctor and time slot, then confirm. The appointmentStep counter decides which bindable view
 * redrawView places into the consultation layout. nextStep moves the counter forward once the
 * current view validates, and onBackPressed moves it back. The single Appointment created in
 * onPostCreate is filled in by the public select methods and sent by addAppointment. When the
 * patient record forces phone confirmation, submission waits for a chain of calls: country codes,
 * contact dialog, phone validation, optional contact update, code sending and code verification;
 * success schedules a reminder alarm and finishes with RESULT_OK.
 */
package ar.com.dorravan.doc24commons.activities;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.broadcasts.AgendaReceiver;
import ar.com.dorravan.doc24commons.elements.PSBindableView;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.fragments.ContactConfirmDialogFragment;
import ar.com.dorravan.doc24commons.fragments.VerificationCodeDialogFragment;
import ar.com.dorravan.doc24commons.interfaces.Callback;
import ar.com.dorravan.doc24commons.interfaces.ContactConfirmListener;
import ar.com.dorravan.doc24commons.interfaces.ObjectCallback;
import ar.com.dorravan.doc24commons.interfaces.VerificationCodeListener;
import ar.com.dorravan.doc24commons.model.Appointment;
import ar.com.dorravan.doc24commons.model.AuthorizedPractice;
import ar.com.dorravan.doc24commons.model.CountryCodes;
import ar.com.dorravan.doc24commons.model.Doctor;
import ar.com.dorravan.doc24commons.model.HealthInsurance;
import ar.com.dorravan.doc24commons.model.PhoneValidationState;
import ar.com.dorravan.doc24commons.model.SearchFilter;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.services.Doc24Constants;
import ar.com.dorravan.doc24commons.utils.Utils;
import ar.com.dorravan.doc24commons.views.AppointmentConfirm;
import ar.com.dorravan.doc24commons.views.AppointmentConfirm2;
import ar.com.dorravan.doc24commons.views.AppointmentSearchDoctorView;
import ar.com.dorravan.doc24commons.views.ConsultationPatientAndPayment;
import ar.com.dorravan.doc24commons.views.ConsultationPayment;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.Calendar;

/*
  This activity walks the user through the steps of creating a new appointment.
*/
public class AddAppointmentActivity2 extends AuthActivity implements ContactConfirmListener, VerificationCodeListener {


    /**
     * Step numbers passed to setStep for the header; they match the values appointmentStep takes
     * in redrawView, nextStep and onBackPressed.
     */
    public static final int
            STEP_CHOOSE_PATIENT_AND_PAYMENT = 1,
            STEP_SEARCH_SPECIALTY_AND_APPOINTMENT = 2,
            STEP_CONFIRM = 3;

    /**
     * appointmentStep starts at 1 (patient and payment) and selects the branch in redrawView;
     * numberOfSteps is the total shown in the "step x of y" header.
     */
    private int
            appointmentStep = 1,
            numberOfSteps = 3;

    private final static boolean isInsurance = false;

    /**
     * Extra result codes that AddHealthInsuranceActivity may return besides RESULT_OK;
     * onActivityResult gives each its own branch.
     */
    private static final int
            RESULT_NO_AGREEMENT = -2,
            RESULT_FREE_CONSULTATION = -3;
    /**
     * Request codes given to startActivityForResult so onActivityResult can tell which screen
     * returned.
     */
    private static final int
            INTENT_ADDPERSON = 17,
            INTENT_ADDHEALTHINSURANCE = 18,
            INTENT_COMPLETE_PERSON_DATA = 19;

    /**
     * Step views are kept between redraws: the patient view is reused unless a phone update forces
     * a rebuild, the search view is rebuilt every time step 2 is drawn, and the confirm view is
     * built once and then updated.
     */
    private ConsultationPatientAndPayment patientAndPaymentView;
    private AppointmentSearchDoctorView searchAppointmentView;
    private ConsultationPayment paymentView;
    private AppointmentConfirm2 confirmView;

    /**
     * The view attached to consultationLayout right now; addView removes it before attaching the
     * next one, so only one step view is shown at a time.
     */
    private PSBindableView currentView = null;

    /**
     * Static, so it outlives this instance; when set, its name pre-fills the step-2 search and it
     * is passed to the payment view, and onDestroy clears it so a later booking does not inherit
     * it.
     */
    public static Doctor.Doc DOCTOR;
    private AppointmentCallback appointmentCallback;
    private OnAuthorizePractice onAuthorizePractice;
    /**
     * One preloader dialog is shared by every network call; each new call dismisses the previous
     * dialog before showing its own.
     */
    private Dialog preloader;
    private Appointment appointment;
    /**
     * The person the appointment is for, set in selectPatient or by the contact dialog; the
     * account credentials come from the separate user field.
     */
    private User patient;

    /**
     * Dial code and raw number from the contact dialog, kept because ValidatePhoneNumberCallBack
     * needs them after the asynchronous check returns.
     */
    private int selectedCountryCode;

    @BindView(R2.id.consultataion_layout)
    ViewGroup consultationLayout;
    @BindView(R2.id.appointment_steps_of)
    TextView tvStepsOf;

    /**
     * Plan of the selected health insurance, handed to the step-2 search; null when no insurance
     * is chosen or after clearPayment.
     */
    private Integer planId = null;
    private VerifyCodeCallback verifyCodeCallback;
    private SendVerificationCodeCallBack sendVerificationCodeCallBack;
    private String numberFromEtPhone;
    private ValidatePhoneNumberCallBack validatePhoneNumberCallBack;

    /**
     * Set when the contact update succeeds, so the next step-1 redraw builds a fresh patient view
     * that shows the new phone.
     */
    private boolean hasUpdatePhone = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the consultataion_layout and appointment_steps_of views bound by
        // the @BindView fields.
        setContentView(R.layout.activity_addappointment2);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Writes the initial "1 of 3" header with an empty title, then hides the inherited step
        // widgets and bar icon; each is null-checked because the layout may not include it.
        setSteps(numberOfSteps, 1);
        if (steps != null)
            steps.setVisibility(View.GONE);

        if (stepsTitle != null)
            stepsTitle.setVisibility(View.GONE);

        if (barRightIcon != null)
            barRightIcon.setVisibility(View.GONE);

        // Fresh draft with type "P"; a device language of "EN" is mapped to "ES" and any other tag
        // is used as is, so "PT" stays "PT".
        appointment = new Appointment();
        appointment.type = "P";
        appointment.consultationLanguageTag =
                Utils.getMobileLanguage().equals("EN") ? "ES" : Utils.getMobileLanguage();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // Every resume redraws the current step, so coming back from another screen rebuilds the
        // step-2 search view or refreshes the confirm view.
        redrawView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses every open preloader so no dialog outlives the destroyed activity window.
        if (preloader != null && preloader.isShowing())
            preloader.dismiss();

        if (patientAndPaymentView != null) patientAndPaymentView.dismissPreloader();
        if (searchAppointmentView != null) searchAppointmentView.dismissPreloader();

        if (paymentView != null)
            paymentView.dismissPreloader();

        if (DOCTOR != null)
            DOCTOR = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Routes results: a new person rebuilds the patient view; a new insurance rebuilds the
        // payment view; "no agreement" clears the existing payment view or builds one; a free
        // consultation writes the payment straight into the appointment; completed person data is
        // saved, the account user is reloaded and the patient view is rebuilt.
        if (requestCode == INTENT_ADDPERSON && resultCode == Activity.RESULT_OK) {
            reAddPatientsView();
        } else if (requestCode == INTENT_ADDHEALTHINSURANCE && resultCode == Activity.RESULT_OK) {
            reAddPaymentView();
        } else if (requestCode == INTENT_ADDHEALTHINSURANCE && resultCode == RESULT_NO_AGREEMENT) {
            if (paymentView != null)
                paymentView.clear();
            else
                reAddPaymentView();
        } else if (requestCode == INTENT_ADDHEALTHINSURANCE && resultCode == RESULT_FREE_CONSULTATION) {
            // A free consultation reuses the voucher id 9999999 and voucher name that
            // selectVoucherPayment sets, but uses type "F" and zero cost.
            appointment.paymentType = "F";
            appointment.paymentTypeId = 9999999;
            appointment.paymentName = getString(R.string.voucher);
            appointment.consultationCost = 0.0d;
        } else if (requestCode == INTENT_COMPLETE_PERSON_DATA && resultCode == Activity.RESULT_OK) {
            CommonApp.controller().updateUser(EditPersonActivity.PACIENT);
            user = CommonApp.controller().getCurrentUser();
            reAddPatientsView();
        }
    }

    @Override
    public void kickout() {
        super.kickout();

        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Step 1 asks before leaving. Step 2 pops any fragments the search view stacked and hides
        // them, and falls back to step 1 only when none are stacked. Step 3 pops its fragments and
        // returns to step 2. In every case redrawView then shows the resulting step.
        switch (appointmentStep) {
            case 1:
                confirmCancel();
                break;
            case 2:
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    searchAppointmentView.displayFragment(false);
                } else {
                    appointmentStep = 1;
                }
                break;
            case 3:
                getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                confirmView.displayFragment(false);
                appointmentStep = 2;
                break;
        }

        redrawView();
    }

    @Override
    protected void setSteps(int totalSteps, int currentStep) {
        // The appointment_steps string takes the current step, the total and a title; an empty
        // title is passed here.
        tvStepsOf.setText(String.format(getString(R.string.appointment_steps), currentStep, totalSteps, ""));
    }

    protected void setStep(int step, String stepTitle) {
        tvStepsOf.setText(String.format(getString(R.string.appointment_steps), step, numberOfSteps, stepTitle));
    }

    public void confirmCancel() {
        // Both buttons share this listener; only the positive one cancels the booking and
        // finishes, and setCancelable(false) forces the user to pick one.
        DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
            dialog.dismiss();
            if (which == DialogInterface.BUTTON_POSITIVE) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(R.string.r_u_sure_want_2_exit_consultation_form);
        builder.setPositiveButton(R.string.procced_modal, dialogClickListener);
        builder.setNegativeButton(R.string.dismiss_modal, dialogClickListener);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Builds a new patient view from the current user so a newly added person is listed, replacing
     * the cached view.
     */
    private void reAddPatientsView() {
        patientAndPaymentView = new ConsultationPatientAndPayment(this, user);
        patientAndPaymentView.init();
        addView(patientAndPaymentView);
    }

    /**
     * The payment view receives the draft, the static doctor, the account user and the chosen
     * patient; loadInsurances fetches its insurance list.
     */
    private void reAddPaymentView() {
        paymentView = new ConsultationPayment(this, appointment, DOCTOR, user, patient);
        paymentView.init();
        paymentView.loadInsurances();

        addView(paymentView);
    }

    private void redrawView() {
        switch (appointmentStep) {
            case 1:
                // The cached patient view is rebuilt only when it is missing or after a successful
                // phone update, and the flag is reset so the rebuild happens once.
                if (patientAndPaymentView == null || hasUpdatePhone) {
                    hasUpdatePhone = false;
                    patientAndPaymentView = new ConsultationPatientAndPayment(this, user);
                    patientAndPaymentView.init();
                }

                setStep(STEP_CHOOSE_PATIENT_AND_PAYMENT, getString(R.string.appointment_step1));
                addView(patientAndPaymentView);
                CommonApp.sendScreenToAnalytics(this.getApplication(), "Scheduled Patient");
                break;
            case 2:
                SearchFilter filter = new SearchFilter();
                // The search starts from the current moment; a specialty preset is applied only
                // when launched with from_add_consultation, and a missing id_specialty becomes
                // "0".
                filter.fromDate = Calendar.getInstance();

                if (getIntent().getBooleanExtra("from_add_consultation", false)) {
                    filter.specialtyCode = String.valueOf(getIntent().getIntExtra("id_specialty", 0));
                    filter.specialtyName = getIntent().getStringExtra("specialty_name");
                }

                if (DOCTOR != null) filter.docName = DOCTOR.name;

                searchAppointmentView = new AppointmentSearchDoctorView(this, patient, planId, filter);
                searchAppointmentView.init();

                setStep(STEP_SEARCH_SPECIALTY_AND_APPOINTMENT, getString(R.string.appointment_step2));
                addView(searchAppointmentView);
                CommonApp.sendScreenToAnalytics(this.getApplication(), "Schedule Doctor");
                break;
            case 3:
                // The confirm view is created once and afterwards only updated with the current
                // draft and patient, so returning to step 3 keeps the same instance.
                if (confirmView == null) {
                    confirmView = new AppointmentConfirm2(this, appointment, patient);
                    confirmView.init();
                } else {
                    confirmView.updateView(appointment, patient);
                }

                setStep(STEP_CONFIRM, getString(R.string.appointment_step3));
                addView(confirmView);
                CommonApp.sendScreenToAnalytics(this.getApplication(), "Scheduled Confirm");
                break;
        }
    }

    private void addView(PSBindableView view) {
        // The bar icon is reset to "next" on every switch and turned into a check only when the
        // new view is an AppointmentConfirm.
        if (barRightIcon != null)
            barRightIcon.beNext();

        if (currentView != null)
            consultationLayout.removeView(currentView.view());

        currentView = view;
        consultationLayout.addView(currentView.view());
        if (currentView instanceof AppointmentConfirm) {
            barRightIcon.beCheck();
        }
    }


    private void addAppointmentError(Exception e) {
        // Results that arrive after the activity is finishing are ignored, so no toast or
        // navigation runs on a closing screen.
        if (isFinishing())
            return;

        if (preloader != null && preloader.isShowing())
            preloader.dismiss();

        // Server codes are matched case-insensitively on the message: an already-taken slot toasts
        // and goes back (from step 3 this returns to the search), a reached limit only shows a
        // long toast, an auth failure kicks out, and anything else shows the message or a generic
        // error.
        if (e.getMessage() != null && e.getMessage().equalsIgnoreCase("WRONGTURNOYAASIGNADO")) {
            Utils.Toast(this, R.string.sorry_appointment_already_assign);
            onBackPressed();
        } else if (e.getMessage() != null && e.getMessage().equalsIgnoreCase("WRONGIDTIPOPAGO")) {
            Utils.Toast(this, R.string.sorry_appointment_limit_reached, Toast.LENGTH_LONG);
        } else if (e instanceof MethodAuthException) {
            Utils.Toast(this, R.string.private_method_auth_exception);
            kickout();
            finish();
        } else {
            if (e.getMessage() != null) {
                Log.e("AddAppointmentActivity ", e.getMessage());
                Utils.Toast(this, e.getMessage());
            } else {
                Utils.Toast(this, R.string.error_generic);
            }
        }
    }

    private void addAppointmentSuccess(Appointment appointment) {
        if (isFinishing())
            return;

        if (preloader != null && preloader.isShowing())
            preloader.dismiss();

        // Schedule a reminder one minute before the appointment
        Calendar date = Utils.GetDate(appointment.appointmentDate, "-");
        // The reminder time starts from now; year, month and day come from appointmentDate split
        // on "-" and hour and minute from appointmentTime "HH:mm", while seconds stay from now.
        // For "14:30" the alarm fires at 14:29, and a 00:00 slot rolls back to 23:59 of the
        // previous day through Calendar.add.
        Calendar dateToSchedule = Calendar.getInstance();
        dateToSchedule.set(Calendar.YEAR, date.get(Calendar.YEAR));
        dateToSchedule.set(Calendar.MONTH, date.get(Calendar.MONTH));
        int day = date.get(Calendar.DAY_OF_MONTH);
        String[] time = appointment.appointmentTime.split(":");
        dateToSchedule.set(Calendar.DAY_OF_MONTH, day);
        dateToSchedule.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
        dateToSchedule.set(Calendar.MINUTE, Integer.parseInt(time[1]));
        dateToSchedule.add(Calendar.MINUTE, -1);

        Intent intent = new Intent(this, AgendaReceiver.class);
        intent.putExtra("appointment-id", appointment.apppointmentId);
        intent.putExtra("appointment-specialty", appointment.specialtyName);
        // The request code is built from the slot time and id, so each appointment gets its own
        // PendingIntent; FLAG_CANCEL_CURRENT replaces an earlier one with the same code.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, Doc24Constants.Agenda.ALARMID(appointment.appointmentTime, appointment.apppointmentId), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, dateToSchedule.getTimeInMillis(), pendingIntent);

        // The caller gets RESULT_OK only after the alarm is set; the error paths never set this
        // result.
        setResult(Activity.RESULT_OK);
        this.finish();
    }

    private void authorizeSuccess(AuthorizedPractice response) {
        // Advancing requires both state and authorized to equal 1; otherwise the server message is
        // shown, or a default text when none is given.
        if (response.state == 1 && response.authorized == 1) {
            nextStep();
        } else if (response.message != null) {
            Utils.Toast(this, response.message);
        } else {
            Utils.Toast(this, R.string.practice_not_authorized);
        }
    }

    private void authorizeError(Exception e) {
        if (isFinishing())
            return;

        if (e instanceof MethodAuthException) {
            Utils.Toast(this, R.string.private_method_auth_exception);
            kickout();
            finish();
        } else {
            if (e.getMessage() != null) Log.e("AddConsultationAct ", e.getMessage());
            Utils.Toast(this, R.string.error_generic);
        }
    }

    public void nextStep() {
        // The current view's validate() gates every step. At step 3 the counter does not change:
        // checkPhoneValidation starts submission and redrawView refreshes the confirm view.
        if (!currentView.validate()) return;

        switch (appointmentStep) {
            case 1:
                appointmentStep = 2;
                break;
            case 2:
                appointmentStep = 3;
                break;
            case 3:
                checkPhoneValidation();
                break;
        }

        redrawView();
    }

    private void checkPhoneValidation() {
        // A flag value of 1 on the patient forces phone confirmation before booking; any other
        // value submits at once.
        if (patient.forzar_validar_cel_confirmacion_turno == 1) {
            showContactConfirmationDialog();
        } else {
            addAppointment();
        }
    }

    private void showContactConfirmationDialog() {
        Utils.DismissPreloader(preloader);
        preloader = Utils.Preloader(this, R.string.loading);
        CommonApp.controller().getCountryCodes((e, result) -> {
            Utils.DismissPreloader(preloader);
            // Continues only on a non-empty result with no error; elements that are not
            // CountryCodes are dropped while copying.
            if (e == null && result != null && !result.isEmpty()) {
                ArrayList<CountryCodes> countryCodesArrayList = new ArrayList<>();
                result.forEach(object -> {
                    if (object instanceof CountryCodes) countryCodesArrayList.add((CountryCodes) object);
                });

                FragmentManager childFragmentManager = getSupportFragmentManager();
                FragmentTransaction ft = childFragmentManager.beginTransaction();
                // Any earlier contact dialog with the same tag is removed in a transaction
                // committed after show; an IllegalStateException, thrown once state is saved, is
                // logged and the dialog is not shown.
                Fragment prev = childFragmentManager.findFragmentByTag("contact_confirm");
                if (prev != null) {
                    ft.remove(prev);
                }

                ContactConfirmDialogFragment newFragment = ContactConfirmDialogFragment.newInstance(
                        this,
                        patient,
                        patient.email,
                        patient.user_phone,
                        countryCodesArrayList,
                        () -> null,
                        this);

                try {
                    newFragment.show(childFragmentManager, "contact_confirm");
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                } catch (IllegalStateException ex) {
                    Log.e("ContactConfirmation", ex.toString());
                }
            } else {
                Utils.Toast(this, R.string.error_generic);
            }
        });
    }

    public void selectInsurancePayment(HealthInsurance healthInsurance) {
        // The insurance plan becomes both the payment id and planId for the step-2 filter;
        // validateButtonEnabled needs patientAndPaymentView to exist, since it is called without a
        // null check.
        appointment.paymentTypeId = healthInsurance.planId;
        appointment.paymentType = "F";
        appointment.paymentName = healthInsurance.name;

        patientAndPaymentView.validateButtonEnabled();
        planId = healthInsurance.planId;
    }

    public void selectElectronicPayment() {
        // Electronic payment uses type "P" and cost -1, the same cost value clearPayment uses for
        // "not set".
        appointment.paymentTypeId = Doc24Constants.Payment.MERCADO_PAGO;
        appointment.paymentType = "P";
        appointment.paymentName = getResources().getString(R.string.particular);
        appointment.consultationCost = -1d;
    }

    public void selectVoucherPayment(String voucher) {
        // A voucher uses the fixed id 9999999 and zero cost, and keeps the entered code on the
        // draft for submission.
        appointment.paymentTypeId = 9999999;
        appointment.paymentType = "V";
        appointment.paymentName = getString(R.string.voucher);
        appointment.consultationCost = 0.0d;
        appointment.voucher = voucher;
    }

    public void clearPayment() {
        // Resets every payment field to its unset marker (id -1, cost -1, null strings) and drops
        // planId so the search no longer filters by plan.
        appointment.paymentTypeId = -1;
        appointment.paymentType = null;
        appointment.paymentName = null;
        appointment.consultationCost = -1d;
        appointment.voucher = null;
        planId = null;
    }


    public void selectPatient(User pat) {
        // Copies id, names and age into the draft and clears the step-2 search field if that view
        // exists, so an earlier search does not carry over to a new patient.
        this.patient = pat;
        appointment.pacientId = patient.id_persona;
        appointment.pacientName = patient.nombre;
        appointment.pacientLastName = patient.apellido;
        appointment.pacientAge = patient.edad;

        if (searchAppointmentView != null)
            searchAppointmentView.clearSearchField();
    }

    public void newPatient() {
        startActivityForResult(new Intent(this, AddPersonActivity.class), INTENT_ADDPERSON);
    }

    public void addAppointment() {

        // Replaces any open preloader; the callback instance is created once and reused on later
        // submissions.
        if (preloader != null)
            preloader.dismiss();

        preloader = Utils.Preloader(this, R.string.adding_appointment);
        if (appointmentCallback == null) appointmentCallback = new AppointmentCallback();

        // Submits the draft with the account user; AppointmentCallback sends the result to
        // addAppointmentSuccess or addAppointmentError.
        CommonApp.controller().addAppointment(user, appointment, appointmentCallback);
    }

    public void newHealthInsurance() {
        Intent i = new Intent(this, AddHealthInsuranceActivity.class);
        // The patient is handed to AddHealthInsuranceActivity through its static PERSON field
        // before the activity starts.
        AddHealthInsuranceActivity.PERSON = patient;
        startActivityForResult(i, INTENT_ADDHEALTHINSURANCE);
    }

    public void selectAppointment(Appointment appointment) {
        // Copies only slot fields from the chosen appointment; patient and payment data already on
        // the draft are kept.
        this.appointment.appointmentTime = appointment.appointmentTime;
        this.appointment.appointmentDate = appointment.appointmentDate;
        this.appointment.apppointmentId = appointment.apppointmentId;
        this.appointment.professionalName = appointment.professionalName;
        this.appointment.specialtyId = appointment.specialtyId;
    }

    public void updateContactInfo() {
        updatePreloaderToShow();
        // Sends the patient's current number and email with the account credentials; success sets
        // hasUpdatePhone and continues to sendVerificationCode, while failure toasts and stops the
        // chain.
        CommonApp.controller().updateContactInfo(patient.numero_telefono, patient.email, user.id_usuario, user.ps_token, new ObjectCallback() {
            @Override
            public void done(Exception e, Object object) {
                Utils.DismissPreloader(preloader);
                hasUpdatePhone = e == null;
                if (e != null) {
                    Utils.Toast(AddAppointmentActivity2.this, e.getMessage() != null ? e.getMessage() : getString(R.string.error_generic));
                    return;
                }
                sendVerificationCode();
            }
        });
    }

    private void showVerificationCodeDialogFragment() {
        // Uses the same tag-replace and guarded-show pattern as the contact dialog;
        // VerificationCodeListener.validateVerificationCode receives the entered code.
        FragmentManager childFragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = childFragmentManager.beginTransaction();
        Fragment prev = childFragmentManager.findFragmentByTag("verification_code");
        if (prev != null) {
            ft.remove(prev);
        }

        VerificationCodeDialogFragment newFragment = VerificationCodeDialogFragment.newInstance(this, patient);

        try {
            newFragment.show(childFragmentManager, "verification_code");
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            Log.e("VerificationCode", e.toString());
        }
    }

    public void sendVerificationCode() {
        if (sendVerificationCodeCallBack == null) {
            sendVerificationCodeCallBack = new SendVerificationCodeCallBack();
        }
        updatePreloaderToShow();
        // Requests a code for the patient; SendVerificationCodeCallBack opens the verification
        // dialog on success.
        CommonApp.controller().sendVerificationCode(patient, user.id_usuario, user.ps_token, sendVerificationCodeCallBack);
    }

    @Override
    public void validateVerificationCode(User user, String number) {
        if (verifyCodeCallback == null) verifyCodeCallback = new VerifyCodeCallback();
        updatePreloaderToShow();
        // Checks the typed code with the account credentials; VerifyCodeCallback submits the
        // appointment when the check succeeds.
        CommonApp.controller().verifyCode(number, user, this.user.id_usuario, this.user.ps_token, verifyCodeCallback);
    }

    @Override
    public void executeNextAction(User user, int selectedDialCode, String phoneNumber) {
        // The values are stored first because ValidatePhoneNumberCallBack reads them later; the
        // number checked is the dial code and the digits joined as text, so 54 and "123456" become
        // "54123456".
        this.patient = user;
        this.selectedCountryCode = selectedDialCode;
        this.numberFromEtPhone = phoneNumber;

        if (validatePhoneNumberCallBack == null) validatePhoneNumberCallBack = new ValidatePhoneNumberCallBack();

        updatePreloaderToShow();

        CommonApp.controller().validatePhoneNumber(selectedDialCode + phoneNumber, this.user.id_usuario, this.user.ps_token, validatePhoneNumberCallBack);
    }

    @Override
    public void updateDialogShown(boolean isShown) {
    }

    private void updatePreloaderToShow() {
        // Keeps a single preloader on screen by dismissing the old one before creating a new one.
        if (preloader != null) preloader.dismiss();
        preloader = Utils.Preloader(this, R.string.loading);
    }

    /**
     * On success the raw number goes into user_phone. A PhoneValidationState result supplies
     * numero_telefono and leads to a contact update before the code is sent; any other result
     * stores dial code plus number and sends the code directly.
     */
    private class ValidatePhoneNumberCallBack implements ObjectCallback {
        @Override
        public void done(Exception e, Object result) {
            Utils.DismissPreloader(preloader);

            if (e != null) {
                Log.e("ValidatePhoneNumber", e.toString());
                if (e.getMessage() != null) {
                    Utils.Toast(AddAppointmentActivity2.this, e.getMessage());
                } else {
                    Utils.Toast(AddAppointmentActivity2.this, R.string.error_generic);
                }
            } else {
                patient.user_phone.phoneNumber = numberFromEtPhone;
                if (result instanceof PhoneValidationState) {
                    PhoneValidationState validationState = (PhoneValidationState) result;
                    patient.numero_telefono = validationState.number;
                    updateContactInfo();
                } else {
                    patient.numero_telefono = selectedCountryCode + numberFromEtPhone;
                    sendVerificationCode();
                }
            }
        }
    }

    /**
     * On success opens the verification dialog; on failure shows the server message or a generic
     * error, and the flow stops.
     */
    private class SendVerificationCodeCallBack implements ObjectCallback {
        @Override
        public void done(Exception e, Object result) {
            Utils.DismissPreloader(preloader);

            if (e != null) {
                Log.e("SendVerificationCode", e.toString());
                if (e.getMessage() != null) {
                    Utils.Toast(AddAppointmentActivity2.this, e.getMessage());
                } else {
                    Utils.Toast(AddAppointmentActivity2.this, R.string.error_generic);
                }
            } else {
                showVerificationCodeDialogFragment();
            }
        }
    }

    /**
     * On success the phone is confirmed and the appointment is submitted; on failure the dialog
     * flow stops with a toast.
     */
    private class VerifyCodeCallback implements ObjectCallback {
        @Override
        public void done(Exception e, Object result) {
            Utils.DismissPreloader(preloader);

            if (e != null) {
                Log.e("VerifyCode", e.toString());
                if (e.getMessage() != null) {
                    Utils.Toast(AddAppointmentActivity2.this, e.getMessage());
                } else {
                    Utils.Toast(AddAppointmentActivity2.this, R.string.error_generic);
                }
            } else {
                addAppointment();
            }
        }
    }

    /**
     * On success it passes the activity's own draft, not a server object, to
     * addAppointmentSuccess, so the reminder uses the locally selected date and time.
     */
    private class AppointmentCallback implements Callback {
        @Override
        public void done(Exception e) {
            if (e != null)
                addAppointmentError(e);
            else
                addAppointmentSuccess(appointment);
        }
    }

    /**
     * Dismisses the preloader and expects the success result to be an AuthorizedPractice, since it
     * is cast without a check.
     */
    private class OnAuthorizePractice implements ObjectCallback {
        @Override
        public void done(Exception e, Object result) {
            Utils.DismissPreloader(preloader);
            if (e != null) {
                authorizeError(e);
            } else {
                authorizeSuccess((AuthorizedPractice) result);
            }
        }
    }
}
