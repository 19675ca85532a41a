/*
 * Loads the current user's medical specialties, with a progress dialog shown while it waits, and
 * lists them in a RecyclerView that filters as the user types. The selected doctor is sent to the
 * parent fragment manager under the "doctor" key. onCreateView shows the dialog and starts the
 * request. OnResponseCallback closes the dialog and then either posts an empty "doctor" result on
 * failure or builds one SpecialtyProfessional2 per specialty. Each of those gets a doctor list
 * from doctorList, and setRecyclerView then wires up the adapter and the search box.
 */
package ar.com.dorravan.doc24commons.fragments

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import ar.com.dorravan.doc24commons.CommonApp
import ar.com.dorravan.doc24commons.R
import ar.com.dorravan.doc24commons.adapters.SpecialtyAdapter2
import ar.com.dorravan.doc24commons.databinding.FragmentSearchDoctorBinding
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException
import ar.com.dorravan.doc24commons.exceptions.NoConnectivityException
import ar.com.dorravan.doc24commons.interfaces.ObjectCallback
import ar.com.dorravan.doc24commons.model.Doctor2
import ar.com.dorravan.doc24commons.model.SpecialtyProfessional
import ar.com.dorravan.doc24commons.model.SpecialtyProfessional2
import ar.com.dorravan.doc24commons.utils.Utils

class SearchDoctorFragment2(val search: String ="") : Fragment() {
    private lateinit var binding: FragmentSearchDoctorBinding
    private lateinit var preloader: Dialog

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentSearchDoctorBinding.inflate(inflater)
        // The dialog is assigned before the request starts, so the lateinit preloader is already
        // set when the callback calls dismiss().
        preloader = Utils.Preloader(this.context, R.string.getting_specialties).apply { show() }
        CommonApp.controller().searchDoctorBySpecialty(CommonApp.controller().currentUser, OnResponseCallback())
        return binding.root
    }

    private fun setRecyclerView(specialties: List<SpecialtyProfessional2>) {
        // The adapter reports a tap as four values, and these are posted as the "doctor" result
        // bundle.
        val adapter = SpecialtyAdapter2(specialties) { name, docId, catId, specialty ->
            parentFragmentManager.setFragmentResult("doctor", bundleOf(
                "name" to name,
                "docId" to docId,
                "catId" to catId,
                "specialty" to specialty
            ))
        }

        binding.rvSolicitedSpecialties.adapter = adapter
        binding.rvSolicitedSpecialties.layoutManager = LinearLayoutManager(context)

        binding.etSearchProfSpecialties.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                adapter.filter.filter(s)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // The text is set after the watcher is attached, so the initial search goes through
        // onTextChanged and filters the list at once.
        binding.etSearchProfSpecialties.setText(search)
    }

    private fun exceptionHandler(e: Exception) {
        // Only exceptions that have a message are logged, but every exception shows a toast below.
        e.message?.apply { Log.e("SearchDoctorFragment ", this) }

        when (e) {
            is MethodAuthException -> Utils.Toast(context, R.string.private_method_auth_exception)
            is NoConnectivityException -> Utils.Toast(context, R.string.no_connection)
            else -> Utils.Toast(context, R.string.error_generic)
        }
    }

    inner class OnResponseCallback : ObjectCallback {
        override fun done(e: Exception?, result: Any?) {
            // The dialog is closed before the isAdded check so it never stays open, even after the
            // fragment has been detached.
            preloader.dismiss()
            // context and parentFragmentManager need an attached fragment, so a late response is
            // dropped at this point.
            if (!isAdded) return
            if (e != null) {
                exceptionHandler(e)
                // An empty bundle under the same "doctor" key tells the listener that no doctor
                // was chosen.
                parentFragmentManager.setFragmentResult("doctor", bundleOf())
                return
            }
            val medicalSpecialties = (result as SpecialtyProfessional)
            if (medicalSpecialties.specialty.isNullOrEmpty()) {
                Utils.Toast(context, R.string.error_generic)
                parentFragmentManager.setFragmentResult("doctor", bundleOf())
                return
            }
            setRecyclerView(medicalSpecialties.SpecialtyProfessional2())
        }
    }

    // First entry stands for "all doctors" of the specialty, followed by its doctors sorted by name
    private fun doctorList(professional: SpecialtyProfessional, fragment : SearchDoctorFragment2, catId: Int, catName: String) : List<Doctor2> {
        val doctors = mutableListOf(
                Doctor2().apply {
                    // For catName "Cardiology", this entry has only its name set, formatted from
                    // specialty_todos.
                    name = fragment.getString(R.string.specialty_todos, catName)
                }
        )
        // If doc is null, the list holds only the "all" entry. A doctor whose specialty ids are
        // [3, 7] shows up under both specialty 3 and specialty 7.
        professional.doc?.let { allDocs ->
            val byCatId = allDocs.filter { doctor ->
                doctor.specialties.map { specialty ->
                    specialty.id
                }.contains(catId)
            }.sortedBy {
                it.name
            }
            doctors.addAll(byCatId)
        }
        return doctors
    }
    /**
     * This is declared inside the fragment so that it can call doctorList with this fragment. A
     * null specialty list gives an empty result.
     */
    fun SpecialtyProfessional.SpecialtyProfessional2() : List<SpecialtyProfessional2> = specialty?.map { s ->

        SpecialtyProfessional2(s.id, s.name,
            doctorList(this, this@SearchDoctorFragment2, s.id, s.name))
    } ?: emptyList()
}
