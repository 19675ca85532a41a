/*
 * Shows the full record of one past consultation and lets the user download its documents as PDFs
 * or view its attached images. Before starting this activity, the caller must set the static
 * PACIENT and CONSULTATION. onPostCreate fills the patient header and section titles, then asks
 * the controller for the detail; DetailConsultationCallback hands the result to
 * detailConsultationSuccess, which fills or hides each section and adds rows that each have a
 * download button. Every download goes through downloadFile, which queues a DownloadManager
 * request and registers onComplete to open the file when it finishes. All these steps share one
 * preloader dialog, which each step replaces or dismisses.
 */
package ar.com.dorravan.doc24commons.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSConsultationDetailEntry;
import ar.com.dorravan.doc24commons.elements.PSConsultationDetailPdfEntry;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.fragments.ImageFragment;
import ar.com.dorravan.doc24commons.interfaces.ObjectCallback;
import ar.com.dorravan.doc24commons.model.ConsultationDetail;
import ar.com.dorravan.doc24commons.model.PatientConsultations;
import ar.com.dorravan.doc24commons.model.Upload;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.utils.StorageUtils;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * Relies on the parent activity for the logged-in user, the bar title, simpleRightIcon and
 * kickout, all used below without being declared here.
 */
public class ConsultationDetailActivity extends AuthActivity {

    /**
     * Static input set by the caller before launch. consultationId drives the detail and web-link
     * requests, date becomes part of download file names, and atentionId is overwritten from the
     * server response before any download URL is built.
     */
    public static PatientConsultations CONSULTATION;
    /**
     * Static input set by the caller; when it is null, onPostCreate sends the user to the main
     * activity and closes this screen.
     */
    public static User PACIENT;
    @BindView(R.id.text_next) PSTextView nextText;
    @BindView(R.id.icon_next) PSBarIcon nextIcon;
    @BindView(R.id.name) PSTextView pacientName;
    @BindView(R.id.id) PSTextView pacientId;
    @BindView(R.id.age) PSTextView pacientAge;
    @BindView(R.id.pacient_pic) ImageView pacientPic;
    @BindView(R.id.cause) PSConsultationDetailEntry reason;
    @BindView(R.id.indications) PSConsultationDetailEntry indications;
    @BindView(R.id.alert_signs) PSConsultationDetailEntry alertSigns;
    @BindView(R.id.diagnosis) PSConsultationDetailEntry diagnosis;
    @BindView(R.id.required_presence) PSConsultationDetailEntry requiredPresence;
    @BindView(R.id.medication) PSConsultationDetailPdfEntry medication;
    @BindView(R.id.practices) PSConsultationDetailPdfEntry practices;
    @BindView(R.id.specialist_derivation) PSConsultationDetailEntry specialistDerivation;
    @BindView(R.id.files_view) PSConsultationDetailPdfEntry filesView;
    @BindView(R.id.time) PSConsultationDetailEntry times;
    @BindView(R.id.fab_scroll_consultation_detail) FloatingActionButton fabConsultationDetail;
    @BindView(R.id.scrollView_consultations) ScrollView scrollViewConsultations;
    @BindView(R.id.ll_content_consultations) LinearLayout llScrollConsultations;
    @BindView(R.id.professional) PSConsultationDetailEntry profesional;
    @BindView(R.id.attach_file_patient) PSConsultationDetailPdfEntry uploadsView;
    @BindView(R.id.load_case_case_id) PSConsultationDetailEntry caseid;

    /**
     * Id returned by the latest DownloadManager enqueue; on newer systems the completion receiver
     * opens the download by this id.
     */
    private long downloadId;
    /**
     * Obtained in downloadFile just before each enqueue, so it is null until the first download
     * starts.
     */
    private DownloadManager dm;
    /**
     * Request code passed to StorageUtils when asking for storage permission.
     */
    private static final int REQUEST_PERMISSIONS = 1;
    /**
     * One receiver instance serves every download; receiverRegistered tracks whether it is
     * currently registered so onStop and onReceive never unregister it twice.
     */
    private BroadcastReceiver onComplete;
    private DetailConsultationCallback detailConsultationCallback;
    /**
     * Single progress dialog shared by the initial load, the web-link request and every download;
     * each new action dismisses the old one before creating its own.
     */
    private Dialog preloader;
    /**
     * Local path of the latest download, set in downloadFile; the completion receiver opens this
     * path on older systems, so it always points at the most recently requested file.
     */
    private String path;
    private static final int SCROLL_UP = 1;
    private static final int SCROLL_DOWN = 0;
    /**
     * Direction the floating button will scroll on its next tap; it starts at 0, which equals
     * SCROLL_DOWN, so the first tap jumps to the bottom.
     */
    private int scroll;
    /**
     * Set true right after registerReceiver and false after each unregister; it guards the
     * unregister in onStop.
     */
    private boolean receiverRegistered = false;

    public ConsultationDetailActivity() {
        // Built in the constructor so it exists before any click can start a download; it reads
        // downloadId, path and preloader from the activity when the broadcast arrives, not when it
        // is created.
        onComplete = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctxt, Intent intent) {
                // On newer systems the file is located by its DownloadManager id; on older ones
                // the file is opened from the public Downloads path that downloadFile stored in
                // path.
                if (StorageUtils.hasSdkHigherThanAndroid9()) {
                    StorageUtils.openDownloadedAttachment(ctxt, downloadId);
                } else {
                    Utils.openPdfFile(ctxt, path);
                }
                // Unregisters after the first completion broadcast, so each download registers the
                // receiver again in downloadFile.
                unregisterReceiver(onComplete);
                receiverRegistered = false;
                if (preloader != null && preloader.isShowing()){
                    preloader.dismiss();
                }
            }
        };
    }

    private String currentFile = "";

    /**
     * Creates the result callback once; every later detail request reuses this instance.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consultation_detail);
        detailConsultationCallback = new DetailConsultationCallback();
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Verificación de validez
        if (PACIENT == null){
            // The header below reads fields of PACIENT directly, so without a patient the screen
            // cannot be built and returns to the main activity instead.
            CommonApp.callMainActivity();
            finish();
            return;
        }

        // Runs in onPostCreate rather than onCreate, so the views bound by the annotations and the
        // parent's bar views are in place before they are touched.
        setBarTitle(R.string.consultation_history);

        if (simpleRightIcon != null) {
            simpleRightIcon.setVisibility(View.GONE);
        }

        // The bar's next action is only hidden, not removed, so it keeps its space in the layout.
        nextIcon.setVisibility(View.INVISIBLE);
        nextText.setVisibility(View.INVISIBLE);
        // Each header line is a format resource filled with patient fields; age is turned into a
        // string first, so that resource expects a string argument.
        pacientName.setText(String.format(getResources().getString(R.string.name_lastname), PACIENT.nombre, PACIENT.apellido));
        pacientId.setText(String.format(getResources().getString(R.string.dummy_document), PACIENT.tipo_identificacion, PACIENT.valor_identificacion));
        pacientAge.setText(String.format(getResources().getString(R.string.pacient_age_years), String.valueOf(PACIENT.edad)));

        // The photo is only requested when the URL passes Utils.isValid; otherwise the ImageView
        // keeps whatever its layout shows.
        if(Utils.isValid(PACIENT.picUrl)){
            Picasso.with(this).load(PACIENT.picUrl).into(pacientPic);
        }

        // The case-id row is shown only when CommonApp.BRAND is 2; its value is filled, or the row
        // hidden again, once the detail arrives.
        if (CommonApp.BRAND == 2){
            caseid.setVisibility(View.VISIBLE);
            caseid.setTitle(R.string.ac_case_id);
        }

        profesional.setTitle(R.string.profesional);

        // When CommonApp.BRAND is 20 the time row is titled as date and time, matching
        // detailConsultationSuccess, which leaves out the duration for that value.
        if (20 == CommonApp.BRAND)
            times.setTitle(R.string.date_and_time);
        else
            times.setTitle(R.string.date_duration);

        reason.setTitle(R.string.cause);
        indications.setTitle(R.string.indications);
        alertSigns.setTitle(R.string.alert_signs);
        diagnosis.setTitle(R.string.diagnosis);
        requiredPresence.setTitle(R.string.presence_required);
        practices.setTitle(R.string.practices);
        medication.setTitle(R.string.medication);
        specialistDerivation.setTitle(R.string.specialist_derivation);
        filesView.setTitle(R.string.files_shared_by_professional);
        uploadsView.setTitle(R.string.attachs);

        // Builds the help sentence from three spans: the leading text in black, the word for
        // "here" in the parsed colour and underlined, and the closing text in black. The spaces
        // added to the first and last parts keep the words apart.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString str1= new SpannableString(getString(R.string.if_you_have_problems_downloads) + " ");
        str1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, str1.length(), 0);
        builder.append(str1);
        SpannableString str2= new SpannableString(getString(R.string.here));
        str2.setSpan(new ForegroundColorSpan(Color.parseColor("#186DD3")),0,str2.length(), 0);
        str2.setSpan(new UnderlineSpan(),0,str2.length(), 0);
        builder.append(str2);
        SpannableString str3 = new SpannableString(" " + getString(R.string.to_see_web_version));
        str3.setSpan(new ForegroundColorSpan(Color.BLACK), 0, str3.length(), 0);
        builder.append(str3);
        // BufferType.SPANNABLE keeps the colour and underline spans when the text is stored in the
        // view.
        tvWebVersionInfo.setText(builder, TextView.BufferType.SPANNABLE);

        // Dismisses any earlier dialog first, so only the new loading dialog is left on screen.
        if (preloader != null) {
            preloader.dismiss();
        }

        preloader = Utils.Preloader(this, R.string.getting_studies);
        // The answer arrives in DetailConsultationCallback.done, which dismisses this preloader on
        // both the error and the success path.
        CommonApp.controller().getConsultationDetail(user, CONSULTATION.consultationId, detailConsultationCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonApp.sendScreenToAnalytics(getApplication(),"Consultation History Detail");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Download completion can arrive only while registered; leaving the screen removes the
        // receiver, and the catch absorbs the case where the system no longer holds it.
        if (receiverRegistered) {
            try {
                unregisterReceiver(onComplete);
                receiverRegistered = false;
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        }
        // Dismissing here means a download still running when the screen is left shows no dialog
        // on return.
        if (preloader != null && preloader.isShowing()){
            preloader.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses again in case the dialog was recreated after onStop.
        if (preloader != null && preloader.isShowing()){
            preloader.dismiss();
        }
    }

    /**
     * Only forwards to the parent, so a granted storage permission does not restart the download;
     * the user must tap the download button again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // Going back reports RESULT_OK, unlike the confirmed cancel below, which reports
        // RESULT_CANCELED.
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Both buttons open the same confirmation; the screen closes only if the user picks the
     * positive option.
     */
    @OnClick({R.id.button_confirm_hard, R.id.button_cancel_hard})
    public void confirmCancel(){
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The negative button just closes the dialog and leaves the activity open.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(ConsultationDetailActivity.this);
        // Not cancelable, so the dialog can only be closed through one of its two buttons.
        builder.setCancelable(false);
        builder.setMessage(R.string.r_u_sure_want_2_exit_consultation_detail);
        builder.setPositiveButton(R.string.procced_modal, dialogClickListener);
        builder.setNegativeButton(R.string.dismiss_modal, dialogClickListener);
        builder.create().show();
    }

    @BindView(R.id.tv_web_version_info) TextView tvWebVersionInfo;

    /**
     * Asks the server for a web link to this consultation; OnAllowLink opens it or reports the
     * error.
     */
    @OnClick(3331)
    public void clickWebConsultation() {
        // Closes any running dialog before showing the loading one, so two dialogs never stack.
        Utils.DismissPreloader(preloader);
        preloader = Utils.Preloader(ConsultationDetailActivity.this, R.string.loading);
        CommonApp.controller().previousConsultationLink(user, CONSULTATION.consultationId, new OnAllowLink());
    }



    /**
     * Downloads the whole consultation as one PDF, using the server's consultation PDF path for
     * CONSULTATION.atentionId.
     */
    @OnClick(R.id.fl_download_consultation)
    public void downloadConsultationPdf() {
        // True means a permission request was just issued, so the download is dropped and must be
        // started again by the user.
        if (requestStoragePermission()) {
            return;
        }
        if (preloader != null) {
            preloader.dismiss();
        }
        preloader = Utils.Preloader(this, R.string.download_file);
        // The file name removes slashes, spaces and colons from the consultation date, so a value
        // in the form dd/mm/yyyy hh:mm becomes one continuous run of digits, followed by the
        // attention id and .pdf. The user id and token travel as query parameters.
        downloadFile(CommonApp.WS_ENDPOINT + "/ws/pte/get-pdf-vc/" + CONSULTATION.atentionId + "?psIdUsuario=" + user.id_usuario + "&psToken=" + user.ps_token, "atencion_" + CONSULTATION.date.replace("/","").replace(" ","").replace(":","") + "_" + CONSULTATION.atentionId + ".pdf");
    }

    /**
     * Sets up the floating button that jumps between top and bottom; it is called once the
     * sections are filled, so the layout pass measures the final content height.
     */
    private void setFloatingButton() {
        // Waits for the next layout pass, because heights read before layout are zero.
        scrollViewConsultations.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself first, so the fit check runs only once even though layout passes
                // repeat.
                scrollViewConsultations.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);

                int childHeight = llScrollConsultations.getHeight();
                // True when the content is taller than the scroll view. Example: a scroll view 800
                // high holding content 1000 high with no padding gives 800 < 1000, so the button
                // stays; content 600 high gives false and the button is hidden and disabled.
                boolean withinTheScreen = scrollViewConsultations.getHeight()
                        < childHeight + scrollViewConsultations.getPaddingTop() + scrollViewConsultations.getPaddingBottom();

                // Content fits without scrolling: the button is not needed
                if (!withinTheScreen) {
                    fabConsultationDetail.hide();
                    fabConsultationDetail.setEnabled(false);
                }
            }
        });

        final int max_position = 22; // scroll offset below which the button points down again

        // setOnScrollChangeListener exists on View only from API 23, so older systems use the
        // global scroll-changed observer, which gives no old offset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollViewConsultations.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

                // Any downward movement makes the next tap go back to the top; the check on
                // isShown leaves the icon alone once the button is hidden.
                if(scrollY > oldScrollY && fabConsultationDetail.isShown()) { // is scrolling down
                    scroll = SCROLL_UP;
                    fabConsultationDetail.setImageDrawable(ContextCompat.getDrawable(ConsultationDetailActivity.this,R.drawable.ic_arrow_up));
                }

                else if(scrollY < max_position
                        && fabConsultationDetail.isShown()) {
                    // Near the top, for example at offset 10, which is below 22, the button is
                    // switched back to pointing down.
                    scroll = SCROLL_DOWN;
                    fabConsultationDetail.setImageDrawable(ContextCompat.getDrawable(ConsultationDetailActivity.this,R.drawable.ic_arrow_down));
                }
            });
        } else {
            scrollViewConsultations.getViewTreeObserver().addOnScrollChangedListener(() -> {
                int scrollY = scrollViewConsultations.getScrollY();

                // Without the old offset, any position below the top counts as scrolled, so the
                // else branch is only reached at offset 0; an offset of 10 takes the first branch,
                // not the second.
                if(scrollY > 0 && fabConsultationDetail.isShown()) {
                    scroll = SCROLL_UP;
                    fabConsultationDetail.setImageDrawable(ContextCompat.getDrawable(ConsultationDetailActivity.this,R.drawable.ic_arrow_up));
                }

                else if(scrollY < max_position
                        && fabConsultationDetail.isShown()) {
                    scroll = SCROLL_DOWN;
                    fabConsultationDetail.setImageDrawable(ContextCompat.getDrawable(ConsultationDetailActivity.this,R.drawable.ic_arrow_down));
                }

            });
        }

        fabConsultationDetail.setOnClickListener(view -> {
            // Each tap scrolls and then flips both the stored direction and the icon, so the next
            // tap goes the other way even if the user never scrolls by hand.
            if (scroll == SCROLL_DOWN) {
                //make the list scroll to the last position
                scrollViewConsultations.fullScroll(View.FOCUS_DOWN);
                scroll = SCROLL_UP;
                fabConsultationDetail.setImageDrawable(ContextCompat.getDrawable(ConsultationDetailActivity.this,R.drawable.ic_arrow_up));
            } else {
                //make the list scroll to the first position
                scrollViewConsultations.fullScroll(View.FOCUS_UP);
                scroll = SCROLL_DOWN;
                fabConsultationDetail.setImageDrawable(ContextCompat.getDrawable(ConsultationDetailActivity.this,R.drawable.ic_arrow_down));
            }

        });
    }

    private boolean requestStoragePermission() {
        // A request is only made when permission is missing and
        // StorageUtils.hasSdkHigherThanAndroid9 is false; on newer systems downloads go ahead
        // without this permission.
        if (!StorageUtils.hasStoragePermission(this) && !StorageUtils.hasSdkHigherThanAndroid9()) {
            StorageUtils.requestStoragePermission(this, REQUEST_PERMISSIONS);
            return true;
        }

        return false;
    }

    private void detailConsultationError(Exception e) {
        // The callback can arrive after the user has left, so a finishing activity shows no toast
        // and skips the logout.
        if (isFinishing()) return;
        if (preloader != null && preloader.isShowing()) {
            preloader.dismiss();
        }
        // The error may be null when OnAllowLink gets an empty answer; then nothing is logged but
        // the generic toast is still shown.
        if (e != null && e.getMessage() != null)
            Log.e("ConsultationDetailAct ", e.getMessage());
        Utils.Toast(this, R.string.error_generic);
        // An authentication failure also signs the user out through the parent's kickout after the
        // toast.
        if (e instanceof MethodAuthException) {
            kickout();
        }
    }

    /**
     * Hands the link to whatever app handles ACTION_VIEW for that URI.
     */
    private void getLink(String linkDetail) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkDetail));
        startActivity(intent);
    }

    /**
     * Fills each section from the server answer; a section with no usable value is hidden with
     * GONE so it takes no space. Rows with download buttons are added to the PDF entry views here,
     * so this must run only once per view.
     */
    private void detailConsultationSuccess(ConsultationDetail consultation) {
        if (isFinishing()) return;
        if (preloader != null && preloader.isShowing()) {
            preloader.dismiss();
        }

        // A null result closes the dialog but leaves the titles shown without values.
        if (consultation == null){
            return;
        }

        // Every download URL below reads CONSULTATION.atentionId, so it is copied from the answer
        // before any download row can be tapped.
        CONSULTATION.atentionId = consultation.history.atentionId;

        // For CommonApp.BRAND 2 the row shown in onPostCreate stays visible only when the answer
        // has a valid case id.
        if (CommonApp.BRAND == 2){
            caseid.setVisibility(View.VISIBLE);
            if (Utils.isValid(consultation.history.acCaseId)) {
                caseid.setValue(consultation.history.acCaseId);
                caseid.setValueColor(ContextCompat.getColor(ConsultationDetailActivity.this, R.color.colorTextPatientHistory));
            }
            else {
                caseid.setVisibility(View.GONE);
            }
        }


        // Each plain entry follows the same rule: a valid value is shown in the history text
        // colour, otherwise the row is hidden.
        if (Utils.isValid(consultation.history.profesional)) {
            profesional.setValue(consultation.history.profesional);
            profesional.setValueColor(ContextCompat.getColor(ConsultationDetailActivity.this, R.color.colorTextPatientHistory));
        } else {
            profesional.setVisibility(View.GONE);
        }

        // The time row needs a date; without one the duration alone is not shown.
        if (!Utils.isValid(consultation.history.date)){
            times.setVisibility(View.GONE);
        }
        else {
            times.setValueColor(ContextCompat.getColor(ConsultationDetailActivity.this, R.color.colorTextPatientHistory));
            // The first format fills in the date; the second appends the duration as a whole
            // number, for example a duration of 15 adds the second format filled with "15".
            String valTime = String.format(getString(R.string.times_format_first), consultation.history.date);
            // When CommonApp.BRAND is 20 the duration is left out, matching the date-and-time
            // title set in onPostCreate.
            if (consultation.history.duration != null && CommonApp.BRAND != 20) {
                valTime += String.format(getString(R.string.times_format_second), String.valueOf(consultation.history.duration.intValue()));
            }
            times.setValue(valTime);
        }

        // For CommonApp.BRAND 8, a reason that starts with "SIN ESPECIFICAR" in any letter case is
        // hidden as if it were empty.
        if (Utils.isValid(consultation.history.reason) && !(CommonApp.BRAND == 8 && consultation.history.reason.toUpperCase().startsWith("SIN ESPECIFICAR"))) {
            reason.setValueColor(ContextCompat.getColor(ConsultationDetailActivity.this, R.color.colorTextPatientHistory));
            reason.setValue(consultation.history.reason);
        }
        else {
            reason.setVisibility(View.GONE);
        }

        if (!Utils.isValid(consultation.history.conductaTerapeutica)) {
            indications.setVisibility(View.GONE);
        }
        else {
            indications.setValueColor(ContextCompat.getColor(ConsultationDetailActivity.this, R.color.colorTextPatientHistory));
            indications.setValue(consultation.history.conductaTerapeutica);
        }

        if (!Utils.isValid(consultation.history.alertSigns)) {
            alertSigns.setVisibility(View.GONE);
        }
        else {
            alertSigns.setValueColor(ContextCompat.getColor(ConsultationDetailActivity.this, R.color.colorTextPatientHistory));
            alertSigns.setValue(consultation.history.alertSigns);
        }

        // The diagnosis list is checked for null and emptiness directly, not with Utils.isValid.
        if (consultation.history.diagnosis == null || consultation.history.diagnosis.isEmpty()) {
            diagnosis.setVisibility(View.GONE);
        }
        else {
            diagnosis.setValueColor(ContextCompat.getColor(ConsultationDetailActivity.this, R.color.colorTextPatientHistory));
            String diag = "";
            // The second argument is an empty string for the first diagnosis and a newline for
            // each later one; where that separator lands depends on the diagnosis_format resource.
            for (int i = 0; i < consultation.history.diagnosis.size(); i++) {
                diag += String.format(getString(R.string.diagnosis_format), consultation.history.diagnosis.get(i).diagnosis, (i == 0 ? "" : "\n"));
            }
            diagnosis.setValue(diag);
        }

        // For CommonApp.BRAND 20 the presence row is always hidden, even when a value is present.
        if (!Utils.isValid(consultation.history.presenceRequired) || CommonApp.BRAND == 20) {
            requiredPresence.setVisibility(View.GONE);
        }
        else {
            requiredPresence.setValueColor(ContextCompat.getColor(ConsultationDetailActivity.this, R.color.colorTextPatientHistory));
            requiredPresence.setValue(consultation.history.presenceRequired);
        }

        // Practices are split into three groups by their type text; each non-empty group gets its
        // own row with its own download button.
        if (consultation.history.practics == null || consultation.history.practics.isEmpty()) {
            practices.setVisibility(View.GONE);
        }
        else {
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            String labs = "", otherExams = "", images = "";
            for (int i = 0; i < consultation.history.practics.size(); i++){
                // The match is exact and case-sensitive; a practice of any other type is not shown
                // in any group.
                if (consultation.history.practics.get(i).type.equals("IMAGENES")) {
                    // Each entry ends with two newlines; trim later removes the trailing pair, so
                    // entries stay separated by one blank line.
                    images += String.format(getString(R.string.practics_format), consultation.history.practics.get(i).type, consultation.history.practics.get(i).practice, "") + "\n\n";
                }
                else if (consultation.history.practics.get(i).type.equals("LABORATORIO")) {
                    labs += String.format(getString(R.string.practics_format), consultation.history.practics.get(i).type, consultation.history.practics.get(i).practice, "") + "\n\n";
                }
                else if (consultation.history.practics.get(i).type.equals("OTROS")) {
                    otherExams += String.format(getString(R.string.practics_format), consultation.history.practics.get(i).type, consultation.history.practics.get(i).practice, "") + "\n\n";
                }
            }

            // Rows are added in the order laboratory, other exams, images, whatever order the
            // practices arrived in.
            if (!labs.isEmpty()) {
                // Inflated with the entry as parent but not attached, so its layout parameters
                // apply; addView attaches it below.
                final View vLabs = layoutInflater.inflate(R.layout.content_item_pdf_consultation_detail, this.practices, false);
                PSTextView labsText = vLabs.findViewById(R.id.value);
                labsText.setText(labs.trim());

                LinearLayout downLabs = (LinearLayout) vLabs.findViewById(R.id.btn_download);

                // Each download row repeats the same steps: request permission if needed, replace
                // the dialog, then start the matching download.
                downLabs.setOnClickListener(view -> {
                    if (requestStoragePermission()) {
                        return;
                    }
                    if (preloader != null) {
                        preloader.dismiss();
                    }
                    preloader = Utils.Preloader(this, R.string.download_file);
                    downloadLaboratory();
                });

                this.practices.addView(vLabs);
            }


            if (!otherExams.isEmpty()) {
                final View Others = layoutInflater.inflate(R.layout.content_item_pdf_consultation_detail, this.practices, false);
                PSTextView otherText = Others.findViewById(R.id.value);
                otherText.setText(otherExams.trim());

                LinearLayout downOther = (LinearLayout) Others.findViewById(R.id.btn_download);
                downOther.setOnClickListener(view -> {
                    if (requestStoragePermission()) {
                        return;
                    }
                    if (preloader != null) {
                        preloader.dismiss();
                    }
                    preloader = Utils.Preloader(this, R.string.download_file);
                    downloadOtherExams();
                });


                this.practices.addView(Others);
            }

            if (!images.isEmpty()) {
                final View Images = layoutInflater.inflate(R.layout.content_item_pdf_consultation_detail, this.practices, false);
                PSTextView imgText = Images.findViewById(R.id.value);
                imgText.setText(images.trim());

                LinearLayout imagesDown = (LinearLayout) Images.findViewById(R.id.btn_download);
                imagesDown.setOnClickListener(view -> {
                    if (requestStoragePermission()) {
                        return;
                    }
                    if (preloader != null) {
                        preloader.dismiss();
                    }
                    preloader = Utils.Preloader(this, R.string.download_file);
                    downloadImages();
                });

                this.practices.addView(Images);
            }
        }

        //-------------------------START FARMALINK
        if (consultation.history.medication == null || consultation.history.medication.isEmpty()) {
            medication.setVisibility(View.GONE);
        }
        else {

            LayoutInflater layoutInflater = LayoutInflater.from(this);

            String medic = "";

            // The grouped layout is chosen only from the first medication's id_farmalink; if later
            // entries have id 0 they form their own group under key 0.
            if (consultation.history.medication.get(0).id_farmalink != 0) {

                // Group the prescription lines by their farmalink id
                SparseArray<ArrayList<ConsultationDetail.Medication>> arraySRx = new SparseArray<>();
                // Collects medications into one list per id_farmalink, keeping their original
                // order within each list.
                for (final ConsultationDetail.Medication prescription : consultation.history.medication) {
                    final int prescriptionId = prescription.id_farmalink;
                    if (arraySRx.get(prescriptionId) != null) {
                        arraySRx.get(prescriptionId).add(prescription);
                    } else {
                        final ArrayList<ConsultationDetail.Medication> arrayList = new ArrayList<>();
                        arrayList.add(prescription);
                        arraySRx.put(prescriptionId, arrayList);
                    }
                }

                // SparseArray iterates its keys in ascending order, so prescription rows appear
                // sorted by id, not by the order the server sent them.
                for (int i = 0, size = arraySRx.size(); i < size; i++) {

                    final ArrayList<ConsultationDetail.Medication> prescriptionDetails = arraySRx.valueAt(i);

                    // medic and medicationForm are reset for each group, so each row shows only
                    // its own prescription lines.
                    StringBuilder medicationForm = null;
                    int index = 0;
                    medicationForm = new StringBuilder();
                    medic = "";

                    // Each medication adds a detail heading and then only the fields that pass
                    // Utils.isValid, one per line.
                    for (final ConsultationDetail.Medication detail : prescriptionDetails) {
                        index++;

                        medicationForm.append(getString(R.string.detail));
                        medicationForm.append(": ");
                        medicationForm.append(System.lineSeparator());
                        if (Utils.isValid(detail.activePrinciple)) {
                            medicationForm.append(detail.activePrinciple);
                            medicationForm.append(System.lineSeparator());
                        }
                        if (Utils.isValid(detail.type)) {
                            medicationForm.append(detail.type);
                            medicationForm.append(System.lineSeparator());
                        }
                        if (Utils.isValid(detail.concentration)) {
                            medicationForm.append(detail.concentration);
                            medicationForm.append(System.lineSeparator());
                        }
                        if (Utils.isValid(detail.size)) {
                            medicationForm.append(detail.size);
                            medicationForm.append(System.lineSeparator());
                        }
                        if (Utils.isValid(detail.dosification)) {
                            medicationForm.append(detail.dosification);
                            medicationForm.append(System.lineSeparator());
                        }
                        // Adds a blank gap between entries but not after the last: in a group of
                        // two, index is 1 after the first entry, which is less than 2, and 2 after
                        // the second, which is not.
                        if (prescriptionDetails.size() > index) {
                            medicationForm.append(System.lineSeparator());
                            medicationForm.append(System.lineSeparator());
                        }
                    }

                    medic = medicationForm.toString();

                    //################################ INSERT-DOWNLOAD BTN ################################
                    final View medsDir = layoutInflater.inflate(R.layout.content_item_pdf_consultation_detail, this.medication, false);
                    PSTextView medsPSText = medsDir.findViewById(R.id.value);

                    medsPSText.setText(medic.trim());

                    LinearLayout downMedsDir = (LinearLayout) medsDir.findViewById(R.id.btn_download);
                    // Captures prescriptionDetails for this group, so each button downloads the
                    // PDF for its own id_farmalink.
                    downMedsDir.setOnClickListener(view -> {
                        if (requestStoragePermission()) {
                            return;
                        }
                        if (preloader != null) {
                            preloader.dismiss();
                        }
                        preloader = Utils.Preloader(this, R.string.download_file);
                        downloadFarmalinkPrescription(prescriptionDetails.get(0).id_farmalink);
                    });


                    medication.addView(medsDir);
                }
            }
            else {

                // For CommonApp.BRAND 13 each line shows only the active principle and the
                // dosification; null fields become empty strings and the rest are trimmed.
                if (CommonApp.BRAND == 13){
                    String bioexpressMed = "";
                    for (int i = 0; i < consultation.history.medication.size(); i++){
                        String ap = consultation.history.medication.get(i).activePrinciple == null ? "" : consultation.history.medication.get(i).activePrinciple.trim();
                        String dosific = consultation.history.medication.get(i).dosification == null ? "" : consultation.history.medication.get(i).dosification.trim();
                        // The third argument is an empty string placed first, so each line reads
                        // as the principle, " -- ", then the dosification.
                        bioexpressMed += String.format("%3$s%1$s -- %2$s", ap, dosific, "");
                        bioexpressMed += System.lineSeparator();
                    }
                    medic = bioexpressMed;

                } else{
                    // Every other brand passes all five trimmed fields plus an empty sixth
                    // argument to medication_format.
                    for (int i = 0; i < consultation.history.medication.size(); i++){
                        String ap = consultation.history.medication.get(i).activePrinciple == null ? "" : consultation.history.medication.get(i).activePrinciple.trim();
                        String type = consultation.history.medication.get(i).type == null ? "" : consultation.history.medication.get(i).type.trim();
                        String conc = consultation.history.medication.get(i).concentration == null ? "" : consultation.history.medication.get(i).concentration.trim();
                        String size = consultation.history.medication.get(i).size == null ? "" : consultation.history.medication.get(i).size.trim();
                        String dosific = consultation.history.medication.get(i).dosification == null ? "" : consultation.history.medication.get(i).dosification.trim();
                        medic += String.format(getString(R.string.medication_format), ap, type, conc, size, dosific, "");
                        medic += System.lineSeparator();
                    }
                }

                //################################ INSERT-DOWNLOAD BTN ################################
                final View medsText = layoutInflater.inflate(R.layout.content_item_pdf_consultation_detail, this.medication, false);
                PSTextView medsPSText = medsText.findViewById(R.id.value);

                medsPSText.setText(medic.trim());

                LinearLayout downMeds = (LinearLayout) medsText.findViewById(R.id.btn_download);
                // This path uses a single row and one download of the whole medication PDF, not
                // one download per prescription.
                downMeds.setOnClickListener(view -> {
                    if (requestStoragePermission()) {
                        return;
                    }
                    if (preloader != null) {
                        preloader.dismiss();
                    }
                    preloader = Utils.Preloader(this, R.string.download_file);
                    downloadMeds();
                });

                medication.addView(medsText);
            }
        }
        //----------------------FINISH FARMALINK

        if (!Utils.isValid(consultation.history.derivated) || CommonApp.BRAND == 20) {
            specialistDerivation.setVisibility(View.GONE);
        }
        else {
            specialistDerivation.setValueColor(ContextCompat.getColor(ConsultationDetailActivity.this, R.color.colorTextPatientHistory));
            // The format gets the specialist and the mandatory-presence value; the comments part
            // is appended only when valid.
            String derivation = String.format(getString(R.string.derivation_format_first), consultation.history.derivated, consultation.history.mandatoryPresencialDerivated);
            if (Utils.isValid(consultation.history.derivatedComentaries)) {
                derivation += String.format(getString(R.string.derivation_format_second), consultation.history.derivatedComentaries);
            }
            specialistDerivation.setValue(derivation);
        }

        // Files shared by the professional are wrapped in Upload objects so they go through the
        // same download path as patient uploads.
        if (consultation.history.files == null || consultation.history.files.size() == 0) {
            filesView.setVisibility(View.GONE);
        }
        else {
            LayoutInflater inflaterFiles = LayoutInflater.from(this);
            for ( ConsultationDetail.File oFile : consultation.history.files){

                // Each file starts as TYPEFILE and is switched to TYPEIMG below when its name
                // looks like an image.
                final Upload upToC = new Upload();
                upToC.fileType = Upload.TYPEFILE;
                // A missing name falls back to "Archivo", which then serves as the file's name for
                // MIME detection and for the download file name.
                upToC.description = (oFile.nombreFile != null ? oFile.nombreFile : "Archivo");
                upToC.fileUrl = oFile.file;

                // Spaces are removed before the type is guessed from the name's extension; a null
                // result leaves the file treated as a PDF.
                String type = StorageUtils.getMimeType(upToC.description.replace(" ", ""));

                //################################ INSERT-DOWNLOAD BTN ################################
                final View pdnfView = inflaterFiles.inflate(R.layout.content_item_pdf_consultation_detail, this.filesView, false);

                LinearLayout downOtherF = (LinearLayout) pdnfView.findViewById(R.id.btn_download);
                PSTextView tVfileName = pdnfView.findViewById(R.id.value);
                // These rows hide the value text and show the file name in the download-type label
                // instead.
                tVfileName.setVisibility(View.GONE);
                PSTextView tVfileType = pdnfView.findViewById(R.id.download_type);
                tVfileType.setText(oFile.nombreFile);
                PSBarIcon pdfIconTF = pdnfView.findViewById(R.id.pdfIcon);

                // An image file gets the camera icon, and downloadOtherFiles opens it in a dialog
                // instead of downloading it.
                if (type != null && type.contains("image")) {
                    upToC.fileType = Upload.TYPEIMG;
                    pdfIconTF.beCamera();
                }

                downOtherF.setOnClickListener(view -> {
                    if (requestStoragePermission()) {
                        return;
                    }
                    if (preloader != null) {
                        preloader.dismiss();
                    }
                    preloader = Utils.Preloader(this, R.string.download_file);
                    downloadOtherFiles(upToC);
                });

                filesView.addView(pdnfView);
            }
        }
        // Patient uploads already arrive as Upload objects, so their fileType comes from the
        // server as it stands.
        if (consultation.history.uploads == null || consultation.history.uploads.size() == 0) {
            uploadsView.setVisibility(View.GONE);
        }
        else {
            ArrayList<Upload> allUploads = consultation.history.uploads;

            LayoutInflater inflater = LayoutInflater.from(this);

            for (Upload uFile : allUploads) {
                final View uploadView = inflater.inflate(R.layout.content_item_pdf_consultation_detail, this.uploadsView, false);

                PSTextView psDescription = uploadView.findViewById(R.id.value);
                PSTextView psDownType = uploadView.findViewById(R.id.download_type);
                PSBarIcon pdfIcon = uploadView.findViewById(R.id.pdfIcon);


                psDescription.setText(uFile.description);
                // Image uploads show the camera icon and the view-attachment label; the others
                // keep the layout's defaults.
                if (uFile.fileType.equals(Upload.TYPEIMG)) {
                    pdfIcon.beCamera();
                    psDownType.setText(R.string.view_attachment);
                }

                LinearLayout downOtherF = (LinearLayout) uploadView.findViewById(R.id.btn_download);
                downOtherF.setOnClickListener(view -> {
                    if (requestStoragePermission()) {
                        return;
                    }
                    if (preloader != null) {
                        preloader.dismiss();
                    }
                    preloader = Utils.Preloader(this, R.string.download_file);
                    // uFile is the loop variable, so each lambda keeps its own upload.
                    downloadOtherFiles(uFile);
                });

                uploadsView.addView(uploadView);
            }
        }

        // Runs after every row has been added, so the one-time layout check sees the final content
        // height.
        setFloatingButton();
        CONSULTATION.atentionId = consultation.history.atentionId;
    }

    /**
     * Each section download asks the server for a PDF at its own path for the current atentionId;
     * the file names remove only the slashes from the date, and downloadFile replaces any
     * separator left.
     */
    private void downloadLaboratory() {
        downloadFile(CommonApp.WS_ENDPOINT + "/ws/pte/get-pdf-laboratorios/" + CONSULTATION.atentionId + "?psIdUsuario=" + user.id_usuario+ "&psToken=" + user.ps_token, "atencion_lab_" + CONSULTATION.date.replace("/", "") + "_" + CONSULTATION.atentionId + ".pdf");
    }

    private void downloadMeds() {
        downloadFile(CommonApp.WS_ENDPOINT + "/ws/pte/get-pdf-medicamentos/" + CONSULTATION.atentionId + "?psIdUsuario=" + user.id_usuario + "&psToken=" + user.ps_token, "atencion_med_" + CONSULTATION.date.replace("/","") + "_" + CONSULTATION.atentionId + ".pdf");
    }

    /**
     * The prescription id appears both in the URL path and at the end of the file name, so each
     * group is stored as its own file.
     */
    private void downloadFarmalinkPrescription(final int idx){
        downloadFile(CommonApp.WS_ENDPOINT + "/ws/pte/get-pdf-medicamentos-byid/" + CONSULTATION.atentionId + "/" + idx + "?psIdUsuario=" + user.id_usuario + "&psToken=" + user.ps_token, "atencion_med_farma" + CONSULTATION.date.replace("/","") + "_" + CONSULTATION.atentionId + "_" + idx + ".pdf");
    }

    private void downloadImages() {
        downloadFile(CommonApp.WS_ENDPOINT + "/ws/pte/get-pdf-imagenes/" + CONSULTATION.atentionId + "?psIdUsuario=" + user.id_usuario + "&psToken=" + user.ps_token, "atencion_lab_img_" + CONSULTATION.date.replace("/", "") + "_" + CONSULTATION.atentionId + ".pdf");
    }

    private void downloadOtherExams() {
        downloadFile(CommonApp.WS_ENDPOINT + "/ws/pte/get-pdf-otras/" + CONSULTATION.atentionId + "?psIdUsuario=" + user.id_usuario + "&psToken=" + user.ps_token, "atencion_other_exam_" + CONSULTATION.date.replace("/", "") + "_" + CONSULTATION.atentionId + ".pdf");
    }

    /**
     * Files of type TYPEFILE are downloaded as PDFs; any other type is shown as an image in a
     * dialog.
     */
    private void downloadOtherFiles(final Upload uploadFile) {
        // An empty or invalid URL shows the generic error; the preloader created by the caller
        // stays open on this path.
        if (!Utils.isValid(uploadFile.fileUrl)) {
            Utils.Toast(this, R.string.error_generic);
            return;
        }

        // The comparison ignores letter case, so a fileType in other capitalisation still counts
        // as a file.
        if (uploadFile.fileType.equalsIgnoreCase(Upload.TYPEFILE)){
            String fileDVL = "upload_" + uploadFile.description.replace(" ","");
            // The checks use the original description. Example: "Lab result." becomes
            // "upload_Labresult.", loses the dot and, not ending in ".pdf", becomes
            // "upload_Labresult.pdf"; "scan.pdf" stays "upload_scan.pdf".
            if (uploadFile.description.endsWith(".")) {
                fileDVL = fileDVL.substring(0, fileDVL.length() - 1);
            }

            if (!uploadFile.description.endsWith(".pdf")) {
                fileDVL += ".pdf";
            }

            downloadFile(uploadFile.fileUrl, fileDVL);
        }
        else {
            // No download happens for images, so the dialog the caller opened is closed here.
            if (preloader != null) {
                preloader.dismiss();
            }

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // Removes an image dialog still tagged from an earlier tap, so only one is ever shown.
            Fragment prev = fm.findFragmentByTag("image_dialog");
            if (prev != null) {
                ft.remove(prev);
            }

            // show commits the transaction, which also carries the removal above.
            ImageFragment.newInstance(uploadFile).show(ft, "image_dialog");
        }
    }

    /**
     * Queues a DownloadManager request for the PDF, or opens the local copy at once when the same
     * file name already exists; completion is handled by onComplete.
     */
    private void downloadFile(String url, String fileName) {

        // Only the two path separators are replaced, so a name cannot create folders under
        // Downloads.
        fileName = fileName.replace('/', '_').replace('\\', '_');

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

        // When StorageUtils.hasSdkHigherThanAndroid9 is false the file goes to the public
        // Downloads folder, and a file already there is opened without downloading again.
        if (!StorageUtils.hasSdkHigherThanAndroid9()) {
            path = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + fileName;

            File auxFile = new File(path);
            if (auxFile.exists()) {
                Utils.openPdfFile(this, path);
                return;
            }
            // Lets the media scanner index the file on these systems.
            request.allowScanningByMediaScanner();
        }

        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setTitle(fileName);
        request.setMimeType("application/pdf");
        // Replaces the visibility set two lines above, so the notification stays visible after the
        // download completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Without Android 10 the request targets public Downloads; with it, the file goes to a
        // Downloads folder inside the app's external files directory.
        if (!StorageUtils.hasAndroid10()) {
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        } else {
            // getExternalFilesDir can return null when external storage is unavailable, and
            // getAbsolutePath would then throw.
            path = getExternalFilesDir(null).getAbsolutePath() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + fileName;

            File auxFile = new File(path);
            // An existing copy is opened directly, so the dialog is closed here because no
            // completion broadcast will arrive.
            if (auxFile.exists()) {
                Utils.DismissPreloader(preloader);
                StorageUtils.openDownloadedAttachment(this, Uri.fromFile(auxFile), "application/pdf");
                return;
            }

            request.setDestinationUri(Uri.fromFile(new File(path)));
        }
        dm = (DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE);

        // Registered before enqueue, so a download that finishes quickly still reaches the
        // receiver.
        registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        receiverRegistered = true;
        // The id is stored for the receiver; a newer download overwrites it, so only the latest
        // one is tracked.
        downloadId = dm.enqueue(request);
    }

    /**
     * Passes an error to detailConsultationError and otherwise casts the result to
     * ConsultationDetail for detailConsultationSuccess.
     */
    private class DetailConsultationCallback implements ObjectCallback {
        @Override
        public void done(Exception e, Object object) {
            if (e != null) {
                detailConsultationError(e);
                return;
            }
            detailConsultationSuccess((ConsultationDetail) object);
        }
    }

    /**
     * Callback for the web-link request; the answer object's text is used as the URL.
     */
    private class OnAllowLink implements ObjectCallback {
        @Override
        public void done(Exception e, Object object) {
            // Closes the loading dialog on every outcome before the result is checked.
            if (preloader != null)
                preloader.dismiss();

            // A null answer with no exception still counts as an error, so the generic toast
            // appears.
            if (e != null || object == null) {
                detailConsultationError(e);
                return;
            }

            // toString is taken as the link, so the controller is expected to return something
            // whose text is the URL.
            getLink(object.toString());
        }
    }

}
