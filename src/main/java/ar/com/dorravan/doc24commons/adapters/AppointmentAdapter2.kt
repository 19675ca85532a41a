/*
 * Keeps one card per doctor and pages each card over the dates that are keys of that doctor's
 * appointment map. The date index of each card lives in datePositions, which runs parallel to
 * doctors, so it survives view recycling. updateList appends to both lists together. Each bind
 * makes a fresh TimeAdapter that writes the doctor's name into the picked appointment before
 * onSelect. The arrow and "more" taps resolve the card's current adapter position, so they still
 * act on the right doctor after inserts.
 */
package ar.com.dorravan.doc24commons.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ar.com.dorravan.doc24commons.R
import ar.com.dorravan.doc24commons.databinding.ItemDoctorAppointmentCardBinding
import ar.com.dorravan.doc24commons.model.Appointment
import ar.com.dorravan.doc24commons.model.Doctor2
import ar.com.dorravan.doc24commons.utils.Utils

/**
 * The doctors found for an appointment search, one card each showing the free times of one
 * date; the arrows move through the doctor's dates, "more" opens the extended card
 * (onExpand with the doctor and the date shown) and a time is chosen with onSelect.
 * updateList adds the next page of doctors.
 */
class AppointmentAdapter2(
    private val onExpand: (Doctor2, Int) -> Unit,
    private val onSelect: (Appointment) -> Unit
) : RecyclerView.Adapter<AppointmentAdapter2.ViewHolder>() {

    /**
     * Grows only through updateList; no entry is removed or replaced here, so positions stay
     * stable for datePositions.
     */
    private val doctors = mutableListOf<Doctor2>()
    /** The date shown on each card, by doctor position. */
    private val datePositions = mutableListOf<Int>()
    /**
     * Shown on every card. Cards already bound keep the old text until they are bound again.
     */
    private var specialty: String? = null

    fun setSpecialty(specialty: String?) {
        this.specialty = specialty
    }

    fun updateList(list: List<Doctor2>) {
        val start = doctors.size
        doctors.addAll(list)
        // One zero per new doctor keeps datePositions as long as doctors, so
        // datePositions[position] is always in range, and every new card opens on its first date.
        list.forEach { _ -> datePositions.add(0) }
        // Only the new range is announced; for example, 10 doctors followed by a page of 5 inserts
        // positions 10 to 14.
        notifyItemRangeInserted(start, list.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemDoctorAppointmentCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.rvTimes.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val doctor = doctors[position]
        // The map's key order is the left-to-right order the arrows walk.
        val dates = doctor.appointment?.keys?.toList() ?: emptyList()
        val binding = holder.binding
        val context = binding.root.context

        with(binding.cardHeader) {
            Utils.setPicture(imProfilePic, doctor.docPic)
            tvName.text = doctor.name
            tvSpecialty.text = specialty
            if (dates.isNotEmpty()) {
                // The first time on the first date, cut to HH:mm (09:30:00 becomes 09:30); it is
                // null when that date has no times.
                val earliestHour = doctor.appointment[dates[0]]?.firstOrNull()?.appointmentTime?.take(5)
                tvSubtext.text = context.getString(R.string.next_available_appointment,
                    Utils.DateFormatter(dates[0], "dd/mm/yyyy"), earliestHour)
            } else {
                tvSubtext.text = ""
            }
        }

        val timeAdapter = TimeAdapter { appointment ->
            appointment.professionalName = doctor.name
            onSelect(appointment)
        }
        binding.rvTimes.adapter = timeAdapter

        // Declared inside the bind so it captures this bind's dates, views and timeAdapter. An
        // index outside the dates can only mean the doctor has none, since the arrows keep the
        // index within bounds; the labels and times are then cleared.
        fun showDate(datePosition: Int) {
            if (datePosition !in dates.indices) {
                binding.tvDay.text = ""
                binding.tvDate.text = ""
                timeAdapter.updateList(emptyList(), "")
                return
            }
            val date = dates[datePosition]
            binding.tvDay.text = Utils.DateFormatter(date, context, "ddd")
            binding.tvDate.text = Utils.DateFormatter(date, context, "dd mmm")
            timeAdapter.updateList(doctor.appointment[date] ?: emptyList(), date)
            // Accent colour when there is a date to move to, grey at either end. With 3 dates,
            // index 0 greys the left arrow and index 2 greys the right one.
            binding.ibLeft.setTextColor(ContextCompat.getColor(context,
                if (datePosition > 0) R.color.colorAccent else R.color.medium_gray))
            binding.ibRight.setTextColor(ContextCompat.getColor(context,
                if (datePosition < dates.size - 1) R.color.colorAccent else R.color.medium_gray))
        }

        showDate(datePositions[position])

        binding.ibLeft.setOnClickListener {
            // The holder's current position, not the bound one, since inserts may have moved it.
            // NO_POSITION means the holder has no place in the list, and the tap is ignored.
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION && datePositions[current] > 0) {
                datePositions[current] -= 1
                showDate(datePositions[current])
            }
        }
        binding.ibRight.setOnClickListener {
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION && datePositions[current] < dates.size - 1) {
                datePositions[current] += 1
                showDate(datePositions[current])
            }
        }
        // Without dates there is nothing to expand, so the button is hidden.
        binding.bbtMore.visibility = if (dates.isEmpty()) View.GONE else View.VISIBLE
        binding.bbtMore.setOnClickListener {
            val current = holder.bindingAdapterPosition
            // Passes the date index currently shown, so the extended card opens on the same date.
            if (current != RecyclerView.NO_POSITION) onExpand(doctor, datePositions[current])
        }
    }

    override fun getItemCount(): Int = doctors.size

    class ViewHolder(val binding: ItemDoctorAppointmentCardBinding) : RecyclerView.ViewHolder(binding.root)
}
