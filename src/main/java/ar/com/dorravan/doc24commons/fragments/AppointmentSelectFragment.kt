/*
 * Lists doctors with open appointments for one patient, insurance and search filter, fetched page
 * by page, and lets the user open a doctor into an expanded card with three side-by-side day
 * columns of times. onCreateView wires the list and the card, then asks for the first page.
 * Reaching the end of the list asks for the next page, and OnResponseCallback adds the results,
 * stops paging, or leaves the screen. Tapping a time posts the choice to the parent fragment
 * manager under the result key "appointment". The card code reads doctor, datePosition and
 * datesSize, which loadExtendedCard must set before the arrows or time columns are used.
 */
package ar.com.dorravan.doc24commons.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ar.com.dorravan.doc24commons.CommonApp
import ar.com.dorravan.doc24commons.R
import ar.com.dorravan.doc24commons.adapters.AppointmentAdapter2
import ar.com.dorravan.doc24commons.adapters.TimeAdapter
import ar.com.dorravan.doc24commons.databinding.FragmentAppointmentSelectBinding
import ar.com.dorravan.doc24commons.elements.PSTextView
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException
import ar.com.dorravan.doc24commons.exceptions.NoConnectivityException
import ar.com.dorravan.doc24commons.interfaces.ObjectCallback
import ar.com.dorravan.doc24commons.model.Appointment
import ar.com.dorravan.doc24commons.model.Doctor2
import ar.com.dorravan.doc24commons.model.SearchFilter
import ar.com.dorravan.doc24commons.model.SpecialtyProfessional
import ar.com.dorravan.doc24commons.model.User
import ar.com.dorravan.doc24commons.services.Doc24Constants
import ar.com.dorravan.doc24commons.utils.Utils
import kotlin.jvm.internal.Ref

class AppointmentSelectFragment(
    val patient: User,
    val insuranceId: Int?,
    val filter: SearchFilter
) : Fragment() {
    /**
     * Set by the scroll listener before it asks for another page and cleared by OnResponseCallback
     * on every response, so only one paging request runs at a time.
     */
    private var requestInProgress = false
    private lateinit var adapter: AppointmentAdapter2
    /**
     * These four lists are index-aligned: entry i in each belongs to column i of the expanded
     * card, and there are always three.
     */
    private lateinit var columnContent: List<RecyclerView>
    private lateinit var columnAdapters: List<TimeAdapter>
    private lateinit var columnDate: List<PSTextView>
    private lateinit var columnDay: List<PSTextView>
    lateinit var binding: FragmentAppointmentSelectBinding
    /**
     * datesSize is the number of date keys of the open doctor; datePosition is the index of the
     * date shown in the leftmost column, kept between 0 and datesSize - 3 when there are more than
     * three dates.
     */
    private var datesSize = 0
    private var datePosition = 0
    private lateinit var doctor: Doctor2
    /**
     * Zero-based page index; searchDoctor post-increments it, so the first request sends 0, the
     * next 1, and so on.
     */
    private var page = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAppointmentSelectBinding.inflate(inflater)

        with(binding) {
            // Closes the expanded card and shows the doctor list again, without leaving the
            // fragment.
            btBack.setOnClickListener {
                displayExtendedCard(false)
            }
            btModify.setOnClickListener {
                activity?.onBackPressed()
            }
            initRecyclerView()
            initExtendedCard()
        }

        // The first page is requested as soon as the view exists; later pages come from the scroll
        // listener.
        searchDoctor()

        return binding.root
    }


    private fun initRecyclerView() {
        adapter = AppointmentAdapter2(::loadExtendedCard, ::selectAppointment).apply {
            setSpecialty(filter.specialtyName)
        }
        binding.rvDoctorCards.adapter = adapter
        binding.rvDoctorCards.layoutManager = LinearLayoutManager(context)

        binding.rvDoctorCards.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val totalItemCount = recyclerView.layoutManager?.itemCount
                // Adding 1 turns the last visible position into a count, so with 10 items and
                // position 9 visible the test 10 == 10 passes and the next page is requested.
                val lastVisibleItem =
                    (binding.rvDoctorCards.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() + 1

                // When the last item is visible and no request is running, load the next page.
                if (totalItemCount == lastVisibleItem && !requestInProgress) {
                    requestInProgress = true
                    searchDoctor()
                }
            }
        })
    }

    private fun initExtendedCard() {
        // Mutable int box shared by the touch listener below and each column's scroll listener,
        // holding the tag of the column touched last.
        val touchedRvTag = Ref.IntRef()
        // One adapter per column; each reads doctor at tap time and copies its name onto the
        // tapped appointment before passing it on.
        columnAdapters = listOf(
            TimeAdapter {
                it.professionalName = doctor.name
                selectAppointment(it)
            },
            TimeAdapter {
                it.professionalName = doctor.name
                selectAppointment(it)
            },
            TimeAdapter {
                it.professionalName = doctor.name
                selectAppointment(it)
            }
        )

        with(binding.expandedCard) {
            columnDay = listOf(tvDay1, tvDay2, tvDay3)
            columnDate = listOf(tvDate1, tvDate2, tvDate3)
            columnContent = listOf(rvTimes1, rvTimes2, rvTimes3)


            // Moves the window one date earlier, stopping at the first date, then redraws the
            // columns and arrow colors.
            ibLeft.setOnClickListener {
                if(datePosition > 0) {
                    datePosition -= 1
                    updateColumns(datePosition, doctor.appointment)
                    setButtonColor(datePosition, datesSize)
                }
            }

            ibRight.setOnClickListener {
                // The upper bound keeps all three columns filled: with 5 dates the largest
                // position is 2, showing dates 2, 3 and 4. With 3 or fewer dates the test is false
                // and the arrow does nothing.
                if(datePosition < (datesSize -3)){
                    datePosition += 1
                    updateColumns(datePosition, doctor.appointment)
                    setButtonColor(datePosition, datesSize)
                }
            }

        }

        // The tag set on each column is its index, which the touch listener uses to tell columns
        // apart.
        for (i in columnContent.indices) {
            with(columnContent[i]) {
                columnAdapters[i].itemMatchParent(true)
                adapter = columnAdapters[i]
                layoutManager = LinearLayoutManager(this@AppointmentSelectFragment.context)
                tag = i
                addOnScrollListener(ExtendedCardScrollListener(touchedRvTag, this@AppointmentSelectFragment))
                addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                    // A touch on one column stops any fling in the other two and records which
                    // column was touched. Returning false leaves the touch to the column, so it
                    // still scrolls normally.
                    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                        if (rv.tag != 0) {
                            binding.expandedCard.rvTimes1.stopScroll()
                        }
                        if (rv.tag != 1) {
                            binding.expandedCard.rvTimes2.stopScroll()
                        }
                        if (rv.tag != 2) {
                            binding.expandedCard.rvTimes3.stopScroll()
                        }
                        touchedRvTag.element = rv.tag as Int
                        return false
                    }

                    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

                    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
                })
            }
        }
    }

    /**
     * Called by AppointmentAdapter2 with the chosen doctor and a starting date index. The doctor's
     * appointment map must not be empty, because first() below throws on an empty key set.
     */
    private fun loadExtendedCard(selectedDoctor: Doctor2, position: Int) {
        doctor = selectedDoctor

        datesSize = doctor.appointment.size

        // Clamps the start so three dates fit: with 6 dates, position 5 or 4 becomes 3 (dates 3 to
        // 5), position 2 stays 2, and with 3 or fewer dates it is always 0.
        datePosition = when {
            datesSize <= columnDate.size -> 0
            position >= (datesSize - 2) -> datesSize - 3
            else -> position
        }

        // Get the earliest date on current doc list
        val date = doctor.appointment.keys.first().let {
            Utils.DateFormatter(it, "dd/mm/yyyy")
        }

        // The first five characters of the first appointment time on the earliest date; null if
        // that list is empty or the time is null.
        val earliestHour = doctor.appointment[doctor.appointment.keys.first()]?.get(0)?.appointmentTime?.substring(0, 5)

        // Toggle date header visibility by the number of available dates
        columnDate.forEachIndexed { i, dateText ->
            dateText.visibility = if (datesSize > i) View.VISIBLE else View.GONE
        }

        // Load doctor info
        with(binding.expandedCard.cardHeader) {
            Utils.setPicture(imProfilePic, doctor.docPic)
            tvName.text = doctor.name
            tvSpecialty.text = filter.specialtyName
            tvSubtext.text =
                getString(R.string.next_available_appointment, date, earliestHour)
        }

        // Arrow colors and column contents are set before the card is shown, so it never appears
        // with stale data.
        setButtonColor(datePosition, datesSize)

        updateColumns(datePosition, doctor.appointment)

        displayExtendedCard(true)

    }

    /**
     * true swaps the list area for the expanded card and its back button; false swaps them back.
     */
    private fun displayExtendedCard(set: Boolean) {
        binding.mainContent.visibility = if (set) View.GONE else View.VISIBLE
        binding.rvDoctorCards.visibility = if (set) View.GONE else View.VISIBLE

        binding.tvTitleExtended.visibility = if (set) View.VISIBLE else View.GONE
        binding.btBack.visibility = if (set) View.VISIBLE else View.GONE

        binding.layoutExpandedCard.visibility = if (set) View.VISIBLE else View.GONE
    }

    /**
     * Dates come from doctor.appointment in the map's key order, while column contents are looked
     * up in appointments; both callers pass doctor.appointment. The position is clamped again with
     * the same rule as loadExtendedCard.
     */
    private fun updateColumns(position: Int, appointments: Map<String, List<Appointment>>) {
        val dates = doctor.appointment.keys.toList()
        val columnSpacing = mutableListOf<Int>()
        var safePosition = 0

        when {
            dates.size <= 3 -> {
                // If at most 3 dates are available, start at the first day
                safePosition = 0
            }
            position >= (datesSize - 2) -> {
                // If position is too high (could cause IndexOutOfBounds), show the last three days
                safePosition = datesSize - 3
            }
            else -> {
                safePosition = position
            }
        }

        // Calculate max columnSpacing
        for (i in 0..2) {
            val index = i + safePosition
            if (index < dates.size) {
                val datedDoctors = appointments[dates[index]]!!
                columnSpacing.add(datedDoctors.size)
            }
        }
        // A single placeholder ("-", id -1) is reused for every padding row.
        val placeholderAppo = Appointment().apply {
            appointmentTime = "-"
            apppointmentId = -1
        }

        // Set titles and column content, padding shorter columns with placeholders
        for (i in 0..2) {
            val index = i + safePosition
            if (index < dates.size) {
                val date = dates[index]
                val datedDoctors = appointments[date]!!
                // Rows to add so this column matches the tallest: sizes 4, 2 and 3 give 0, 2 and 1
                // placeholders, so every column has 4 rows and the rows line up across columns.
                val maxColumnSpacing = columnSpacing.maxOrNull()!! - appointments[date]!!.size
                val placeholder = List(maxColumnSpacing) { placeholderAppo }

                val content: MutableList<Appointment> = datedDoctors.plus(placeholder).toMutableList()
                columnDay[i].text = Utils.DateFormatter(date, context, "ddd")
                columnDate[i].text = Utils.DateFormatter(date, context, "dd mmm")
                columnAdapters[i].updateList(content, date)
            }
        }
    }

    /**
     * Posts the chosen appointment as a result under "appointment" without popping the back stack.
     * catId relies on specialtyCode parsing as an Int; toInt() throws otherwise.
     */
    private fun selectAppointment(
        appointment: Appointment
    ) {
        val fragmentManager = parentFragmentManager
        fragmentManager.setFragmentResult("appointment", bundleOf("appId" to appointment.apppointmentId,
            "appDate" to appointment.appointmentDate,
            "appTime" to appointment.appointmentTime,
            "docName" to appointment.professionalName,
            "catId" to filter.specialtyCode.toInt()))
    }

    /**
     * An empty bundle under the same key tells the listener that nothing was chosen. isAdded is
     * checked because a response can arrive after the fragment is detached, when
     * parentFragmentManager would throw.
     */
    private fun goBackWithEmptyResult() {
        if (isAdded) {
            val fragmentManager = parentFragmentManager
            fragmentManager.setFragmentResult("appointment", bundleOf())
            fragmentManager.popBackStack()
        }
    }

    private fun setButtonColor(position: Int, size: Int) {
        with(binding.expandedCard) {
            if (position == 0) {
                ibLeft.setTextColor(
                    ContextCompat.getColor(
                        ibLeft.context,
                        R.color.medium_gray
                    )
                )
            } else {
                ibLeft.setTextColor(
                    ContextCompat.getColor(
                        ibLeft.context,
                        R.color.colorAccent
                    )
                )
            }

            // With 3 or fewer dates, size - 3 is at most 0, so both arrows show gray.
            if (position >= (size-3)) {
                ibRight.setTextColor(
                    ContextCompat.getColor(
                        ibRight.context,
                        R.color.medium_gray
                    )
                )
            } else {
                ibRight.setTextColor(
                    ContextCompat.getColor(
                        ibRight.context,
                        R.color.colorAccent
                    )
                )
            }
        }

    }

    /**
     * page++ sends the current page and then advances it, so each call asks for the next page.
     */
    private fun searchDoctor() {
        CommonApp.controller().searchDoctor(
            page++, CommonApp.controller().currentUser, patient, insuranceId, filter, OnResponseCallback()
        )
    }

    /**
     * Logs the message and shows a toast chosen by exception type; auth and connectivity errors
     * get their own text and all others get a generic one.
     */
    private fun exceptionHandler(e: Exception) {
        e.message?.let { Log.e("AppointmentSelectFragment ", e.message.toString()) }

        if (e is MethodAuthException)
            Utils.Toast(context, R.string.private_method_auth_exception)
        else if (e is NoConnectivityException)
            Utils.Toast(context, R.string.no_connection)
        else
            Utils.Toast(context, R.string.error_generic)
    }

    inner class OnResponseCallback : ObjectCallback {
        override fun done(e: Exception?, obj: Any?) {
            // Cleared first so that error and empty responses also allow another request.
            requestInProgress = false

            if (e!=null){
                exceptionHandler(e)
                goBackWithEmptyResult()
                return
            }

            val res = obj as SpecialtyProfessional

            // An empty page means either no results at all, in which case the screen is left with
            // an empty result, or the end of the list, in which case paging stops and the spinner
            // is hidden.
            if (res.doc == null || res.doc!!.isEmpty()) {
                if (res.errorKey == "appointment_not_allowed")
                    Utils.Toast(context, R.string.appointment_not_allowed)
                else if (adapter.itemCount == 0)
                    Utils.Toast(context, R.string.no_appointments_found)

                if (adapter.itemCount == 0) {
                    goBackWithEmptyResult()
                } else {
                    binding.rvDoctorCards.clearOnScrollListeners()
                    binding.progressBar.visibility = View.GONE
                }
                return
            }

            adapter.updateList(res.doc!!)

            // A page holding fewer doctors than Doc24Constants.Pager.LIMIT is taken as the last
            // one, so scroll paging is turned off.
            if (res.doc!!.size < Doc24Constants.Pager.LIMIT) {
                binding.rvDoctorCards.clearOnScrollListeners()
                binding.progressBar.visibility = View.GONE
            }
        }
    }
}
