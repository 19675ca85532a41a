/*
 * Runs a step-by-step appointment booking flow. An integer step counter chooses which view sits
 * inside consultationLayout. nextStep and onBackPressed move the counter, then redrawView swaps in
 * the view for that step. The step views call public methods such as selectPacient,
 * selectSpecialty, the payment selectors and selectAppointment; these fill one shared Appointment
 * and then advance. Insurance launches and brand 136 preset the payment and skip the payment step.
 * On confirm the appointment is sent through the controller, and on success an alarm is set one
 * minute before the appointment and the activity finishes with RESULT_OK.
 */
package ar.com.dorravan.doc24commons.activities;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.broadcasts.AgendaReceiver;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSBindableView;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.interfaces.Callback;
import ar.com.dorravan.doc24commons.interfaces.ObjectCallback;
import ar.com.dorravan.doc24commons.interfaces.ObjectSelected;
import ar.com.dorravan.doc24commons.model.Appointment;
import ar.com.dorravan.doc24commons.model.AuthorizedPractice;
import ar.com.dorravan.doc24commons.model.Consultation;
import ar.com.dorravan.doc24commons.model.Doctor;
import ar.com.dorravan.doc24commons.model.HealthInsurance;
import ar.com.dorravan.doc24commons.model.SearchFilter;
import ar.com.dorravan.doc24commons.model.Specialty;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.services.Doc24Constants;
import ar.com.dorravan.doc24commons.utils.Utils;
import ar.com.dorravan.doc24commons.views.AppointmentConfirm;
import ar.com.dorravan.doc24commons.views.AppointmentDoctors;
import ar.com.dorravan.doc24commons.views.ConsultationFrecuentSpecialties;
import ar.com.dorravan.doc24commons.views.ConsultationPacient;
import ar.com.dorravan.doc24commons.views.ConsultationPayment;
import ar.com.dorravan.doc24commons.views.ConsultationSpecialty;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The flow state lives in appointmentStep plus one lazily built view per step. Moving back reuses
 * a view that was already built instead of creating a new one.
 */
public class AddAppointmentActivity extends AuthActivity
{
	/**
	 * These values are only compared for equality and are not contiguous. The step number shown in
	 * the bar comes from the setStep calls in redrawView, not from these constants.
	 */
	public static final int STEP_CHOOSE_PACIENT = 1;
	public static final int STEP_FRECUENT_SPECIALTY = 2;
	public static final int STEP_SPECIALTY = 3;
	public static final int STEP_PAYMENT = 7;
	public static final int STEP_DOCTORS = 8;
	public static final int STEP_CONFIRM = 9;

	/**
	 * Holds exactly one step view at a time, because addView removes the previous view before
	 * adding the next one.
	 */
	@BindView(R2.id.consultationLayout) LinearLayout consultationLayout;
	@BindView(R2.id.nextIcon)							PSBarIcon nextIcon;
	@BindView(R2.id.next_text)							PSTextView nextText;
    @BindView(R2.id.cancelIcon)             PSBarIcon cancelIcon;

	// Intents y resultados aceptados
	private static final int INTENT_ADDPERSON = 17;
	/**
	 * Request codes for startActivityForResult; onActivityResult branches on them.
	 */
	private static final int INTENT_ADDHEALTHINSURANCE = 18;
	private static final int INTENT_COMPLETE_PERSON_DATA = 19;
	
	/**
	 * Extra result codes from the health insurance screen. They are negative so they stay apart
	 * from RESULT_OK (-1) and RESULT_CANCELED (0).
	 */
	private static final int RESULT_NO_AGREEMENT = -2;
	private static final int RESULT_FREE_CONSULTATION = -3;
	
	private PacientSelected pacientSelected;
	private Dialog preloader;

	private AppointmentCallback appointmentCallback;
	private UserFreeConsultationCallback userFreeConsultationCallback;
	private OnAuthorizePractice onAuthorizePractice;

	/**
	 * When set from outside, the flow is tied to this doctor: a single specialty is picked
	 * automatically and the doctors view gets a prefilled, locked filter. It is cleared in
	 * onDestroy.
	 */
	public static Doctor.Doc DOCTOR;
	/**
	 * Read only in addAppointmentSuccess, to record a free consultation against this insurance id.
	 */
	public static int HEALTH_INSURANCE_ID;
	/**
	 * Static copy of the "isInsurance" extra, assigned in onPostCreate and read by the step
	 * transitions.
	 */
	private static boolean isInsurance;

	/**
	 * The one object handed to every step view and filled by the select methods. It is what
	 * addAppointment finally sends.
	 */
	private Appointment appointment;
	private User pacient;
	
	private ConsultationPacient pacientView;
	private ConsultationFrecuentSpecialties frecuentSpecialtiesView;
	private ConsultationSpecialty specialtyView;
	private ConsultationPayment paymentView;
	private AppointmentDoctors doctorsView;
	private AppointmentConfirm confirmView;

	/**
	 * The view now shown. nextStep asks it to validate before moving on.
	 */
	private PSBindableView currentView = null;
	
	private int appointmentStep = STEP_CHOOSE_PACIENT;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addappointment);
	}


	@Override
	protected void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
	
		// Five steps in the default flow; the count drops to four below when the payment step is
		// skipped.
		setBarStepsTitle(R.string.new_appointment);
		setSteps(5, 1);
		if(barRightIcon != null) barRightIcon.setVisibility(View.GONE);
	
		appointment = new Appointment();
		// The same type is sent to authorizePractice in selectPacient.
		appointment.type = "P";

		appointmentCallback = new AppointmentCallback();
		pacientSelected = new PacientSelected();

		// si el idioma del movil es EN, la consulta se pide en ES
		appointment.consultationLanguageTag = Utils.getMobileLanguage().equals("EN") ? "ES" : Utils.getMobileLanguage();
		
		userFreeConsultationCallback = new UserFreeConsultationCallback();

		// The assignment inside the condition stores the static flag. An insurance launch presets
		// a free payment with id 9999999, so the payment step is skipped.
		if((isInsurance = getIntent().getBooleanExtra("isInsurance", false)))
		{
			setSteps(4, 1);
			appointment.paymentTypeId = 9999999;
			appointment.paymentType = "F";
		}
		// Presets the same electronic payment as selectElectronicPayment. When both this and the
		// insurance branch apply, these values overwrite the insurance ones.
		if(CommonApp.BRAND == 136)
		{
			setSteps(4, 1);
			appointment.paymentTypeId = Doc24Constants.Payment.MERCADO_PAGO;
			appointment.paymentType = "P";
			appointment.paymentName = getResources().getString(R.string.particular);
			appointment.consultationCost = -1.00;
		}

		// Coming from the add-consultation screen with a user extra jumps straight to the doctors
		// step with the specialty and patient already filled. Without that extra the flow starts
		// at step 1.
		if(getIntent().getBooleanExtra("from_add_consultation", false))
		{
            appointment.specialtyId = getIntent().getIntExtra("id_specialty", 0);

            appointment.specialtyName = getIntent().getStringExtra("specialty_name");

			pacient = getIntent().getParcelableExtra("user");
			if(pacient != null)
			{
				appointment.pacientId = pacient.id_persona;
				appointment.pacientName = pacient.nombre;
				appointment.pacientLastName = pacient.apellido;
				appointment.pacientAge = pacient.edad;
				
				this.appointmentStep = STEP_DOCTORS;
				redrawView();
			}
		}


		// aseguramos que el boton de next esté oculto
		nextIcon.setVisibility(View.GONE);
		// addView later changes only the icon and text of these controls, not their visibility.
		nextText.setVisibility(View.GONE);
	}

	@Override
	protected void onPostResume()
	{
		super.onPostResume();
		// Repaints the current step on first start and after any child activity returns. For
		// example, after RESULT_FREE_CONSULTATION sets the step to doctors, this call is what
		// shows it.
		redrawView();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		
		// Dismisses any dialogs still open so none stays attached to the destroyed window.
		if(preloader != null && preloader.isShowing()) preloader.dismiss();
		if(pacientView != null) pacientView.dismissPreloader();
		if(doctorsView != null) doctorsView.dismissPreloader();
		if(frecuentSpecialtiesView != null) frecuentSpecialtiesView.dismissPreloader();
		if(paymentView != null) paymentView.dismissPreloader();

		// Clears the static doctor so the next launch does not inherit it.
		if(AddAppointmentActivity.DOCTOR != null) AddAppointmentActivity.DOCTOR = null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		if(requestCode == INTENT_ADDPERSON && resultCode == RESULT_OK)
		{
			// A person was added, so the patient view is rebuilt to pick them up.
			reAddPcientsView();
		}
		else if(requestCode == INTENT_ADDHEALTHINSURANCE && resultCode == RESULT_OK)
		{
			// An insurance was added, so a fresh payment view is built and its insurances are
			// loaded.
			reAddPaymentView();
		}
		else if(requestCode == INTENT_ADDHEALTHINSURANCE && resultCode == RESULT_NO_AGREEMENT)
		{
			// With no agreement, an existing payment view is reset; otherwise a new one is built.
			if(paymentView != null)
			{
				paymentView.clear();
			}
			else
			{
				reAddPaymentView();
			}
		}
		else if(requestCode == INTENT_ADDHEALTHINSURANCE && resultCode == RESULT_FREE_CONSULTATION)
		{
			// The free consultation fills the payment fields and jumps to doctors. No redraw
			// happens here; onPostResume performs it.
			appointmentStep = STEP_DOCTORS;
			appointment.paymentType = "F";
			appointment.paymentTypeId = 9999999;
			appointment.paymentName = getString(R.string.voucher);
			appointment.consultationCost = 0.0d;
		}
		else if(requestCode == INTENT_COMPLETE_PERSON_DATA && resultCode == RESULT_OK)
		{
			// Saves the person edited in EditPersonActivity, reloads the current user and rebuilds
			// the patient list with the updated data.
			CommonApp.controller().updateUser(EditPersonActivity.PACIENT);

			user = CommonApp.controller().getCurrentUser();
			reAddPcientsView();
		}
	}

	@Override
	public void kickout()
	{
		// Besides the base kickout, reports cancellation to the caller and closes the flow.
		super.kickout();
		setResult(RESULT_CANCELED);
		finish();
	}
	
	@Override
	public void onBackPressed()
	{
		// Mirrors the forward transitions in nextStep. At step 1 it asks before leaving instead of
		// going back.
		switch (appointmentStep)
		{
			case STEP_CHOOSE_PACIENT: confirmCancel(); break;
			case STEP_FRECUENT_SPECIALTY: appointmentStep = STEP_CHOOSE_PACIENT; break;
			case STEP_SPECIALTY: appointmentStep = STEP_FRECUENT_SPECIALTY; break;
			case STEP_PAYMENT:
				// Inside a payment sub-screen, clear only returns to the payment type list and the
				// step stays. Otherwise it goes back to specialties, or to the patient step for a
				// single-specialty doctor, whose specialty step moves on by itself.
				if(!paymentView.isOnPaymentType()) paymentView.clear();
				else if(DOCTOR != null && DOCTOR.specialties.size() == 1) appointmentStep = STEP_CHOOSE_PACIENT;
				else appointmentStep = STEP_FRECUENT_SPECIALTY;
				break;
			case STEP_DOCTORS:
				// In the flows that skip payment, back goes to specialties, or to patient when the
				// doctor has one specialty. Otherwise it goes to payment.
				if((isInsurance || CommonApp.BRAND == 136) && DOCTOR != null && DOCTOR.specialties.size() == 1) appointmentStep = STEP_CHOOSE_PACIENT;
				else if(isInsurance || CommonApp.BRAND == 136) appointmentStep = STEP_FRECUENT_SPECIALTY;
				else appointmentStep = STEP_PAYMENT;
				break;
			case STEP_CONFIRM: appointmentStep = STEP_DOCTORS; break;
		}

//		Call this repaint view method
		redrawView();
	}

    /**
     * Bound to the cancel icon and text, and also reached by back at step 1. Only the positive
     * button finishes the activity; the negative one just closes the dialog.
     */
    @OnClick({R2.id.cancelIcon, R2.id.cancelText}) public void confirmCancel()
	{
		DialogInterface.OnClickListener onClickListener = (dialog, which) -> {
            dialog.dismiss();
            if (which == Dialog.BUTTON_POSITIVE){
                setResult(RESULT_CANCELED);
                finish();
            }
        };

		AlertDialog.Builder builder  = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setMessage(R.string.r_u_sure_want_2_exit_consultation_form);
		builder.setPositiveButton(R.string.procced_modal, onClickListener);
		builder.setNegativeButton(R.string.dismiss_modal, onClickListener);
		builder.create().show();
	}
	
	/**
	 * Always builds a new patient view, replacing the cached one, so the list is loaded again.
	 */
	private void reAddPcientsView()
	{
		pacientView = new ConsultationPacient(this, appointment, user, pacientSelected);
		pacientView.init();
		addView(pacientView);
	}
	
	private void reAddPaymentView()
	{
		// Built with the current DOCTOR, user and pacient. loadInsurances fetches the list again
		// after a change.
		paymentView = new ConsultationPayment(this, appointment, DOCTOR, user, pacient);
		paymentView.init();
		paymentView.loadInsurances();
		addView(paymentView);
	}
	
	private void redrawView()
	{
		// The specialties list is only used when the full specialty view is first built.
		redrawView(null);
	}
	
	private void redrawView(ArrayList<?> specialties)
	{
		/**
		 * This method repaints the current view of the Appointment process
		 * It is initialized to STEP_CHOOSE_PACIENT
		 ** Default case
		 * 		STEP_CHOOSE_PACIENT--> STEP_FRECUENT_SPECIALTY--> STEP_PAYMENT--> STEP_DOCTORS--> STEP_CONFIRM
		 ** Insurance or brand 136
		 * 		STEP_CHOOSE_PACIENT--> STEP_FRECUENT_SPECIALTY--> STEP_DOCTORS--> STEP_CONFIRM
		 */

		if (appointmentStep == STEP_CHOOSE_PACIENT) {
			// Step 1: the patient view is built once and shown again on later visits.
			if(pacientView == null)
			{
				pacientView = new ConsultationPacient(this, appointment, user, pacientSelected);
				pacientView.init();
			}
			setStep(1);
			addView(pacientView);
			CommonApp.sendScreenToAnalytics(this.getApplication(), "Scheduled Patient");
		}

		else if(appointmentStep == STEP_FRECUENT_SPECIALTY) {
			// si solo tiene una especialidad cargada de forma directa, la seleccionamos
			if(DOCTOR != null && DOCTOR.specialties.size() == 1)
				selectSpecialty(DOCTOR.specialties.get(0));
			else {
				// Reached only when the doctor does not have exactly one specialty. An existing
				// view is refreshed rather than rebuilt.
				if(frecuentSpecialtiesView == null)
				{
					frecuentSpecialtiesView = new ConsultationFrecuentSpecialties(this, user, DOCTOR, appointment);
					frecuentSpecialtiesView.init();
				}
				else frecuentSpecialtiesView.refresh();

				setStep(2);
				addView(frecuentSpecialtiesView);
				CommonApp.sendScreenToAnalytics(this.getApplication(), "Scheduled Specialty");
			}
		}

		else if(appointmentStep == STEP_SPECIALTY){
			// The list passed in is applied only when this view is first built; later visits show
			// the existing view as it is.
			if(specialtyView == null)
			{
				specialtyView = new ConsultationSpecialty(this, appointment);
				specialtyView.init();
				specialtyView.refresh(specialties);
			}
			// Shares bar step 2 with the frequent specialties view.
			setStep(2);
			addView(specialtyView);
			CommonApp.sendScreenToAnalytics(this.getApplication(), "Scheduled All Specialty");
		}

		else if(appointmentStep == STEP_PAYMENT){
			// A reused payment view is given the current patient, which may have changed since it
			// was built.
			if(paymentView == null)
			{
				paymentView = new ConsultationPayment(this, appointment, DOCTOR, user, pacient);
				paymentView.init();
			}
			else
			{
				paymentView.selectPacient(pacient);
			}
			setStep(3);
			addView(paymentView);
			CommonApp.sendScreenToAnalytics(this.getApplication(), "Scheduled Payment");
		}

		else if(appointmentStep == STEP_DOCTORS) {
			if(doctorsView == null)
			{
				if(AddAppointmentActivity.DOCTOR != null)
				{
					// Locks the search to DOCTOR and starts from today, using the payment type
					// already chosen.
					SearchFilter searchFilter = new SearchFilter();
					searchFilter.docCode = AddAppointmentActivity.DOCTOR.appointmentRoom.doc24Code;
					searchFilter.paymentType = appointment.paymentType;
					searchFilter.docName = AddAppointmentActivity.DOCTOR.name;
					searchFilter.pId = AddAppointmentActivity.DOCTOR.lenderId;
					// Bloquea la edicion de los campos del filtro
					searchFilter.isDocEditable = false;
					// Setea la fecha de inicio por hoy
					searchFilter.fromDate = Calendar.getInstance();
					doctorsView = new AppointmentDoctors(this, appointment, user, searchFilter);
				}
				else doctorsView = new AppointmentDoctors(this, appointment, user);
				doctorsView.init();
			}
			else
			{
				// A reused doctors view has its filter reset, the current payment type applied,
				// and filter(1) run again. Brand 18 also reloads user notifications.
				if(CommonApp.BRAND == 18) doctorsView.getUserNotifications();
				doctorsView.cleanSearchFilter();
				doctorsView.setPaymentType(appointment.paymentType);
				doctorsView.filter(1);
			}
			
			// Bar position 3 when payment is skipped, 4 otherwise. Example: an insurance launch
			// has four steps, so doctors is 3 of 4.
			if(isInsurance || CommonApp.BRAND == 136)
			{
				setStep(3);
			}
			else
			{
				setStep(4);
			}
			addView(doctorsView);
			CommonApp.sendScreenToAnalytics(this.getApplication(), "Schedule Doctor");
		}

		else if(appointmentStep == STEP_CONFIRM) {
			// Built once; later visits call updateView so the changed appointment fields are
			// shown.
			if(confirmView == null)
			{
				confirmView = new AppointmentConfirm(this, appointment, user);
				confirmView.init();
			}
			else
			{
				confirmView.updateView();
			}

			if(isInsurance || CommonApp.BRAND == 136)
			{
				setStep(4);
			}
			else
			{
				setStep(5);
			}
			addView(confirmView);
			CommonApp.sendScreenToAnalytics(this.getApplication(), "Scheduled Confirm");
		}
	}

	/**
	 * Copies the account id and email of the logged-in user onto the chosen person and passes them
	 * on through the static EditPersonActivity.PACIENT. main_person is true when that person is
	 * the account holder. The result comes back as INTENT_COMPLETE_PERSON_DATA. If there is no
	 * current user, nothing happens.
	 */
	private void completeUserInfo(User person)
	{
		User user = CommonApp.controller().getCurrentUser();
		
		if(user != null)
		{
			person.id_usuario = user.id_usuario;
			
			person.email = user.email;
			
			Intent intent = new Intent(AddAppointmentActivity.this, EditPersonActivity.class);
			EditPersonActivity.PACIENT = person;
			intent.putExtra("main_person", user.id_persona == person.id_persona);
			startActivityForResult(intent, INTENT_COMPLETE_PERSON_DATA);
		}
	}

	/**
	 * Resets the bar to "next" for each view and switches it to check/"confirm" only for the
	 * confirm view.
	 */
	private void addView(PSBindableView view)
	{
		nextIcon.beNext();
		nextText.setText(R.string.next);

		if(barRightIcon != null) barRightIcon.beNext();

		// Removing the previous view first keeps a single step view in the layout.
		if(currentView != null) consultationLayout.removeView(currentView.view());
		
		currentView = view;
		
		consultationLayout.addView(currentView.view());

		if(currentView instanceof AppointmentConfirm)
		{
			nextIcon.beCheck();
			nextText.setText(R.string.confirm);

			barRightIcon.beCheck();
		}
	}
	
	/**
	 * Maps server errors by message. "WRONGTURNOYAASIGNADO" goes back to the doctors step to pick
	 * another slot. "WRONGIDTIPOPAGO" shows a long toast and stays. An auth error logs out. Any
	 * other message is shown as is, and with no message a generic error is shown.
	 */
	private void addAppointmentError(Exception e)
	{
		// The controller callback may arrive after the user has already left.
		if(isFinishing()) return;
		
		if(preloader != null && preloader.isShowing()) preloader.dismiss();

		if(e.getMessage() != null && e.getMessage().equalsIgnoreCase("WRONGTURNOYAASIGNADO"))
		{
			Utils.Toast(AddAppointmentActivity.this, R.string.sorry_appointment_already_assign);
			// Called from the confirm step, this moves to STEP_DOCTORS and redraws it.
			onBackPressed();
		}
		else if(e.getMessage() != null && e.getMessage().equalsIgnoreCase("WRONGIDTIPOPAGO"))
		{
			Utils.Toast(AddAppointmentActivity.this, R.string.sorry_appointment_limit_reached, Toast.LENGTH_LONG);
		}
		else if(e instanceof MethodAuthException)
		{
			Utils.Toast(AddAppointmentActivity.this, R.string.private_method_auth_exception);
			kickout();
			finish();
		}
		else if(e.getMessage() != null)
		{
			Log.e("AddAppointmentActivity ", e.getMessage());
			Utils.Toast(AddAppointmentActivity.this, e.getMessage());
		}
		else
		{
			Utils.Toast(AddAppointmentActivity.this, R.string.error_generic);
		}
	}
	
	/**
	 * The parameter is the activity's own appointment, passed by AppointmentCallback.
	 */
	private void addAppointmentSuccess(Appointment appointment)
	{
		if(isFinishing()) return;
		
		if(preloader != null && preloader.isShowing()) preloader.dismiss();

		// Any flow that left id 9999999 with type "F" records a free consultation: the insurance
		// launch, selectAffiliate, or the free consultation result. UserFreeConsultationCallback
		// only reports errors, and the activity finishes without waiting for it.
		if(this.appointment.paymentTypeId == 9999999 &&
				this.appointment.paymentType.equalsIgnoreCase("F"))
		{
			HealthInsurance insurance = new HealthInsurance();
			insurance.id = HEALTH_INSURANCE_ID;
			CommonApp.controller().useFreeConsultation(user, insurance, userFreeConsultationCallback);
		}


		// The date is parsed with "-" as the separator and the time is split on ":" into hour and
		// minute. Example: "14:30" gives 14:29 on that date after the subtraction below. Seconds
		// and milliseconds keep the current time's values.
		Calendar calendar = Utils.GetDate(appointment.appointmentDate, "-");
		Calendar scheduled = Calendar.getInstance();
		scheduled.set(Calendar.YEAR, 	calendar.get(Calendar.YEAR));
		scheduled.set(Calendar.MONTH, 	calendar.get(Calendar.MONTH));
		
		int scheduledDay = calendar.get(Calendar.DAY_OF_MONTH);
		String[] scheduledTime = appointment.appointmentTime.split(":");
		
		scheduled.set(Calendar.DAY_OF_MONTH, scheduledDay);
		scheduled.set(Calendar.HOUR_OF_DAY, Integer.parseInt(scheduledTime[0]));
		scheduled.set(Calendar.MINUTE, 		Integer.parseInt(scheduledTime[1]));
		
		scheduled.add(Calendar.MINUTE, -1);
		
		Intent scheduledIntent = new Intent(this, AgendaReceiver.class);
		scheduledIntent.putExtra("appointment-id", appointment.apppointmentId);
		scheduledIntent.putExtra("appointment-specialty", appointment.specialtyName);
		
		// The request code comes from Doc24Constants.Agenda.ALARMID using the time and id. A
		// matching PendingIntent is reused, and FLAG_UPDATE_CURRENT replaces its extras.
		PendingIntent pending = PendingIntent.getBroadcast(this, 
				Doc24Constants.Agenda.ALARMID(appointment.appointmentTime, appointment.apppointmentId), 
				scheduledIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		
		AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
		// Since API 19, set is inexact, so the system may deliver the alarm somewhat late.
		alarm.set(AlarmManager.RTC_WAKEUP, scheduled.getTimeInMillis(), pending);
		
		setResult(RESULT_OK);
		finish();
	}
	
	/**
	 * The flow advances only when both state and authorized equal 1; anything else shows a toast
	 * and stays on the step.
	 */
	private void authorizeSuccess(AuthorizedPractice authorizedPractice)
	{
		if(authorizedPractice.state == 1 && authorizedPractice.authorized == 1)
		{
			AddAppointmentActivity.this.nextStep();
		}
		// En el caso de que esté seteado el message, muestra un toast con ese mensaje
		else if(authorizedPractice.message != null)
		{
			Utils.Toast(AddAppointmentActivity.this, authorizedPractice.message);
		}
		else
		{
			Utils.Toast(AddAppointmentActivity.this, R.string.practice_not_authorized);
		}
	}
	
	/**
	 * An auth failure logs out and returns early. Every other error is logged when it has a
	 * message and shown as a generic toast.
	 */
	private void authorizeError(Exception e)
	{
		if(isFinishing()) return;
		
		if(e instanceof MethodAuthException)
		{
			Utils.Toast(AddAppointmentActivity.this, R.string.private_method_auth_exception);
			kickout();
			finish();
			return;
		}
		if(e.getMessage() != null)
		{
			Log.e("AddConsultationAct ", e.getMessage());
		}
		Utils.Toast(AddAppointmentActivity.this, R.string.error_generic);
	}
	
	/**
	 * Called by the frequent specialties view to open the full specialty list.
	 */
	public void openSpecialtes(ArrayList<Specialty> specialties)
	{
		appointmentStep = STEP_SPECIALTY;
		redrawView(specialties);
	}
	
	/**
	 * Brand 18 first runs an authorizePractice check for the patient chosen at step 1;
	 * authorizeSuccess advances later, asynchronously. Other brands advance at once. When
	 * redrawView auto-selects a single specialty, currentView is still the previous view, so that
	 * view's validate decides the move.
	 */
	public void selectSpecialty(Specialty specialty)
	{
		appointment.specialtyId 	= specialty.id;
		appointment.specialtyName 	= specialty.name;

		if(CommonApp.BRAND == 18)
		{
			if(preloader != null) preloader.dismiss();
			preloader = Utils.Preloader(AddAppointmentActivity.this, R.string.prevalidating_attention_request);
						  
			if(onAuthorizePractice == null)
				onAuthorizePractice = new OnAuthorizePractice();
			
			CommonApp.controller().authorizePractice(user, pacient.id_persona, "P", specialty.id, onAuthorizePractice);
		}
		else
			nextStep();
		
	}

	/**
	 * Forwarded only while the doctors step is shown.
	 */
	public void openSearch()
	{
		if(appointmentStep == STEP_DOCTORS && doctorsView != null) doctorsView.openSearch();
	}
	
	/**
	 * Advances according to the flow chart in redrawView. At the confirm step it submits the
	 * appointment and skips the redraw.
	 */
	public void nextStep()
	{
		// Abortamos si no pasó la validacion de la subclase
		if(!currentView.validate()) return;

		switch (appointmentStep)
		{
			case STEP_CHOOSE_PACIENT:
				appointmentStep = STEP_FRECUENT_SPECIALTY;
				break;
			case STEP_FRECUENT_SPECIALTY:
			case STEP_SPECIALTY:
//				Con seguro o con la marca 136 se salta el paso de pago
				if(isInsurance || CommonApp.BRAND == 136)
				{
					appointmentStep = STEP_DOCTORS;
				}
				else
				{
					appointmentStep = STEP_PAYMENT;
				}
				break;
			case STEP_PAYMENT:
				appointmentStep = STEP_DOCTORS;
				break;
			case STEP_DOCTORS:
				appointmentStep = STEP_CONFIRM;
				break;
			case STEP_CONFIRM:
				addAppointment();
				return;
		}

//		Llama al metodo de repintado
		redrawView();
	}

	/**
	 * Stores the plan id as the payment type id with type "F", then advances.
	 */
	public void selectHealthInsurance(HealthInsurance healthInsurance)
	{
		appointment.paymentTypeId = healthInsurance.planId;
		appointment.paymentType = ("F");
		appointment.paymentName = healthInsurance.name;

		nextStep();
	}
	
	/**
	 * Uses the same 9999999/"F" pair as the insurance preset and marks the appointment as an
	 * affiliate with the given cost.
	 */
	public void selectAffiliate(Double cost)
	{
		appointment.paymentType = "F";
		appointment.paymentTypeId = 9999999;
		appointment.affiliate = 1;
		appointment.consultationCost = cost;

		nextStep();
	}
	
	/**
	 * Same values as the brand 136 preset in onPostCreate.
	 */
	public void selectElectronicPayment()
	{
		appointment.paymentTypeId = Doc24Constants.Payment.MERCADO_PAGO;
		appointment.paymentType = "P";
		appointment.paymentName = getResources().getString(R.string.particular);
		appointment.consultationCost = -1.00;

		nextStep();
	}

	/**
	 * Advances directly unless this is an insurance launch on a brand other than 2 or 18. In that
	 * case an authorizePractice check with specialty 0 runs first, and authorizeSuccess advances.
	 */
	public void selectPacient(User pacient)
	{
		this.pacient = pacient;
		appointment.pacientId = pacient.id_persona;
		appointment.pacientName = pacient.nombre;
		appointment.pacientLastName = pacient.apellido;
        appointment.pacientAge = pacient.edad;
		
		if(!isInsurance || CommonApp.BRAND == 2 || CommonApp.BRAND == 18)
		{
			nextStep();
		}
		else
		{
			if(preloader != null) preloader.dismiss();
			preloader = Utils.Preloader(AddAppointmentActivity.this, R.string.prevalidating_attention_request);
						  
			if(onAuthorizePractice == null)
				onAuthorizePractice = new OnAuthorizePractice();
			
			CommonApp.controller().authorizePractice(user, 
					this.pacient.id_persona, appointment.type, 0, onAuthorizePractice);
		}
	}
	
	/**
	 * Result handled as INTENT_ADDPERSON in onActivityResult.
	 */
	public void newPacient()
	{
		Intent intent = new Intent(this, AddPersonActivity.class);
		startActivityForResult(intent, INTENT_ADDPERSON);
	}

	/**
	 * Any earlier preloader is dismissed so only one is shown. AppointmentCallback routes the
	 * result.
	 */
	public void addAppointment()
	{
		if(preloader != null) preloader.dismiss();
		preloader = Utils.Preloader(this, R.string.adding_appointment);
		CommonApp.controller().addAppointment(user, appointment, appointmentCallback);
	}
	
	/**
	 * The patient is handed over through the static AddHealthInsuranceActivity.PERSON field.
	 */
	public void newHealthInsurance()
	{
		Intent intent = new Intent(this, AddHealthInsuranceActivity.class);
		AddHealthInsuranceActivity.PERSON = this.pacient;
		startActivityForResult(intent, INTENT_ADDHEALTHINSURANCE);
	}
	
	/**
	 * Voucher payment: type "V" at zero cost, with paymentTypeId left as it was.
	 */
	public void setVoucherOk(Consultation consultation)
	{
		appointment.paymentType = "V";
		appointment.voucher = consultation.voucher;
		appointment.paymentName = getString(R.string.voucher);
		appointment.consultationCost = 0.0d;

		nextStep();
	}
		
	/**
	 * Copies only the slot and clinic fields from the chosen appointment; patient, specialty and
	 * payment stay as set.
	 */
	public void selectAppointment(Appointment appointment)
	{
		this.appointment.appointmentTime 	= appointment.appointmentTime;
		this.appointment.appointmentDate 	= appointment.appointmentDate;
		this.appointment.apppointmentId 	= appointment.apppointmentId;
		
		this.appointment.clinicId 			= appointment.clinicId;
		this.appointment.clinicName 		= appointment.clinicName;
		this.appointment.picture 			= appointment.picture;

		nextStep();
	}

	/**
	 * A null selection starts adding a new person. A person with complete == 0 gets a
	 * non-cancelable dialog whose only button opens completeUserInfo. Any other person is selected
	 * directly.
	 */
	private class PacientSelected implements ObjectSelected
	{
		@Override
		public void select(final Object object)
		{
			if(object == null)
			{
				newPacient();
			}
			else
			{
				if(((User)object).complete == 0)
				{
					DialogInterface.OnClickListener onClickListener = (dialog, which) -> {
                        dialog.dismiss();
                        if (which == Dialog.BUTTON_POSITIVE){
                            completeUserInfo((User)object);
                        }
                    };
					
					AlertDialog.Builder builder  = new AlertDialog.Builder(AddAppointmentActivity.this);
					builder.setCancelable(false);
					builder.setMessage(R.string.complete_user_info);
					builder.setPositiveButton(R.string.confirm_data, onClickListener);
					builder.create().show();
				}
				else
				{
					selectPacient((User) object);
				}
			}
		}
	}
	
	/**
	 * Dismisses the validation preloader, then routes to authorizeError or authorizeSuccess.
	 */
	private class OnAuthorizePractice implements ObjectCallback
	{
		@Override
		public void done(Exception e, Object object)
		{
			if(preloader != null) preloader.dismiss();
			if(e != null) authorizeError(e);
			else authorizeSuccess((AuthorizedPractice) object);
		}
	}
	
	/**
	 * Reads the activity's appointment field, which is the object that was submitted.
	 */
	private class AppointmentCallback implements Callback
	{
		@Override
		public void done(Exception e)
		{
			if(e == null) addAppointmentSuccess(appointment);
			else addAppointmentError(e);
		}
	}
	
	/**
	 * Success is silent. On failure a generic toast is shown, and an auth error also shows its
	 * toast and logs out.
	 */
	private class UserFreeConsultationCallback implements Callback
	{
		@Override
		public void done(Exception e)
		{
			if(e != null)
			{
				if(e.getMessage() != null) Log.e("AddAppointmentActivity ", e.getMessage());
				Utils.Toast(AddAppointmentActivity.this, R.string.error_generic);
				if(e instanceof MethodAuthException)
				{
					Utils.Toast(AddAppointmentActivity.this, R.string.private_method_auth_exception);
					kickout();
				}
			}
		}
	}
}
