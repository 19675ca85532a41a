/*
 * Shows a read-only summary of the chosen appointment: patient full name, professional, payment
 * name and a formatted date and time. A confirm button hands control back to the host activity's
 * step flow. The layout binding is inflated when the object is built, and init installs its root
 * as the view and fills it. The host activity must be AddAppointmentActivity2, because both the
 * field below and the click handler cast the context to it.
 */
package ar.com.dorravan.doc24commons.views

import android.app.Activity
import android.view.View
import ar.com.dorravan.doc24commons.R
import ar.com.dorravan.doc24commons.activities.AddAppointmentActivity2
import ar.com.dorravan.doc24commons.databinding.ContentAppointmentConfirm2Binding
import ar.com.dorravan.doc24commons.elements.PSBindableView
import ar.com.dorravan.doc24commons.model.Appointment
import ar.com.dorravan.doc24commons.model.User
import ar.com.dorravan.doc24commons.utils.Utils

class AppointmentConfirm2(context: Activity, val appointment: Appointment, val patient: User) :
    PSBindableView(context, R.layout.content_appointment_confirm2) {

    private val binding = ContentAppointmentConfirm2Binding.inflate(context.layoutInflater)
    /**
     * The cast throws ClassCastException if the view is built with any other activity.
     */
    val fragmentManager = (context as AddAppointmentActivity2).supportFragmentManager

    override fun init() {
        view = binding.root
        updateView(appointment, patient)
        binding.tvConfirm.setOnClickListener {
            (context as AddAppointmentActivity2).nextStep()
        }
    }

    override fun validate() = true


    fun updateView(newAppointment: Appointment, newPatient: User) {
        binding.tvPatientName.text = binding.tvPatientName.context.getString(
            R.string.name_lastname,
            newPatient.nombre,
            newPatient.apellido
        )
        binding.tvProfessionalName.text = newAppointment.professionalName
        binding.tvPaymentName.text = newAppointment.paymentName
        // The time drops its last three characters, so a value such as "14:30:00" would show as
        // "14:30".
        binding.tvDateValue.text = binding.tvDateValue.context.getString(
            R.string.appointment_date_time,
            Utils.DateFormatter(newAppointment.appointmentDate, context, "ddd, dd"),
            Utils.DateFormatter(newAppointment.appointmentDate, context, "mmm yyyy"),
            newAppointment.appointmentTime.dropLast(3)
        )
    }

    fun displayFragment(set: Boolean) {
        // True hides the summary group; only visibility changes.
        binding.viewGroup.visibility = if (set) View.GONE else View.VISIBLE
    }
}
