/*
 * Shows a list of appointments in a RecyclerView, with an optional trailing "load more" row. A
 * null entry in the list marks that footer: getItemViewType maps null to the footer type,
 * onCreateViewHolder inflates the paging footer layout for it, and onBindViewHolder wires its
 * button to PagingListener.more. addAll keeps that null at the end only while non-empty pages keep
 * arriving. Normal rows show the clinic or professional name, specialty, picture, date, time and
 * patient name, and report taps through ObjectSelected.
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
import ar.com.dorravan.doc24commons.elements.PSPager;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.interfaces.ObjectSelected;
import ar.com.dorravan.doc24commons.interfaces.PagingListener;
import ar.com.dorravan.doc24commons.model.Appointment;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AppointmentAdapter extends RecyclerView.Adapter<AppointmentAdapter.ViewHolder>{

    /**
     * The constructor replaces this with the caller's list itself, so addAll writes into that same
     * list until clear swaps in a new one.
     */
    private ArrayList<Appointment> appointments = new ArrayList<>();
    private Context context;
    private ObjectSelected listener;
    private final PagingListener pagingListener;
    private int res;


    // THE VIEW TYPES
    private class VIEW_TYPES{
        static final int Normal = 2;
        static final int Footer = 3;
    }

    public AppointmentAdapter(Context c, int resource, ArrayList<Appointment> appointments, ObjectSelected l, PagingListener list){
        context = c;
        this.appointments = appointments;
        res = resource;
        listener = l;
        pagingListener = list;
    }

    /**
     * Example: with [a, b, null] and a page [c, d], the null is removed, giving [a, b, c, d], and
     * a new null is appended if a paging listener exists. An empty page removes the footer and
     * adds none, so paging stops.
     */
    public void addAll(ArrayList<Appointment> appointments){
        // Drop the trailing paging footer, append the new page and re-add the footer if more may follow
        ArrayList<Appointment> listAux = this.appointments;
        if(listAux.size() > 0 && listAux.get(listAux.size() - 1) == null){
            listAux.remove(listAux.size() - 1);
        }
        listAux.addAll(appointments);
        if(appointments.size() > 0 && pagingListener != null){
            listAux.add(null);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the list instead of emptying it, so the list passed to the constructor keeps its
     * items.
     */
    public void clear(){
        appointments = new ArrayList<Appointment>();
        notifyDataSetChanged();
    }

    /**
     * One holder type serves both layouts; every field is nullable and stays null when the
     * inflated row lacks that id.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Nullable @BindView(R.id.docView) View view;
        @Nullable @BindView(R.id.docPicture) ImageView docPicture;
        @Nullable @BindView(R.id.docName) PSTextView docName;
        @Nullable @BindView(R.id.specialtyName) PSTextView specialtyName;
        @Nullable @BindView(R.id.appointmentDate) PSTextView appointmentDate;
        @Nullable @BindView(R.id.moreBtt) PSPager moreBtt;
        @Nullable @BindView(R.id.pacientName) PSTextView pacientName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Appointment pac = appointments.get(position);
        if (pac == null) {
            return VIEW_TYPES.Footer;
        }

        return VIEW_TYPES.Normal;
    }




    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = null;
        // Every view type other than Normal, which means Footer, gets the shared paging footer
        // layout.
        if (viewType == VIEW_TYPES.Normal) {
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
        final Appointment appointment = appointments.get(position);

        // Footer rows carry no appointment, so only the more button is wired, and the return skips
        // the views that exist only in the normal layout.
        if(appointment == null){
            holder.moreBtt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(pagingListener != null){
                        pagingListener.more();
                    }
                }
            });
            return;
        }

        // A valid clinic name takes priority; otherwise the name_lastname format string is filled
        // with the professional's first and last name.
        if(Utils.isValid(appointment.clinicName)){
            holder.docName.setText(appointment.clinicName);
        }
        else{
            holder.docName.setText(String.format(context.getResources().getString(R.string.name_lastname), appointment.professionalName, appointment.professionalLastName));

        }
        holder.specialtyName.setText(appointment.specialtyName);

        // Picasso loads the URL when present and the bundled user drawable otherwise, so a
        // recycled row never keeps the previous appointment's picture.
        if(Utils.isValid(appointment.picture)){
            Picasso.with(context).load(appointment.picture).into(holder.docPicture);
        }
        else{
            Picasso.with(context).load(R.drawable.user).into(holder.docPicture);
        }

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.select(appointment);
                }
            }
        });
        String dateAux = Utils.DateFormatter(appointment.appointmentDate,"dd/mm/yyyy");
        String hourAux = appointment.appointmentTime;
        // Only an eight-character time such as "14:30:00" is cut to its first five characters,
        // "14:30"; a time of any other length is shown unchanged.
        if(hourAux.length() == 8){
            hourAux = hourAux.substring(0,5);
        }
        holder.appointmentDate.setText(
            String.format(context.getResources().getString(R.string.appointment_date), dateAux, hourAux)
        );

        String pacientName = Utils.getPacientName(appointment);
        String pacientLastName = Utils.getPacientLastName(appointment);

        // The patient line shows when either name part is valid and is hidden otherwise, which
        // also resets visibility on recycled rows.
        if (Utils.isValid(pacientName) || Utils.isValid(pacientLastName)) {
            holder.pacientName.setVisibility(View.VISIBLE);
            holder.pacientName.setText(String.format(context.getResources().getString(R.string.name_lastname), pacientName, pacientLastName));
        } else {
            holder.pacientName.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return appointments.size();
    }

    public ArrayList<Appointment> getAppointments(){
        return appointments;
    }

}
