/*
 * Renders chat messages in a ListView with one of two row layouts, chosen by whether the message
 * is remote. Because getViewTypeCount and getItemViewType report that choice, the ListView only
 * hands back a recycled row of the same type. That is what lets getView reuse convertView without
 * checking which layout it holds.
 */
package ar.com.dorravan.doc24commons.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.model.ChatMessage;

/**
 * The chat of a video call in a ListView: the user's messages on one side, the doctor's
 * (remote) on the other. Messages are added with add(ChatMessage).
 */
public class ChatMessageAdapter extends ArrayAdapter<ChatMessage> {

    private static final int VIEW_TYPE_LOCAL = 0;
    private static final int VIEW_TYPE_REMOTE = 1;

    public ChatMessageAdapter(Context context) {
        // Resource 0, because getView inflates the rows itself and never uses ArrayAdapter's
        // default layout.
        super(context, 0);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).isRemote() ? VIEW_TYPE_REMOTE : VIEW_TYPE_LOCAL;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ChatMessage message = getItem(position);
        View view = convertView;
        if (view == null) {
            int res = message.isRemote() ? R.layout.chat_message_remote : R.layout.chat_message_local;
            view = LayoutInflater.from(getContext()).inflate(res, parent, false);
        }
        // Both layouts need a message_text view; only its text changes when a row is reused.
        TextView messageText = view.findViewById(R.id.message_text);
        messageText.setText(message.getText());
        return view;
    }
}
