/*
 * Lists health insurances as payment cards and tracks a single selection by position. setList
 * replaces the list and clears the selection. A tap stores the holder's current position, redraws
 * the old and new cards, then runs the listener. The listener takes no argument, so the choice is
 * read through getSelectedInsurance.
 */
package ar.com.dorravan.doc24commons.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ar.com.dorravan.doc24commons.databinding.ContentPaymentCardBinding
import ar.com.dorravan.doc24commons.model.HealthInsurance

/**
 * The health insurances of the chosen patient, one payment card each; a tap selects that
 * insurance (only one at a time) and calls mListener.
 */
class InsuranceCardAdapter(
    private val mListener: () -> Unit
) : RecyclerView.Adapter<InsuranceCardAdapter.ViewHolder>() {

    private var insurances: List<HealthInsurance> = emptyList()
    /**
     * NO_POSITION means nothing is selected. getSelectedInsurance returns null then, and also
     * whenever the index falls outside the current list.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    fun setList(list: List<HealthInsurance>) {
        insurances = list
        selectedPosition = RecyclerView.NO_POSITION
        notifyDataSetChanged()
    }

    fun getSelectedInsurance(): HealthInsurance? =
        if (selectedPosition in insurances.indices) insurances[selectedPosition] else null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ContentPaymentCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val insurance = insurances[position]
        with(holder.binding.payment) {
            // Every card gets the same icon code and the insurance name; the third argument stays
            // null.
            setPayment("{fa-hospital-o}", insurance.name, null)
            // Set on every bind from selectedPosition, so recycled cards and cards redrawn after a
            // tap show the right state.
            isSelected = position == selectedPosition
            setOnClickListener {
                val previous = selectedPosition
                selectedPosition = holder.bindingAdapterPosition
                // The previous card is redrawn so it drops its selected state; this is skipped
                // when nothing was selected. Tapping the selected card again redraws it twice and
                // it stays selected.
                if (previous != RecyclerView.NO_POSITION) notifyItemChanged(previous)
                notifyItemChanged(selectedPosition)
                mListener()
            }
        }
    }

    override fun getItemCount(): Int = insurances.size

    class ViewHolder(val binding: ContentPaymentCardBinding) : RecyclerView.ViewHolder(binding.root)
}
