/*
 * Stand-in for EasyImage 3 (pl.aprilapps.easyphotopicker, com.github.jkwiecien:EasyImage), which Maven
 * Central does not serve. Only what the app calls: it picks a picture through the system's camera
 * (ACTION_IMAGE_CAPTURE into a file of the app's cache) or gallery/documents (ACTION_GET_CONTENT, copied
 * into the cache), and hands the files to the callbacks in handleActivityResult.
 */
package pl.aprilapps.easyphotopicker;

import android.net.Uri;

import java.io.File;

/** A picked picture: where it came from and its copy in the app's files. */
public class MediaFile {
    private final Uri uri;
    private final File file;

    public MediaFile(Uri uri, File file) {
        this.uri = uri;
        this.file = file;
    }

    public Uri getUri() {
        return uri;
    }

    public File getFile() {
        return file;
    }
}
