/*
 * Stand-in for EasyImage 3 (pl.aprilapps.easyphotopicker, com.github.jkwiecien:EasyImage), which Maven
 * Central does not serve. Only what the app calls: it picks a picture through the system's camera
 * (ACTION_IMAGE_CAPTURE into a file of the app's cache) or gallery/documents (ACTION_GET_CONTENT, copied
 * into the cache), and hands the files to the callbacks in handleActivityResult.
 */
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class EasyImage {

    public interface Callbacks {
        void onImagePickerError(Throwable error, MediaSource source);

        void onMediaFilesPicked(MediaFile[] mediaFiles, MediaSource source);

        void onCanceled(MediaSource source);
    }

    private static final int REQ_CHOOSER = 0x3401;
    private static final int REQ_GALLERY = 0x3402;
    private static final int REQ_DOCUMENTS = 0x3403;
    private static final int REQ_CAMERA_IMAGE = 0x3404;

    private final Context context;
    private final ChooserType chooserType;
    private final boolean allowMultiple;
    /** The file the camera was asked to write, while a camera or chooser request is open. */
    private File cameraFile;

    private EasyImage(Context context, ChooserType chooserType, boolean allowMultiple) {
        this.context = context.getApplicationContext();
        this.chooserType = chooserType;
        this.allowMultiple = allowMultiple;
    }

    public static class Builder {
        private final Context context;
        private ChooserType chooserType = ChooserType.CAMERA_AND_DOCUMENTS;
        private boolean allowMultiple;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setChooserType(ChooserType chooserType) {
            this.chooserType = chooserType;
            return this;
        }

        /** Pictures stay in the app's cache: the app only ever passes false. */
        public Builder setCopyImagesToPublicGalleryFolder(boolean copy) {
            // The argument is ignored, so pictures always stay in the app's cache; in EasyImage,
            // passing true also copies the picked or taken pictures into a public gallery folder.
            return this;
        }

        public Builder allowMultiple(boolean allowMultiple) {
            this.allowMultiple = allowMultiple;
            return this;
        }

        public EasyImage build() {
            return new EasyImage(context, chooserType, allowMultiple);
        }
    }

    public boolean canDeviceHandleGallery() {
        return galleryIntent().resolveActivity(context.getPackageManager()) != null;
    }

    public void openGallery(Activity activity) {
        activity.startActivityForResult(galleryIntent(), REQ_GALLERY);
    }

    public void openDocuments(Activity activity) {
        activity.startActivityForResult(documentsIntent(), REQ_DOCUMENTS);
    }

    public void openCameraForImage(Activity activity) {
        try {
            activity.startActivityForResult(cameraIntent(), REQ_CAMERA_IMAGE);
        } catch (IOException e) {
            cameraFile = null;
        }
    }

    /** A chooser of the gallery or documents (after the chooser type), with the camera among its choices. */
    public void openChooser(Activity activity) {
        Intent pick = chooserType == ChooserType.CAMERA_AND_GALLERY ? galleryIntent() : documentsIntent();
        Intent chooser = Intent.createChooser(pick, null);
        try {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{cameraIntent()});
        } catch (IOException e) {
            cameraFile = null;
        }
        activity.startActivityForResult(chooser, REQ_CHOOSER);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity,
                                     Callbacks callbacks) {
        MediaSource source;
        switch (requestCode) {
            case REQ_GALLERY: source = MediaSource.GALLERY; break;
            case REQ_DOCUMENTS: source = MediaSource.DOCUMENTS; break;
            case REQ_CAMERA_IMAGE: source = MediaSource.CAMERA_IMAGE; break;
            case REQ_CHOOSER: source = MediaSource.CHOOSER; break;
            default: return;
        }
        if (resultCode != Activity.RESULT_OK) {
            deleteEmptyCameraFile();
            callbacks.onCanceled(source);
            return;
        }
        boolean picked = data != null && (data.getData() != null || data.getClipData() != null);
        try {
            MediaFile[] files;
            if (source == MediaSource.GALLERY || source == MediaSource.DOCUMENTS
                    || (source == MediaSource.CHOOSER && picked)) {
                deleteEmptyCameraFile();
                files = copyPicked(data);
            } else {
                files = takenPicture();
            }
            callbacks.onMediaFilesPicked(files, source);
        } catch (IOException e) {
            callbacks.onImagePickerError(e, source);
        }
    }

    private Intent galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
        return intent;
    }

    private Intent documentsIntent() {
        Intent intent = galleryIntent();
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }

    /** The camera writes its picture into a new file of the cache. */
    private Intent cameraIntent() throws IOException {
        cameraFile = newFile("jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    private MediaFile[] takenPicture() throws IOException {
        File file = cameraFile;
        cameraFile = null;
        if (file == null || !file.isFile() || file.length() == 0)
            throw new IOException("The camera returned no picture");
        return new MediaFile[]{new MediaFile(Uri.fromFile(file), file)};
    }

    private MediaFile[] copyPicked(Intent data) throws IOException {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data != null ? data.getClipData() : null;
        if (clip != null)
            for (int i = 0; i < clip.getItemCount(); i++)
                if (clip.getItemAt(i).getUri() != null)
                    uris.add(clip.getItemAt(i).getUri());
        if (uris.isEmpty() && data != null && data.getData() != null)
            uris.add(data.getData());
        if (uris.isEmpty())
            throw new IOException("Nothing was picked");
        if (!allowMultiple)
            uris = uris.subList(0, 1);

        MediaFile[] files = new MediaFile[uris.size()];
        for (int i = 0; i < files.length; i++) {
            Uri uri = uris.get(i);
            String type = context.getContentResolver().getType(uri);
            String extension = type != null ? MimeTypeMap.getSingleton().getExtensionFromMimeType(type) : null;
            File file = newFile(extension != null ? extension : "jpg");
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null)
                    throw new IOException("Cannot read " + uri);
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; )
                    out.write(buffer, 0, n);
            }
            files[i] = new MediaFile(uri, file);
        }
        return files;
    }

    private File newFile(String extension) throws IOException {
        File dir = new File(context.getCacheDir(), "EasyImage");
        if (!dir.isDirectory() && !dir.mkdirs())
            throw new IOException("Cannot make " + dir);
        return File.createTempFile("IMG_" + System.currentTimeMillis() + "_", "." + extension, dir);
    }

    private void deleteEmptyCameraFile() {
        if (cameraFile != null && cameraFile.length() == 0)
            cameraFile.delete();
        cameraFile = null;
    }
}
