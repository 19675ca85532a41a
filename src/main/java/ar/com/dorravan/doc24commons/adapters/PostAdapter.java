/*
 * Lists posts in a RecyclerView, using one layout for posts whose userType is "P" and another for
 * the rest. A null entry in posts marks a footer row; that row gets an empty View and is left
 * unbound. addAll drops the last entry before appending new posts, and getPosts exposes the live
 * list. Tapping the attachment icon of a post with a file hands the Post to the ObjectSelected
 * listener.
 */
package ar.com.dorravan.doc24commons.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.interfaces.ObjectSelected;
import ar.com.dorravan.doc24commons.model.Post;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class PostAdapter extends RecyclerView.Adapter<PostAdapter.ViewHolder> {

    /**
     * May hold null entries, which stand for footer rows. The constructor keeps the caller's list
     * itself.
     */
    private ArrayList<Post> posts = new ArrayList<>();
    private Context context;
    private ObjectSelected listener;

    public PostAdapter(Context context, ArrayList<Post> posts, ObjectSelected listener) {
        this.context = context;
        this.posts = posts;
        this.listener = listener;
    }

    /**
     * Removes the last entry, whatever it is, before appending, then refreshes. With posts [a, b,
     * null] and listPost [c, d], the result is [a, b, c, d]. An empty listPost still removes the
     * last entry.
     */
    public void addAll(ArrayList<Post> listPost) {

        if (posts.size() > 0) {
            posts.remove(posts.size() - 1);
        }
        if (listPost.size() > 0) {
            posts.addAll(listPost);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        posts = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        Post post = posts.get(position);
        if (post == null) {
            return VIEW_TYPES.Footer;
        }

        // Any userType other than "P" gets the incoming layout. A null userType throws here.
        return post.userType.equals("P") ? VIEW_TYPES.Outgoing : VIEW_TYPES.Incomming;
    }

    @Override
    public PostAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // This placeholder is used for the footer type, which no case below replaces.
        View view = new View(parent.getContext());

        switch (viewType) {
            case VIEW_TYPES.Outgoing: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_pacient, parent, false);
                break;
            }
            case VIEW_TYPES.Incomming: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_medic, parent, false);
                break;
            }
        }

        PostAdapter.ViewHolder viewHolder = new PostAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PostAdapter.ViewHolder holder, int position) {

        final Post post = posts.get(position);

        // the footer row has no post and an empty view
        if (post == null) {
            return;
        }

        // Expects the date in the first 10 characters of postDate and the time in characters 10 to
        // 15. A string shorter than 16 characters throws StringIndexOutOfBoundsException.
        String date = Utils.DateFormatter(post.postDate.substring(0, 10).trim(), "dd/mm/yyyy");
        String time= post.postDate.substring(10, 16).trim();

        // The appointment_date resource is a format string that receives the date and then the
        // time.
        holder.postDate.setText(String.format(context.getResources().getString(R.string.appointment_date), date,time));

        holder.postMessage.setText(post.postMessage);

        // Visibility is set on both branches because the holder may be recycled from a row in the
        // other state.
        if (post.file!=null && !post.file.isEmpty()) {
            holder.attachment.setVisibility(View.VISIBLE);
            holder.attachment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null){
                        listener.select(post);
                    }
                }
            });
        } else {
            holder.attachment.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    public ArrayList<Post> getPosts() {
        return posts;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Nullable @BindView(R.id.post_date) PSTextView postDate;
        @Nullable @BindView(R.id.post_message) PSTextView postMessage;
        @Nullable @BindView(R.id.cameraBtt) PSBarIcon attachment;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private class VIEW_TYPES {
        public static final int Outgoing = 1;
        public static final int Incomming = 2;
        public static final int Footer = 3;
    }

}
