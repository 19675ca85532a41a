/*
 * Runs the form for adding a medical study to a patient's record. The user picks a date, enters a
 * detail (or, for type 5, picks a study type from a spinner loaded from the server), attaches a
 * camera, gallery or document file, and saves. onCreate builds the Study from the static
 * STUDIES_TYPE. onPostCreate restores PACIENT, shapes the form for the type and starts the type
 * request through StudiesCallback. insertStudy validates the form, shows a cancellable progress
 * dialog and sends the study from a worker thread. InsertCallback then either finishes the screen
 * or re-enables the save controls.
 */
package ar.com.dorravan.doc24commons.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSDatePicker;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.interfaces.Callback;
import ar.com.dorravan.doc24commons.interfaces.ListCallback;
import ar.com.dorravan.doc24commons.model.Study;
import ar.com.dorravan.doc24commons.model.StudyType;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.utils.StorageUtils;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.OnClick;

import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import okhttp3.Call;

import pl.aprilapps.easyphotopicker.MediaFile;

public class NewStudyActivity extends AuthActivity
{

    /**
     * Attachment held as a bitmap; attachFile clears it whenever a file is picked, so studyFile is
     * the attachment that remains.
     */
    public Bitmap studyImage;
    private File studyFile;
    public Study   study;
    @BindView(R2.id.nextIcon) PSBarIcon    nextIcon;
    @BindView(R2.id.nextText) PSTextView   nextText;
    @BindView(R2.id.detail) PSTextView detailTitle;
    @BindView(R2.id.studyTitle) PSTextView title;
    @BindView(R2.id.datePicker) PSDatePicker date;
    @BindView(R2.id.studyDetail) PSEditText detail;
    @BindView(R2.id.picPreview) ImageView studyPic;
    @BindView(R2.id.studyTypeSpinner) Spinner spinner;
    /**
     * Static so it is shared across instances; onDestroy clears it only when its context is this
     * activity.
     */
    public static ArrayAdapter<StudyType> adapter;
    private Dialog preloader;
    /**
     * MIME type of the current attachment; it picks the preview in attachFile and is passed along
     * with the upload.
     */
    private String type;
    private InsertCallback   insertCallback;
    private StudiesCallback studiesCallback;
    /**
     * Assigned on the upload worker thread and read by cancelUpload on the UI thread.
     */
    private Call mCall;
    public static User PACIENT;
    private ProgressDialog progressDialog;
    /**
     * Set once validation passes and never reset here; it only gates disabling the save controls.
     */
    private boolean btnActivate = false;
    /**
     * Raised by cancelUpload and checked again on the worker thread after the call exists;
     * insertError resets it.
     */
    private Boolean canceledUpload = false;
    /**
     * Chooses the form: 4 shows the lab title with free-text detail, 5 shows the image title with
     * the type spinner, other values keep the layout defaults.
     */
    public static int STUDIES_TYPE;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_study);
        study       = new Study();
        study.type  = STUDIES_TYPE;
        insertCallback  = new InsertCallback();
        studiesCallback = new StudiesCallback();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        // Static PACIENT is null after the process is recreated, so it is read back from the
        // bundle written in onSaveInstanceState; setting the class loader lets the bundle unparcel
        // the User.
        if(PACIENT == null && savedInstanceState != null) {
            savedInstanceState.setClassLoader(getClassLoader());
            PACIENT = savedInstanceState.getParcelable(getString(R.string.patient_key));
        }
        setBarTitle(R.string.personal_health_reg);
        nextIcon.beCheck();
        nextText.setText(R.string.save_pacient_study);
        switch(STUDIES_TYPE)
        {
            case 4:
                title.setText(R.string.new_lab_study);
                break;
            // Type 5 swaps the free-text detail for the spinner and loads its choices
            // asynchronously into an adapter that starts empty.
            case 5:
                title.setText(R.string.new_image_study);
                detailTitle.setText(R.string.study_type);
                detail.setVisibility(View.GONE);
                spinner.setVisibility(View.VISIBLE);
                // Dismiss any earlier preloader before the field is overwritten, or it would stay
                // on screen with no reference left to close it.
                if(preloader != null) preloader.dismiss();
                preloader = Utils.Preloader(this, R.string.getting_studies_types);
                CommonApp.controller().getStudiesTypes(user, studiesCallback);

                adapter = new ArrayAdapter<StudyType>(this, R.layout.element_psspinner, new ArrayList<StudyType>());
                adapter.setDropDownViewResource(R.layout.element_psspinner_open);
                spinner.setAdapter(adapter);
                spinner.setSelection(0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        CommonApp.sendScreenToAnalytics(getApplication(), "Personal Health New Test");
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if(preloader != null && preloader.isShowing()) preloader.dismiss();
        // Dropping the static reference stops it from keeping this finished activity, its context,
        // alive; an adapter owned by another instance is left alone.
        if(adapter != null && adapter.getContext() == this) adapter = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        outState.putParcelable(getString(R.string.patient_key), PACIENT);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed()
    {
        // Back goes through the same exit confirmation as the cancel buttons instead of finishing
        // at once.
        confirmCancel();
    }

    @Override
    protected void onPhotosReturned(MediaFile[] returnedPhotos)
    {
        // Only the first returned photo is used.
        Uri file = Uri.fromFile(returnedPhotos[0].getFile());
        if(file == null) {
            Utils.Toast(this, R.string.error_attach_file);
            return;
        }
        String type = StorageUtils.getMimeType(file, this);
        // An unknown MIME type makes a photo pick silently do nothing, unlike documents, which
        // fall back to PDF.
        if(type == null) return;

        this.type = type;
        attachFile(returnedPhotos[0].getFile(), this.type);
    }

    @Override
    protected void onDocumentsReturned(Uri file)
    {
        if(file == null) {
            Utils.Toast(this, R.string.error_attach_file);
            return;
        }
        String type = StorageUtils.getMimeType(file, this);
        if(type == null) type = "application/pdf";
        this.type = type;
        ContentResolver cR = getContentResolver();
        MimeTypeMap     mime = MimeTypeMap.getSingleton();
        // Extension comes from the resolver's type, e.g. "image/png" gives "png"; when none is
        // found "pdf" is used to build the local copy.
        String          ext = mime.getExtensionFromMimeType(cR.getType(file));
        if(ext == null) ext = "pdf";
        else ext = mime.getExtensionFromMimeType(cR.getType(file));
        attachFile(Utils.getFile(getApplicationContext(), file, ext, this.type), this.type);
    }

    @OnClick(R2.id.documentsBtt)
    public void selectDocument()
    {
        selectDocuments();
    }

    @OnClick(R2.id.galleryBtt)
    public void selectFromGallery()
    {
        selectPicFromGallery();
    }

    @OnClick(R2.id.cameraBtt)
    public void openCamera()
    {
        super.selectPicFromCamera();
    }

    @OnClick({R2.id.nextIcon, R2.id.nextText})
    public void insertStudy()
    {
        // For type 5 the description is the selected StudyType's toString, or "" when the list is
        // empty, which then meets the same isValid check.
        if(STUDIES_TYPE == 5)
        {
            Object selected = spinner.getSelectedItem();
            study.description = selected != null ? selected.toString() : "";
        } else {
            study.description = detail.getText().toString();
        }
        // English locale keeps month and day names in the stored date independent of the device
        // language.
        SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.study_date_format), Locale.ENGLISH);
        study.date = sdf.format(date.getDate().getTime());
        Calendar today = Calendar.getInstance();
        // The picked date is compared with the current moment; a future date stops the save before
        // any attachment check.
        if(date.getDate().after(today)) {
            Utils.Toast(this, R.string.invalid_date);
            return;
        }
        // Checks run in order: a missing description is reported before a missing attachment, and
        // only one toast is shown.
        if(Utils.isValid(study.description) && (studyImage != null || studyFile != null)) {
            btnActivate = true;
        } else if(!Utils.isValid(study.description)) {
            Utils.Toast(this, R.string.must_have_detail);
            return;
        } else if(studyImage == null && studyFile == null) {
            Utils.Toast(this, R.string.must_have_image);
            return;
        }
        // Disabling both save controls blocks duplicate uploads; insertError re-enables them, and
        // success finishes the screen.
        if(btnActivate) {
            nextIcon.setClickable(false);
            nextText.setClickable(false);
        }
        if(preloader != null) preloader.dismiss();
        Utils.Toast(this, R.string.saving_pacient_study);
        progressDialog = Utils.PreloaderWithCancel(this, R.string.saving_pacient_study);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.dismiss_modal), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                cancelUpload();
                dialog.dismiss();
            }
        });
        progressDialog.show();
        // The network call is started off the UI thread; Looper.prepare attaches a Looper to this
        // worker thread, which never runs its loop.
        new Thread(new Runnable(){

            @Override
            public void run()
            {
                Looper.prepare();
                mCall = CommonApp.controller().insertImageStudy(user, PACIENT, study, studyImage, studyFile, type, insertCallback);
                // A cancel pressed before insertImageStudy returned found mCall still null, so the
                // flag is checked here to cancel the new call.
                if(canceledUpload && mCall != null) mCall.cancel();
            }
        }).start();
    }

    @OnClick({R2.id.cancelIcon, R2.id.cancelText, R2.id.backBtt})
    public void confirmCancel()
    {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Only the positive button leaves, with result 0 (RESULT_CANCELED); the negative
                // button just closes the dialog.
                if(which == DialogInterface.BUTTON_POSITIVE) {
                    setResult(0);
                    finish();
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the user must pick one of the two buttons.
        builder.setCancelable(false);
        builder.setMessage(R.string.r_u_sure_want_2_exit_new_study);
        builder.setPositiveButton(R.string.procced_modal, dialogClickListener);
        builder.setNegativeButton(R.string.dismiss_modal, dialogClickListener);
        builder.create().show();
    }

    private void attachFile(final File source, final String type)
    {
        // A new attachment replaces any earlier one.
        studyImage = null;
        studyFile = source;

        // The preview is posted to the view's UI thread: JPEG, JPG and PNG are shown from the
        // file, PDF as an icon, and any other type leaves the previous preview in place.
        new Thread(() -> studyPic.post(() -> {
            studyPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            studyPic.setPadding(0,0,0,0);
            if(type.equalsIgnoreCase("image/jpeg") ||
               type.equalsIgnoreCase("image/jpg") ||
               type.equalsIgnoreCase("image/png"))
            {
                studyPic.setImageURI(Uri.fromFile(source));
            } else if(type.equalsIgnoreCase("application/pdf")) {
                studyPic.setImageDrawable(new IconDrawable(this, FontAwesomeIcons.fa_file_pdf_o));
            }
        })).start();
    }

    private void cancelUpload()
    {
        // The flag is set before cancelling so that a call the worker thread creates afterwards is
        // cancelled too.
        canceledUpload = true;
        if(mCall != null) mCall.cancel();
    }

    /**
     * Receives the study-type list; results are applied through runOnUiThread and skipped once the
     * activity is finishing.
     */
    private class StudiesCallback implements ListCallback
    {

        @Override
        public void done(Exception e, ArrayList<?> list)
        {
            if(e != null) {
                getTypesError(e);
            } else {
                // An empty list is turned into null, so nothing is added; the cast to StudyType is
                // unchecked.
                ArrayList<StudyType> types = list.size() > 0 ? (ArrayList<StudyType>) list : null;
                getTypesSuccess(types);
            }
        }

        private void getTypesError(final Exception e)
        {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(isFinishing()) return;
                    if(preloader != null && preloader.isShowing()) preloader.dismiss();
                    Log.e("NewStudyActivity ", String.valueOf(e.getMessage()));
                    Utils.Toast(NewStudyActivity.this, R.string.error_generic);
                    // An auth failure logs the user out after the generic error toast.
                    if(e instanceof MethodAuthException) kickout();
                }
            });
        }

        private void getTypesSuccess(final ArrayList<StudyType> studies)
        {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(isFinishing()) return;
                    if(preloader != null && preloader.isShowing()) preloader.dismiss();
                    // an empty result arrives as null
                    if(studies != null) adapter.addAll(studies);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Receives the upload result; the progress dialog is closed first, then the error or success
     * path runs on the UI thread.
     */
    private class InsertCallback implements Callback
    {

        @Override
        public void done(Exception e)
        {
            if(progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if(e != null) {
                insertError(e);
            } else {
                insertSuccess();
            }
        }

        private void insertError(final Exception e)
        {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(isFinishing()) return;
                    if(preloader != null && preloader.isShowing()) preloader.dismiss();
                    nextIcon.setClickable(true);
                    nextText.setClickable(true);
                    // A cancelled call arrives here as an error; it shows the cancel toast instead
                    // of the generic error and resets the flag so the next attempt reports
                    // normally.
                    if(canceledUpload) {
                        Utils.Toast(NewStudyActivity.this, R.string.cancel_upload);
                        canceledUpload = false;
                    } else {
                        Log.e("NewStudyActivity ", String.valueOf(e.getMessage()));
                        Utils.Toast(NewStudyActivity.this, R.string.error_generic);
                    }
                    if(e instanceof MethodAuthException) kickout();
                }
            });
        }

        private void insertSuccess()
        {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(isFinishing()) return;
                    if(preloader != null && preloader.isShowing()) preloader.dismiss();
                    Utils.Toast(NewStudyActivity.this, R.string.study_saved);
                    // Finishes without setting a result code.
                    finish();
                }
            });
        }
    }
}
