/*
 * Lists uploads in a RecyclerView, one row of layout res each. A row shows the upload's
 * description and a camera icon, or a folder icon when its fileType matches Upload.TYPEFILE
 * ignoring case. Tapping the row's uploadView hands the Upload to the ObjectSelected listener, if
 * one is set.
 */
package ar.com.dorravan.doc24commons.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.interfaces.ObjectSelected;
import ar.com.dorravan.doc24commons.model.Upload;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class PostUploadsAdapter extends RecyclerView.Adapter<PostUploadsAdapter.ViewHolder> {

    private ArrayList<Upload> uploads = new ArrayList<>();
    private Context context;
    private ObjectSelected listener;
    private int res;

    public PostUploadsAdapter(Context context, int res, ArrayList<Upload> uploads, ObjectSelected listener) {
        this.context = context;
        this.uploads = uploads;
        this.res = res;
        this.listener = listener;
    }

    /**
     * Appends every attachment to the current list in order. It does not call notifyDataSetChanged
     * itself.
     */
    public void addUpload(ArrayList<Upload> attachments) {
        for (int i = 0; i < attachments.size(); i++) {
            uploads.add(attachments.get(i));
        }
    }

    /**
     * Swaps in a new list, leaving the one passed to the constructor unchanged.
     */
    public void clear() {
        uploads = new ArrayList<>();
        this.notifyDataSetChanged();
    }

    @Override
    public PostUploadsAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(res, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PostUploadsAdapter.ViewHolder holder, final int position) {

        final Upload upload = uploads.get(position);

        holder.uploadDesc.setText(upload.description);
        // The camera icon is set first as the default, so a recycled holder does not keep a folder
        // icon from another upload. A null fileType throws on the comparison below.
        holder.uploadType.setImageResource(R.drawable.cam);

        if (upload.fileType.equalsIgnoreCase(Upload.TYPEFILE)) {
            holder.uploadType.setImageResource(R.drawable.folder);
        }

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.select(upload);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return uploads.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.uploadType) ImageView uploadType;
        @BindView(R.id.uploadDesc) PSTextView uploadDesc;
        @BindView(R.id.uploadView) View view;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
