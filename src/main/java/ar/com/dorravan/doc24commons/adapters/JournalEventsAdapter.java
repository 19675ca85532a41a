/*
 * Lists journal events in a RecyclerView, one row per JournalEvent. onBindViewHolder builds a date
 * line from the event's date string and shows its type and optional observations. It offers an
 * open button only for three consultation types, and that button's click passes the event to the
 * ObjectSelected listener. Events come from the constructor list or from addEvents; clear installs
 * a fresh empty list and refreshes.
 */
package ar.com.dorravan.doc24commons.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.interfaces.ObjectSelected;
import ar.com.dorravan.doc24commons.model.JournalEvent;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class JournalEventsAdapter extends RecyclerView.Adapter<JournalEventsAdapter.ViewHolder> {
    private int res;
    private Context context;
    private ArrayList<JournalEvent> events = new ArrayList<>();
    private ObjectSelected listener;

    public JournalEventsAdapter(Context context, int res, ArrayList<JournalEvent> prescriptions, ObjectSelected listener) {
        this.context = context;
        this.res = res;
        this.events = prescriptions;
        this.listener = listener;
    }

    /**
     * Accepts a list of any element type and casts each entry, so a non-JournalEvent element
     * throws ClassCastException. No refresh is triggered here.
     */
    public void addEvents(ArrayList<?> events) {
        for (int i = 0; i < events.size(); i++) {
            this.events.add((JournalEvent) events.get(i));
        }
    }

    public void clear() {
        events = new ArrayList<>();
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public JournalEventsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(res, parent, false);
        return new JournalEventsAdapter.ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull final JournalEventsAdapter.ViewHolder holder, int position) {
        final JournalEvent event = events.get(position);
        // The first ten characters are taken as the day part, so event.date must be at least ten
        // characters long.
        String date = event.date.substring(0, 10).trim();
        date = Utils.DateFormatter(date, "dd/mm/yyyy");
        if (event.consultationId == null) {
            holder.eventDate.setText(date);
        } else {
            // Events tied to a consultation also show a time, read from characters 10 to 16 and
            // trimmed, so the string must then be at least 16 long. Date and hour fill the
            // appointment_date format in that order.
            String hourValue = event.date.substring(10, 16).trim();
            holder.eventDate.setText(String.format(context.getResources().getString(R.string.appointment_date), date, hourValue));
        }

        holder.eventType.setText(event.type);

        // Visibility is set in both branches because a recycled holder may still show the state of
        // a previous event.
        if (event.observations == null) {
            holder.eventDetail.setVisibility(View.GONE);
        } else {
            holder.eventDetail.setVisibility(View.VISIBLE);
            holder.eventDetail.setText(event.observations);
        }

        // Only consultation events can be opened
        if (event.type.equalsIgnoreCase("CONSULTA DE GUARDIA VIRTUAL") || event.type.equalsIgnoreCase("CONSULTA VIRTUAL PROGRAMADA") || event.type.equalsIgnoreCase("CONSULTA DE TEXTO")) {
            // Reached only when the type equals one of the three strings, ignoring case;
            // event.type must be non-null for the check.
            holder.openBtt.setVisibility(View.VISIBLE);
            holder.openBtt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.select(event);
                    }
                }
            });
        } else {
            holder.openBtt.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.eventDate)
        PSTextView eventDate;
        @BindView(R2.id.eventType)
        PSTextView eventType;
        @BindView(R2.id.eventDetail)
        PSTextView eventDetail;
        @BindView(R2.id.openBtt)
        RelativeLayout openBtt;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
