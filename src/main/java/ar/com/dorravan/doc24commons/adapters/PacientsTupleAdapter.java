/*
 * Shows patients two per row in a RecyclerView: each PacientsTuple fills one row of the layout
 * res, whose holder carries two PSPacient widgets. onBindViewHolder fills each slot with a user's
 * name and picture. An empty slot is hidden or turned into an add entry, depending on the hosting
 * activity and enabledAddPeople. Taps go to the ObjectSelected listener with the user, or with
 * null for the add entry. setEditionMode and setEnabledAddPeople only change flags read at bind
 * time.
 */
package ar.com.dorravan.doc24commons.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.activities.ConsultationHistoryActivity;
import ar.com.dorravan.doc24commons.activities.PersonalHealthActivity;
import ar.com.dorravan.doc24commons.elements.PSPacient;
import ar.com.dorravan.doc24commons.interfaces.ObjectSelected;
import ar.com.dorravan.doc24commons.model.PacientsTuple;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class PacientsTupleAdapter extends RecyclerView.Adapter<PacientsTupleAdapter.ViewHolder> {

    /**
     * The constructor keeps the caller's list itself. Once clear (and so addTuples) swaps in a new
     * list, the caller's list is no longer read.
     */
    private ArrayList<PacientsTuple> tuples = new ArrayList<>();
    private Context context;
    private ObjectSelected listener;
    /**
     * This is the layout resource inflated for every row. It must contain views with ids pacient1
     * and pacient2, because the holder binding requires both.
     */
    private int res;
    private boolean isEditMode = false;
    private boolean enabledAddPeople = true;

    public PacientsTupleAdapter(Context context, int res, ArrayList<PacientsTuple> tuples, ObjectSelected listener) {
        this.context = context;
        this.tuples = tuples;
        this.res = res;
        this.listener = listener;
    }

    /**
     * Returns this so it can be chained after the constructor. In edit mode each filled slot gets
     * the {fa-pencil} font icon.
     */
    public PacientsTupleAdapter setEditionMode(boolean editMode) {
        isEditMode = editMode;
        return this;
    }

    public void setEnabledAddPeople(boolean result) {
        enabledAddPeople = result;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(res, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Both slots are reset to VISIBLE first, because a recycled holder may still carry GONE or
        // INVISIBLE from an earlier row.
        PacientsTuple tuple = tuples.get(position);
        holder.pacient1.setVisibility(View.VISIBLE);
        holder.pacient2.setVisibility(View.VISIBLE);
        final User pacient1 = tuple.pacient1;
        // An empty first slot is handled in order: inside ConsultationHistoryActivity or
        // PersonalHealthActivity it is hidden; otherwise, if adding people is enabled, it becomes
        // the add entry; otherwise it is hidden.
        if (pacient1 != null) {
            if (CommonApp.BRAND == 20) {
                holder.pacient1.setPacientWithComma(pacient1.nombre, pacient1.apellido);
            } else {
                holder.pacient1.setPacient(pacient1.nombre, pacient1.apellido);
            }

            // Prefers thumbnailUrl, falls back to picUrl, and sets no picture when neither passes
            // Utils.isValid.
            if(Utils.isValid(pacient1.thumbnailUrl)) {
                holder.pacient1.setPicture(pacient1.thumbnailUrl, context);
            }else if(Utils.isValid(pacient1.picUrl)){
                holder.pacient1.setPicture(pacient1.picUrl, context);
            }

            holder.pacient1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.select(pacient1);
                }
            });

            if (isEditMode) {
                holder.pacient1.setFontIcon("{fa-pencil}");
            }

        } else if(context instanceof ConsultationHistoryActivity || context instanceof PersonalHealthActivity) {
            holder.pacient1.setVisibility(View.GONE);
        } else if(enabledAddPeople) {
            holder.pacient1.setInitial("+");
            holder.pacient1.setPacient(R.string.add);
            holder.pacient1.setOnClickListener( v -> listener.select(null));
            holder.pacient2.setVisibility(View.INVISIBLE); //View.INVISIBLE mantiene el espacio libre invisible, View.GONE lo elimina.
            // Returning here leaves the second slot unbound and invisible but still taking its
            // space. A row whose first slot is the add entry therefore shows nothing else.
            return;
        } else {
            holder.pacient1.setVisibility(View.GONE);
        }

        // The second slot follows the same rules as the first, except that its add entry does not
        // end the method.
        final User pacient2 = tuple.pacient2;
        if (pacient2 != null) {
            if (CommonApp.BRAND == 20) {
                holder.pacient2.setPacientWithComma(pacient2.nombre, pacient2.apellido);
            } else {
                holder.pacient2.setPacient(pacient2.nombre, pacient2.apellido);
            }

            if(Utils.isValid(pacient2.thumbnailUrl)) {
                holder.pacient2.setPicture(pacient2.thumbnailUrl, context);
            }else if(Utils.isValid(pacient2.picUrl)){
                holder.pacient2.setPicture(pacient2.picUrl, context);
            }

            holder.pacient2.setOnClickListener( v -> listener.select(pacient2));

            if (isEditMode) {
                holder.pacient2.setFontIcon("{fa-pencil}");
            }

        } else if(context instanceof ConsultationHistoryActivity || context instanceof PersonalHealthActivity) {
            holder.pacient2.setVisibility(View.GONE);
        } else if(enabledAddPeople) {
            holder.pacient2.setInitial("+");
            holder.pacient2.setPacient(R.string.add);
            holder.pacient2.setOnClickListener( v -> listener.select(null));
        } else {
            holder.pacient2.setVisibility(View.GONE);
        }

    }

    /**
     * Replaces the contents rather than appending. clear swaps in a new empty list, every tuple of
     * tupleList is then copied in, and the view is refreshed. tupleList itself is not kept.
     */
    public void addTuples(ArrayList<PacientsTuple> tupleList) {
        clear();

        this.notifyDataSetChanged();
        for (int i = 0; i < tupleList.size(); i++) {
            tuples.add(tupleList.get(i));
        }

        this.notifyDataSetChanged();
    }

    /**
     * Swaps in a new list instead of emptying the old one, so the list passed to the constructor
     * is left unchanged.
     */
    public void clear() {
        tuples = new ArrayList<>();
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return tuples.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pacient1)
        PSPacient pacient1;
        @BindView(R.id.pacient2)
        PSPacient pacient2;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
