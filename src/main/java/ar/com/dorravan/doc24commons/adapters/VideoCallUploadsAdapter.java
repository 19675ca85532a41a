/*
 * Shows uploads in a ListView, each row holding the upload's description and an icon for its kind.
 * getView inflates the caller's layout only when no recycled row is offered, then fills the row's
 * views by id.
 */
package ar.com.dorravan.doc24commons.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.model.Upload;

import java.util.ArrayList;

/**
 * The files attached to the consultation during a video call, in a ListView; the list given is
 * the one shown, so its owner changes it and calls notifyDataSetChanged().
 */
public class VideoCallUploadsAdapter extends ArrayAdapter<Upload> {

    /**
     * Row layout; it must contain the uploadDesc and uploadType views.
     */
    private final int res;

    public VideoCallUploadsAdapter(Context context, int res, ArrayList<Upload> uploads) {
        super(context, res, uploads);
        this.res = res;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(res, parent, false);
        }
        Upload upload = getItem(position);

        PSTextView uploadDesc = view.findViewById(R.id.uploadDesc);
        ImageView uploadType = view.findViewById(R.id.uploadType);

        uploadDesc.setText(upload.description);
        // The camera icon is the default and is set on every bind, so a reused row that showed a
        // folder is reset. Only an upload whose fileType equals Upload.TYPEFILE, ignoring case,
        // gets the folder icon.
        uploadType.setImageResource(R.drawable.cam);
        if (upload.fileType != null && upload.fileType.equalsIgnoreCase(Upload.TYPEFILE)) {
            uploadType.setImageResource(R.drawable.folder);
        }
        return view;
    }
}
