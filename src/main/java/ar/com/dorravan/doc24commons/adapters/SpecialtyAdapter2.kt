/*
 * Lists specialties, each with a nested list of its doctors, and narrows both through a Filter.
 * The list given at construction is never changed here; shown is what is displayed, and
 * publishResults swaps it. Each bind builds a DoctorAdapter for that specialty whose taps become
 * onSelect calls, with null names passed as empty text. Filtering creates new
 * SpecialtyProfessional2 objects for partial matches, so the originals keep all their doctors.
 */
package ar.com.dorravan.doc24commons.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ar.com.dorravan.doc24commons.databinding.AdapterDoctorAutocompleteBinding
import ar.com.dorravan.doc24commons.databinding.ItemSpecialtyDoctorsBinding
import ar.com.dorravan.doc24commons.model.Doctor2
import ar.com.dorravan.doc24commons.model.SpecialtyProfessional2
import ar.com.dorravan.doc24commons.utils.Utils

/**
 * The specialties with their doctors for the appointment search. A tap on a doctor calls
 * onSelect(name, doctor id, specialty id, specialty name). The filter keeps the specialties whose
 * name holds the text (with all their doctors) and, in the others, the doctors whose name holds it.
 */
class SpecialtyAdapter2(
    private val specialties: List<SpecialtyProfessional2>,
    private val onSelect: (String, Int, Int, String) -> Unit
) : RecyclerView.Adapter<SpecialtyAdapter2.ViewHolder>(), Filterable {

    /**
     * Starts as the full list, so everything is shown until a filter runs.
     */
    private var shown: List<SpecialtyProfessional2> = specialties

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSpecialtyDoctorsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Each holder gets its own vertical layout manager for the nested doctor list, set once
        // when the holder is created.
        binding.rvDoctor.layoutManager = LinearLayoutManager(parent.context)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val specialty = shown[position]
        holder.binding.tvCategory.text = specialty.name
        // A new DoctorAdapter on every bind; a specialty whose doctors are null shows an empty
        // nested list.
        holder.binding.rvDoctor.adapter = DoctorAdapter(specialty.doctors ?: emptyList()) { doctor ->
            onSelect(doctor.name ?: "", doctor.id, specialty.id, specialty.name ?: "")
        }
    }

    override fun getItemCount(): Int = shown.size

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // Matching ignores case and surrounding spaces; null or blank text gives back the full
            // list.
            val text = constraint?.toString()?.trim()?.lowercase() ?: ""
            // Example: with the text "card", a specialty named Cardiology stays whole. In any
            // other specialty only the doctors with "card" in their name stay, and a specialty
            // left with none is dropped.
            val list = if (text.isEmpty()) specialties else specialties.mapNotNull { s ->
                if (s.name?.lowercase()?.contains(text) == true) s
                else {
                    val doctors = (s.doctors ?: emptyList()).filter { it.name?.lowercase()?.contains(text) == true }
                    // A copy holding only the matching doctors, so the full list still has every
                    // doctor for the next filter.
                    if (doctors.isEmpty()) null else SpecialtyProfessional2(s.id, s.name, doctors)
                }
            }
            return FilterResults().apply {
                values = list
                count = list.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Falls back to the full list when results or their values are missing or of another
            // type.
            shown = (results?.values as? List<SpecialtyProfessional2>) ?: specialties
            notifyDataSetChanged()
        }
    }

    class ViewHolder(val binding: ItemSpecialtyDoctorsBinding) : RecyclerView.ViewHolder(binding.root)

    private class DoctorAdapter(
        private val doctors: List<Doctor2>,
        private val onClick: (Doctor2) -> Unit
    ) : RecyclerView.Adapter<DoctorAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(AdapterDoctorAutocompleteBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val doctor = doctors[position]
            holder.binding.doctorName.text = doctor.name
            // The names of the doctor's specialties, joined with commas and skipping nulls; the
            // line is hidden when that leaves empty text.
            val specialties = doctor.specialties?.mapNotNull { it.name }?.joinToString(", ") ?: ""
            holder.binding.doctorSpecialties.text = specialties
            holder.binding.doctorSpecialties.visibility = if (specialties.isEmpty()) View.GONE else View.VISIBLE
            // The image view is hidden rather than left empty when the picture URL is not valid.
            if (Utils.isValid(doctor.docPic)) {
                holder.binding.doctorImg.visibility = View.VISIBLE
                Utils.setPicture(holder.binding.doctorImg, doctor.docPic)
            } else {
                holder.binding.doctorImg.visibility = View.GONE
            }
            // Hands over the doctor bound at this position; the outer adapter adds the specialty.
            holder.binding.root.setOnClickListener { onClick(doctor) }
        }

        override fun getItemCount(): Int = doctors.size

        class ViewHolder(val binding: AdapterDoctorAutocompleteBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
