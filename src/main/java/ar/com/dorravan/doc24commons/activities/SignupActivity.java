/*
 * Runs a multi-step signup wizard where each step is a lazily created view that edits the shared
 * static USER. signupStep picks the step, and redrawView swaps the matching view into
 * signupLayout. nextStep validates the current view and moves forward; onBackPressed moves back.
 * An optional camera scan of a PDF417 barcode fills USER and sets hasScannedDoc, which the name
 * and personal-info views then read. Moving from the account step to the photo step waits on an
 * asynchronous password-strength check. The final submit runs on a worker thread that first waits
 * for push ids, and its SignupCallback result is handled on the UI thread: it either starts a
 * session or sends the user back to the step named by SignupErrors.
 */
package ar.com.dorravan.doc24commons.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSBindableView;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.errors.SignupErrors;
import ar.com.dorravan.doc24commons.fragments.ScanDniFragment;
import ar.com.dorravan.doc24commons.interfaces.Callback;
import ar.com.dorravan.doc24commons.interfaces.ObjectCallback;
import ar.com.dorravan.doc24commons.model.PushUser;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.model.UserModules;
import ar.com.dorravan.doc24commons.utils.BarcodeTrackerFactory;
import ar.com.dorravan.doc24commons.utils.CameraSourcePreview;
import ar.com.dorravan.doc24commons.utils.GraphicOverlay;
import ar.com.dorravan.doc24commons.utils.GraphicTracker;
import ar.com.dorravan.doc24commons.utils.Utils;
import ar.com.dorravan.doc24commons.views.SignupDone;
import ar.com.dorravan.doc24commons.views.SignupTerms;
import ar.com.dorravan.doc24commons.views.UserAccountInfo;
import ar.com.dorravan.doc24commons.views.UserNameInfo;
import ar.com.dorravan.doc24commons.views.UserPersonalInfo;
import ar.com.dorravan.doc24commons.views.UserProfilePic;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.MultiDetector;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.android.material.snackbar.Snackbar;
import com.onesignal.OneSignal;

import java.io.IOException;

import pl.aprilapps.easyphotopicker.MediaFile;

public class SignupActivity extends BaseActivity {

    /**
     * Shared by every step view and kept across activity instances in the same process, because
     * onCreate only creates a new User when this is null.
     */
    public static User USER;
    /**
     * Step indices in wizard order; nextStep and onBackPressed move between them, and signupFailed
     * assigns the value from SignupErrors.getView straight into signupStep.
     */
    public static final int STEP_TERMS = 0;
    public static final int STEP_PERSON_NAME = 1;
    public static final int STEP_PERSONAL_INFO = 2;
    public static final int STEP_DOC24_USER = 3;
    public static final int STEP_PROFILE_PIC = 4;
    public static final int STEP_FINAL = 5;

    /**
     * Request code matched in onRequestPermissionsResult to record the camera grant.
     */
    private static final int RC_HANDLE_CAMERA_PERM = 2;
    /**
     * Request code handed to the Play services error dialog shown by startCameraSource.
     */
    private static final int RC_HANDLE_GMS = 9001;
    private static final String TAG = "MultiTracker";

    private Dialog preloader;
    /**
     * Current wizard position; every navigation path changes this and then calls redrawView to
     * show it.
     */
    private int signupStep = STEP_TERMS;
    private SignupCallback signupListener;
    private PSBindableView currentView = null;
    /**
     * Counts one-second waits in the signup thread, which resets it to 0 before submitting so a
     * later submit waits again.
     */
    private int retriesPushUser;

    /**
     * Push ids read in onCreate, sent with the signup request and copied onto the returned user in
     * signupSuccess.
     */
    private PushUser mPushUser;

    public Boolean hasCameraPermission = true;
    /**
     * Set only after a barcode is parsed; redrawView then fills the name and personal-info views
     * from USER instead of offering the scan fragment.
     */
    public Boolean hasScannedDoc = false;
    /**
     * Fields of the last scanned barcode, split on "@".
     */
    private String[] userValuesRead;

    /**
     * Step views are created once and kept, so values entered survive moving back and forth
     * between steps.
     */
    private SignupTerms termsView;
    private UserNameInfo personNameView;
    private UserPersonalInfo personalInfoView;
    private UserAccountInfo userInfoView;
    private UserProfilePic profilePicView;
    private SignupDone signupDoneView;

    /**
     * Bound from activity_signup by ButterKnife; the preview, overlay, cancel button and border
     * stay hidden until showScan reveals them.
     */
    @BindView(R.id.camera_preview) CameraSourcePreview mPreview;
    @BindView(R.id.graphicOverlay) GraphicOverlay mGraphicOverlay;

    @BindView(R.id.cancel_scan) PSBarIcon cancelScan;
    @BindView(R.id.code_border) View codeBorder;
    @BindView(R.id.signup_content_holder) LinearLayout signupLayout;
    @BindView(R.id.footer_next) PSBarIcon nextIcon;

    @BindView(R.id.cancel_icon) View cancelIcon;
    @BindView(R.id.cancel_text) View cancelText;
    @BindView(R.id.footer_next_text) PSTextView nextText;
    /**
     * Stays null until showScan builds it, so onResume only restarts a preview for a scan that was
     * already set up.
     */
    private CameraSource mCameraSource = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        if (SignupActivity.USER == null) {
            SignupActivity.USER = new User();
        }
        signupListener = new SignupCallback();
        mPushUser = new PushUser();
        // When OneSignal reports no device state, both ids become empty strings rather than null.
        mPushUser.userId = OneSignal.getDeviceState() != null ? OneSignal.getDeviceState().getUserId() : "";
        mPushUser.registrationId = OneSignal.getDeviceState() != null ? OneSignal.getDeviceState().getPushToken() : "";
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setBarStepsTitle(R.string.signup);
        // Passes STEP_FINAL as the step total and 1 as the starting step to the base activity's
        // step indicator.
        setSteps(STEP_FINAL, 1);
        if (barRightIcon != null) {
            // The toolbar's right icon, when present, advances the wizard the same way as the
            // footer button.
            barRightIcon.setOnClickListener(v -> nextStep());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the scanner preview after returning to the screen; onPause stops it again.
        startCameraSource();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Shows the view for signupStep after every resume, including the first launch, when the
        // terms view is created.
        redrawView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPreview.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any open dialogs so none stays attached to the destroyed window; the camera
        // source is released too.
        if (preloader != null && preloader.isShowing()) preloader.dismiss();
        if (termsView != null) termsView.dismissPreloader();
        if (mCameraSource != null) mCameraSource.release();
    }

    @Override
    public void onBackPressed() {
        // Each data step goes back one step, and leaving the name step also hides the scanner.
        // Back on terms exits the wizard, and so does back on the final step, since the account
        // already exists by then.
        switch (signupStep) {
            case STEP_TERMS:
                finish();
                break;
            case STEP_PERSON_NAME:
                cancelScan();
                signupStep = STEP_TERMS;
                break;
            case STEP_PERSONAL_INFO:
                signupStep = STEP_PERSON_NAME;
                break;
            case STEP_DOC24_USER:
                signupStep = STEP_PERSONAL_INFO;
                break;
            case STEP_PROFILE_PIC:
                signupStep = STEP_DOC24_USER;
                break;
            case STEP_FINAL:
                finish();
                break;
        }
        redrawView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case RC_HANDLE_CAMERA_PERM:
                // An empty result, as when the request is interrupted, counts as a denial.
                hasCameraPermission = grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onPhotosReturned(MediaFile[] returnedPhotos) {
        // Only the first returned photo is used as the profile picture.
        Uri uri = Uri.fromFile(returnedPhotos[0].getFile());
        if (uri != null) {
            if (profilePicView != null) {
                profilePicView.selectedFromGallery(uri);
            }
        } else {
            Utils.Toast(this, R.string.error_attach_file);
        }
    }

    @Override
    protected void onDocumentsReturned(Uri uri) {
        if (uri != null) {
            if (profilePicView != null) {
                profilePicView.selectedFromGallery(uri);
            }
        } else {
            Utils.Toast(this, R.string.error_attach_file);
        }
    }

    @OnClick({ R.id.footer_next, R.id.footer_next_text })
    public void footerNext(View view) {
        nextStep();
    }

    @OnClick({ R.id.cancel_icon, R.id.cancel_text })
    public void confirmCancel() {
        // One listener serves both buttons; only the positive button closes the activity, and both
        // dismiss the dialog.
        DialogInterface.OnClickListener dialogListener = (dialog, which) -> {
            dialog.dismiss();
            if (which == Dialog.BUTTON_POSITIVE) {
                SignupActivity.this.finish();
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(SignupActivity.this);
        // A non-cancelable dialog forces the user to choose a button instead of tapping outside
        // it.
        builder.setCancelable(false);
        builder.setMessage(R.string.r_u_sure_want_2_exit_signup_form);
        builder.setPositiveButton(R.string.procced_modal, dialogListener);
        builder.setNegativeButton(R.string.dismiss_modal, dialogListener);
        builder.create().show();
    }

    /**
     * Hides the scanner overlays and stops the preview, but keeps mCameraSource, so a later resume
     * can restart it.
     */
    @OnClick(R.id.cancel_scan) public void cancelScan() {
        mPreview.setVisibility(View.GONE);
        cancelScan.setVisibility(View.GONE);
        codeBorder.setVisibility(View.GONE);
        mPreview.stop();
    }

    /**
     * For the current step, this creates and inits the view if needed, updates the step indicator,
     * swaps the view in and reports a named screen to analytics.
     */
    private void redrawView() {
        if (signupStep == STEP_TERMS) {
            if (termsView == null) {
                termsView = new SignupTerms(this, USER);
                termsView.init();
            }
            setStep(STEP_TERMS + 1);
            addView(termsView);
            CommonApp.sendScreenToAnalytics(getApplication(), "Terms of Service");
        } else if (signupStep == STEP_PERSON_NAME) {
            if (personNameView == null) {
                personNameView = new UserNameInfo(this, USER);
                personNameView.init();
            }
            if (hasScannedDoc) {
                personNameView.fill(USER);
            } else {
                // The DNI scan prompt appears only for a device language of "ES", and again on
                // each redraw of this step until a scan succeeds.
                if (Utils.getMobileLanguage().equalsIgnoreCase("ES")) {
                    FragmentManager fm = getSupportFragmentManager();
                    ScanDniFragment scanDniFragment = new ScanDniFragment();
                    scanDniFragment.show(fm, "");
                }
            }
            setStep(STEP_PERSON_NAME + 1);
            addView(personNameView);
            CommonApp.sendScreenToAnalytics(getApplication(), "Registration Personal Data 1");
        } else if (signupStep == STEP_PERSONAL_INFO) {
            if (personalInfoView == null) {
                personalInfoView = new UserPersonalInfo(this, USER);
                personalInfoView.init();
            }
            if (hasScannedDoc) {
                personalInfoView.fill(USER);
            }
            setStep(STEP_PERSONAL_INFO);
            addView(personalInfoView);
            CommonApp.sendScreenToAnalytics(getApplication(), "Registration Personal Data 2");
        } else if (signupStep == STEP_DOC24_USER) {
            if (userInfoView == null) {
                userInfoView = new UserAccountInfo(this, USER);
                userInfoView.init();
            }
            setStep(STEP_DOC24_USER);
            addView(userInfoView);
            CommonApp.sendScreenToAnalytics(getApplication(), "Registration Personal Data 3");
        } else if (signupStep == STEP_PROFILE_PIC) {
            if (profilePicView == null) {
                profilePicView = new UserProfilePic(this, USER);
                profilePicView.init();
            }
            setStep(STEP_PROFILE_PIC);
            addView(profilePicView);
            CommonApp.sendScreenToAnalytics(getApplication(), "Registration Personal Data 4");
        } else if (signupStep == STEP_FINAL) {
            if (signupDoneView == null) {
                signupDoneView = new SignupDone(this, USER);
                signupDoneView.init();
            }
            setStep(STEP_FINAL);
            addView(signupDoneView);
            CommonApp.sendScreenToAnalytics(getApplication(), "Registration Confirmation");
        }
    }

    /**
     * Resets the footer and toolbar icons to the "next" style before swapping views, so leaving
     * the photo or final step restores the normal buttons.
     */
    private void addView(PSBindableView view) {
        nextIcon.beNext();
        nextText.setText(R.string.next);
        if (barRightIcon != null) {
            barRightIcon.beNext();
        }
        if (currentView != null) {
            signupLayout.removeView(currentView.view());
        }
        currentView = view;
        signupLayout.addView(currentView.view());

        // The photo step is the last data step, so its buttons become confirm. The done step turns
        // them into exit and hides cancel, because signup has already completed.
        if (currentView instanceof UserProfilePic) {
            nextIcon.beCheck();
            nextText.setText(R.string.confirm);
            barRightIcon.beCheck();
        } else if (currentView instanceof SignupDone) {
            nextIcon.beClose();
            nextText.setText(R.string.exit);
            barRightIcon.beClose();

            cancelIcon.setVisibility(View.INVISIBLE);
            cancelText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds a fresh barcode-only camera pipeline whose tracker callback parses a scanned document
     * into USER.
     */
    private void createCameraSource() {
        Context context = getApplicationContext();
        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(context).build();
        BarcodeTrackerFactory barcodeFactory = new BarcodeTrackerFactory(mGraphicOverlay, new GraphicTracker.Callback() {
            @Override public void onFound(final Barcode barcode) {
                // The tracker reports from the detector's thread, so parsing and view changes are
                // posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        // Field count selects the layout. For example, 9 "@"-separated fields take
                        // indices 1, 2, 3, 4 and 6, while 17 fields take indices 4, 5, 8, 1
                        // (trimmed) and 7.
                        userValuesRead = barcode.rawValue.split("@");
                        // Non-text or non-PDF417 codes are ignored and the scanner keeps running.
                        if (barcode.valueFormat == Barcode.TEXT) {
                            if (barcode.format == Barcode.PDF417) {
                                // Scanning stops before the field count is checked, so an
                                // unrecognised layout still closes the scanner and shows only a
                                // toast.
                                mPreview.setVisibility(View.GONE);
                                cancelScan.setVisibility(View.GONE);
                                codeBorder.setVisibility(View.GONE);
                                mPreview.stop();

                                if (userValuesRead.length == 8 || userValuesRead.length == 9) {
                                    SignupActivity.USER.apellido = userValuesRead[1];
                                    SignupActivity.USER.nombre = userValuesRead[2];
                                    SignupActivity.USER.sexo = userValuesRead[3];
                                    SignupActivity.USER.valor_identificacion = userValuesRead[4];
                                    SignupActivity.USER.fecha_nacimiento = userValuesRead[6];
                                } else if (userValuesRead.length == 17) {
                                    //NUEVO DND
                                    SignupActivity.USER.apellido = userValuesRead[4];
                                    SignupActivity.USER.nombre = userValuesRead[5];
                                    SignupActivity.USER.sexo = userValuesRead[8];
                                    SignupActivity.USER.valor_identificacion = userValuesRead[1].trim();
                                    SignupActivity.USER.fecha_nacimiento = userValuesRead[7];
                                } else {
                                    // Returning here leaves hasScannedDoc false and USER
                                    // unchanged.
                                    Utils.Toast(context, R.string.scan_error);
                                    return;
                                }

                                hasScannedDoc = true;
                                // Redraws the current step so its view is filled from the scanned
                                // data.
                                redrawView();
                            }
                        }
                    }
                });
            }
        });

        // MultiProcessor asks the factory for a new tracker for each barcode the detector starts
        // following.
        barcodeDetector.setProcessor(new MultiProcessor.Builder<>(barcodeFactory).build());

        MultiDetector multiDetector = new MultiDetector.Builder()
                .add(barcodeDetector)
                .build();

        // The detector may not be ready until its dependencies are available. A sticky storage-low
        // broadcast, returned by registerReceiver with a null receiver, is used to warn the user
        // that low storage may prevent this.
        if (!multiDetector.isOperational()) {
            Log.w(TAG, "Detector dependencies are not yet available.");
            IntentFilter lowStorageFilter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
            boolean hasLowStorage = registerReceiver(null, lowStorageFilter) != null;

            if (hasLowStorage) {
                Toast.makeText(this, R.string.low_storage_error, Toast.LENGTH_LONG).show();
            }
        }

        // showScan can run several times, so the previous source is released before it is
        // replaced.
        if (mCameraSource != null) {
            mCameraSource.release();
        }
        // Uses the back camera with a requested 1600x1024 preview at 15 fps and autofocus for
        // reading dense barcodes.
        mCameraSource = new CameraSource.Builder(getApplicationContext(), multiDetector)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setRequestedPreviewSize(1600, 1024)
                .setRequestedFps(15.0f)
                .setAutoFocusEnabled(true)
                .build();
    }

    private void startCameraSource() {
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext());
        // Unavailable Play services only shows the resolution dialog; starting the preview is
        // still attempted below.
        if (code != ConnectionResult.SUCCESS) {
            Dialog dlg = GoogleApiAvailability.getInstance().getErrorDialog(this, code, RC_HANDLE_GMS);
            dlg.show();
        }

        if (mCameraSource != null) {
            try {
                mPreview.start(mCameraSource, mGraphicOverlay);
            } catch (IOException e) {
                Log.e(TAG, "Unable to start camera source.", e);
                cancelScan();
                Utils.Toast(this, R.string.error_generic);
                mCameraSource.release();
                mCameraSource = null;
            }
        }
    }

    private void requestCameraPermission() {
        final String[] permissions = new String[] { Manifest.permission.CAMERA };

        // With no rationale needed, the permission is requested right away; otherwise an
        // indefinite snackbar explains the need and requests it when OK is tapped.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this, permissions, RC_HANDLE_CAMERA_PERM);
            return;
        }

        final SignupActivity thisActivity = this;
        View.OnClickListener listener = new View.OnClickListener() {
            @Override public void onClick(View view) {
                ActivityCompat.requestPermissions(thisActivity, permissions, RC_HANDLE_CAMERA_PERM);
            }
        };

        Snackbar.make(mGraphicOverlay, R.string.prompt_camera_permission_scan, Snackbar.LENGTH_INDEFINITE).setAction(R.string.ok, listener).show();
    }

    /**
     * Receives the controller's signup result and handles it on the UI thread, because the
     * handlers touch dialogs and views.
     */
    private class SignupCallback implements ObjectCallback {
        @Override
        public void done(final Exception e, final Object object) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (e != null) signupFailed(e);
                    else signupSuccess((User) object);
                }
            });
        }
    }

    /**
     * Results that arrive while finishing are dropped. A missing or invalid message becomes the
     * generic registration error. Known error keys show their mapped message and jump to the step
     * owning the bad field.
     */
    private void signupFailed(Exception e) {
        if (isFinishing()) return;
        if (preloader != null && preloader.isShowing()) preloader.dismiss();
        String error = e.getMessage();
        if (!Utils.isValid(error)) {
            error = getString(R.string.register_generic_error);
        } else {
            error = e.getMessage();
        }
        if (SignupErrors.hasError(error)) {
            int step = SignupErrors.getView(error);
            Utils.Toast(this, SignupErrors.getMessage(error));
            signupStep = step;
            redrawView();
        } else {
            Utils.Toast(this, error);
        }
    }

    /**
     * Copies module flags from the response parameters when present, attaches the push ids and
     * starts a session. Only a successful session moves to the final step; otherwise it shows a
     * login failure toast.
     */
    private void signupSuccess(User user) {
        if (isFinishing()) return;
        if (preloader != null && preloader.isShowing()) preloader.dismiss();
        UserModules.Modules modules = null;
        if (user.parameters != null) {
            modules = user.parameters.modules;
        }
        if (modules != null) {
            int guard = modules.guard;
            int historial = modules.previousConsultations;
            int microsite = modules.phr;
            int programada = modules.scheduled;
            int texto = modules.chatConsultation;
            int healthcheck = modules.healthcheck;
            user.setGuardia(guard);
            user.setHistorial(historial);
            user.setMicrositio(microsite);
            user.setProgramada(programada);
            user.setTexto(texto);
            user.setHealthcheck(healthcheck);
        }

        user.pushUserId = mPushUser.userId;
        user.pushRegistrationId = mPushUser.registrationId;

        boolean logged = CommonApp.controller().startSession(user);
        if (logged) { signupStep = STEP_FINAL; redrawView(); }
        else { Utils.Toast(this, R.string.failed_2_login); }
    }

    /**
     * Routes the password check result to the error or success handler.
     */
    private class OnCheckPasswordStrengthCallback implements Callback {
        @Override
        public void done(Exception e) {
            if (e != null) passwordStrengthError(e);
            else passwordStrengthSuccess();
        }
    }

    /**
     * Validates the account view locally, then replaces any open preloader before the asynchronous
     * check; advancing happens only in passwordStrengthSuccess.
     */
    private void checkPasswordStrength() {
        if (!userInfoView.validate()) return;
        if (preloader != null) preloader.dismiss();
        preloader = Utils.Preloader(this, R.string.loading);
        Callback cb = new OnCheckPasswordStrengthCallback();
        CommonApp.controller().checkPasswordStrength(USER.getPass(), CommonApp.BRAND, cb);
    }

    private void passwordStrengthError(Exception e) {
        if (preloader != null && preloader.isShowing()) preloader.dismiss();
        String value = e.getMessage();
        if (value != null) {
            // This exact server message, matched ignoring case, is shown as the localized
            // insecure-password text. Other messages are shown as they are, and a null message
            // becomes the generic error.
            if (value.equalsIgnoreCase("Password no valida")) Utils.Toast(this, R.string.insecure_pass);
            else Utils.Toast(this, value);
        } else Utils.Toast(this, R.string.error_generic);
    }


    private void passwordStrengthSuccess() {
        if (preloader != null && preloader.isShowing()) preloader.dismiss();
        // The only path from the account step to the photo step.
        signupStep = STEP_PROFILE_PIC;
        redrawView();
    }

    /**
     * With the camera granted, this builds a new source and shows a centered border sized to 80%
     * of the screen width and 30% of its height; for example, 1080x1920 gives 864x576. Without it,
     * hasCameraPermission is cleared and permission is requested. The permission result only sets
     * the flag, so the scan must be triggered again.
     */
    public void showScan() {
        int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (permission == PackageManager.PERMISSION_GRANTED) {
            createCameraSource();
            mPreview.setVisibility(View.VISIBLE);
            cancelScan.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams params = new RelativeLayout
                    .LayoutParams((int) (getResources().getDisplayMetrics().widthPixels * 0.8f),
                    (int) (getResources().getDisplayMetrics().heightPixels * 0.30f));
            // -1 is RelativeLayout.TRUE, which turns the centering rule on.
            params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

            codeBorder.setLayoutParams(params);
            codeBorder.setVisibility(View.VISIBLE);

            startCameraSource();
        } else {
            hasCameraPermission = false;
            requestCameraPermission();
        }
    }

    public void nextStep() {
        // Hides the keyboard first so validation toasts and the next view are not covered.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Requires redrawView to have set currentView; a failed validation keeps the user on the
        // current step.
        if(!currentView.validate()) {
            return;
        }
        switch (signupStep) {
            case STEP_TERMS:
                signupStep = STEP_PERSON_NAME;
                break;
            case STEP_PERSON_NAME:
                signupStep = STEP_PERSONAL_INFO;
                break;
            case STEP_PERSONAL_INFO:
                signupStep = STEP_DOC24_USER;
                break;
            // These cases return without redrawing, because their asynchronous callbacks or
            // navigation decide what comes next.
            case STEP_DOC24_USER:
                checkPasswordStrength();
                return;
            case STEP_PROFILE_PIC:
                signup();
                return;
            case STEP_FINAL:
                CommonApp.callMainActivity();
                return;
        }
        redrawView();
    }

    public void signup() {
        // Revalidates every earlier step in order and jumps to the first invalid one before
        // anything is sent.
        if (!termsView.validate()) { signupStep = STEP_TERMS; redrawView(); return; }
        if (!personNameView.validate()) { signupStep = STEP_PERSON_NAME; redrawView(); return; }
        if (!personalInfoView.validate()) { signupStep = STEP_PERSONAL_INFO; redrawView(); return; }
        if (!userInfoView.validate()) { signupStep = STEP_DOC24_USER; redrawView(); return; }
        if (preloader != null) preloader.dismiss();
        preloader = Utils.Preloader(SignupActivity.this, R.string.signin_up);

        // A worker thread is used because the push-id wait blocks for up to about three seconds.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Give the push registration up to three seconds to provide its ids
                while (retriesPushUser < 3) {
                    // wait on the Runnable's own monitor serves only as a one-second pause, since
                    // nothing notifies it.
                    synchronized (this) {
                        try {
                            wait(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // Stops waiting as soon as both ids are non-null; after three waits the
                    // request is sent with whatever ids exist.
                    if (mPushUser != null && mPushUser.userId != null && mPushUser.registrationId != null) {
                        break;
                    }
                    retriesPushUser++;
                }
                retriesPushUser = 0;
                String sOsVersion = Build.VERSION.RELEASE;
                String appVersion = CommonApp.getAppVersionName();
                String manufacturer = Build.MANUFACTURER;
                String phoneModel = Build.MODEL;
                // Device, OS, app and carrier details are sent along with USER; the result arrives
                // through signupListener.
                TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                String carrierName = manager.getNetworkOperatorName();
                CommonApp.controller().signup(SignupActivity.USER, SignupActivity.USER.getPicture(), String.valueOf(CommonApp.BRAND), appVersion, "android", sOsVersion, manufacturer, phoneModel, carrierName, mPushUser, signupListener);
            }
        }).start();
    }

}
