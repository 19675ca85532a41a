/*
 * Shows one patient study: it sets the bar title from the study type, shows the description, and
 * loads the study's file URL as an image into a zoomable view. The study comes from the static
 * PACIENT_STUDY, which must be set before the activity starts because onPostCreate reads it
 * without a null check. If the image load fails, the file is treated as a PDF. After a storage
 * permission check, openFile queues it with the system DownloadManager, and a broadcast receiver
 * opens the finished file and closes the activity. receiverRegistered tracks the registration so
 * onStop and onReceive never unregister twice.
 */
package ar.com.dorravan.doc24commons.activities;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.model.Study;
import ar.com.dorravan.doc24commons.utils.StorageUtils;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;

import com.polites.android.gestureimageview.GestureImageView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;

public class StudyActivity extends AuthActivity {


    public static Study PACIENT_STUDY;

    @BindView(3495)
    GestureImageView picView;

    @BindView(3509)
    PSTextView detail;

    @BindView(3519)
    ProgressBar progressBar;

    private long downloadId;
    private DownloadManager dm;

    public Callback loadedCallback;

    private String path;

    private boolean receiverRegistered = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Either outcome hides the progress bar; only a failure leads to the download path.
        loadedCallback = new Callback() {
            @Override
            public void onSuccess() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                progressBar.setVisibility(View.GONE);
                // Without read permission the callback asks for storage permissions (request code
                // 160), and openFile runs once they are granted. With the permission, it runs at once.
                if (!Utils.PermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE, StudyActivity.this)) {
                    ActivityCompat.requestPermissions(StudyActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 160);

                } else {
                    openFile(PACIENT_STUDY);
                }
            }
        };

        // Types 4, 5 and 6 each pick a title; any other value leaves the bar title unchanged.
        switch (PACIENT_STUDY.type) {
            case 4:
                setBarTitle(R.string.lab_tests);
                break;
            case 5:
                setBarTitle(R.string.image_exams);
                break;
            case 6:
                setBarTitle(R.string.other_exams);
                break;
        }

        if (simpleRightIcon != null) simpleRightIcon.setVisibility(View.GONE);
        detail.setText(PACIENT_STUDY.description);

        // For an invalid file neither Picasso callback runs, so the else branch hides the progress
        // bar.
        if (Utils.isValid(PACIENT_STUDY.file)) {
            Picasso.with(this).load(PACIENT_STUDY.file).into(picView, loadedCallback);
        } else {
            progressBar.setVisibility(View.GONE);
            Utils.Toast(this, R.string.error_generic);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (receiverRegistered) {
            unregisterReceiver(onComplete);
            receiverRegistered = false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 160 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openFile(PACIENT_STUDY);
        }
    }

    /**
     * Picks how to open the file using the same SDK check that shaped the request: by download id
     * on newer systems, otherwise by the path stored in openFile. It then unregisters itself and
     * finishes, so one completed download ends the screen.
     */
    private BroadcastReceiver onComplete = new BroadcastReceiver() {
        public void onReceive(Context ctxt, Intent intent) {
            if (StorageUtils.hasSdkHigherThanAndroid9())
                StorageUtils.openDownloadedAttachment(ctxt, downloadId);
            else
                Utils.openPdfFile(ctxt, path);

            unregisterReceiver(onComplete);
            receiverRegistered = false;
            finish();
        }
    };

    public void openFile(Study study) {

        if (!Utils.isValid(study.file)) {
            Utils.Toast(this, R.string.error_generic);
            return;
        }

        // Builds the name with spaces removed from the description and hyphens removed from the
        // date. For example, description "Rx torax" gives "upload_Rxtorax", then the date digits,
        // then ".pdf".
        String name = "upload_" + study.description.replace(" ", "") + study.date.replace("-", "") + ".pdf";

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(study.file));

        if (!StorageUtils.hasSdkHigherThanAndroid9()) {
            // On this branch a same-named file already in the public Downloads folder is deleted,
            // so the new download can use the name.
            path = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + name;
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }

        if (!StorageUtils.hasAndroid10()) {
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
        } else {
            // In the app's own files directory, an existing copy is opened directly and nothing is
            // queued, so the receiver is never registered on that path.
            path = getExternalFilesDir(null).getAbsolutePath() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + name;
            File file = new File(path);
            if (file.exists()) {
                Uri uri = Uri.fromFile(file);
                StorageUtils.openDownloadedAttachment(this, uri, "application/pdf");
                return;
            }
            request.setDestinationUri(Uri.fromFile(new File(path)));
        }

        request.allowScanningByMediaScanner();
        request.setTitle(name);
        request.setMimeType("application/pdf");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        // The receiver is registered before enqueue so the completion broadcast cannot be missed.
        // downloadId then holds the id onComplete uses on newer systems.
        registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        receiverRegistered = true;
        this.downloadId = dm.enqueue(request);
    }

}
