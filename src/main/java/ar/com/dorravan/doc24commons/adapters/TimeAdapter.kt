package ar.com.dorravan.doc24commons.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ar.com.dorravan.doc24commons.databinding.ItemTimePillBinding
import ar.com.dorravan.doc24commons.model.Appointment

/**
 * The free times of one date as pills; a tap on a time hands its appointment (with the date)
 * to onSelect. Placeholders (id -1, time "-") only keep columns the same height.
 */
class TimeAdapter(
    private val onSelect: (Appointment) -> Unit
) : RecyclerView.Adapter<TimeAdapter.ViewHolder>() {

    private var appointments: List<Appointment> = emptyList()
    private var date: String? = null
    private var matchParent = false

    fun updateList(list: List<Appointment>, date: String) {
        appointments = list
        this.date = date
        notifyDataSetChanged()
    }

    /** Pills as wide as the list (columns) instead of as wide as their text. */
    fun itemMatchParent(matchParent: Boolean) {
        this.matchParent = matchParent
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemTimePillBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        if (matchParent) {
            binding.root.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val appointment = appointments[position]
        val time = appointment.appointmentTime ?: ""
        // Times come as HH:mm:ss
        holder.binding.tvTime.text = if (time.length > 5) time.substring(0, 5) else time
        if (appointment.apppointmentId == -1) {
            holder.binding.root.setOnClickListener(null)
            holder.binding.root.isClickable = false
        } else {
            holder.binding.root.setOnClickListener {
                if (appointment.appointmentDate == null) appointment.appointmentDate = date
                onSelect(appointment)
            }
        }
    }

    override fun getItemCount(): Int = appointments.size

    class ViewHolder(val binding: ItemTimePillBinding) : RecyclerView.ViewHolder(binding.root)
}
