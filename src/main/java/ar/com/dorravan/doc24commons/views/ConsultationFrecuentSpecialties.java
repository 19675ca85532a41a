/*
 * Shows the list of frequent specialties a patient can pick for a new consultation, appointment or
 * chat inside a host activity. init wires the RecyclerView and swipe-to-refresh, then calls
 * refresh. refresh shows a preloader and asks the controller for specialties, and the answer
 * returns through OnSpecialtiesCallback to listSuccess or listError. listSuccess filters the list
 * by patient age and appends a null entry. Picks go through OnSpecialtySelected to the host
 * activity, and validate checks that one was made.
 */
package ar.com.dorravan.doc24commons.views;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.activities.AddAppointmentActivity;
import ar.com.dorravan.doc24commons.activities.AddChatConsultationActivity;
import ar.com.dorravan.doc24commons.activities.AddConsultationActivity;
import ar.com.dorravan.doc24commons.adapters.SpecialtyAdapter;
import ar.com.dorravan.doc24commons.elements.PSBindableView;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.interfaces.Bindable;
import ar.com.dorravan.doc24commons.interfaces.ListCallback;
import ar.com.dorravan.doc24commons.interfaces.ObjectSelected;
import ar.com.dorravan.doc24commons.model.Consultation;
import ar.com.dorravan.doc24commons.model.Doctor;
import ar.com.dorravan.doc24commons.model.Specialty;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;

import java.util.ArrayList;

public class ConsultationFrecuentSpecialties extends PSBindableView implements Bindable {

    @BindView(R2.id.specialtyListView) RecyclerView specialtyListView;
    @BindView(R2.id.swipeContainer) SwipeRefreshLayout swipeContainer;

    /**
     * Holds the unfiltered list from the last successful load, or the doctor's own specialties.
     * Picking the null entry hands this full list to the host, not the age-filtered copy the
     * adapter shows.
     */
    private ArrayList<Specialty> specialties = new ArrayList<>();
    private SpecialtyAdapter adapter;
    private final User user;
    private final Doctor.Doc doctor;
    private OnSpecialtiesCallback onSpecialtiesCallback;
    private OnSpecialtySelected onSpecialtySelected;
    /**
     * Set only by a non-null pick and reset by clear, which refresh calls, so every reload makes
     * the user pick again before validate passes.
     */
    private Specialty selectedSpecialty;
    private Dialog preloader;

    private final Consultation consultation;

    public ConsultationFrecuentSpecialties(Activity context, User user, Doctor.Doc doctor, Consultation consultation) {
        super(context, R.layout.content_consultation_specialty_frecuents);
        this.user = user;
        this.consultation = consultation;
        this.doctor = doctor;
        // Created once here, so every refresh reuses the same callback instances.
        onSpecialtiesCallback = new OnSpecialtiesCallback();
        onSpecialtySelected = new OnSpecialtySelected();
    }

    @Override
    public void init() {
        super.init();
        specialtyListView.setHasFixedSize(true);
        adapter = new SpecialtyAdapter(context, R.layout.adapter_specialty_frecuent_item, true, new ArrayList<Specialty>(), onSpecialtySelected);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        specialtyListView.setLayoutManager(llm);
        specialtyListView.setAdapter(adapter);
        // Shows whatever the field holds (empty on the first init) until the refresh below
        // replaces it.
        adapter.clear();
        adapter.addSpecialties(specialties);
        adapter.notifyDataSetChanged();
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // First load; the swipe listener above goes through the same path.
        refresh();
    }

    @Override
    public void clear() {
        selectedSpecialty = null;
    }

    @Override
    public boolean validate() {
        // Blocks the flow with a toast while nothing has been picked since the last refresh.
        if(selectedSpecialty == null) {
            Utils.Toast(context, R.string.please_select_a_specialty );
            return false;
        }
        return true;
    }

    private class OnSpecialtiesCallback implements ListCallback {
        @Override
        public void done(final Exception e, final ArrayList<?> list) {
            if(e!=null) {
                listError(e);
            }else{
                // Unchecked cast: on success the list is taken to hold Specialty items.
                listSuccess((ArrayList<Specialty>) list);
            }
        }
    }

    private class OnSpecialtySelected implements ObjectSelected{
        @Override
        public void select(Object specialty) {
            // A null item is the trailing entry that listSuccess appends, so it selects nothing
            // and asks the host to open its own picker with the full list.
            if(specialty == null) {
                if(context instanceof AddConsultationActivity) {
                    ((AddConsultationActivity) context).openSpecialtes(specialties);
                }else if(context instanceof AddAppointmentActivity) {
                    ((AddAppointmentActivity) context).openSpecialtes(specialties);
                }else if(context instanceof AddChatConsultationActivity) {
                    ((AddChatConsultationActivity) context).openSpecialtes(specialties);
                }
            }else{
                Specialty specialty_ = (Specialty) specialty;
                // Remembered so validate passes, then forwarded to whichever of the three host
                // activities shows this view; any other host gets no notice.
                selectedSpecialty = (Specialty) specialty;

                if(context instanceof AddConsultationActivity) {
                    ((AddConsultationActivity) context).selectSpecialty(specialty_);
                }else if(context instanceof AddAppointmentActivity) {
                    ((AddAppointmentActivity) context).selectSpecialty(specialty_);
                }else if(context instanceof AddChatConsultationActivity) {
                    ((AddChatConsultationActivity) context).selectSpecialty(specialty_);
                }
            }

        }
    }

    private void listError(Exception e) {

        // Results that arrive once the activity is finishing are dropped, so no dialog, spinner or
        // toast is touched on a closing window.
        if(context.isFinishing()){return;}

        if( preloader != null && preloader.isShowing()){
            preloader.dismiss();
        }
        swipeContainer.setRefreshing(false);
        // Only an auth failure reaches the user as a toast, and only an AddConsultationActivity
        // host is kicked out; other errors just stop the progress and log.
        if(e instanceof MethodAuthException) {
            Utils.Toast(context, R.string.error_generic);
            if (context instanceof AddConsultationActivity) {
                ((AddConsultationActivity) context).kickout();
            }
        }
        if(e.getMessage() != null) Log.e("ConsultationFrecuentSp ", e.getMessage());
    }

    private void listSuccess(ArrayList<Specialty> specialties_) {

        if(context.isFinishing()){return;}

        if( preloader != null && preloader.isShowing()){
            preloader.dismiss();
        }

        swipeContainer.setRefreshing(false);

        // A doctor with two or more specialties overrides the server list; with zero or one, the
        // server list is used.
        if(doctor != null && doctor.specialties.size() > 1){
            //caso especialista con multiples especialidades
            for(int i=0 ; i<doctor.specialties.size() ; i++ ) {
                String pic_url = doctor.specialties.get(i).picUrl;
                // Prefixes relative picture paths with the image base path. The contains check
                // stops a second prefix, which matters because the doctor's Specialty objects are
                // changed in place and kept across refreshes.
                if( pic_url != null && !pic_url.contains("https://assets.example/resources/images/especialidades/")){
                    String replace = "https://assets.example/resources/images/especialidades/" + pic_url;
                    doctor.specialties.get(i).picUrl = replace;
                }
            }

            // Shares the doctor's own list rather than copying it.
            specialties = doctor.specialties;
        }else{
            specialties = specialties_;
        }

        int pacientAge = consultation.pacientAge;
        // This local list shadows the field, so this.specialties stays unfiltered.
        final ArrayList<Specialty> specialties =  new ArrayList<>();
        for(int i = 0 ; i < this.specialties.size() ; i++){
            Specialty specialty = this.specialties.get(i);
           // Age bands: under 15 keeps child-frequent only, 15 to 18 keeps either flag, and 19 and
           // up keeps adult-frequent only. For example, age 16 with isFrecuent 0 and
           // isChildFrecuent 1 is kept, while age 30 with the same flags is dropped.
           if(pacientAge < 15 && specialty.isChildFrecuent == 1){
                specialties.add(specialty);
            }else if(pacientAge > 14 && pacientAge<19 && (specialty.isFrecuent==1 || specialty.isChildFrecuent == 1)) {
               specialties.add(specialty);
           }else if (pacientAge > 18  && specialty.isFrecuent==1){
                specialties.add(specialty);
            }
        }

        // The null goes to the adapter as the last item; picking it arrives in OnSpecialtySelected
        // as null.
        specialties.add(null);

        adapter.clear();
        adapter.addSpecialties(specialties);
        adapter.notifyDataSetChanged();
    }

    public void refresh() {
        // Drops the previous pick before loading, so a pull-to-refresh cancels any earlier choice.
        clear();
        // The old dialog is dismissed before its reference is replaced, so a repeated refresh
        // keeps no handle to a stale preloader.
        if(preloader != null) preloader.dismiss();
        preloader = Utils.Preloader(context, R.string.getting_specialties);
        // The swipe spinner stops at once because the preloader dialog shows progress instead.
        swipeContainer.setRefreshing(false);
        // The host picks the call: AddConsultationActivity loads spontaneous specialties,
        // AddAppointmentActivity calls getSpecialties with "P", and any other host uses "T". All
        // of them answer into the same callback.
        if(context instanceof AddConsultationActivity) {
            CommonApp.controller().spontaneousSpecialties(user, consultation.consultationLanguageTag, onSpecialtiesCallback);
        }else if(context instanceof AddAppointmentActivity){
            CommonApp.controller().getSpecialties(user, "P", consultation.consultationLanguageTag, onSpecialtiesCallback);
        }else{
            CommonApp.controller().getSpecialties(user, "T", consultation.consultationLanguageTag, onSpecialtiesCallback);
        }
    }
    /**
     * Lets the host close the loading dialog itself; it does nothing when no dialog is showing.
     */
    public void dismissPreloader() {
        if( preloader != null && preloader.isShowing()){
            preloader.dismiss();
        }
    }

}
