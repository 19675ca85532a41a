/*
 * Runs a three-step form for adding a person (name data, personal data, then a profile picture) by
 * swapping one bindable view at a time into a single layout. The step counter drives two paths.
 * redrawView builds each step's view lazily and prefills it once a document has been scanned.
 * nextStep and onBackPressed move the counter forward after validation or back one step. An
 * optional camera barcode scan writes into the shared person object and sets hasScannedDoc. The
 * last step sends person to the app controller, whose callback dismisses the preloader and either
 * reports the error or finishes with the new id.
 */
package ar.com.dorravan.doc24commons.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSBindableView;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.fragments.ScanDniFragment;
import ar.com.dorravan.doc24commons.interfaces.SimpleCallback;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.utils.BarcodeTrackerFactory;
import ar.com.dorravan.doc24commons.utils.CameraSourcePreview;
import ar.com.dorravan.doc24commons.utils.GraphicOverlay;
import ar.com.dorravan.doc24commons.utils.GraphicTracker;
import ar.com.dorravan.doc24commons.utils.Utils;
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

import java.io.IOException;

import pl.aprilapps.easyphotopicker.MediaFile;

public class AddPersonActivity extends AuthActivity {

    /**
     * Request code checked in onRequestPermissionsResult; results for any other code go to the
     * superclass.
     */
    private static final int RC_HANDLE_CAMERA_PERM = 2;
    /**
     * Request code handed to the Play services error dialog; nothing in this class reads it back.
     */
    private static final int RC_HANDLE_GMS = 9001;

    @BindView(R.id.faceOverlay)
    GraphicOverlay mGraphicOverlay;
    @BindView(R.id.preview)
    CameraSourcePreview mPreview;
    @BindView(R.id.cancelScan)
    PSBarIcon cancelScan;
    @BindView(R.id.codeBorder)
    View codeBorder;
    @BindView(R.id.nextText)
    PSTextView nextText;
    @BindView(R.id.addpersonLayout)
    LinearLayout addPersonLayout;
    /**
     * Created once in onCreate and reused for every addPerson request.
     */
    private OnSimpleCallback callback;
    private CameraSource mCameraSource = null;
    private User person;
    /**
     * Fields of the last barcode read, split on '@'; their count selects which field layout is
     * read into person.
     */
    private String[] userValuesRead;
    private UserNameInfo nameInfoView;
    private UserPersonalInfo personalInfoView;
    private UserProfilePic profilePicView;
    private Dialog preloader;
    public static final int STEP_NAME_INFO = 0;
    public static final int STEP_PERSONAL_INFO = 1;
    public static final int STEP_PROFILE_PIC = 2;
    /**
     * Only the three STEP_ constants are ever assigned; redrawView, nextStep and onBackPressed all
     * branch on this value.
     */
    private int addPersonStep = STEP_NAME_INFO;
    /**
     * The step view currently attached to addPersonLayout; addView detaches it before attaching
     * the next, and nextStep validates it.
     */
    private PSBindableView currentView = null;
    /**
     * Read from the intent; it retitles the first step and is copied into the personal-info view
     * when that view is created.
     */
    private boolean disableIdentificationFields = false;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setBarStepsTitle(R.string.add_person);
        setSteps(3, 1);

        // barRightIcon can be absent, so the bar's next action is wired only when it exists; it
        // uses the same validating nextStep as the footer.
        if(barRightIcon != null) {
            barRightIcon.setOnClickListener(v -> nextStep());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_person);
        callback = new OnSimpleCallback();
        person = new User();
        // A person passed in by the caller replaces the blank one and counts as already scanned,
        // so the scan prompt is skipped and the step views are prefilled.
        if (getIntent().hasExtra("patient")) {
            this.person = (User) getIntent().getExtras().get("patient");
            hasScannedDoc = true;
        }

        if(getIntent().hasExtra("disable_identifications_fields")) {
            this.disableIdentificationFields = (boolean) getIntent().getExtras().getBoolean("disable_identifications_fields");
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The current step's view is attached again on every resume; views already built are
        // reused, so typed data survives. While nothing has been scanned, the first step also
        // shows the scan prompt again.
        redrawView();
    }

    @Override
    public void onBackPressed() {
        // Back moves down one step; on the first step it asks before leaving and returns early,
        // because the view does not change.
        switch (addPersonStep) {
            case STEP_NAME_INFO:
                confirmCancel();
                return;

            case STEP_PERSONAL_INFO:
                // Going back from the personal step also hides and stops any scanner preview still
                // running.
                cancelScan();
                addPersonStep = STEP_NAME_INFO;
                break;

            case STEP_PROFILE_PIC:
                addPersonStep = STEP_PERSONAL_INFO;
                break;
        }

        redrawView();
    }

    /**
     * Set by a passed-in patient or by a successful scan; controls the scan prompt and prefilling
     * in redrawView.
     */
    public Boolean hasScannedDoc = false;
    /**
     * Starts true so the scan prompt can be offered; a refused request sets it false, which hides
     * the prompt in later redraws.
     */
    public Boolean hasCameraPermission = true;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != RC_HANDLE_CAMERA_PERM) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // An empty result array, as when the request is interrupted, counts as a refusal.
        if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            hasCameraPermission = true;
        }else{
            hasCameraPermission = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissing here keeps a showing preloader from outliving the destroyed activity's
        // window.
        if (preloader != null && preloader.isShowing()) {
            preloader.dismiss();
        }

        if (mCameraSource != null) {
            mCameraSource.release();
        }
    }

    @Override
    protected void onPhotosReturned(MediaFile[] returnedPhotos) {
        // Only the first returned photo is used; its file URI goes to the picture step if that
        // view exists.
        Uri uri = Uri.fromFile(returnedPhotos[0].getFile());
        if (uri == null) {
            Utils.Toast(this, R.string.error_attach_file);
            return;
        }
        // profilePicView stays null until the third step has been shown once.
        if(profilePicView != null)
            profilePicView.selectedFromGallery(uri);
    }

    @Override
    protected void onDocumentsReturned(Uri uri) {
        if (uri == null) {
            Utils.Toast(this, R.string.error_attach_file);
            return;
        }
        if(profilePicView != null)
            profilePicView.selectedFromGallery(uri);
    }

    @OnClick({R.id.cancelIcon, R.id.cancelText})
    public void confirmCancel() {
        // Both buttons dismiss the dialog; only the positive one cancels the result and closes the
        // form.
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                if (which == DialogInterface.BUTTON_POSITIVE) {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the dialog closes only through one of its two buttons.
        builder.setCancelable(false);
        builder.setMessage(R.string.r_u_sure_want_2_exit_addperson_form);
        builder.setPositiveButton(R.string.procced_modal, dialogClickListener);
        builder.setNegativeButton(R.string.dismiss_modal, dialogClickListener);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @OnClick({R.id.nextIcon, R.id.nextText})
    public void footerNext(View v) {
        nextStep();
    }

    @OnClick(R.id.cancelScan)
    public void cancelScan() {
        mPreview.setVisibility(View.GONE);
        cancelScan.setVisibility(View.GONE);
        codeBorder.setVisibility(View.GONE);
        mPreview.stop();
    }

    private void addPersonSuccess(int id) {
        // Posted to the UI thread because done(int) calls this directly from the controller
        // callback; a finishing activity is left untouched.
        this.runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }

            if (preloader != null && preloader.isShowing()) {
                preloader.dismiss();
            }

            Utils.Toast(AddPersonActivity.this, R.string.person_add_success);

            // The caller gets the new id and both names; the id is 0 when success arrived through
            // done(Exception) with a null exception.
            Intent data = new Intent();
            data.putExtra("patientId", id);
            data.putExtra("patientName", person.nombre);
            data.putExtra("patientLastName", person.apellido);

            setResult(RESULT_OK, data);
            finish();
        });
    }

    private void redrawView() {
        // Each step's view is created once and kept, so moving back and forth keeps what was
        // typed.
        if (addPersonStep == STEP_NAME_INFO) {
            if (nameInfoView == null) {
                nameInfoView = new UserNameInfo(this, person);
                nameInfoView.init();
            }

            if(this.disableIdentificationFields)
                nameInfoView.changeTitle(getString(R.string.complete_patient_data));

            if (!hasScannedDoc) {
                // Offer the ID scanner only for Spanish, except brands 2 and 8
                if (CommonApp.BRAND != 2 && CommonApp.BRAND != 8 && Utils.getMobileLanguage().equalsIgnoreCase("ES") && hasCameraPermission) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    ScanDniFragment fragment = new ScanDniFragment();
                    fragment.show(fragmentManager, "");
                }
            } else {
                // After a scan, the first step shows the values the scan wrote into person.
                nameInfoView.fill(person);
            }

            setStep(1);
            addView(nameInfoView);

            CommonApp.sendScreenToAnalytics(getApplication(), "New Patient Data 1");
        } else if (addPersonStep == STEP_PERSONAL_INFO) {
            if (personalInfoView == null) {
                personalInfoView = new UserPersonalInfo(this, person);
                // Copied before init, which runs only once for this view.
                personalInfoView.disableIdentificationFields = this.disableIdentificationFields;
                personalInfoView.init();
            }

            if(hasScannedDoc)
                personalInfoView.fill(person);

            setStep(2);
            addView(personalInfoView);

            CommonApp.sendScreenToAnalytics(getApplication(), "New Patient Data 2");
        } else if (addPersonStep == STEP_PROFILE_PIC) {
            if (profilePicView == null) {
                profilePicView = new UserProfilePic(this, person);
                profilePicView.init();
            }

            setStep(3);
            addView(profilePicView);

            CommonApp.sendScreenToAnalytics(getApplication(), "New Patient Data 3");
        }
    }

    private void addView(PSBindableView view) {
        if (currentView != null) {
            // Only one step view is attached at a time; the previous one is detached but kept, so
            // it can be attached again later.
            addPersonLayout.removeView(currentView.view());
        }

        currentView = view;
        addPersonLayout.addView(view.view());
        // The label is reset to "next" on every swap, and only the picture step switches it to the
        // add-person label.
        nextText.setText(R.string.next);

        if (view instanceof UserProfilePic) {
            nextText.setText(R.string.add_person);
        }
    }

    private void nextStep() {
        // Hides the soft keyboard from whichever view has focus before the step changes.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }

        // A failed validation leaves the step unchanged; currentView is set by addView, which
        // redrawView calls on resume.
        if (!currentView.validate()) {
            return;
        }

        switch (addPersonStep) {
            case STEP_NAME_INFO:
                addPersonStep = STEP_PERSONAL_INFO;
                break;

            case STEP_PERSONAL_INFO:
                addPersonStep = STEP_PROFILE_PIC;
                break;

            // The last step submits instead of advancing and returns early, so nothing is redrawn
            // while the request is pending.
            case STEP_PROFILE_PIC:
                addPerson();
                return;
        }

        redrawView();
    }

    private void addPerson() {
        // Any earlier preloader is dismissed before its reference is replaced, so repeated submits
        // do not leave dialogs stranded.
        if (preloader != null) {
            preloader.dismiss();
        }
        preloader = Utils.Preloader(AddPersonActivity.this, R.string.trying_2_add_person);
        // user comes from the superclass; the picture stored on person is sent with the request,
        // and the result comes back through callback.
        CommonApp.controller().addPerson(user, person, person.getPicture(), callback);
    }

    /**
     * Each done variant ends in addPersonSuccess or addPersonError.
     */
    private class OnSimpleCallback implements SimpleCallback {

        @Override
        public void done(Exception e) {
            // Handled on the UI thread; a null exception counts as success with id 0.
            AddPersonActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (e != null) {
                        addPersonError(e);
                        return;
                    }
                    addPersonSuccess(0);
                }
            });
        }

        @Override
        public void done(int integerCallback) {
            addPersonSuccess(integerCallback);
        }
    }

    private void startCameraSource() {
        // check that the device has play services available.
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext());

        // When Play services are unavailable, the error dialog is shown, but the method still goes
        // on to start the preview.
        if (code != ConnectionResult.SUCCESS) {
            Dialog dlg = GoogleApiAvailability.getInstance().getErrorDialog(this, code, RC_HANDLE_GMS);
            dlg.show();
        }

        // If the preview fails to start, the source is released and cleared, so later starts do
        // nothing until createCameraSource builds a new one.
        if (mCameraSource != null) {
            try {
                mPreview.start(mCameraSource, mGraphicOverlay);
            } catch (IOException e) {
                mCameraSource.release();
                mCameraSource = null;
            }
        }
    }

    /**
     * Handles the requesting of the camera permission.  This includes
     * showing a "Snackbar" message of why the permission is needed then
     * sending the request.
     */
    private void requestCameraPermission() {
        final String[] permissions = new String[]{Manifest.permission.CAMERA};

        // With no rationale to show, the system request goes out at once; otherwise it waits for
        // the snackbar action.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this, permissions, RC_HANDLE_CAMERA_PERM);
            return;
        }

        final Activity thisActivity = this;
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityCompat.requestPermissions(thisActivity, permissions, RC_HANDLE_CAMERA_PERM);
            }
        };

        Snackbar.make(mGraphicOverlay, R.string.permission_camera_rationale, Snackbar.LENGTH_INDEFINITE).setAction(R.string.ok, listener).show();
    }

    private void createCameraSource() {
        final Context context = getApplicationContext();

        BarcodeDetector detector = new BarcodeDetector.Builder(context).build();

        BarcodeTrackerFactory barcodeFactory = new BarcodeTrackerFactory(mGraphicOverlay, new GraphicTracker.Callback() {
            @Override
            public void onFound(final Barcode barcode) {
                AddPersonActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        userValuesRead = barcode.rawValue.split("@");

                        // Only codes with this format pair end the scan; any other code leaves the
                        // preview running.
                        if (barcode.valueFormat == 7 && barcode.format == 2048) {
                            mPreview.setVisibility(View.GONE);
                            cancelScan.setVisibility(View.GONE);
                            codeBorder.setVisibility(View.GONE);
                            mPreview.stop();
                            // The field count picks the layout. With 8 or 9 fields, apellido is
                            // field 1 and the id value is field 4. With 17 fields they are fields
                            // 4 and 1, and the id value is trimmed.
                            if (userValuesRead.length == 8 || userValuesRead.length == 9) {
                                person.apellido = userValuesRead[1];
                                person.nombre = userValuesRead[2];
                                person.sexo = userValuesRead[3];
                                person.valor_identificacion = userValuesRead[4];
                                person.fecha_nacimiento = userValuesRead[6];

                            } else if (userValuesRead.length == 17) {
                                person.apellido = userValuesRead[4];
                                person.nombre = userValuesRead[5];
                                person.sexo = userValuesRead[8];
                                person.valor_identificacion = userValuesRead[1].trim();
                                person.fecha_nacimiento = userValuesRead[7];
                            } else {
                                // Parse error
                                Utils.Toast(context, R.string.scan_error);
                                // The preview was already stopped above, so an unparsable code
                                // ends the scan without changing person.
                                return;
                            }

                            // Marking the scan done makes redrawView fill the current step from
                            // person and stops the scan prompt.
                            hasScannedDoc = true;
                            redrawView();
                        }

                    }
                });
            }
        });

        // The MultiProcessor gets a tracker from the factory for each barcode it tracks, so
        // onFound can fire for several codes.
        MultiProcessor<Barcode> processor = new MultiProcessor.Builder<>(barcodeFactory).build();
        detector.setProcessor(processor);
        MultiDetector multiDetector = new MultiDetector.Builder().add(detector).build();

        if (!multiDetector.isOperational()) {
            IntentFilter lowStorageFilter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
            // Registering a null receiver returns the sticky low-storage broadcast if one is
            // present, so a non-null result means storage is low.
            boolean hasLowStorage = registerReceiver(null, lowStorageFilter) != null;
            if (hasLowStorage) {
                Toast.makeText(this, R.string.low_storage_error, Toast.LENGTH_LONG).show();
            }
        }

        mCameraSource = new CameraSource.Builder(getApplicationContext(), multiDetector).setFacing(CameraSource.CAMERA_FACING_BACK).setRequestedPreviewSize(1600, 1024).setRequestedFps(15.0f).setAutoFocusEnabled(true).build();
    }

    private void addPersonError(Exception error) {
        // Once the activity is finishing, no dialog or toast work is done.
        if (isFinishing()) {
            return;
        }

        if (preloader != null && preloader.isShowing()) {
            preloader.dismiss();
        }

        // An error that has a message is only logged and shown, and the form stays open for
        // another try; the auth check below applies only to errors without a message.
        if (error.getMessage() != null) {
            Log.e("AddPersonActivity ", error.getMessage());
            Utils.Toast(this, error.getMessage());
            return;
        }

        // An auth failure without a message logs the user out through the superclass and closes
        // the form with a cancel result.
        if (error instanceof MethodAuthException) {
            super.kickout();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    public void showScan() {
        // With permission granted, the source is built and the preview and a centred frame are
        // shown before the camera starts. The frame is 80% of the screen width by 30% of its
        // height, so a 1080x1920 screen gives 864x576 pixels.
        int rc = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

        if (rc == PackageManager.PERMISSION_GRANTED) {
            createCameraSource();
            mPreview.setVisibility(View.VISIBLE);
            cancelScan.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (this.getResources().getDisplayMetrics().widthPixels * 0.8f), (int) (this.getResources().getDisplayMetrics().heightPixels * 0.3f));
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            codeBorder.setLayoutParams(params);
            codeBorder.setVisibility(View.VISIBLE);
            startCameraSource();
        } else {
            // Cleared before the request, so later redraws do not offer the scanner unless a
            // granted result sets the flag back to true.
            hasCameraPermission = false;
            requestCameraPermission();
        }
    }
}
