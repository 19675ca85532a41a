/*
 * Shows specialties in a RecyclerView and reports the one the user taps through the ObjectSelected
 * listener. A null entry in the list becomes a "choose specialty" row with a search icon that
 * selects null. Depending on CommonApp.BRAND, that row may be hidden instead. ButterKnife binds
 * each ViewHolder's views when the holder is created.
 */
package ar.com.dorravan.doc24commons.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.FontAwesomeIconTextView;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.interfaces.ObjectSelected;
import ar.com.dorravan.doc24commons.model.Specialty;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.Collection;

public class SpecialtyAdapter extends RecyclerView.Adapter<SpecialtyAdapter.ViewHolder> {

    /**
     * The caller's list object is stored as given, so items the caller adds to that list also
     * appear here until clear() replaces it.
     */
    private ArrayList<Specialty> specialties;
    private Context context;
    private int res;
    private boolean frecuent;
    private ObjectSelected listener;

    public SpecialtyAdapter(Context context, int res, boolean frecuent, ArrayList<Specialty> specialties, ObjectSelected listener) {
        this.context = context;
        this.specialties = specialties;
        this.res = res;
        this.frecuent = frecuent;
        this.listener = listener;
    }

    /**
     * A null argument is ignored. Every element must be a Specialty, because the unchecked cast is
     * only tested when the items are read. No notify call is made, so the caller must refresh the
     * view.
     */
    public void addSpecialties(ArrayList<?> specialties) {
        if (specialties == null) return;
        this.specialties.addAll((Collection<? extends Specialty>) specialties);
    }

    public void clear() {
        // Uses a new list rather than emptying the old one, which also ends the link to the
        // caller's list.
        this.specialties = new ArrayList<Specialty>();
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.backgroundAdapter)
        LinearLayout backgroundAdapter;
        @BindView(R.id.specialtyView)
        View specialtyView;
        @BindView(R.id.iconT)
        IconTextView iconT;
        @BindView(R.id.specialtyTextView)
        PSTextView specialtyTextView;
        @BindView(R.id.specialtyPic)
        FontAwesomeIconTextView specialtyPic;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public SpecialtyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(res, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // A null entry stands for the "choose specialty" prompt rather than a real specialty.
        final Specialty specialty = specialties.get(position);
        if (specialty == null) {
            // When BRAND is 12, the prompt row's views are hidden instead of filled in.
            if(CommonApp.BRAND != 12) {
                holder.specialtyTextView.setText(R.string.choose_specialty);
                holder.specialtyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.select(null);
                    }
                });
                holder.specialtyPic.setText(context.getString(R.string.fa_search));
            } else {
                holder.specialtyView.setVisibility(View.GONE);
                holder.specialtyTextView.setVisibility(View.GONE);
                holder.specialtyPic.setVisibility(View.GONE);
            }
        } else {
            // Visibility is reset here because a recycled holder may have been hidden while it
            // showed a null entry.
            holder.specialtyView.setVisibility(View.VISIBLE);
            holder.specialtyTextView.setVisibility(View.VISIBLE);
            holder.specialtyPic.setVisibility(View.VISIBLE);
            // Lower-cases the name and capitalises only its first letter, so "CARDIOLOGIA" becomes
            // "Cardiologia".
            String specialtyName = specialty.name.toLowerCase();
            char c = Character.toUpperCase(specialtyName.charAt(0));
            specialtyName = c + specialtyName.substring(1);
            holder.specialtyTextView.setText(specialtyName);
            holder.specialtyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.select(specialty);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return specialties.size();
    }


}
