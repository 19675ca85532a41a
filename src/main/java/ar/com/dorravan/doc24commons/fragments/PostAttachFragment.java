/*
 * Lets the user attach one camera picture, gallery image or file, with a required description, to
 * the current chat consultation and uploads it through the app controller. The host
 * ChatConsultationDetailActivity opens the camera, gallery or document picker and sends the choice
 * back through previewCamera, previewGallery or previewFile, which set the pending source and show
 * a preview. attach checks the description and the source, starts a progress notification and
 * begins the upload. Its OnAttachCallback re-enables the attach button and routes to attachSuccess
 * or attachError on the UI thread. The cancel button is active only while an upload runs, and the
 * cancelUpload flag makes the resulting error show a cancel message instead.
 */
package ar.com.dorravan.doc24commons.fragments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.activities.ChatConsultationDetailActivity;
import ar.com.dorravan.doc24commons.activities.VideoCallActivity;
import ar.com.dorravan.doc24commons.adapters.PostUploadsAdapter;
import ar.com.dorravan.doc24commons.elements.PSButton;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.interfaces.Callback;
import ar.com.dorravan.doc24commons.interfaces.ObjectSelected;
import ar.com.dorravan.doc24commons.model.Upload;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

public class PostAttachFragment extends Fragment {

    private User user;

    /**
     * The running upload; attach sets it and cancelUpload clears it, so a tap on cancel with no
     * call does nothing.
     */
    private Call mCall;

    /**
     * Pending upload sources. attach sends the first non-null one in the order cameraPicture,
     * galleryPicture, file, and attachSuccess clears all three.
     */
    private Bitmap cameraPicture = null;
    private Uri galleryPicture = null;
    private File file = null;
    /**
     * MIME type of file; it is sent with the file and picks the preview in previewFile.
     */
    private String type = "";

    private OnUploadSelected uploadSelected;
    private PostUploadsAdapter adapter;

    // Form Components
    @BindView(R2.id.button3)
    PSButton attachBtt;
    @BindView(R2.id.textView5)
    PSTextView maxFileSizeTV;
    @BindView(R2.id.post_cancel)
    PSButton cancelButton;
    @BindView(R2.id.button6)
    View cameraBtt;
    @BindView(R2.id.button28)
    View galleryBtt;
    @BindView(R2.id.post_image)
    ImageView picPreview;
    @BindView(R2.id.teJustify)
    PSEditText picDesc;

    /**
     * Set when the user cancels, so that the error the cancelled call reports is shown as a
     * cancellation; attachError resets it.
     */
    private Boolean cancelUpload = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is kept across configuration changes, so the chosen sources and the running
        // call survive rotation.
        setRetainInstance(true);

        user = CommonApp.controller().getCurrentUser();
        uploadSelected = new OnUploadSelected();
        adapter = new PostUploadsAdapter(getActivity(), R.layout.adapter_upload_item, new ArrayList<Upload>(), uploadSelected);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_post_attach, container, false);

        ButterKnife.bind(this, view);
        // Devices whose reported memory size is at or below this threshold get the smaller
        // supported-size notice; all others get the standard one.
        if(Utils.getMemorySize(getContext()) <= 1014091776L)
            maxFileSizeTV.setText(R.string.files_supported_2mb);
        else
            maxFileSizeTV.setText(R.string.files_supported);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Cancel button
        cancelButton.setClickable(false);
    }

    @OnClick(R2.id.button3)
    public void attach(){
        ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getView().getWindowToken(), 0);
        // Get description
        String description = picDesc.getText().toString();
        // An empty description stops the upload, but text made only of spaces passes.
        if (description.equalsIgnoreCase("")){
            Utils.Toast(getActivity(), R.string.please_describe_attach_file);
            return;
        }

        // Validate picture
        if (cameraPicture == null && galleryPicture == null && file == null){
            Utils.Toast(getActivity(), R.string.please_attach_file);
            return;
        }
        // The notification id goes to the callback so that it can cancel this notification when
        // the call finishes.
        int notification = Utils.ProgressNotification(getActivity(), getResources().getString(R.string.attach_image_title), description);

        // Constructing the callback disables the attach button and shows its progress state until
        // done runs.
        OnAttachCallback cb = new OnAttachCallback(notification);

        // Only one source is sent: the camera bitmap, else the gallery URI as a string, else the
        // file with its type. The unused slots are null, and the type is empty for pictures.
        if (cameraPicture != null){
            mCall = CommonApp.controller().attachPostChatImage(user, ChatConsultationDetailActivity.CHAT, description, cameraPicture, null, null, "", cb);
            // Set cancel button
            cancelButton.setClickable(true);
            // Cancel becomes tappable only once there is a call to cancel.
            cancelButton.setBackground(R.drawable.background_color_primary_rounded);
        } else if (galleryPicture!= null){
            mCall = CommonApp.controller().attachPostChatImage(user, ChatConsultationDetailActivity.CHAT, description, null, galleryPicture.toString(), null, "", cb);
            // Set cancel button
            cancelButton.setClickable(true);
            cancelButton.setBackground(R.drawable.background_color_primary_rounded);
        } else if (file!= null){
            mCall = CommonApp.controller().attachPostChatImage(user, ChatConsultationDetailActivity.CHAT, description, null, null, file, type, cb);
            // Set cancel button
            cancelButton.setClickable(true);
            cancelButton.setBackground(R.drawable.background_color_primary_rounded);
        }

    }

    @OnClick(R2.id.button6)
    public void selectCameraPic(){
        ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getView().getWindowToken(), 0);
        ((ChatConsultationDetailActivity) getActivity()).selectPicFromCamera();
    }

    @OnClick(R2.id.button28)
    public void selectGalleryPic(){
        ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getView().getWindowToken(), 0);
        ((ChatConsultationDetailActivity) getActivity()).selectPicsFromDocuments();
    }

    @OnClick(R2.id.button29)
    public void selectDocuments(){
        ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getView().getWindowToken(), 0);
        ((ChatConsultationDetailActivity) getActivity()).selectDocuments();
    }

    @OnClick(R2.id.post_cancel)
    public void cancelUpload(){
        // A second tap may arrive before the cancelled call reports back
        if (mCall == null)
            return;
        // The flag set below is read by attachError when this call's callback reports an error.
        mCall.cancel();
        mCall = null;
        cancelUpload = true;
    }

    // Success
    private void attachSuccess(){
        // Delete gallery picture if exists
        if (galleryPicture != null)  {
            File file = new File(galleryPicture.toString());
            file.delete();
        }

        // No upload is running now, so cancel is disabled and grayed again.
        cancelButton.setClickable(false);
        cancelButton.setBackground(R.drawable.light_gray_background);

        Utils.Toast(getActivity(), R.string.attach_success);

        // With every source cleared, the next attach fails validation until a new source is
        // chosen.
        cameraPicture = null;
        galleryPicture = null;
        file = null;

        picDesc.setText("");

        picPreview.setImageResource(android.R.color.transparent);

        ((ChatConsultationDetailActivity) getActivity()).refresh();

        // Close me
        ((ChatConsultationDetailActivity) getActivity()).onBackPressed();
    }

    // Error
    private void attachError(Exception e){
        cancelButton.setClickable(false);
        cancelButton.setBackground(R.drawable.light_gray_background);
        // A user cancel shows the cancel message and resets the flag, so the next failure is
        // reported as an error.
        if (cancelUpload) {
            Utils.Toast(getActivity(), getString(R.string.cancel_upload));
            cancelUpload = false;
        } else {
            Log.e("PostAttachFragment ", String.valueOf(e.getMessage()));
            Utils.Toast(getActivity(), R.string.error_attach_file);
        }

        // An auth failure also logs the user out through the host's kickout, even when the upload
        // was cancelled.
        if (e instanceof MethodAuthException) ((ChatConsultationDetailActivity) getActivity()).kickout();
    }

    public void previewCamera(final Bitmap picture){
        // Camera and gallery sources are cleared first, so a null picture leaves neither pending;
        // file is left untouched.
        cameraPicture = null;
        galleryPicture = null;
        if (picture == null) {
            Utils.Toast(getActivity(), R.string.error_trying_2_get_screenshot);
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The bitmap is assigned and shown from the view's UI-thread queue, so
                // cameraPicture is set only once that post has run.
                picPreview.post(new Runnable() {
                    @Override
                    public void run() {
                        cameraPicture = picture;
                        picPreview.setImageBitmap(picture);
                        picPreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                });
            }
        }).start();
    }

    public void previewGallery(Uri picture){
        cameraPicture = null;
        // The gallery image replaces any camera picture but keeps an earlier file; since attach
        // checks galleryPicture before file, the gallery image is the one sent.
        galleryPicture = picture;
        picPreview.setImageURI(galleryPicture);
        picPreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public void previewFile(final File file, final String type){
        // Camera and gallery sources are cleared, so this file is the one attach sends.
        cameraPicture = null;
        galleryPicture = null;
        this.file = file;
        this.type = type;

        new Thread(new Runnable() {
            @Override
            public void run() {
                picPreview.post(new Runnable() {
                    @Override
                    public void run() {

                        // JPEG and PNG files are previewed from their own contents, and PDFs with
                        // a Font Awesome PDF icon; any other type leaves the previous preview in
                        // place.
                        if (type.equalsIgnoreCase("image/jpg")
                                || type.equalsIgnoreCase("image/jpeg")
                                || type.equalsIgnoreCase("image/png")){
                            picPreview.setImageURI(Uri.fromFile(file));
                            picPreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        } else if (type.equalsIgnoreCase("application/pdf")){
                            Drawable icon = new IconDrawable(getActivity(), FontAwesomeIcons.fa_file_pdf_o);
                            picPreview.setImageDrawable(icon);
                            picPreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                    }
                });
            }
        }).start();
    }

    private class OnUploadSelected implements ObjectSelected {
        @Override
        public void select(Object data) {
            // Null selections are ignored; otherwise the item must be an Upload and the host a
            // VideoCallActivity for the casts to succeed.
            if (data == null)
                return;

            Upload item = (Upload) data;

            ((VideoCallActivity) getActivity()).openFile(item);
        }
    }

    // CALL BACK
    private class OnAttachCallback implements Callback {
        /**
         * Id returned by Utils.ProgressNotification in attach; it is cancelled when the call
         * finishes.
         */
        int notificationId;
        public OnAttachCallback(int notificationId) {
            attachBtt.setEnabled(false);
            attachBtt.setProgress(true);
            attachBtt.setBackground(R.drawable.light_gray_background);
            this.notificationId = notificationId;
        }

        @Override
        public void done(final Exception e) {
            // done may run off the main thread, so the notification and all view updates are
            // posted to the UI thread.
            final androidx.fragment.app.FragmentActivity activity = getActivity();
            if (activity == null)
                return;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utils.CancelProgressNotification(activity, notificationId);
                    if (getActivity() == null)
                        return;
                    attachBtt.setEnabled(true);
                    attachBtt.setProgress(false);
                    attachBtt.setBackground(R.drawable.background_color_primary_rounded);

                    if (e != null){
                        // An error whose message equals the wrong_user2 string means the
                        // consultation is no longer active: the chat becomes read-only and
                        // attachError is not called.
                        if (e.getMessage() != null && e.getMessage().equalsIgnoreCase(getResources().getString(R.string.wrong_user2))){
                            Utils.Toast(getActivity().getApplicationContext(), R.string.consultation_not_active);
                            ((ChatConsultationDetailActivity) getActivity()).setChatReadOnly();
                        } else {
                            attachError(e);
                        }
                    } else {
                        attachSuccess();
                    }
                }
            });
        }
    }

}
