/*
 * Storage helpers for attachments and downloads: Android version checks (scoped storage from
 * Android 10), the storage permission, mime types, decoding picked images and opening a
 * downloaded file in another app.
 */
package ar.com.dorravan.doc24commons.utils;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ar.com.dorravan.doc24commons.R;

public final class StorageUtils {

    /** Longest side, in pixels, of a decoded image (the same bound as Utils.decodeFile). */
    private static final int MAX_IMAGE_SIDE = 1600;

    private StorageUtils() {
    }

    /** Android 10 (Q) or later. */
    public static boolean hasAndroid10() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** Later than Android 9 (P): scoped storage, no storage permission needed for own files. */
    public static boolean hasSdkHigherThanAndroid9() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.P;
    }

    public static boolean hasStoragePermission(Context context) {
        return Utils.PermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE, context)
                && Utils.PermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, context);
    }

    public static void requestStoragePermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
    }

    /** Time stamp for unique file names, e.g. "20240325_143000". */
    public static String getTimestampString() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }

    /** Mime type of a file name or URL by its extension; null when unknown. */
    public static String getMimeType(String fileName) {
        if (fileName == null) return null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(fileName);
        if (extension == null || extension.isEmpty()) {
            int dot = fileName.lastIndexOf('.');
            if (dot < 0) return null;
            extension = fileName.substring(dot + 1);
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
    }

    /** Mime type of a picked document: the content provider's, else by its extension. */
    public static String getMimeType(Uri uri, Context context) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String type = context.getContentResolver().getType(uri);
            if (type != null) return type;
        }
        return getMimeType(uri.toString());
    }

    /**
     * Decodes the image at {@code path}, sampled down to about MAX_IMAGE_SIDE. From Android 10
     * the path may be a content URI as text (Utils.getRealPathFromURI gives that when there is
     * no file path); then the image is read through the content resolver.
     */
    public static Bitmap decodeFile(String path, Context context) {
        if (path == null) return null;
        if (!path.startsWith(ContentResolver.SCHEME_CONTENT + ":")) return Utils.decodeFile(path);
        Uri uri = Uri.parse(path);
        ContentResolver resolver = context.getContentResolver();
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = resolver.openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = Utils.sampleSize(bounds.outWidth, bounds.outHeight, MAX_IMAGE_SIDE);
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /** Opens the file a DownloadManager download left, once it finished successfully. */
    public static void openDownloadedAttachment(Context context, long downloadId) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) return;
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        try (Cursor cursor = manager.query(query)) {
            if (cursor == null || !cursor.moveToFirst()) return;
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            if (status != DownloadManager.STATUS_SUCCESSFUL) return;
            String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            String mimeType = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE));
            Uri uri = manager.getUriForDownloadedFile(downloadId);
            if (uri == null && localUri != null) uri = Uri.parse(localUri);
            if (uri != null) openDownloadedAttachment(context, uri, mimeType);
        }
    }

    /**
     * Shows the file in an app that views {@code mimeType}. A file URI is handed over through
     * the app's FileProvider (authority: package name + ".fileprovider") when one is declared.
     */
    public static void openDownloadedAttachment(Context context, Uri uri, String mimeType) {
        Uri shared = uri;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && uri.getPath() != null) {
            try {
                shared = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider",
                        new File(uri.getPath()));
            } catch (IllegalArgumentException e) {
                // no FileProvider for this folder: the file URI is passed as it is
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(shared, mimeType != null ? mimeType : "application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Utils.Toast(context, R.string.error_generic);
        }
    }
}
