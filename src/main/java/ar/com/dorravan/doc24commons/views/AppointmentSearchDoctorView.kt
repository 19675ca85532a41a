/*
 * Drives the search step of appointment booking, storing every choice in one shared SearchFilter.
 * The user picks a professional or specialty in SearchDoctorFragment2, may set an hour range with
 * two linked spinners, and picks a start date. Searching opens AppointmentSelectFragment with that
 * filter. Both child fragments reply through fragment-manager result listeners keyed "doctor" and
 * "appointment". While a child fragment is open, the main group is hidden and the fragment
 * container shown, and each result reverses this. A chosen appointment goes to the host activity,
 * which then advances a step.
 */
package ar.com.dorravan.doc24commons.views

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import ar.com.dorravan.doc24commons.R
import ar.com.dorravan.doc24commons.activities.AddAppointmentActivity2
import ar.com.dorravan.doc24commons.databinding.ContentAppointmentSearchDoctorsBinding
import ar.com.dorravan.doc24commons.elements.PSBindableView
import ar.com.dorravan.doc24commons.fragments.AppointmentSelectFragment
import ar.com.dorravan.doc24commons.fragments.SearchDoctorFragment2
import ar.com.dorravan.doc24commons.model.Appointment
import ar.com.dorravan.doc24commons.model.SearchFilter
import ar.com.dorravan.doc24commons.model.User
import ar.com.dorravan.doc24commons.utils.Utils
import java.util.Calendar

class AppointmentSearchDoctorView @JvmOverloads constructor(
    context: Activity,
    val patient: User,
    val insuranceId: Int?,
    val filter: SearchFilter = SearchFilter().apply {
        /**
         * The default filter starts at the moment the view is built; initDatePicker later uses
         * this as the earliest selectable date.
         */
        fromDate = Calendar.getInstance()
    }
) : PSBindableView(context, R.layout.content_appointment_search_doctors) {

    private val binding = ContentAppointmentSearchDoctorsBinding.inflate(context.layoutInflater)

    private var preloader: Dialog? = null

    val fragmentManager = (context as AddAppointmentActivity2).supportFragmentManager

    // One Appointment instance is filled again on every selection and handed to the host, not a
    // fresh object each time.
    private var appointment = Appointment()

    lateinit var specialty: String

    override fun init() {
        view = binding.root
        binding.spSearch.etSearchProfSpecialties.setOnClickListener {
            setFragment(SearchDoctorFragment2(filter.docName))
        }


        // When the filter already carries a specialty name, the search field shows it again.
        if (filter.specialtyName != null) {
            binding.spSearch.etSearchProfSpecialties.text = filter.specialtyName
        }

        binding.llBtnSearch.setOnClickListener {
            if (checkFilters()) {
                setFragment(AppointmentSelectFragment(patient,insuranceId,filter))
            }
        }
        initTimeSpinners()
        initDatePicker()
    }

    private fun checkFilters(): Boolean {
            // Only specialtyCode is checked, but a doctor result also sets it from "catId", so
            // picking a doctor passes this check.
            if (filter.specialtyCode == null) {
                Utils.Toast(context, R.string.search_specialty_or_professional)
                return false
            }
        return true
    }

    private fun initTimeSpinners() {
        // Twenty-five entries, hours 0 to 24, so the hour h sits at index h.
        val time = (0..24).map {
            String.format(
                context.resources.getString(R.string.time),
                if (it < 10) "0$it" else it.toString()
            )
        }
        // From offers a header plus hours 0–23, and To offers a header plus hours 1–24, so From
        // position p means hour p-1.
        val fromTime =
            listOf(context.resources.getString(R.string.from_colon)) + time.subList(0, 24)
        val toTime = listOf(context.resources.getString(R.string.to_colon)) + time.subList(1, 25)

        val fh = ArrayAdapter(
            context,
            R.layout.element_psspinner_arrow_inside_alt,
            fromTime
        )

        fh.setDropDownViewResource(R.layout.element_psspinner_open)
        binding.spFilterFromTime.adapter = fh
        // indexOf gives -1 for a null or unknown fromTime, so +1 selects the header; a stored "08"
        // hour selects position 9.
        binding.spFilterFromTime.setSelection(time.indexOf(filter.fromTime) + 1)

        val th = ArrayAdapter(
            context,
            R.layout.element_psspinner_arrow_inside_alt,
            toTime
        )

        th.setDropDownViewResource(R.layout.element_psspinner_open)
        binding.spFilterToTime.adapter = th

        binding.spFilterFromTime.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View,
                    position: Int,
                    id: Long
                ) {
                    // Position 0 is the header and means no lower bound.
                    filter.fromTime = if (position == 0) {
                        null
                    } else {
                        binding.spFilterFromTime.selectedItem as String
                    }

                    // The "to" options only offer hours after the selected "from" hour
                    val newTime =
                        listOf(context.resources.getString(R.string.to_colon)) +
                                time.subList(
                                    fromTime.indexOf(binding.spFilterFromTime.selectedItem as String),
                                    25
                                )
                    // The current To choice is read before the adapter is emptied. Example: From
                    // "10" sits at position 11, so the To options become the header plus hours
                    // 11–24.
                    val aux = (binding.spFilterToTime.selectedItem as String)
                    // clear and addAll on ArrayAdapter notify the spinner, which then shows the
                    // new list.
                    th.clear()
                    th.addAll(newTime)

                    // Compares the From position with the old To hour index. With From at 11 (hour
                    // 10), a To of 09 gives 11 > 9, so To resets. A To of 12 is kept at newTime
                    // index 2. A header To gives index -1 and always resets.
                    if (position > time.indexOf(aux)) {
                        binding.spFilterToTime.setSelection(0)
                        filter.toTime = null
                    } else {
                        binding.spFilterToTime.setSelection(newTime.indexOf(aux))
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }

        binding.spFilterToTime.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View,
                    position: Int,
                    id: Long
                ) {
                    // As with From, the header clears the upper bound.
                    filter.toTime = if (position == 0) {
                        null
                    } else {
                        binding.spFilterToTime.selectedItem as String
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
    }

    private fun initDatePicker() {
        // Read once here, so the minimum stays at the starting date even after the user picks a
        // later day.
        val minDate = filter.fromDate.timeInMillis
        binding.tvDatePicker.text =
            Utils.DateFormatter(filter.fromDate, "dd-mm-yyyy").toString()
        binding.tvDatePicker.setOnClickListener {
            val datePicker = DatePickerDialog(
                context,
                DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                    filter.fromDate.set(Calendar.YEAR, year)
                    filter.fromDate.set(Calendar.MONTH, monthOfYear)
                    filter.fromDate.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    binding.tvDatePicker.text = Utils.DateFormatter(filter.fromDate, "dd-mm-yyyy").toString()
                },
                filter.fromDate[Calendar.YEAR],
                filter.fromDate[Calendar.MONTH],
                filter.fromDate[Calendar.DAY_OF_MONTH]
            )

            datePicker.datePicker.minDate = minDate

            datePicker.show()
        }
    }

    // Hides the main group and shows the container before the fragment is added.
    private fun setFragment(fragment: Fragment) {
        displayFragment(true)
        if (fragment is SearchDoctorFragment2) {
            // Registered with the fragment as lifecycle owner, before the transaction commits, so
            // the listener is in place before the fragment can post a result.
            fragmentManager.setFragmentResultListener(
                "doctor",
                fragment
            ) { _, bundle ->
                displayFragment(false)
                // Pops the transaction added below and restores the view even when the bundle is
                // empty, which means nothing was chosen.
                fragmentManager.popBackStack()
                if (!bundle.isEmpty) {
                    binding.spSearch.etSearchProfSpecialties.text = bundle.getString("name")
                    // A doctor choice replaces any typed name; the ids arrive as ints and are
                    // stored as strings.
                    filter.docName = ""
                    filter.docCode = bundle.getInt("docId").toString()
                    filter.specialtyCode = bundle.getInt("catId").toString()
                    filter.specialtyName = bundle.getString("specialty").toString()

                }
            }
        }

        if (fragment is AppointmentSelectFragment) {
            fragmentManager.setFragmentResultListener(
                "appointment",
                fragment
            ) { _, bundle ->
                displayFragment(false)
                fragmentManager.popBackStack()
                if (!bundle.isEmpty) {
                    appointment.apppointmentId = bundle.getInt("appId")
                    appointment.appointmentDate = bundle.getString("appDate")
                    appointment.appointmentTime = bundle.getString("appTime")
                    appointment.professionalName = bundle.getString("docName")
                    // selectAppointment must run before nextStep so the next step sees the chosen
                    // appointment.
                    appointment.specialtyId = bundle.getInt("catId")

                    (context as AddAppointmentActivity2).selectAppointment(appointment)
                    (context as AddAppointmentActivity2).nextStep()
                }
            }
        }

        // Added to the back stack so the popBackStack in each listener removes it.
        fragmentManager
            .beginTransaction()
            .replace(binding.fragmentContainer.id, fragment)
            .addToBackStack(null)
            .commit()
    }

    // Does nothing when no dialog exists or it is not showing.
    fun dismissPreloader() {
        preloader?.let {
            if (it.isShowing)
                preloader!!.dismiss()
        }
    }

    // Shows exactly one of the main group or the fragment container.
    fun displayFragment(set: Boolean) {
        binding.viewGroup.visibility = if (set) View.GONE else View.VISIBLE
        binding.fragmentContainer.visibility = if (set) View.VISIBLE else View.GONE
    }

    // Clears the codes so checkFilters fails until a new choice is made; specialtyName and docName
    // stay as they were.
    fun clearSearchField() {
        filter.specialtyCode = null
        filter.docCode = null
        binding.spSearch.etSearchProfSpecialties.text = ""
    }

    override fun validate() = true

}
