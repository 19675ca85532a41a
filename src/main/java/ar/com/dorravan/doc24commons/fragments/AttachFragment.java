/*
 * Lets a video-call user pick a camera picture, a gallery image or a document, describe it, upload
 * it for the current consultation and browse that consultation's uploads. The header buttons ask
 * the hosting VideoCallActivity to open a picker, and the activity hands the result back through
 * previewCamera, previewGallery or previewFile. Each of these leaves at most one of cameraPicture,
 * galleryPicture or file set. The attach button uploads that source through the controller and
 * keeps the returned Call in mCall so the cancel button can abort it. OnAttachCallback then routes
 * the outcome to attachSuccess or attachError on the UI thread. refresh shows a preloader and
 * requests the uploads, which OnAttachListCallback passes to attachListSuccess or attachListError.
 */
package ar.com.dorravan.doc24commons.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.activities.VideoCallActivity;
import ar.com.dorravan.doc24commons.adapters.VideoCallUploadsAdapter;
import ar.com.dorravan.doc24commons.elements.PSButton;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.interfaces.Callback;
import ar.com.dorravan.doc24commons.interfaces.ListCallback;
import ar.com.dorravan.doc24commons.model.Consultation;
import ar.com.dorravan.doc24commons.model.Upload;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.utils.Utils;

import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

public class AttachFragment extends Fragment {

    private View cameraBtt, galleryBtt, documentsBtt, refreshBtt, attachDivider;
    private ImageView picPreview;
    private LinearLayout attachListHeader;

    private ListView attachListView;
    private PSEditText picDesc;
    private PSButton attachBtt, cancelAttach;
    private PSTextView maxFileSizeTV;

    /**
     * Read once from VideoCallActivity.CONSULTATION in onCreate; when it is null, refresh loads
     * nothing.
     */
    Consultation consultation;
    /**
     * At most one of these three sources is non-null at a time: each preview method clears the
     * other two, and attachSuccess clears all three.
     */
    private Bitmap cameraPicture = null;
    private Uri galleryPicture = null;
    private File file = null;
    /**
     * MIME type sent along with file uploads; previewFile also uses it to choose between an image
     * preview and a PDF icon.
     */
    private String type = "";
    private User user;
    private Dialog preloader;
    private VideoCallUploadsAdapter adapter;
    private OnAttachListCallback listCallback;
    /**
     * Set when an upload starts; the cancel button cancels it, nulls it and sets canceledUpload so
     * attachError shows the cancel message instead of the generic error.
     */
    private Call mCall;
    private Boolean canceledUpload = false;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced; a new list would not reach the adapter.
     */
    public ArrayList<Upload> uploads = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the chosen attachment, uploads and adapter across
        // configuration changes, while the views are rebuilt in onCreateView.
        setRetainInstance(true);
        user = CommonApp.controller().getCurrentUser();
        consultation = VideoCallActivity.CONSULTATION;
        listCallback = new OnAttachListCallback();
        adapter = new VideoCallUploadsAdapter(requireActivity(), R.layout.adapter_upload_item, uploads);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_attach, container, false);
        // The form is inflated separately and added as the list header at 169, so it scrolls with
        // the uploads and shifts every list position by one.
        View header = inflater.inflate(R.layout.fragment_post_attach, null);
        attachListView = (ListView)v.findViewById(R.id.attachListView);
        cameraBtt = (View)header.findViewById(R.id.cameraBtt);
        galleryBtt = (View)header.findViewById(R.id.galleryBtt);
        documentsBtt = (View)header.findViewById(R.id.documentsBtt);
        picPreview = (ImageView)header.findViewById(R.id.picPreview);
        attachBtt = (PSButton)header.findViewById(R.id.attachBtt);
        picDesc = (PSEditText)header.findViewById(R.id.picDesc);
        refreshBtt = (View)header.findViewById(R.id.refreshBtt);
        cancelAttach = (PSButton) header.findViewById(R.id.cancelButton);
        maxFileSizeTV = (PSTextView) header.findViewById(R.id.maxFileSizeTV);
        attachDivider = (View) header.findViewById(R.id.attachDivider);
        attachListHeader = (LinearLayout) header.findViewById(R.id.attachListHeader);

        attachDivider.setVisibility(View.VISIBLE);
        attachListHeader.setVisibility(View.VISIBLE);

        // Utils.getMemorySize is compared against a fixed byte threshold; at or below it, the
        // label shows the 2 MB limit text.
        if(Utils.getMemorySize(getContext()) <= 1014091776L){ // low-memory devices get a smaller file size limit
            maxFileSizeTV.setText(R.string.files_supported_2mb);
        }else{
            maxFileSizeTV.setText(R.string.files_supported);
        }

        // With BRAND equal to 1 the cancel button is hidden, although its listener is still
        // installed below.
        if (CommonApp.BRAND == 1) {
            cancelAttach.setVisibility(View.GONE);
        }
        // Does nothing unless an upload is in flight. The canceledUpload flag lets attachError
        // tell a user cancel apart from a real failure.
        cancelAttach.setOnClickListener(view -> {
            if (mCall == null) {
                return;
            }
            mCall.cancel();
            mCall = null;
            canceledUpload = true;
        });
        // The cancel button stays unclickable until an upload starts, and attachSuccess or
        // attachError return it to this state.
        cancelAttach.setClickable(false);

        cameraBtt.setOnClickListener(view -> ((VideoCallActivity) requireActivity()).selectCameraPic());
        galleryBtt.setOnClickListener(view -> ((VideoCallActivity) requireActivity()).selectPicsFromDocuments());
        documentsBtt.setOnClickListener(view -> ((VideoCallActivity) requireActivity()).selectDocuments());
        refreshBtt.setOnClickListener(view -> refresh());
        attachBtt.setOnClickListener(view -> {
            // Hides the soft keyboard before validating, so that any toast is not covered.
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(requireView().getWindowToken(), 0);
            String desc = picDesc.getText().toString();
            // Only an exactly empty description is rejected; a description made only of spaces
            // passes.
            if (desc.equalsIgnoreCase("")) {
                Utils.Toast(requireActivity(), R.string.please_describe_attach_file);
                return;
            }
            if (cameraPicture == null && galleryPicture == null && file == null) {
                Utils.Toast(requireActivity(), R.string.please_attach_file);
                return;
            }
            // Show progress notification
            int notificationId = Utils.ProgressNotification(
                    requireActivity(),
                    getResources().getString(R.string.attach_image_title),
                    desc
            );
            // Building the callback disables the attach button and shows its progress state; the
            // notification id is kept so done can cancel that notification.
            OnAttachCallback callback = new OnAttachCallback(notificationId);
            // The sources are tried in the order camera, gallery, file. Each call passes only its
            // own source and null or "" for the others, and only the file branch passes the MIME
            // type.
            if (cameraPicture != null){
                mCall = CommonApp.controller().attachVideoCallImage(
                    user, consultation, desc, cameraPicture, null, null, "", callback
                );
                cancelAttach.setClickable(true);
                cancelAttach.setBackground(R.drawable.background_color_primary_rounded);
            } else {
                if (galleryPicture != null){
                    mCall = CommonApp.controller().attachVideoCallImage(
                        user, consultation, desc, null, galleryPicture.getPath(), null, "", callback
                    );
                    cancelAttach.setClickable(true);
                    cancelAttach.setBackground(R.drawable.background_color_primary_rounded);
                } else {
                    mCall = CommonApp.controller().attachVideoCallImage(
                        user, consultation, desc, null, null, file, type, callback
                    );
                    cancelAttach.setClickable(true);
                    cancelAttach.setBackground(R.drawable.background_color_primary_rounded);
                }
            }

        });

        attachListView.addHeaderView(header);
        attachListView.setAdapter(adapter);
        // List positions are one ahead of uploads indexes because of the header, so a tap at
        // position 3 opens uploads.get(2).
        attachListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header view
                if (position > 0 && uploads.get(position-1) != null){
                    ((VideoCallActivity)requireActivity()).openFile(uploads.get(position-1));
                }
            }
        });

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads the upload list each time a view is created, including after a retained instance
        // rebuilds its views.
        refresh();
    }

    /**
     * One instance per upload, tied to that upload's progress notification.
     */
    private class OnAttachCallback implements Callback {
        int notificationId;

        public OnAttachCallback(int notificationId) {
            attachBtt.setEnabled(false);
            attachBtt.setProgress(true);
            attachBtt.setBackground(R.drawable.light_gray_background);
            this.notificationId = notificationId;
        }

        /**
         * May be called off the UI thread, so the view updates are posted with runOnUiThread. If
         * the fragment is no longer attached to an activity, the result is dropped.
         */
        public void done(final Exception e) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {

                public void run() {
                    // Cancel notification
                    Utils.CancelProgressNotification(getActivity(), notificationId);
                    attachBtt.setEnabled(true);
                    attachBtt.setProgress(false);
                    attachBtt.setBackground(R.drawable.background_color_primary_rounded);
                    if (e != null) {
                        attachError(e);
                    } else {
                        attachSuccess();
                    }
                }
            });
        }
    }

    /**
     * Clears the chosen source, description and preview, reloads the list and closes the drawer,
     * leaving the form ready for another attachment.
     */
    private void attachSuccess() {
        if (galleryPicture != null){
            File f = new File(galleryPicture.toString());
            f.delete();
        }
        cancelAttach.setClickable(false);
        cancelAttach.setBackground(R.drawable.light_gray_background);
        Utils.Toast(requireActivity(), R.string.attach_success);
        cameraPicture = null;
        galleryPicture = null;
        file = null;
        picDesc.setText("");
        picPreview.setImageResource(android.R.color.transparent);
        refresh();
        // Hide drawer
        ((VideoCallActivity)requireActivity()).hideDrawer();
    }

    /**
     * The flag is reset after one use so that later failures show the error toast again. An auth
     * failure also kicks the user out, after the toast.
     */
    private void attachError(Exception e) {
        cancelAttach.setClickable(false);
        cancelAttach.setBackground(R.drawable.light_gray_background);
        if(canceledUpload){
            Utils.Toast(requireActivity(), R.string.cancel_upload);
            canceledUpload = false;
        }else{
            Log.e("AttachFragment ", String.valueOf(e.getMessage()));
            Utils.Toast(getContext(), R.string.error_attach_file);
        }
        if (e instanceof MethodAuthException) {
            ((VideoCallActivity)requireActivity()).kickout();
        }
    }

    /**
     * Any preloader still showing is dismissed before a new one is created, so they do not stack.
     * requireActivity throws IllegalStateException when the fragment is detached; that is caught
     * and logged.
     */
    private void refresh() {
        try {
            if(preloader != null && preloader.isShowing()){
                if (!requireActivity().isFinishing())
                    preloader.dismiss();
            }
            if (consultation != null) {
                preloader = Utils.Preloader(requireActivity(), R.string.getting_uploads);
                CommonApp.controller().getUploads(user, consultation, listCallback);
            }
        } catch (IllegalStateException e) {
            Log.e("AttachFragment", e.getMessage(), e);
        }
    }


    /**
     * Casts the list to ArrayList<Upload> without checking its element type.
     */
    private class OnAttachListCallback implements ListCallback {

        @Override
        public void done(Exception e, ArrayList<?> list) {
            if (e != null) {
                attachListError(e);
                return;
            }
            attachListSuccess((ArrayList<Upload>) list);
        }
    }

    private void attachListError(Exception e) {
        try {
            if(preloader != null && preloader.isShowing()){
                if (!requireActivity().isFinishing())
                    preloader.dismiss();
            }
            Log.e("AttachFragment ", String.valueOf(e.getMessage()));
            Utils.Toast(requireActivity(), R.string.error_generic);
        } catch (IllegalStateException exception) {
            Log.e("AttachFragment", exception.getMessage(), exception);
        }
    }

    /**
     * The preloader is dismissed inside try, and the list is rebuilt in finally. The list
     * therefore updates even if the fragment is detached and requireActivity throws.
     */
    private void attachListSuccess(ArrayList<Upload> list) {
        try{
            if(!requireActivity().isFinishing()){
                if (preloader != null && preloader.isShowing()){
                    preloader.dismiss();
                }
            }
            } catch (IllegalStateException exception){
                Log.e("AttachFragment", exception.getMessage(), exception);
        } finally {
            uploads.clear();
            // Removes every child view after index 0 before the adapter is repopulated.
            if (attachListView.getChildCount() > 1) {
                attachListView.removeViews(1, (attachListView.getChildCount() - 1));
            }
            uploads.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * All sources are cleared first, so a null picture leaves nothing to attach and shows an error
     * toast. cameraPicture is set only when the posted runnable runs on the UI thread.
     */
    public void previewCamera(final Bitmap picture) {
        cameraPicture = null;
        galleryPicture = null;
        file = null;
        if (picture == null) {
            Utils.Toast(requireActivity(), R.string.error_trying_2_get_screenshot);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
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

    /**
     * galleryPicture is set immediately, before the preview is drawn on the UI thread.
     */
    public void previewGallery(final Uri uri) {
        cameraPicture = null;
        galleryPicture = uri;
        file = null;
        new Thread(new Runnable() {
            @Override
            public void run() {
                picPreview.post(new Runnable() {
                    @Override
                    public void run() {
                        picPreview.setImageURI(uri);
                        picPreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                });
            }
        }).start();
    }

    /**
     * jpg, jpeg and png files are shown as images and PDFs as an icon. For any other type the
     * previous preview stays on screen, while file and type are still replaced.
     */
    public void previewFile(final File file, final String type) {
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
                        if (type.equalsIgnoreCase("image/jpg") || type.equalsIgnoreCase("image/jpeg") || type.equalsIgnoreCase("image/png")){
                            picPreview.setImageURI(Uri.fromFile(file));
                            picPreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        } else if(type.equalsIgnoreCase("application/pdf")){
                            picPreview.setImageDrawable(new IconDrawable(requireActivity(), FontAwesomeIcons.fa_file_pdf_o));
                            picPreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                    }
                });
            }
        }).start();
    }


}
