/*
 * Screen for adding a health insurance to a person, who is handed over through the static PERSON
 * field. On create it requires a logged-in user and a PERSON; after create it sets the step bar
 * and builds the two controller callbacks; on each resume it shows the insurance-type view in the
 * container. addHealthInsurance reads the chosen insurance from that view and sends it through the
 * controller. OnAddHealthInsurance ends the screen with RESULT_OK or reports the error.
 * checkFreeConsultation asks the controller about a free consultation, and the reply opens a
 * dialog that finishes with one of the two custom result codes.
 */
package ar.com.dorravan.doc24commons.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSBindableView;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.interfaces.Callback;
import ar.com.dorravan.doc24commons.interfaces.ObjectCallback;
import ar.com.dorravan.doc24commons.model.HealthInsurance;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.utils.Utils;
import ar.com.dorravan.doc24commons.views.AddHealtInsuranceType;
import ar.com.dorravan.doc24commons.views.AddHealthInsurancePlan;

import butterknife.BindView;
import butterknife.OnClick;

public class AddHealthInsuranceActivity extends AuthActivity {
    /**
     * Static handoff that the caller must set before starting this screen. It is cleared only when
     * the activity is finishing, so a later launch cannot reuse a stale person.
     */
    public static User PERSON;
    /**
     * Custom result codes are negative so they stay distinct from RESULT_OK (-1) and
     * RESULT_CANCELED (0). For example, the caller sees -3 after accepting the free-consultation
     * offer.
     */
    private static final int RESULT_FREE_CONSULTATION = -3;
    private static final int RESULT_NO_AGREEMENT = -2;
    private User user;
    /**
     * Progress dialog shown while the add request is pending. The request callback or onDestroy
     * dismisses it.
     */
    private Dialog preloader;
    @BindView(R2.id.addhealth_layout) LinearLayout addHealthLayout;
    @BindView(R2.id.nextText) PSTextView nextText;
    @BindView(R2.id.nextIcon) PSBarIcon nextIcon;
    private OnAddHealthInsurance onAddHealthInsuranceCallback;
    private OnFreeConsultationCallback onFreeConsultationCallback;
    private AddHealtInsuranceType typeView;
    private HealthInsurance healthInsurance;
    /**
     * Tracks the view now in addHealthLayout so addView can remove it before inserting another. It
     * is null before the first redraw.
     */
    private PSBindableView currentView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_health_insurance);
        user = CommonApp.controller().getCurrentUser();
        // Without a current user the session is ended, and the return skips the PERSON check.
        if (user == null) {
            kickout();
            return;
        }

        if (PERSON == null) {
            Utils.Toast(this, ar.com.dorravan.doc24commons.R.string.missing_person_info);
            finish();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The right bar icon may be absent, so it is hidden only when it exists.
        setBarStepsTitle(ar.com.dorravan.doc24commons.R.string.add_insurance);
        setSteps(2, 1);
        if (barRightIcon != null) {
            barRightIcon.setVisibility(View.GONE);
        }

        // Both callbacks are built once here and reused for every request made from this screen.
        this.onAddHealthInsuranceCallback = new OnAddHealthInsurance();
        this.onFreeConsultationCallback = new OnFreeConsultationCallback();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs on every resume, but redrawView builds and initialises typeView only the first
        // time, so the same instance is shown again each time.
        redrawView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On a destroy without finishing, such as a configuration change, PERSON is kept so the
        // recreated activity still finds it.
        if (isFinishing()) {
            PERSON = null;
        }
        // A dialog still showing when its activity is destroyed leaks its window, so the preloader
        // is dismissed here.
        if (this.preloader != null && this.preloader.isShowing()) {
            this.preloader.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Back exits at once with RESULT_CANCELED, with no confirmation, unlike the cancel
        // controls.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void kickout() {
        super.kickout();
        finish();
    }

    @OnClick({R2.id.cancelIcon, R2.id.cancelText})
    public void confirmCancel() {
        DialogInterface.OnClickListener yesNoDialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        finish();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE: break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(ar.com.dorravan.doc24commons.R.string.r_u_sure_want_2_exit_addhealth_form);
        builder.setPositiveButton(ar.com.dorravan.doc24commons.R.string.procced_modal, yesNoDialogClickListener);
        builder.setNegativeButton(ar.com.dorravan.doc24commons.R.string.dismiss_modal, yesNoDialogClickListener);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void redrawView() {
        if(typeView == null){
            typeView = new AddHealtInsuranceType(this, user, PERSON);
            typeView.init();
        }
        setStep(1);
        addView(typeView);

        CommonApp.sendScreenToAnalytics(getApplication(),"New Insurance 1");
    }

    /**
     * The next controls are first reset to their "next" state, and then, if the new view is an
     * AddHealthInsurancePlan, switched to the check icon and confirm text. The reset must come
     * first so a plan view is not overwritten.
     */
    private void addView(PSBindableView fragment) {
        nextIcon.beNext();
        nextText.setText(ar.com.dorravan.doc24commons.R.string.next);
        if (barRightIcon != null) {
            barRightIcon.beNext();
        }

        if (this.currentView != null) {
            addHealthLayout.removeView(this.currentView.view());
        }

        this.currentView = fragment;
        addHealthLayout.addView(fragment.view());
        if (fragment instanceof AddHealthInsurancePlan) {
            nextIcon.beCheck();
            nextText.setText(ar.com.dorravan.doc24commons.R.string.confirm);
            barRightIcon.beCheck();
        }
    }

    private void onFreeConsultationError(Exception e) {
        // String.valueOf makes a null exception message log as the text "null". An auth failure
        // also ends the session after the generic toast.
        Log.e("AddHealthInsuranceAct ", String.valueOf(e.getMessage()));
        Utils.Toast(this, R.string.error_generic);
        if (e instanceof MethodAuthException) {
            kickout();
        }
    }

    /**
     * With an offer, accepting finishes with -3 and declining with -2. Without an offer, a single
     * accept button finishes with -2.
     */
    private void onFreeConsultationSuccess(Boolean offerFreeConsultation) {
        if (offerFreeConsultation) {
            DialogInterface.OnClickListener yesNoDialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    switch (which){
                        case DialogInterface.BUTTON_POSITIVE:
                            // getCallingActivity is non-null only when this screen was started for
                            // a result. The insurance id is passed back through the static field
                            // only when the caller is AddConsultationActivity, compared by class
                            // name, ignoring case.
                            if (getCallingActivity() != null && getCallingActivity().getClassName().equalsIgnoreCase(AddConsultationActivity.class.getCanonicalName())){
                                AddConsultationActivity.HEALTH_INSURANCE_ID = healthInsurance.id;
                            }
                            setResult(RESULT_FREE_CONSULTATION);
                            finish();
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            setResult(RESULT_NO_AGREEMENT);
                            finish();
                            break;
                    }
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setMessage(R.string.free_consultation_offer);
            builder.setPositiveButton(R.string.continue_to_consult, yesNoDialogClickListener);
            builder.setNegativeButton(ar.com.dorravan.doc24commons.R.string.dismiss_modal, yesNoDialogClickListener);
            AlertDialog dialog = builder.create();
            dialog.show();
        }
        else {
            DialogInterface.OnClickListener yesNoDialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    switch (which){
                        case DialogInterface.BUTTON_POSITIVE:
                            setResult(RESULT_NO_AGREEMENT);
                            finish();
                            break;
                    }
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setMessage(R.string.insurance_without_agreement);
            builder.setPositiveButton(R.string.accept, yesNoDialogClickListener);
            AlertDialog dialog = builder.create();
            dialog.show();
        }

    }

    private class OnFreeConsultationCallback implements ObjectCallback {

        @Override
        public void done(Exception e, Object object) {
            // A reply that arrives after the screen started finishing is dropped, so no dialog
            // opens on a closing activity.
            if (isFinishing()) {
                return;
            }
            if (e != null) {
                onFreeConsultationError(e);
            }
            else {
                onFreeConsultationSuccess((Boolean)object);
            }
        }
    }

    private class OnAddHealthInsurance implements Callback {

        @Override
        public void done(Exception e) {

            if (isFinishing()) {
                return;
            }

            // The preloader is dismissed before the outcome is checked, so it closes on both
            // success and failure.
            if (preloader != null && preloader.isShowing()) {
                preloader.dismiss();
            }
            if (e != null) {
                serviceError(e);
                return;
            }
            Utils.Toast(AddHealthInsuranceActivity.this, ar.com.dorravan.doc24commons.R.string.health_insurance_added);
            setResult(RESULT_OK);
            finish();
        }
    }

    public void selectHealthInsurance(HealthInsurance healthInsurance) {
        this.healthInsurance = healthInsurance;
    }

    public void serviceError(Exception e) {
        // An auth failure ends the session and closes the screen. For any other error, only a
        // non-null message is logged and shown.
        if (e instanceof MethodAuthException){
            super.kickout();
            finish();
            return;
        }
        String msg = e.getMessage();
        if (msg != null) {
            Log.e("AddHealthInsuranceAct ", msg);
            Utils.Toast(this, msg);
        }
    }

    public void addHealthInsurance() {
        // When nothing is selected, the user is told and the type view is shown again. Otherwise
        // the request runs with PERSON's id, and OnAddHealthInsurance handles the reply.
        HealthInsurance healthInsurance = typeView.getHealthInsurance();
        if (healthInsurance == null) {
            Utils.Toast(this, R.string.please_verify_healthinsurance_is_selected);
            this.redrawView();
        } else {
            preloader = Utils.Preloader(this, R.string.adding_person_health_insurance);
            CommonApp.controller().addHealthInsuranceMinimal(user, PERSON.id_persona, healthInsurance.id, onAddHealthInsuranceCallback);
        }
    }

    public void checkFreeConsultation(HealthInsurance insurance) {
        // Only the user is sent. The offer dialog later uses the insurance stored by
        // selectHealthInsurance.
        CommonApp.controller().checkFreeConsultation(this.user, this.onFreeConsultationCallback);
    }
}
