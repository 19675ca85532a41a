/*
 * Shows a vertical list of specialties and passes the one tapped to the host:
 * AddConsultationActivity, AddChatConsultationActivity or AddAppointmentActivity. validate stops
 * the flow until consultation.specialtyId is non-zero. init creates the adapter, so it must run
 * before refresh.
 */
package ar.com.dorravan.doc24commons.views;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.activities.AddAppointmentActivity;
import ar.com.dorravan.doc24commons.activities.AddChatConsultationActivity;
import ar.com.dorravan.doc24commons.activities.AddConsultationActivity;
import ar.com.dorravan.doc24commons.adapters.SpecialtyAdapter;
import ar.com.dorravan.doc24commons.interfaces.ObjectSelected;
import ar.com.dorravan.doc24commons.model.Consultation;
import ar.com.dorravan.doc24commons.model.Specialty;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;

import java.util.ArrayList;

public class ConsultationSpecialty extends ConsultationView {

    @BindView(R.id.specialtyList)
    RecyclerView specialtyListView;
    private SpecialtyAdapter adapter;

    public ConsultationSpecialty(Activity context, Consultation consultation) {
        super(context, consultation, R.layout.content_consultation_specialty);
    }

    @Override
    public void init() {
        super.init();

        final OnSpecialtySelected specialtySelected = new OnSpecialtySelected();
        specialtyListView.setHasFixedSize(true);

        // The adapter starts with no items; refresh fills it.
        adapter = new SpecialtyAdapter(context, R.layout.adapter_specialty_item, false, new ArrayList<>(), specialtySelected);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        specialtyListView.setLayoutManager(linearLayoutManager);

        specialtyListView.setAdapter(adapter);

    }

    @Override
    public boolean validate() {

        // A specialtyId of 0 counts as no selection.
        if(consultation.specialtyId == 0) {
            Utils.Toast(context,R.string.please_select_a_specialty);
            return false;
        }

        return true;
    }

    /**
     * Replaces the whole list rather than merging into it; calling this before init fails because
     * adapter is still null.
     */
    public void refresh(ArrayList<?> specialties) {
        adapter.clear();
        adapter.addSpecialties(specialties);
        adapter.notifyDataSetChanged();
    }

    private class OnSpecialtySelected implements ObjectSelected {

        @Override
        public void select(Object object) {
            // A null selection is ignored.
            if(object == null) return;

            Specialty specialty = (Specialty) object;

            // A host outside these three activities gets no callback, so the selection is dropped.
            if(context instanceof AddConsultationActivity) {
                ((AddConsultationActivity) context).selectSpecialty(specialty);
            } else if(context instanceof AddChatConsultationActivity) {
                ((AddChatConsultationActivity) context).selectSpecialty(specialty);
            } else if(context instanceof AddAppointmentActivity) {
                ((AddAppointmentActivity) context).selectSpecialty(specialty);
            }
        }
    }
}
