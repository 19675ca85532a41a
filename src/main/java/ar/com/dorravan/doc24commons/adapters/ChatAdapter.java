/*
 * Shows chats in a RecyclerView with three kinds of row: active chats, chats in any other state,
 * and a paging footer marked by a null entry. getItemViewType picks the kind from the null check
 * and the chat state, and onCreateViewHolder inflates the matching layout into the one shared
 * ViewHolder. onBindViewHolder then fills only the views that the inflated layout actually has.
 * Taps on a row go to ObjectSelected, and the footer button calls PagingListener.more.
 */
package ar.com.dorravan.doc24commons.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSPager;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.interfaces.ObjectSelected;
import ar.com.dorravan.doc24commons.interfaces.PagingListener;
import ar.com.dorravan.doc24commons.model.Chat;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder>{

    private ArrayList<Chat> chats = new ArrayList<>();
    private Context context;
    private ObjectSelected listener;
    private final PagingListener pagingListener;
    private int res;


    // THE VIEW TYPES
    private class VIEW_TYPES{
        static final int Normal = 2;
        static final int Footer = 3;
        static final int Finalized = 4;
    }

    public ChatAdapter(Context c, int resource, ArrayList<Chat> appointments, ObjectSelected l, PagingListener list){
        context = c;
        // Holds the caller's list until addAll or clear swaps in a new one.
        chats = appointments;
        res = resource;
        listener = l;
        pagingListener = list;
    }

    public void addAll(ArrayList<?> chats){
        // Replaces the whole list with a new one filled from the given items, casting each to
        // Chat. A non-Chat element throws ClassCastException and leaves the adapter holding the
        // partly filled list. No footer null is added here.
        this.chats = new ArrayList<>();
        for(int i=0; i < chats.size(); i++){
            this.chats.add((Chat)chats.get(i));
        }
        this.notifyDataSetChanged();
    }

    public void clear(){
        chats = new ArrayList<>();
        this.notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Nullable @BindView(R.id.docView) View view;
        @Nullable @BindView(R.id.docPicture) ImageView docPicture;
        @Nullable @BindView(R.id.docName) PSTextView docName;
        @Nullable @BindView(R.id.specialtyName) PSTextView specialtyName;
        @Nullable @BindView(R.id.appointmentDate) PSTextView appointmentDate;
        @Nullable @BindView(R.id.moreBtt) PSPager moreBtt;
        @Nullable @BindView(R.id.pacientName) PSTextView pacientName;
        @Nullable @BindView(R.id.iconView) PSBarIcon icon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Chat chat = chats.get(position);
        if (chat == null) {
            return VIEW_TYPES.Footer;
        }
        // State is compared with Chat.CHAT_ACTIVE ignoring case; every other state gets the
        // finalized layout, and a null state throws NullPointerException.
        if( chat.state.equalsIgnoreCase(Chat.CHAT_ACTIVE)){
            return VIEW_TYPES.Normal;
        }

        return VIEW_TYPES.Finalized;
    }




    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = null;
        if (viewType == VIEW_TYPES.Finalized) {
            row = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_chat_appointment_finalized, parent, false);
        }
        else if (viewType == VIEW_TYPES.Normal) {
            row = LayoutInflater.from(parent.getContext()).inflate(res, parent, false);
        }
        else{
            row = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_paging_footer, parent, false);
        }

        ViewHolder viewHolder = new ViewHolder(row);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Chat chat = chats.get(position);

        if(chat == null){
            // These null checks exist because each of the three layouts may lack some of the ids,
            // which leaves the matching holder field null.
            if (holder.moreBtt != null) {
                holder.moreBtt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(pagingListener != null){
                            pagingListener.more();
                        }
                    }
                });
            }
            return;
        }

        if (holder.docName != null) {
            holder.docName.setText(chat.clinicName);
        }

        if(holder.specialtyName != null) {
            holder.specialtyName.setText(chat.specialtyName);
        }

        // The picture is loaded for every non-footer row; Picasso falls back to the bundled user
        // drawable when the URL is not valid.
        if(Utils.isValid(chat.professionalPicture)){
            Picasso.with(context).load(chat.professionalPicture).into(holder.docPicture);
        }
        else{
            Picasso.with(context).load(R.drawable.user).into(holder.docPicture);
        }

        if (holder.view  != null ) {
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null){
                        listener.select(chat);
                    }
                }
            });
        }
        // initDate needs at least 16 characters: the first ten are formatted as the date, and
        // characters 10 to 15, trimmed, are the time, so a value ending in " 09:15:00" yields
        // "09:15".
        String dateAux = Utils.DateFormatter(chat.initDate.substring(0,10).trim(),"dd/mm/yyyy");
        String hourAux = chat.initDate.substring(10,16).trim();
        if (holder.appointmentDate !=  null) {
            holder.appointmentDate.setText(
                    String.format(context.getResources().getString(R.string.appointment_date), dateAux, hourAux)
            );
        }

        if (holder.pacientName != null) {
            // Unlike the appointment list, the patient line is always made visible and filled,
            // even when both name parts are empty.
            holder.pacientName.setVisibility(View.VISIBLE);
            holder.pacientName.setText(String.format(context.getResources().getString(R.string.name_lastname), Utils.getPacientName(chat), Utils.getPacientLastName(chat)));
        }
    }

    @Override
    public int getItemCount() {
        return chats.size();
    }

    public ArrayList<Chat> getAppointments(){
        return chats;
    }

}
