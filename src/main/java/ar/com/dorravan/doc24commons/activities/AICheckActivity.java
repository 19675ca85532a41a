/*
 * Runs the wellness measurement entry flow: choose whose measurement to take, make sure the camera
 * permission is granted, ask the controller for a new bio-params study and open the returned link
 * in a measurement web view. For wellness-test users, initialConfig applies the brand colors and
 * logo and calls nextStep, which selects the user as the patient. Other users get an
 * AIChoosePatient view, and its PatientSelected callback feeds selectPatient. The preloader opened
 * by selectPatient stays up through any permission request. It is dismissed in the study callback
 * or when a permission is denied.
 */
package ar.com.dorravan.doc24commons.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSBindableView;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.interfaces.ObjectSelected;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.model.anura.ExternalStudyResponse;
import ar.com.dorravan.doc24commons.utils.Utils;
import ar.com.dorravan.doc24commons.views.AIChoosePatient;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

public class AICheckActivity extends AuthActivity {
    private static final String TAG = "ANURA_AICheckActivity";

    @BindView(R.id.ai_views_layout) LinearLayout aiLayout;
    @BindView(R.id.nextText) PSTextView nextText;
    @BindView(R.id.nextIcon) PSBarIcon nextIcon;
    @BindView(R.id.cancelIcon) PSBarIcon cancelIcon;
    @BindView(R.id.layout_toolbar) @Nullable ConstraintLayout layoutToolbar;
    @BindView(R.id.img_toolbar_step) @Nullable ImageView imgToolbar;

    /**
     * The only step defined; redrawView builds a view only for this value.
     */
    public static final int STEP_CHOOSE_PATIENT = 1;

    private static final int REQUEST_PERMISSIONS = 14;

    private int aiCheckStep = STEP_CHOOSE_PATIENT;
    private PSBindableView currentView = null;

    private AIChoosePatient aiChoosePatientView;
    private PatientSelected patientSelected;

    private User patient;

    private Dialog preloader;

    /**
     * Camera is the single permission checked before a study starts. Both callMeasurementActivity
     * and the permission-result loop walk this list.
     */
    private final String[] permissions = new String[] {Manifest.permission.CAMERA};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_ai_check);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setBarStepsTitle(R.string.anura_wellness_test);

        hideSteps();
        initialConfig();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        confirmCancel();
    }

    /**
     * Each permission is rechecked with Utils.PermissionGranted rather than read from
     * grantResults. The first denied one dismisses the preloader from selectPatient and shows a
     * toast naming it. When all are granted, callMeasurementActivity runs again from the start.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, this.permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) {
            for (String permission : permissions) {
                if (!Utils.PermissionGranted(permission, this)) {
                    Utils.DismissPreloader(preloader);
                    Utils.Toast(this, String.format(getResources().getString(R.string.permission_denied), getResources().getString(Utils.ReadablePermission(permission))));
                    return;
                }
            }
            callMeasurementActivity();
        }
    }

    @OnClick({R.id.nextText, R.id.nextIcon})
    public void footerNext(final View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusedView = getCurrentFocus();
        // getCurrentFocus returns null when nothing has focus; a throwaway View keeps
        // getWindowToken from being called on null.
        if (null == focusedView) {
            focusedView = new View(AICheckActivity.this);
        }

        imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        nextStep();
    }

    @OnClick({R.id.cancelIcon, R.id.cancelText, R.id.iv_back_step})
    public void confirmCancel() {
        // One listener serves both buttons. The dialog is always dismissed, and the activity
        // finishes only on the positive button.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface modal, int resultado) {
                modal.dismiss();
                if (resultado == DialogInterface.BUTTON_POSITIVE) {
                    finish();
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so back presses and outside touches cannot close it; the user must pick
        // a button.
        builder.setCancelable(false);

        builder.setMessage(R.string.anura_exit_measurement);
        builder.setPositiveButton(R.string.procced_modal, listener);
        builder.setNegativeButton(R.string.dismiss_modal, listener);

        builder.create().show();
    }

    //region Steps

    public void nextStep() {
        // The wellness test flow never adds a view, so there may be nothing to validate
        if (currentView != null && !currentView.validate()) { return; }

        // For wellness-test users the logged-in user is the one measured. For other users nothing
        // happens here, because their patient arrives through the PatientSelected callback.
        if (user.getIsFromWellnessTest() == 1) {
            selectPatient(user);
        }
    }
    //endregion

    //region 0.0 Logout

    public void logout() {
        User user = CommonApp.controller().getCurrentUser();
        if (user != null) {
            // The logout result is ignored; the preloader is cleared and the activity closes
            // either way.
            CommonApp.controller().logout(user, exception -> {
            });
        }

        if (preloader != null && preloader.isShowing()) {

            preloader.dismiss();
            preloader = null;
        }
        closeActivity();
    }
    //endregion

    //region 0.1 Close Activity

    public void closeActivity() {
        // Reports a cancelled result to the caller before finishing.
        setResult(Activity.RESULT_CANCELED);
        this.finish();
    }
    //endregion

    private class PatientSelected implements ObjectSelected {
        @Override
        public void select(final Object object) {
            // A null selection is ignored, which leaves the chooser on screen.
            if (object == null) { return; }

            selectPatient((User) object);
        }
    }

    private void initialConfig() {
        patientSelected = new PatientSelected();

        if (barRightIcon != null) {
            barRightIcon.setVisibility(View.INVISIBLE);
        }

        if (imgToolbar != null) {
            imgToolbar.setImageResource(CommonApp.getIconNavBar());
        }

        if (user.getIsFromWellnessTest() == 1) {
            if (toolbar != null) {
                this.setSupportActionBar(toolbar);
                toolbar.setContentInsetsAbsolute(0, 0);

                toolbar.setBackgroundColor(CommonApp.WELLNESS_COLOR_PRIMARY);
            }

            // Branding is applied only when both views exist, a logo URL is set and the primary
            // color is not the -1 "unset" value.
            if (imgToolbar != null && layoutToolbar != null && CommonApp.WELLNESS_LOGO != null && CommonApp.WELLNESS_COLOR_PRIMARY != -1) {
                Picasso.with(this).load(Uri.parse(CommonApp.WELLNESS_LOGO)).into(imgToolbar);
                layoutToolbar.setBackgroundColor(CommonApp.WELLNESS_COLOR_PRIMARY);

                if (cancelIcon != null) {
                    cancelIcon.setTextColor(CommonApp.WELLNESS_COLOR_SECONDARY);
                }

                if (nextIcon != null) {
                    nextIcon.setTextColor(CommonApp.WELLNESS_COLOR_SECONDARY);
                }
            }

            // currentView is still null here, so nextStep skips validation and selects the user
            // directly.
            nextStep();
        } else {
            redrawView();
        }
    }

    private void redrawView() {
        if (aiCheckStep == STEP_CHOOSE_PATIENT) {

            // The chooser is built and initialised once, then reused if redrawView runs again.
            if (aiChoosePatientView == null) {
                aiChoosePatientView = new AIChoosePatient(this, user, patientSelected);
                aiChoosePatientView.init();
            }

            addView(aiChoosePatientView);
            // Goes through CommonApp, which casts the Application to PSApp.
            CommonApp.sendScreenToAnalytics(this.getApplication(), "AI Patient");
        }
    }

    private void addView(PSBindableView view) {
        // The footer is styled as a "next" control and then hidden below. As a result, the flow
        // advances only through the chooser's selection callback.
        nextIcon.beNext();
        nextText.setText(R.string.next);

        if (barRightIcon != null) {
            barRightIcon.beNext();
        }

        // The previous view is removed first, so aiLayout holds one step view at a time.
        if (currentView != null) { aiLayout.removeView(currentView.view()); }

        currentView = view;

        nextIcon.setVisibility(View.INVISIBLE);
        nextText.setVisibility(View.INVISIBLE);

        aiLayout.addView(currentView.view(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void selectPatient(final User patient) {
        this.patient = patient;
        // The preloader shown here is dismissed later, either in the study callback or on a
        // permission denial.
        preloader = Utils.Preloader(this, R.string.loading);
        callMeasurementActivity();
    }

    private void callMeasurementActivity() {

        boolean hasPermissions = true;
        // Every permission is checked, with no early break; a single missing one is enough to
        // trigger the request.
        for (String permission : permissions) {
            if (!Utils.PermissionGranted(permission, this)) {
                hasPermissions = false;
            }
        }

        if (!hasPermissions) {
            // The flow resumes in onRequestPermissionsResult under REQUEST_PERMISSIONS.
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS);
            return;
        }

        // Sends both the logged-in user and the chosen patient; for wellness-test users these are
        // the same object.
        CommonApp.controller().newBioParamsStudy(user, patient, (e, object) ->
        {
            // The preloader is dismissed first, whatever the outcome of the call.
            Utils.DismissPreloader(preloader);
            if (e != null) {
                Utils.Toast(AICheckActivity.this, e.getLocalizedMessage());
                return;
            }

            ExternalStudyResponse response = (ExternalStudyResponse) object;

            if (response.getLink() != null) {
                // Opens the returned link with request code 1000. Without a link, the response's
                // status message is shown instead.
                MeasurementWebViewActivity.Companion.callWebView(AICheckActivity.this, response.getLink(), 1000);
            } else {
                Utils.Toast(AICheckActivity.this, response.getStatusMessage());
            }
        });
    }
}
