/*
 * Shows Chat entries in a RecyclerView, one row per chat, with an optional trailing null entry
 * that is drawn as a "load more" footer row. addAll strips any existing footer marker, appends a
 * page of chats and adds the marker again when the page was non-empty and a PagingListener exists.
 * getItemViewType maps null to the footer type, and onCreateViewHolder and onBindViewHolder
 * inflate and fill the matching layout. Taps on a row go to ObjectSelected with that chat, and
 * taps on the footer go to PagingListener.more().
 */
package ar.com.dorravan.doc24commons.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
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

public class ChatAppointmentAdapter extends RecyclerView.Adapter<ChatAppointmentAdapter.ViewHolder> {
    /**
     * The constructor replaces this with the caller's list, so addAll changes that same list
     * object.
     */
    private ArrayList<Chat> appointments = new ArrayList<>();
    private Context context;
    /**
     * Layout inflated for normal rows; footer rows always use adapter_paging_footer.
     */
    private int res;
    private ObjectSelected listener;
    /**
     * When null, addAll never appends the footer marker, so no paging row is shown.
     */
    private final PagingListener pagingListener;

    public ChatAppointmentAdapter (Context context, int res, ArrayList<Chat> appointments, ObjectSelected listener, PagingListener pagingListener) {
        this.context = context;
        this.appointments = appointments;
        this.res = res;
        this.listener = listener;
        this.pagingListener = pagingListener;
    }

    /**
     * Example: [a, b, null] plus page [c] becomes [a, b, c] after the marker is removed, then [a,
     * b, c, null]. An empty page leaves [a, b] with no footer, which ends paging. consultations
     * must not be null.
     */
    public void addAll (ArrayList<Chat> consultations) {

        /** Hay que remover el item null para volver a agregarlos*/

        if (appointments.size() > 0 && appointments.get(appointments.size() - 1) == null) appointments.remove(appointments.size() - 1);

        appointments.addAll(consultations);

        if (consultations.size() > 0 && pagingListener != null) appointments.add(null);

        // A full refresh is needed because a removal and insertions can both happen in one call.
        notifyDataSetChanged();
    }

    public void clear () {
        // A new list is assigned instead of clearing, so the list passed to the constructor keeps
        // its contents; getAppointments returns the new one from then on.
        appointments = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {

        Chat appointment = appointments.get(position);

        // A null slot is the paging marker from addAll. The values 2 and 3 only need to differ
        // from each other.
        if (appointment == null) return VIEW_TYPES.Footer;
        else return VIEW_TYPES.Normal;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;

        // Any type other than Normal is treated as the footer.
        if (viewType != VIEW_TYPES.Normal) { // Si es el footer
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_paging_footer, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(res, parent, false);
        }

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final Chat appointment = appointments.get(position);

        // The footer row only wires moreBtt and returns early, so the chat fields are never
        // touched. Those fields are optional bindings and can be null in the footer layout.
        if (appointment == null) {

            holder.moreBtt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pagingListener != null) {
                        pagingListener.more();
                    }
                }
            });

            return;
        }

        holder.docName.setText(appointment.clinicName);
        holder.specialtyName.setText(appointment.specialtyName);

        // Falls back to the bundled user drawable when the picture URL fails Utils.isValid.
        if (Utils.isValid(appointment.professionalPicture)) {
            Picasso.with(context).load(appointment.professionalPicture).into(holder.docPicture);
        } else {
            Picasso.with(context).load(R.drawable.user).into(holder.docPicture);
        }

        // The listener is set again on every bind, so a recycled holder reports the chat now at
        // this position.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) listener.select(appointment);
            }
        });

        // wait_min is used as a format string that receives waitingTime.
        holder.waitingTime.setText(String.format(context.getResources().getString(R.string.wait_min), appointment.waitingTime));
    }


    @Override
    public int getItemCount() {
        return appointments.size();
    }

    /**
     * Returns the live list, including the trailing null footer marker when present.
     */
    public ArrayList<Chat> getAppointments () {
        return appointments;
    }

    /**
     * One holder class serves both the chat layout and the footer layout; views missing from the
     * inflated layout stay null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.docView) View view;
        @BindView(R2.id.docPicture) ImageView docPicture;
        @BindView(R2.id.docName) PSTextView docName;
        @BindView(R2.id.specialtyName) PSTextView specialtyName;
        @BindView(R2.id.moreBtt) PSPager moreBtt;
        @BindView(R2.id.waitingTime) PSTextView waitingTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private class VIEW_TYPES {
        final static int Normal = 2;
        final static int Footer = 3;
    }
}
