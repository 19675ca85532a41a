/*
 * Stand-in for EasyImage 3 (pl.aprilapps.easyphotopicker, com.github.jkwiecien:EasyImage), which Maven
 * Central does not serve. Only what the app calls: it picks a picture through the system's camera
 * (ACTION_IMAGE_CAPTURE into a file of the app's cache) or gallery/documents (ACTION_GET_CONTENT, copied
 * into the cache), and hands the files to the callbacks in handleActivityResult.
 */
package pl.aprilapps.easyphotopicker;

/** Callbacks of handleActivityResult: only onMediaFilesPicked must be written. */
public abstract class DefaultCallback implements EasyImage.Callbacks {

    @Override
    public void onImagePickerError(Throwable error, MediaSource source) {
    }

    @Override
    public void onCanceled(MediaSource source) {
    }
}
