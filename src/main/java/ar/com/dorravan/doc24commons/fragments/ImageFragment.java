/*
 * Shows a full-screen, frameless dialog with one image, its description and a close icon.
 * newInstance copies an Upload's description and fileUrl into the arguments bundle. onCreateView
 * reads them back, sets the title and asks Picasso to load the URL into a zoomable
 * GestureImageView. The Picasso callback hides the progress bar whether the load succeeds or
 * fails, and on failure it also shows a toast.
 */
package ar.com.dorravan.doc24commons.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.model.Upload;
import ar.com.dorravan.doc24commons.utils.Utils;

import com.polites.android.gestureimageview.GestureImageView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class ImageFragment extends DialogFragment {
    private static final String ARG_DESCRIPTION = "description";
    private static final String ARG_FILE_URL = "fileUrl";
    private ScaleGestureDetector scaleGestureDetector;
    private ProgressBar progressBar;
    /**
     * Recreated on each onCreateView and handed to Picasso for the load started there.
     */
    public Callback loadedCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // First parameter : Dialog style -> this means no background title and no border.
        // Second parameter : which of your created style for dialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.fullHeightDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating the view and setting view elements.
        View view = inflater.inflate(R.layout.fragment_image_preview_dialog, container, false);
        progressBar = view.findViewById(R.id.progressBar);
        loadedCallback = new Callback() {
            @Override
            public void onSuccess() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                progressBar.setVisibility(View.GONE);
                Utils.Toast(getContext(), R.string.couldnt_download_image);
            }
        };
        PSTextView previewTitle = view.findViewById(R.id.previewTitle);
        // Requires the arguments bundle set by newInstance; a fragment created any other way has
        // none here.
        previewTitle.setText(getArguments().getString(ARG_DESCRIPTION));
        GestureImageView picPreview = view.findViewById(R.id.picPreview);
        View close = view.findViewById(R.id.closeIcon);
        // Closing Image Preview Modal.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        String urlImage = getArguments().getString(ARG_FILE_URL);
        // When Utils.isValid rejects the URL, no load starts, so neither callback runs and the
        // progress bar keeps its layout state.
        if (Utils.isValid(urlImage))
            Picasso.with(getContext()).load(Uri.parse(urlImage)).into(picPreview, loadedCallback);

        return view;
    }

    /**
     * The Upload itself isn't kept; only its two strings go into the bundle, which the system
     * restores when it recreates the fragment.
     */
    public static ImageFragment newInstance(Upload imageUrl) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DESCRIPTION, imageUrl.description);
        args.putString(ARG_FILE_URL, imageUrl.fileUrl);
        fragment.setArguments(args);
        return fragment;
    }
}
