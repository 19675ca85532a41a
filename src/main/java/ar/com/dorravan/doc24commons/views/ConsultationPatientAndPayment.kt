/*
 * Lets the user pick a patient from the people associated with the given user and choose a payment
 * method, then passes those choices to the hosting AddAppointmentActivity2. init wires the
 * adapters and listeners and calls refresh, which loads the patient list. After that, picking a
 * payment card shows its sub-view: the coverage list for "F" or the voucher field for "V".
 * Coverage data loads asynchronously through a cancellable call, and validateButtonEnabled
 * re-checks the Next button after every change. Voucher payments are checked on the server before
 * nextStep runs, and all host calls cast the context, so the host must be AddAppointmentActivity2.
 */
package ar.com.dorravan.doc24commons.views

import android.app.Activity
import android.app.Dialog
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import ar.com.dorravan.doc24commons.CommonApp
import ar.com.dorravan.doc24commons.R
import ar.com.dorravan.doc24commons.activities.AddAppointmentActivity2
import ar.com.dorravan.doc24commons.adapters.InsuranceCardAdapter
import ar.com.dorravan.doc24commons.adapters.PatientCardAdapter
import ar.com.dorravan.doc24commons.databinding.ContentConsultationPatientAndPaymentBinding
import ar.com.dorravan.doc24commons.elements.PSBindableView
import ar.com.dorravan.doc24commons.elements.PSPaymentCard
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException
import ar.com.dorravan.doc24commons.exceptions.NoConnectivityException
import ar.com.dorravan.doc24commons.interfaces.ListCallback
import ar.com.dorravan.doc24commons.interfaces.ObjectCallback
import ar.com.dorravan.doc24commons.model.HealthInsurance
import ar.com.dorravan.doc24commons.model.State
import ar.com.dorravan.doc24commons.model.User
import ar.com.dorravan.doc24commons.utils.Utils
import retrofit2.Call

/**
 * Selection state is spread out: the patient lives in patientCardAdapter, the payment method in
 * psPaymentTuple and the coverage in insuranceCardAdapter, and each check reads them back from
 * there.
 */
class ConsultationPatientAndPayment(
    context: Activity,
    val user: User)
    : PSBindableView(context, R.layout.content_consultation_patient_and_payment){

    //region Variables
    private var preloader: Dialog? = null
    /**
     * Inflated at construction with the activity's inflater; its root becomes the shown view only
     * in init.
     */
    private val binding: ContentConsultationPatientAndPaymentBinding = ContentConsultationPatientAndPaymentBinding.inflate(context.layoutInflater)
    private lateinit var patientCardAdapter: PatientCardAdapter
    private lateinit var insuranceCardAdapter: InsuranceCardAdapter
    /**
     * Holds the latest coverage request so it can be cancelled when the method or patient changes,
     * keeping at most one outstanding request.
     */
    private var insurancesCall: Call<ArrayList<HealthInsurance>>? = null
    /**
     * Only checkVoucherSuccess sets this to true, and checkVoucher resets it to false before every
     * check; validate refuses "V" unless it is true.
     */
    private var validVoucher: Boolean = false
    //endregion

    //region Overrides
    override fun init() {

        // Stays disabled until validateButtonEnabled finds a complete selection.
        binding.bttNextStep.isEnabled = false;

        patientCardAdapter = PatientCardAdapter (onItemClickListener = { patient -> onPatientClick(patient)
            })

        // Selecting a coverage card re-evaluates the Next button, since "F" needs a chosen
        // coverage.
        insuranceCardAdapter = InsuranceCardAdapter (mListener = { this.validateButtonEnabled() })

        binding.fieldVoucher.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Before text changed
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Text changed
            }

            // Any voucher edit, including the clearing done in clearPreviousSelections, re-runs
            // the button check, so blank text disables Next under "V".
            override fun afterTextChanged(s: Editable) {
                validateButtonEnabled()
            }
        })

        view = binding.getRoot()

        binding.patientList.layoutManager = LinearLayoutManager(context)
        binding.patientList.adapter = patientCardAdapter

        // This cast throws ClassCastException if the host is any other activity.
        binding.bttAddPerson.setOnClickListener {
            (context as AddAppointmentActivity2).newPatient()
        }

        binding.psPaymentTuple.cardPaymentInsurance.setOnClickListener { v: View -> selectPayment(v) }
        binding.psPaymentTuple.cardPaymentElectronic.setOnClickListener { v: View? -> selectPayment(v)}
        binding.psPaymentTuple.cardPaymentVoucher.setOnClickListener { v: View? -> selectPayment(v)}


        binding.insuranceList.layoutManager = LinearLayoutManager(context)
        binding.insuranceList.adapter = insuranceCardAdapter
        // Passes the current patient to the host before opening the new-coverage flow, so the host
        // knows which patient it is for.
        binding.bttAddInsurance.setOnClickListener {
            (context as AddAppointmentActivity2).selectPatient(patientCardAdapter.getSelectedPatient())
            (context as AddAppointmentActivity2).newHealthInsurance()
        }

        // With a voucher, nextStep only runs later, from checkVoucherSuccess, once the server
        // accepts the code.
        binding.bttNextStep.setOnClickListener{
            if(binding.psPaymentTuple.cardPaymentVoucher.isChecked)
                checkVoucher(binding.fieldVoucher.text.toString())
            else
                nextStep()
        }

        refresh()
    }

    /**
     * The dialog is kept so dismissPreloader can close it when OnListUserCallback answers.
     */
    private fun refresh(){
        preloader = Utils.Preloader(context, R.string.getting_pacients)
        CommonApp.controller().getPeopleAssociated(user, OnListUserCallback())
    }

    /**
     * The payment section and Next button stay hidden until at least one successful patient load.
     */
    private fun listSuccess(list: ArrayList<User>) {
        patientCardAdapter.setList(list)
        binding.tvPaymentMethodTitle.visibility = View.VISIBLE
        binding.psPaymentTuple.visibility = View.VISIBLE
        binding.bttNextStep.visibility = View.VISIBLE
    }

    private fun displayPayments() {
    }

    /**
     * Reloads coverage only when some payment card is checked, and loadInsurances does nothing
     * unless the insurance card is the checked one.
     */
    private fun onPatientClick(patient: User){
        if(this.binding.psPaymentTuple.cardPaymentInsurance.isChecked
            || this.binding.psPaymentTuple.cardPaymentVoucher.isChecked
            || this.binding.psPaymentTuple.cardPaymentElectronic.isChecked){
            loadInsurances(patient)
            displaySelectedView()
        }
        validateButtonEnabled()
    }

    /**
     * A tap on a card that is already checked does nothing, so the typed voucher or loaded
     * coverage list is not wiped.
     */
    private fun selectPayment(v: View?){
        if(!(v as PSPaymentCard).isChecked){
            setSelected(v)
            // Runs after setSelected, so its own button check already sees the new method.
            clearPreviousSelections()
            if (patientCardAdapter.getSelectedPatient() != null)
                displaySelectedView()
            validateButtonEnabled()
        }
    }

    private fun setSelected(v: View) {
        binding.psPaymentTuple.run {
            cardPaymentInsurance.isSelected = false
            cardPaymentElectronic.isSelected = false
            cardPaymentVoucher.isSelected = false
            v.isSelected = true
        }
    }

    /**
     * Cancelling makes the pending request report an error whose message is "Canceled", which
     * OnListInsuranceCallback handles without showing a failure.
     */
    private fun clearPreviousSelections() {
        insurancesCall?.cancel()
        insuranceCardAdapter.setList(emptyList())
        binding.fieldVoucher.setText("")
        binding.subMenuTitle.visibility = View.GONE
        binding.insuranceList.visibility = View.GONE
        binding.bttAddInsurance.visibility = View.GONE
        binding.fieldVoucher.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        binding.tvInfo.visibility = View.GONE
        validateButtonEnabled()
    }

    /**
     * Example: with a patient and "V" but a field holding only spaces, isNullOrBlank is true and
     * Next is disabled; with "F" it stays off until a coverage is chosen; with "P" a patient alone
     * enables it.
     */
    fun validateButtonEnabled(){
        //If everything is ok.
        val isEnabled = patientCardAdapter.getSelectedPatient() != null
                && binding.psPaymentTuple.getSelectedPaymentMethod() != null
                && !(
                binding.psPaymentTuple.getSelectedPaymentMethod() == "V"
                    && binding.fieldVoucher.text.isNullOrBlank())
                && !(
                binding.psPaymentTuple.getSelectedPaymentMethod() == "F"
                        && insuranceCardAdapter.getSelectedInsurance() == null)
        binding.bttNextStep.isEnabled = isEnabled
        binding.bttNextStep.setBackgroundTintList(
            ColorStateList.valueOf(ContextCompat.getColor(context,
            if(isEnabled)
                R.color.light_green
            else
                R.color.anura_grey)))
        }

    /**
     * Any other method, such as "P", has no sub-view to show.
     */
    private fun displaySelectedView() {
        if (binding.psPaymentTuple.getSelectedPaymentMethod() == "F")
            displayInsurances()
        else
            if (binding.psPaymentTuple.getSelectedPaymentMethod() == "V")
                displayVoucherField()
    }

    private fun displayInsurances() {
        binding.subMenuTitle.visibility = View.VISIBLE
        binding.subMenuTitle.text = context.getString(R.string.which_coverage)
        binding.insuranceList.visibility = View.VISIBLE
        binding.bttAddInsurance.visibility = View.VISIBLE
        if (patientCardAdapter.getSelectedPatient() != null) {
            loadInsurances(patientCardAdapter.getSelectedPatient()!!)
        }
    }

    private fun displayVoucherField() {
        binding.subMenuTitle.visibility = View.VISIBLE
        binding.subMenuTitle.text = context.getString(R.string.what_code)
        binding.fieldVoucher.visibility = View.VISIBLE
    }

    /**
     * Guards on the insurance card and on a selected patient, but requests data for the patient
     * argument.
     */
    private fun loadInsurances(patient: User) {
        if (binding.psPaymentTuple.cardPaymentInsurance.isChecked) {
            if (patientCardAdapter.getSelectedPatient() != null) {
                insuranceCardAdapter.setList(emptyList())
                binding.tvInfo.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
                insurancesCall?.cancel()
                insurancesCall = CommonApp.controller()
                    .getHealthInsurance(patient, user, OnListInsuranceCallback())
            }
        }
    }

    /**
     * Results that arrive after the user left the insurance card are dropped.
     */
    private fun listInsurancesSuccess(list: ArrayList<HealthInsurance>) {
        if (binding.psPaymentTuple.cardPaymentInsurance.isChecked) {
            insuranceCardAdapter.setList(list)
        }
    }

    /**
     * The empty check reads the field directly; from the Next button the field and the argument
     * hold the same text.
     */
    private fun checkVoucher(voucher: String){
        if (binding.psPaymentTuple.cardPaymentVoucher.isChecked) {
            validVoucher = false
            if (binding.fieldVoucher.text.toString().equals("")) {
                Utils.Toast(context, R.string.please_fill_your_voucher)
                return
            }
            preloader = Utils.Preloader(context, R.string.getting_pacients)
            CommonApp.controller().checkVoucher(
                voucher,
                user,
                OnVoucherValidationCallback()
            )
        }
    }
    private fun checkVoucherSuccess(){
        if (binding.psPaymentTuple.cardPaymentVoucher.isChecked){
            validVoucher = true
            nextStep()
        }
    }

    /**
     * clearPayment runs before exactly one payment is set, then the patient is passed, and the
     * host's nextStep comes last.
     */
    private fun nextStep(){
        if(validate()) {
            (context as AddAppointmentActivity2).clearPayment()
            val selectedPaymentMethod = binding.psPaymentTuple.getSelectedPaymentMethod()
            if (selectedPaymentMethod != null) {
                when (selectedPaymentMethod) {
                    "V" -> (context as AddAppointmentActivity2).selectVoucherPayment(binding.fieldVoucher.text.toString())
                    "P" -> (context as AddAppointmentActivity2).selectElectronicPayment()
                    "F" -> (context as AddAppointmentActivity2).selectInsurancePayment(insuranceCardAdapter.getSelectedInsurance())
                }
            }
            (context as AddAppointmentActivity2).selectPatient(patientCardAdapter.getSelectedPatient())
            (context as AddAppointmentActivity2).nextStep()
        }
    }



    //endregion

    //region Listeners
    inner class OnListUserCallback : ListCallback{
        /**
         * A failed patient load closes the host activity, since there is nothing to choose from.
         */
        override fun done(e: Exception?, list: ArrayList<*>?) {
            dismissPreloader()
            if (e != null){
                exceptionHandler(e)
                (context as AddAppointmentActivity2).finish()
                return
            }
            listSuccess(list as ArrayList<User>)
        }
    }

    inner class OnListInsuranceCallback : ListCallback{
        override fun done(e: Exception?, list: ArrayList<*>?) {
            binding.progressBar.visibility = View.GONE
            if (e != null){
                // A cancelled request keeps the spinner on while "F" is still selected, because a
                // newer request may be pending; only other errors show the failure text.
                if(e.localizedMessage.equals("Canceled")){
                    if (binding.psPaymentTuple.getSelectedPaymentMethod() == "F")
                        binding.progressBar.visibility = View.VISIBLE
                    else
                        binding.progressBar.visibility = View.GONE
                }
                else {
                    binding.tvInfo.text = context.getString(R.string.fail_2_load_insurances)
                    binding.tvInfo.visibility = View.VISIBLE
                    exceptionHandler(e)
                }
                return
            }
            // A null or empty result shows the no-coverage message instead of an empty list.
            if (list == null || list.size == 0){
                binding.tvInfo.text = context.getString(R.string.coverage_not_found_patient)
                binding.tvInfo.visibility = View.VISIBLE
            }
            else
                listInsurancesSuccess(list as ArrayList<HealthInsurance>)
        }
    }

    inner class OnVoucherValidationCallback : ObjectCallback{
        override fun done(e: Exception?, response: Any?) {
            dismissPreloader()
            if (e != null){
                exceptionHandler(e)
                return
            }
            // Only state 1 counts as accepted; any other value shows the wrong-voucher toast and
            // leaves validVoucher false.
            if((response as State).state != 1)
                Utils.Toast(context, R.string.wrong_voucher)
            else
                checkVoucherSuccess()
        }
    }

    //endregion

    //region Methods Generic
    override fun validate(): Boolean {
        // Checks run in order and stop at the first failure, so only one toast is shown; this
        // repeats the button rules but demands a server-approved voucher instead of non-blank
        // text.
        if (patientCardAdapter.getSelectedPatient() == null) {
            Utils.Toast(context, R.string.please_select_a_pacient)
            return false
        }

        if (binding.psPaymentTuple.getSelectedPaymentMethod() == null){
            Utils.Toast(context, R.string.please_select_a_payment)
            return false
        }

        if (binding.psPaymentTuple.getSelectedPaymentMethod() == "F"){
            if (insuranceCardAdapter.getSelectedInsurance() == null) {
                Utils.Toast(context, R.string.choose_insurance)
                return false
            }
        }

        if (binding.psPaymentTuple.getSelectedPaymentMethod() == "V" && !validVoucher){
            Utils.Toast(context, R.string.wrong_voucher)
            return false
        }

        return true
    }
    /**
     * The preloader is null until the first load or voucher check creates it.
     */
    fun dismissPreloader() {
        if (preloader == null)
            return
        if (preloader!!.isShowing)
            preloader!!.dismiss()
    }

    /**
     * Logs the message when present, then shows one toast chosen by exception type, falling back
     * to a generic error.
     */
    private fun exceptionHandler(e: Exception) {
        if (e.message != null) Log.e("ConsultationPatientAndPayment ", e.message!!)
        if (e is MethodAuthException)
            Utils.Toast(context, R.string.private_method_auth_exception)
        else if (e is NoConnectivityException)
            Utils.Toast(context, R.string.no_connection)
        else Utils.Toast(context, R.string.error_generic)
    }
    //endregion
}
