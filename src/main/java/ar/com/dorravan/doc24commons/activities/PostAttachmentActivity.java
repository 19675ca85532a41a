/*
 * Shows a post's message and tries to load its attachment URL as an image with Picasso. When that
 * load fails, the attachment is treated as a PDF: it is downloaded through the system
 * DownloadManager into a Downloads folder and then opened with a viewer. The caller passes the
 * data through the static MEDIC_NAME and POST fields, which must be set before the activity starts
 * because onPostCreate reads them. A completion receiver is registered only while a download is
 * pending, and is unregistered when a download finishes or in onStop. The receiverRegistered flag
 * keeps those two paths from unregistering twice.
 */
package ar.com.dorravan.doc24commons.activities;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.model.Post;
import ar.com.dorravan.doc24commons.utils.StorageUtils;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;

import com.polites.android.gestureimageview.GestureImageView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;

public class PostAttachmentActivity extends AuthActivity {

    @BindView(R2.id.detail)
    PSTextView detail;
    @BindView(R2.id.picView)
    GestureImageView picView;
    @BindView(R2.id.progressBar)
    ProgressBar progressBar;

    /**
     * Set by the caller before launching and read in onPostCreate as the toolbar title; being
     * static, the value is shared by every instance of this activity.
     */
    public static String MEDIC_NAME;
    public static Post POST;
    /**
     * Its onError is the only trigger for the PDF path, so any failure to load the attachment as
     * an image leads to a download attempt.
     */
    public Callback loadedCallback;
    /**
     * Id returned by enqueue; on the newer-SDK branch the receiver opens the finished download by
     * this id rather than by path.
     */
    private long downloadId;
    private boolean receiverRegistered = false;
    private DownloadManager dm;
    /**
     * Absolute PDF path set in openPdf; the receiver reads it on the older-SDK branch to open the
     * file.
     */
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_attachement);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        loadedCallback = new Callback() {
            @Override
            public void onSuccess() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                progressBar.setVisibility(View.GONE);
                // not an image: download and open it as a PDF
                openPdf(POST);
            }
        };

        if (toolbar != null) {
            PSTextView textView = toolbar.findViewById(R.id.barTitle);
            textView.setText(MEDIC_NAME);
        }

        if (simpleRightIcon != null) {
            simpleRightIcon.setVisibility(View.GONE);
        }

        if (POST != null) {
            detail.setText(POST.postMessage);

            // Only a valid URL is loaded; otherwise the callback never fires, so neither the
            // spinner is hidden nor the PDF fallback started.
            if (Utils.isValid(POST.file)) {
                Picasso.with(this).load(POST.file).into(picView, loadedCallback);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The flag guard matters because unregisterReceiver throws IllegalArgumentException for a
        // receiver that is not registered.
        if (receiverRegistered) {
            unregisterReceiver(onComplete);
            receiverRegistered = false;
        }
    }

    /**
     * Handles ACTION_DOWNLOAD_COMPLETE broadcasts: it opens the file by download id or by path
     * depending on the SDK, unregisters itself, and closes this activity.
     */
    private BroadcastReceiver onComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctxt, Intent intent) {
            if (StorageUtils.hasSdkHigherThanAndroid9()) {
                StorageUtils.openDownloadedAttachment(ctxt, downloadId);
            } else {
                Utils.openPdfFile(ctxt, path);
            }
            unregisterReceiver(onComplete);
            receiverRegistered = false;
            PostAttachmentActivity.this.finish();
        }
    };

    public void openPdf(Post post) {
        // Storage permission is checked only up to Android 9; there, without it, the permission is
        // requested with code 160 and the method returns without downloading.
        if (!StorageUtils.hasStoragePermission(this) && !StorageUtils.hasSdkHigherThanAndroid9()) {
            StorageUtils.requestStoragePermission(this, 160);
        } else {
            // Example: pathFile "lab result" and idPost 42 give "upload_labresult_42.pdf"; spaces
            // are removed only from pathFile.
            String fileName = "upload_" + post.pathFile.replace(" ", "") + "_" + post.idPost + ".pdf";
            // up to Android 9, open the file directly if it was already downloaded
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(post.file));
            if (!StorageUtils.hasSdkHigherThanAndroid9()) {
                // Same public Downloads location that setDestinationInExternalPublicDir writes to
                // below, so a file from an earlier download is found here.
                path = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + fileName;
                File existingFile = new File(path);
                if (existingFile.exists()) {
                    Utils.openPdfFile(this, path);
                    return;
                }
            }
            if (!StorageUtils.hasAndroid10()) {
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            } else {
                // on Android 10 the file is saved in the app external files folder
                path = getExternalFilesDir(null).getAbsolutePath() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + fileName;
                File file = new File(path);
                if (file.exists()) {
                    StorageUtils.openDownloadedAttachment(this, Uri.fromFile(file), "application/pdf");
                    return;
                }
                request.setDestinationUri(Uri.fromFile(new File(path)));
            }
            request.allowScanningByMediaScanner();
            request.setTitle(fileName);
            request.setMimeType("application/pdf");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            // The receiver is registered before enqueue so that a download finishing quickly still
            // has its broadcast caught.
            registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            receiverRegistered = true;
            downloadId = dm.enqueue(request);
        }
    }
}
