/*
 * Collects a health insurance plan, an insurance situation, an affiliation type and an affiliation
 * number for a given user and insurance. The choices are offered in spinners that three separate
 * asynchronous controller requests fill. init creates the callbacks and starts the requests. Each
 * callback copies the received model objects into a list and shows their names in the matching
 * spinner in the same order, so a spinner position is also an index into its list. validate turns
 * the current selections into the plan, situation and affiliation fields, and the getters return
 * those fields, so they hold values only after validate has run.
 */
package ar.com.dorravan.doc24commons.views;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.activities.AddHealthInsuranceActivity;
import ar.com.dorravan.doc24commons.elements.PSBindableView;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.interfaces.Bindable;
import ar.com.dorravan.doc24commons.interfaces.ListCallback;
import ar.com.dorravan.doc24commons.model.AffiliationType;
import ar.com.dorravan.doc24commons.model.HealthInsurance;
import ar.com.dorravan.doc24commons.model.HealthInsurancePlan;
import ar.com.dorravan.doc24commons.model.HealthInsuranceSituation;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;

import java.util.ArrayList;

/**
 * A form section built from the content_addhealth_plan layout; the hosting activity must be an
 * AddHealthInsuranceActivity, because every request callback casts the context to it when
 * reporting an error.
 */
public class AddHealthInsurancePlan extends PSBindableView implements Bindable {
    ///////////////////////////////////////////////////////////////////////////
    // Attributes
    ///////////////////////////////////////////////////////////////////////////
    private final HealthInsurance healthInsurance;
    /**
     * Passed to every controller request this view makes.
     */
    private final User user;
    /**
     * These three hold the selections copied by validate; each stays null until validate reaches
     * its check, and a failed check leaves the later ones unset or as an earlier validate call
     * left them.
     */
    private HealthInsurancePlan plan;
    private HealthInsuranceSituation situation;
    private AffiliationType affiliationType;

    /**
     * Kept parallel to the spinners: item k here is the object whose name sits at position k of
     * the matching spinner. Each load method replaces its list with an empty one before
     * requesting, and the callback appends to it.
     */
    private ArrayList<HealthInsurancePlan> plansList = new ArrayList<>();
    private ArrayList<HealthInsuranceSituation> situationsList = new ArrayList<>();
    private ArrayList<AffiliationType> affiliationList = new ArrayList<>();

    ///////////////////////////////////////////////////////////////////////////
    // Views and bindings
    ///////////////////////////////////////////////////////////////////////////
    @BindView(R2.id.insurancePlan) Spinner insurancePlan;
    @BindView(R2.id.insuranceAfiliation) Spinner insuranceAfiliation;
    @BindView(R2.id.insuranceNumber) PSEditText insuranceNumber;
    @BindView(R2.id.insuranceSituation) Spinner insuranceSituation;

    ///////////////////////////////////////////////////////////////////////////
    // Callbacks
    ///////////////////////////////////////////////////////////////////////////
    private OnListHealthPlans listHealthPlansCallback;
    /**
     * Attached to the plan spinner only once plans have arrived.
     */
    private OnHealthPlanChange onHealthPlanChange;
    private OnListAffiliationsCallback listAffiliationCallback;
    private OnListInsuranceSituation listSituationsCallback;

    ///////////////////////////////////////////////////////////////////////////
    // Widgets
    ///////////////////////////////////////////////////////////////////////////
    private ArrayAdapter<String> adapterPlans;

    ///////////////////////////////////////////////////////////////////////////
    // Constructor
    ///////////////////////////////////////////////////////////////////////////
    public AddHealthInsurancePlan(Activity context, User user, HealthInsurance healthInsurance) {
        super(context, R.layout.content_addhealth_plan);
        this.user = user;
        this.healthInsurance = healthInsurance;
    }

    ///////////////////////////////////////////////////////////////////////////
    // PSBindableView override
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void init() {
        super.init();

        // Callbacks are created before the loads below, since each load hands its callback to the
        // controller.
        listHealthPlansCallback = new OnListHealthPlans();
        onHealthPlanChange = new OnHealthPlanChange();
        listSituationsCallback = new OnListInsuranceSituation();
        listAffiliationCallback = new OnListAffiliationsCallback();

        adapterPlans = new ArrayAdapter<>(context, R.layout.element_psspinner, new ArrayList<String>());
        adapterPlans.setDropDownViewResource(R.layout.element_psspinner_open);

        // The three requests run independently, so the spinners may fill in any order; validate
        // fails with a toast for any list still empty, including one whose request has not
        // answered yet.
        loadInsuranceSituations();
        loadAfiliationTypes();
        loadPlans(healthInsurance);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Bindable
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public boolean validate() {
        // Check that a plan is selected
        if(plansList.size() == 0) {
            Utils.Toast(context,R.string.missing_health_plans);
            return false;
        }
        else
        {
            // The selected position indexes straight into plansList, relying on both being filled
            // in the same order; e.g. plans named A, B, C with position 2 selected give plan C.
            int index = insurancePlan.getSelectedItemPosition();
            plan = plansList.get(index);
        }

        // Check that an status is selected
        if(situationsList.size() == 0) {
            Utils.Toast(context,R.string.missing_health_situation);
            return false;
        }
        else
        {
            int index = insuranceSituation.getSelectedItemPosition();
            situation = situationsList.get(index);
        }

        // Only an exactly empty field fails; text made of spaces passes. This check runs before
        // the affiliation check, so a missing number stops validate with plan and situation
        // already set.
        if(insuranceNumber.getText().toString().equalsIgnoreCase("")) {
            Utils.Toast(context,R.string.please_fill_insurance_number);
            return false;
        }

        // Checked last; if it fails, affiliationType keeps whatever an earlier validate call left,
        // possibly null.
        if(affiliationList.size() == 0) {
            Utils.Toast(context,R.string.missing_affiliation_types);
            return false;
        }
        else
        {
            int index = insuranceAfiliation.getSelectedItemPosition();
            affiliationType = affiliationList.get(index);
        }

        return true;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Private methods
    ///////////////////////////////////////////////////////////////////////////
    private void loadPlans(HealthInsurance hi) {
        // Starts from a fresh list so the callback's appends never mix with plans from an earlier
        // request.
        plansList = new ArrayList<>();
        // Unlike the other two loads, this one shows a progress toast.
        Utils.Toast(context, R.string.getting_insurance_plans);
        CommonApp.controller().getInsurancePlans(user, hi, listHealthPlansCallback);
    }

    private void loadAfiliationTypes() {
        affiliationList = new ArrayList<>();
        CommonApp.controller().getAffiliationTypes(user, listAffiliationCallback);
    }

    private void loadInsuranceSituations() {
        situationsList = new ArrayList<>();
        CommonApp.controller().getInsuranceSituations(user, listSituationsCallback);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Getters
    ///////////////////////////////////////////////////////////////////////////
    public HealthInsuranceSituation getSituation() {
        // Returns the value set by the last validate pass that got past the situation check; null
        // before that.
        return situation;
    }

    public HealthInsurancePlan getPlan() {
        return plan;
    }

    public AffiliationType getAffiliation() {
        return affiliationType;
    }

    /**
     * Read live from the field, so unlike the other getters it does not depend on validate having
     * run.
     */
    public String getAffiliationNumber() {
        return insuranceNumber.getText().toString();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Listeners
    ///////////////////////////////////////////////////////////////////////////
    private class OnHealthPlanChange implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Callbacks
    ///////////////////////////////////////////////////////////////////////////
    private class OnListHealthPlans implements ListCallback {
        @Override
        public void done(Exception e, ArrayList<?> list) {
            // On failure the plan list stays empty and the spinner keeps its previous adapter, so
            // validate reports missing plans.
            if( e != null ) {
                ((AddHealthInsuranceActivity) context).serviceError(e);
                return;
            }

            ArrayList<String> tmpList = new ArrayList<>();
            // No list error, fill the spinner with the received data
            for(int k=0; k<list.size(); k++ ) {
                // Every element must be a HealthInsurancePlan, or the cast throws
                // ClassCastException.
                HealthInsurancePlan plan = (HealthInsurancePlan) list.get(k);
                plansList.add(plan);
                tmpList.add(plan.plan);
            }
            // A new adapter replaces the one made in init and holds the plan names in list order.
            adapterPlans = new ArrayAdapter<>(context, R.layout.element_psspinner, tmpList);
            adapterPlans.setDropDownViewResource(R.layout.element_psspinner_open);
            insurancePlan.setAdapter(adapterPlans);
            // The selection listener is attached only now, after the spinner has entries.
            insurancePlan.setOnItemSelectedListener(onHealthPlanChange);
        }
    }

    private class OnListInsuranceSituation implements ListCallback {
        @Override
        public void done(Exception e, ArrayList<?> list) {
            // Errors go to the activity and leave the situation spinner unfilled, so validate
            // reports missing situations.
            if( e != null ) {
                ((AddHealthInsuranceActivity) context).serviceError(e);
                return;
            }

            ArrayList<String> tmpList = new ArrayList<>();
            // No list error, fill the spinner with the received data
            for( int k=0; k<list.size(); k++ ) {
                HealthInsuranceSituation present = (HealthInsuranceSituation) list.get(k);
                situationsList.add(present);
                // The spinner shows each item's situation field, in the order received.
                tmpList.add(present.situation);
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.element_psspinner, tmpList);
            adapter.setDropDownViewResource(R.layout.element_psspinner_open);
            insuranceSituation.setAdapter(adapter);
        }
    }

    private class OnListAffiliationsCallback implements ListCallback {
        @Override
        public void done(Exception e, ArrayList<?> list) {
            if( e != null ) {
                ((AddHealthInsuranceActivity) context).serviceError(e);
                return;
            }

            ArrayList<String> tmpList = new ArrayList<>();
            // No list error, fill the spinner with the received data
            for( int k=0; k<list.size(); k++ ) {
                AffiliationType present = (AffiliationType) list.get(k);
                affiliationList.add(present);
                // The spinner shows each item's afiliation field, in the order received.
                tmpList.add(present.afiliation);
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.element_psspinner, tmpList);
            adapter.setDropDownViewResource(R.layout.element_psspinner_open);
            insuranceAfiliation.setAdapter(adapter);
        }
    }
}
