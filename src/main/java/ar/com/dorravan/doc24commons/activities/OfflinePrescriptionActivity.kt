/*
 * Drives a multi-step offline prescription request: choose a patient, confirm contact data, pick a
 * payment method, confirm, and optionally pay in an embedded web page. The integer flowStep
 * selects the active Step object, and redrawView, onBackPressed and nextStep all dispatch on it.
 * displayStep swaps that step's view into the activity layout. Step views and callbacks call the
 * public select and check methods, which fill the shared Consultation and then call nextStep to
 * advance. Child activities for adding people, completing personal data and adding insurance
 * report back through onActivityResult. The request is submitted through the controller's
 * addInstantMonitoring, which answers with a State.
 */
package ar.com.dorravan.doc24commons.activities

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View

import androidx.appcompat.app.AlertDialog

import ar.com.dorravan.doc24commons.CommonApp
import ar.com.dorravan.doc24commons.R
import ar.com.dorravan.doc24commons.databinding.ActivityOfflinePrescriptionBinding
import ar.com.dorravan.doc24commons.elements.PSBindableView
import ar.com.dorravan.doc24commons.interfaces.ObjectCallback
import ar.com.dorravan.doc24commons.interfaces.ObjectSelected
import ar.com.dorravan.doc24commons.model.Consultation
import ar.com.dorravan.doc24commons.model.Doctor
import ar.com.dorravan.doc24commons.model.HealthInsurance
import ar.com.dorravan.doc24commons.model.OfflineConsultation
import ar.com.dorravan.doc24commons.model.Phone
import ar.com.dorravan.doc24commons.model.State
import ar.com.dorravan.doc24commons.model.User
import ar.com.dorravan.doc24commons.services.Doc24Constants
import ar.com.dorravan.doc24commons.utils.Utils
import ar.com.dorravan.doc24commons.views.ConsultationConfirm
import ar.com.dorravan.doc24commons.views.ConsultationPacient
import ar.com.dorravan.doc24commons.views.ConsultationPayment
import ar.com.dorravan.doc24commons.views.ContactInfo
import ar.com.dorravan.doc24commons.views.PaymentWebView

class OfflinePrescriptionActivity : AuthActivity() {
    private lateinit var binding: ActivityOfflinePrescriptionBinding
    /**
     * Assigned just before each controller request and dismissed in that request's callback, so a
     * callback must never run before its request has set it.
     */
    private lateinit var preloader: Dialog

    private var doctor: Doctor.Doc? = null
    /**
     * Assigned only in selectPatient. The contact step, the payment step, addInstantMonitoring and
     * newHealthInsurance read it, so reaching any of them before a patient is chosen throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var patient: User
    /**
     * Holds the person sent to EditPersonActivity so that a RESULT_OK for
     * INTENT_COMPLETE_PERSON_DATA can select that person and advance.
     */
    private var pendingPatient: User? = null

    /**
     * Request codes for startActivityForResult, matched again in onActivityResult.
     */
    private val INTENT_ADDPERSON = 11
    private val INTENT_COMPLETE_PERSON_DATA = 12
    private val INTENT_ADDHEALTHINSURANCE = 31

    /**
     * Values for flowStep. STEP_PAYMENT_WEB_VIEW has no progress position of its own.
     */
    private val STEP_CHOOSE_PACIENT = 1
    private val STEP_CONTACT_INFORMATION = 2
    private val STEP_PAYMENT = 3
    private val STEP_CONFIRM = 4
    private val STEP_PAYMENT_WEB_VIEW = 5

    private var flowStep = STEP_CHOOSE_PACIENT

    private var currentView: PSBindableView? = null
    /**
     * A single instance for the whole flow, handed to every step view and mutated by the select
     * methods, so later steps see what earlier steps wrote.
     */
    private val consultation = Consultation()

    private val consultationPatientStep =
        object : Step {
            override lateinit var view: ConsultationPacient
            override val stepNumber: Int = 1
            override val screenName = "Offline Prescription Patient"

            override fun init() {
                // The view is built once and reused, so going back to this step keeps its earlier
                // state.
                if (!::view.isInitialized) {
                    view =
                        ConsultationPacient(this@OfflinePrescriptionActivity, consultation, user, PatientSelected()).also {
                            it.init()
                        }
                }
            }

            override fun nextStep() {
                if (view.validate()) {
                    flowStep = STEP_CONTACT_INFORMATION
                    redrawView()
                }
            }

            // Back on the first step offers to leave the form instead of moving to a previous
            // step.
            override fun onBackPressed() {
                confirmCancel()
            }
        }

    private val contactInfoStep =
        object : Step {
            override lateinit var view: ContactInfo
            override val stepNumber: Int = 2
            override val screenName = "Offline Prescription Contact"
            // Identity check: the view is rebuilt when a different User object is selected, so the
            // phone field is prefilled from the new patient.
            private var shownPatient: User? = null

            override fun init() {
                if (!::view.isInitialized || shownPatient !== patient) {
                    shownPatient = patient
                    view =
                        ContactInfo(
                            this@OfflinePrescriptionActivity,
                            patient.user_phone,
                            user.email,
                            ContactCompleted(),
                        )
                }

                // Runs on every display, including when the existing view is reused.
                view.setPhoneField(true)
                view.init()
            }

            override fun nextStep() {
                if (view.validate()) {
                    flowStep = STEP_PAYMENT
                    redrawView()
                } else {
                    Utils.Toast(
                        this@OfflinePrescriptionActivity,
                        "Por favor completar la informacion solicitada",
                    )
                }
            }

            override fun onBackPressed() {
                flowStep = STEP_CHOOSE_PACIENT
                redrawView()
            }
        }

    private val selectPaymentStep =
        object : Step {
            override lateinit var view: ConsultationPayment
            override val stepNumber: Int = 3
            override val screenName = "Offline Prescription Payment"

            // After the first build, the view is only told about the current patient, because the
            // patient may have changed since it was created.
            override fun init() {
                if (!::view.isInitialized) {
                    view =
                        ConsultationPayment(this@OfflinePrescriptionActivity, consultation, doctor, user, patient).also {
                            it.init()
                        }
                } else {
                    view.selectPacient(patient)
                }
            }

            override fun nextStep() {
                if (view.validate()) {
                    flowStep = STEP_CONFIRM
                    redrawView()
                }
            }

            override fun onBackPressed() {
                // Back first clears a choice made inside the payment view. Only from the
                // payment-type list does it return to contact information.
                if (!view.isOnPaymentType()) {
                    view.clear()
                } else {
                    flowStep = STEP_CONTACT_INFORMATION
                    redrawView()
                }
            }
        }

    private val confirmationStep =
        object : Step {
            override lateinit var view: ConsultationConfirm
            override val stepNumber: Int = 4
            override val screenName = "Offline Prescription Confirmation"

            override fun init() {
                if (!::view.isInitialized) {
                    view =
                        ConsultationConfirm(this@OfflinePrescriptionActivity, consultation, user).also {
                            it.init()
                        }
                }
            }

            override fun nextStep() {
                if (view.validate()) {
                    // Only free consultations are submitted directly from here
                    if (consultation.consultationCost == 0.0) {
                        addInstantMonitoring()
                    }
                }
            }

            // Back from confirmation asks whether to exit; it never returns to the payment step.
            override fun onBackPressed() {
                confirmCancel()
            }
        }

    private val paymentStep =
        object : Step {
            override lateinit var view: PaymentWebView
            // Reuses the confirmation's step number and screen name, so the progress bar stays at
            // 4 of 4 while the web page is shown.
            override val stepNumber: Int = 4
            override val screenName = "Offline Prescription Confirmation"

            override fun init() {
                if (!::view.isInitialized) {
                    view =
                        PaymentWebView(this@OfflinePrescriptionActivity, consultation, user).also {
                            it.init()
                        }
                }
            }

            // Leaving the web view always lands on confirmation.
            override fun nextStep() {
                flowStep = STEP_CONFIRM
                redrawView()
            }

            override fun onBackPressed() {
                // Only when webBack() returns false does back leave the web view for confirmation.
                if (!view.webBack()) {
                    flowStep = STEP_CONFIRM
                    redrawView()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOfflinePrescriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * The footer's next controls are hidden, so advancing depends on the step views calling back
     * into the activity. Both cancel controls open the exit dialog.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        setBarStepsTitle(R.string.new_appointment)
        setSteps(4, 1)
        hideBarRightIcon(true)

        binding.contentFooterNext.apply {
            nextIcon.visibility = View.GONE
            nextText.visibility = View.GONE

            cancelIcon.setOnClickListener { confirmCancel() }
            cancelText.setOnClickListener { confirmCancel() }
        }

        // Set here, before any step view is built with this consultation.
        consultation.type = "O"
        consultation.specialtyId = 4
    }

    /**
     * Runs on every resume, including after returning from child activities, so the current step
     * is shown again then.
     */
    override fun onPostResume() {
        super.onPostResume()

        redrawView()
    }

    private fun redrawView() {
        // A flowStep value outside the five constants leaves the screen unchanged.
        when (flowStep) {
            STEP_CHOOSE_PACIENT -> displayStep(consultationPatientStep)

            STEP_CONTACT_INFORMATION -> displayStep(contactInfoStep)

            STEP_PAYMENT -> displayStep(selectPaymentStep)

            STEP_CONFIRM -> displayStep(confirmationStep)

            STEP_PAYMENT_WEB_VIEW -> displayStep(paymentStep)
        }
    }

    /**
     * super.onBackPressed is never called, so system back always goes through a step's own
     * handling.
     */
    override fun onBackPressed() {
        when (flowStep) {
            STEP_CHOOSE_PACIENT -> consultationPatientStep.onBackPressed()

            STEP_CONTACT_INFORMATION -> contactInfoStep.onBackPressed()

            STEP_PAYMENT -> selectPaymentStep.onBackPressed()

            STEP_CONFIRM -> confirmationStep.onBackPressed()

            STEP_PAYMENT_WEB_VIEW -> paymentStep.onBackPressed()
        }
    }

    fun nextStep() {
        when (flowStep) {
            STEP_CHOOSE_PACIENT -> consultationPatientStep.nextStep()

            STEP_CONTACT_INFORMATION -> contactInfoStep.nextStep()

            STEP_PAYMENT -> selectPaymentStep.nextStep()

            STEP_CONFIRM -> confirmationStep.nextStep()

            STEP_PAYMENT_WEB_VIEW -> paymentStep.nextStep()
        }
    }

    /**
     * init comes first because step.view is lateinit and is only assigned there. The old view is
     * removed before the new one is added, so only one step is on screen. A screen event is sent
     * on every display.
     */
    private fun displayStep(step: Step) {
        step.init()
        setStep(step.stepNumber)

        val activityLayout = binding.activityLayout
        // When the same view is displayed again, it is removed and then re-added, so it is never
        // added while it already has this parent.
        currentView?.let { activityLayout.removeView(it.view()) }
        val view = step.view
        activityLayout.addView(view.view())
        currentView = view

        CommonApp.sendScreenToAnalytics(applicationContext, step.screenName)
    }

    /**
     * A single shared no-op used as the default exit action.
     */
    private val confirmCancelDefault: () -> Unit = {}

    /**
     * Both buttons dismiss the dialog. Only the positive button sets RESULT_CANCELED, runs
     * onConfirm and finishes. The dialog cannot be dismissed by tapping outside it.
     */
    private fun confirmCancel(onConfirm: () -> Unit = confirmCancelDefault) {
        val listener =
            DialogInterface.OnClickListener { dialog, which ->
                dialog.dismiss()
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    setResult(Activity.RESULT_CANCELED)
                    onConfirm()
                    finish()
                }
            }

        AlertDialog
            .Builder(this)
            .setCancelable(false)
            .setMessage(R.string.r_u_sure_want_2_exit_consultation_form)
            .setPositiveButton(R.string.procced_modal, listener)
            .setNegativeButton(R.string.dismiss_modal, listener)
            .create()
            .show()
    }

    /**
     * Shows the loading dialog, then starts the asynchronous submission. The result arrives in
     * AddInstantMonitoringCallback.
     */
    fun addInstantMonitoring() {
        preloader =
            Utils.Preloader(this, R.string.loading).also {
                it.show()
            }

        val controller = CommonApp.controller()
        controller.addInstantMonitoring(user, patient, consultation, "receta-offline", AddInstantMonitoringCallback())
    }

    inner class AddInstantMonitoringCallback : ObjectCallback {
        override fun done(
            e: Exception?,
            obj: Any?,
        ) {
            // Dismissed before checking for an error, so the loader closes on both outcomes.
            preloader.dismiss()

            if (e != null) {
                Utils.Toast(this@OfflinePrescriptionActivity, R.string.error_generic)
            } else {
                // Assumes a successful response is a State; any other type throws
                // ClassCastException here.
                instantMonitoringSuccess(obj as State)
            }
        }
    }

    fun instantMonitoringSuccess(response: State) {
        // A state of 1 shows the server message as HTML, and confirming it closes the activity
        // with RESULT_CANCELED. Any other state only toasts the message, or a generic error when
        // the message is null, and keeps the form open.
        if (response.state == 1) {
            val listener: DialogInterface.OnClickListener =
                DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                    }
                }

            val builder = AlertDialog.Builder(this)
            builder.setCancelable(false)
            builder.setMessage(Html.fromHtml(response.message))
            builder.setPositiveButton(R.string.procced_modal, listener)

            val dialog = builder.create()
            dialog.show()
        } else {
            Utils.Toast(this, response.message ?: getString(R.string.error_generic))
        }
    }

    /**
     * After the base handling, this screen is closed as well.
     */
    override fun kickout() {
        super.kickout()

        finish()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Each result is acted on only if it is RESULT_OK and the flow is still on the step that
        // launched the request; otherwise it is ignored.
        when (requestCode) {
            INTENT_ADDPERSON ->
                if (resultCode == Activity.RESULT_OK && flowStep == STEP_CHOOSE_PACIENT) {
                    consultationPatientStep.view.refresh()
                }

            INTENT_COMPLETE_PERSON_DATA ->
                if (resultCode == Activity.RESULT_OK && flowStep == STEP_CHOOSE_PACIENT) {
                    consultationPatientStep.view.refresh()
                    // After refreshing the list, the person whose data was just completed is
                    // selected, which also advances the flow.
                    pendingPatient?.let { selectPatient(it) }
                }

            INTENT_ADDHEALTHINSURANCE ->
                if (resultCode == Activity.RESULT_OK && flowStep == STEP_PAYMENT) {
                    selectPaymentStep.view.loadInsurances()
                }
        }
    }

    //region COMPLETE PATIENT INFORMATION
    private fun completeUserInfo(user: User) {
        // Nothing happens when there is no current user. Otherwise the account id and email are
        // copied onto the chosen person, who is passed to the editor through a static field.
        // main_person is true when the ids match.
        val currentUser = CommonApp.controller().getCurrentUser()
        if (currentUser != null) {
            user.id_usuario = currentUser.id_usuario
            user.email = currentUser.email

            val intent = Intent(this@OfflinePrescriptionActivity, EditPersonActivity::class.java)
            EditPersonActivity.PACIENT = user
            pendingPatient = user
            if (currentUser.id_persona == user.id_persona) {
                intent.putExtra("main_person", true)
            } else {
                intent.putExtra("main_person", false)
            }

            startActivityForResult(intent, INTENT_COMPLETE_PERSON_DATA)
        }
    }
    //endregion

    private fun newPatient() {
        val intent = Intent(this, AddPersonActivity::class.java)
        startActivityForResult(intent, INTENT_ADDPERSON)
    }

    inner class PatientSelected : ObjectSelected {
        override fun select(`object`: Any?) {
            // A null selection is treated as a request to add a new person.
            if (`object` == null) {
                newPatient()
            } else {
                val user: User = `object` as User

                // An incomplete person triggers a dialog that has only a confirm button and cannot
                // be cancelled, so it closes only by going to the data editor.
                if (user.complete == 0) {
                    val listener: DialogInterface.OnClickListener =
                        DialogInterface.OnClickListener { dialog, which ->
                            dialog.dismiss()
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                completeUserInfo(user)
                            }
                        }
                    AlertDialog
                        .Builder(this@OfflinePrescriptionActivity)
                        .setCancelable(false)
                        .setMessage(R.string.complete_user_info)
                        .setPositiveButton(R.string.confirm_data, listener)
                        .create()
                        .show()
                } else {
                    selectPatient(user)
                }
            }
        }
    }

    /**
     * Copies the person's fields into the consultation, marks the language, updates the patient
     * view and advances. With flowStep on the first step, nextStep still runs that step's validate
     * before moving on.
     */
    fun selectPatient(patientSelected: User) {
        patient = patientSelected
        consultation.pacientName = patientSelected.nombre
        consultation.pacientId = patient.id_persona
        consultation.pacientName = patient.nombre
        consultation.pacientLastName = patient.apellido
        consultation.pacientAge = patient.edad
        consultation.pacientPicture = patient.picUrl
        consultation.consultationLanguageTag = "ES"

        // Requires the patient step's view to be built already, which is true whenever this runs
        // from the patient list or from onActivityResult on that step.
        val consultationPatient: ConsultationPacient = consultationPatientStep.view as ConsultationPacient
        consultationPatient.fill(patient.id_persona)

        nextStep()
    }

    /**
     * Records the insurance plan as payment type F and advances. The cost is not changed here.
     */
    fun selectHealthInsurance(healthInsurance: HealthInsurance) {
        consultation.let { consultation ->
            consultation.paymentTypeId = healthInsurance.planId
            consultation.paymentType = "F"
            consultation.paymentName = healthInsurance.name
        }

        nextStep()
    }

    /**
     * The -1.0 cost keeps confirmation from submitting directly, so this path relies on payment
     * elsewhere.
     */
    fun selectElectronicPayment() {
        consultation.let { consultation ->
            consultation.paymentTypeId = Doc24Constants.Payment.MERCADO_PAGO
            consultation.paymentType = "P"
            consultation.paymentName = resources.getString(R.string.particular)

            consultation.consultationCost = -1.0
        }

        nextStep()
    }

    /**
     * Fixed plan id with the affiliate flag set. The given cost decides later whether confirmation
     * submits directly, for example 0.0 submits and 150.0 does not.
     */
    fun selectAffiliate(cost: Double) {
        consultation.let { consultation ->
            consultation.paymentType = "F"
            consultation.paymentTypeId = 9999999
            consultation.affiliate = 1
            consultation.consultationCost = cost
        }

        nextStep()
    }

    /**
     * Only the voucher code is taken from the argument. The cost becomes 0.0, so confirmation will
     * submit directly.
     */
    fun setVoucherOk(consultation: Consultation) {
        this.consultation.let {
            it.paymentType = "V"
            it.voucher = consultation.voucher
            it.paymentName = getString(R.string.voucher)
            it.consultationCost = 0.0
        }

        nextStep()
    }

    /**
     * The patient is handed over through a static field, and a successful result reloads the
     * insurance list while the flow is still on payment.
     */
    fun newHealthInsurance() {
        val intent = Intent(this, AddHealthInsuranceActivity::class.java)
        AddHealthInsuranceActivity.PERSON = patient
        startActivityForResult(intent, INTENT_ADDHEALTHINSURANCE)
    }

    /**
     * Stores the cost and payment link data without advancing. A null consultationValue becomes
     * 0.0, which confirmation treats as free.
     */
    fun offlineCostCallback(response: OfflineConsultation) {
        consultation.let { consultation ->
            consultation.consultationCost = response.consultationValue?.toDouble() ?: 0.0
            consultation.electronicLink = response.paymentLink
            consultation.electronicReference = response.paymentReference
        }
    }

    inner class ContactCompleted : ContactInfo.ContactInfoListener {
        /**
         * Delegates to the listener interface's default behaviour; nothing here advances the flow.
         */
        override fun onSkipClicked() {
            super.onSkipClicked()
        }

        override fun onConfirmClicked(
            phone: Phone?,
            email: String?,
        ) {
            // Nothing is sent and the flow does not advance unless a phone with a number is given.
            // The code and the number are joined as strings, and the email argument is sent as
            // null.
            phone?.let { phone ->
                phone.phoneNumber?.let {
                    preloader =
                        Utils.Preloader(this@OfflinePrescriptionActivity, R.string.loading).also {
                            it.show()
                        }
                    CommonApp.controller().updateContactInfo(
                        phone.code.toString() + it,
                        null,
                        user.id_usuario,
                        user.ps_token,
                        UpdateContactInfoCallback(phone),
                    )
                }
            }
        }
    }

    /**
     * On success, it stores the phone on the consultation and calls nextStep, which on the contact
     * step validates and then moves to payment.
     */
    inner class UpdateContactInfoCallback(
        val phone: Phone,
    ) : ObjectCallback {
        override fun done(
            e: Exception?,
            `object`: Any?,
        ) {
            preloader.dismiss()

            if (e != null) {
                Utils.Toast(this@OfflinePrescriptionActivity, R.string.error_generic)
            } else {
                consultation.patientPhoneNumber = phone
                nextStep()
            }
        }
    }

    /**
     * Entered from a step view to show the payment page in place of confirmation.
     */
    fun callPaymentWebView() {
        flowStep = STEP_PAYMENT_WEB_VIEW
        redrawView()
    }

    fun confirmationCheckSuccess() {
        addInstantMonitoring()
    }

    /**
     * nextStep from the web view step switches back to confirmation, and the submission is then
     * sent whatever the stored cost is.
     */
    fun webCheckSuccess() {
        nextStep()
        confirmationCheckSuccess()
    }

    /**
     * Contract for each flow stage: init must assign view before it is read, and nextStep and
     * onBackPressed decide the next flowStep.
     */
    interface Step {
        val view: PSBindableView
        val stepNumber: Int
        val screenName: String

        fun init()

        fun nextStep()

        fun onBackPressed()
    }
}
