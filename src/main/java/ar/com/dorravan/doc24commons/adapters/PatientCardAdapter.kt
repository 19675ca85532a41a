/*
 * Lists the patients as cards and tracks a single selection by position. setList swaps in a new
 * list and clears the selection. Binding fills in name, age, identification and picture. A tap
 * moves the selection to the holder's current position, redraws the old and new cards, and passes
 * the tapped patient to onItemClickListener. getSelectedPatient returns null until a position
 * inside the current list is selected.
 */
package ar.com.dorravan.doc24commons.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ar.com.dorravan.doc24commons.databinding.ItemPatientCardBinding
import ar.com.dorravan.doc24commons.model.User
import ar.com.dorravan.doc24commons.utils.Utils

/**
 * The patients the user can book for, one card each; a tap selects that patient (only one at a
 * time) and tells onItemClickListener.
 */
class PatientCardAdapter(
    private val onItemClickListener: (User) -> Unit
) : RecyclerView.Adapter<PatientCardAdapter.ViewHolder>() {

    private var patients: List<User> = emptyList()
    /**
     * NO_POSITION stands for no selection; it is also restored by every setList.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    fun setList(list: List<User>) {
        patients = list
        selectedPosition = RecyclerView.NO_POSITION
        notifyDataSetChanged()
    }

    fun getSelectedPatient(): User? =
        if (selectedPosition in patients.indices) patients[selectedPosition] else null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemPatientCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val patient = patients[position]
        with(holder.binding.card) {
            setPatientName(patient.nombre, patient.apellido)
            setPatientAgeFormatted(patient.edad.toString())
            // Type and value are shown together only when both are present; otherwise empty text
            // is set, so a reused card does not keep the previous patient's identification.
            if (patient.tipo_identificacion != null && patient.valor_identificacion != null) {
                setPatientIdentification(patient.tipo_identificacion, patient.valor_identificacion)
            } else {
                setPatientIdentification("")
            }
            // The thumbnail is preferred over the full picture. When neither URL is valid,
            // setPicture is not called at all.
            if (Utils.isValid(patient.thumbnailUrl)) {
                setPicture(patient.thumbnailUrl, context)
            } else if (Utils.isValid(patient.picUrl)) {
                setPicture(patient.picUrl, context)
            }
            // Read from selectedPosition on every bind, so the state is right after recycling and
            // after the redraws the tap requests.
            setPatientSelected(position == selectedPosition)
            setOnClickListener {
                val previous = selectedPosition
                // The holder's current position, since inserts or moves may have shifted it since
                // this bind.
                selectedPosition = holder.bindingAdapterPosition
                if (previous != RecyclerView.NO_POSITION) notifyItemChanged(previous)
                notifyItemChanged(selectedPosition)
                // Passes the patient captured at bind time rather than looking one up by the new
                // position.
                onItemClickListener(patient)
            }
        }
    }

    override fun getItemCount(): Int = patients.size

    class ViewHolder(val binding: ItemPatientCardBinding) : RecyclerView.ViewHolder(binding.root)
}
