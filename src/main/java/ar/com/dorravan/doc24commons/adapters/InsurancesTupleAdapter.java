/*
 * Shows health insurances two per row in a RecyclerView, building each row from one
 * HealthInsuranceTuple. onBindViewHolder fills the two PSPacient slots with a name and either a
 * picture or the name's first letter. The first empty slot becomes an add button whose click sends
 * null to the ObjectSelected listener. Rows come from the list passed to the constructor or
 * appended by addTuples; clear installs a new empty list and refreshes.
 */
package ar.com.dorravan.doc24commons.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.elements.PSPacient;
import ar.com.dorravan.doc24commons.interfaces.ObjectSelected;
import ar.com.dorravan.doc24commons.model.HealthInsurance;
import ar.com.dorravan.doc24commons.model.HealthInsuranceTuple;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class InsurancesTupleAdapter extends RecyclerView.Adapter<InsurancesTupleAdapter.ViewHolder> {
    private int res;
    private Context context;
    private ArrayList<HealthInsuranceTuple> tuples = new ArrayList<>();
    private ObjectSelected listener;

    /**
     * The list is kept by reference, so addTuples appends to the caller's own list and changes the
     * caller makes to it show up here.
     */
    public InsurancesTupleAdapter(Context context, int res, ArrayList<HealthInsuranceTuple> tuple, ObjectSelected listener) {
        this.context = context;
        this.tuples = tuple;
        this.res = res;
        this.listener = listener;
    }

    @NonNull
    @Override
    public InsurancesTupleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(res, parent, false);
        return new InsurancesTupleAdapter.ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull InsurancesTupleAdapter.ViewHolder holder, int position) {
        HealthInsuranceTuple tuple = tuples.get(position);
        HealthInsurance insurance1 = tuple.insurance1;
        // A null first insurance means the tuple is empty, and the row shows only an add button.
        if (insurance1 != null) {
            // Holders are recycled, so the second slot is made visible again in case an earlier
            // empty row hid it.
            holder.insurance2.setVisibility(View.VISIBLE);
            holder.insurance1.setPacient(insurance1.name);
            String insurance1PicUrl = insurance1.picUrl;
            if (Utils.isValid(insurance1PicUrl)) {
                holder.insurance1.setPicture(insurance1PicUrl);
            } else {
                // Without a picture the first character of the name is shown instead, so name must
                // be non-empty or substring throws.
                holder.insurance1.setInitial(insurance1.name.substring(0, 1));
            }
            holder.insurance1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.select(insurance1);
                }
            });


            final HealthInsurance insurance2 = tuple.insurance2;

            if (insurance2 != null) {
                holder.insurance2.setPacient(insurance2.name);
                if (Utils.isValid(insurance2.picUrl)) {
                    holder.insurance2.setPicture(insurance2.picUrl);
                } else {
                    holder.insurance2.setInitial(insurance2.name.substring(0, 1));
                }
                holder.insurance2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.select(insurance2);
                    }
                });

            } else {
                // Empty slot becomes an "add" button
                holder.insurance2.setInitial("+");
                // With only one insurance the row shows the name, then a "+" slot whose click
                // passes null to the listener instead of an insurance.
                holder.insurance2.setPacient(R.string.add);
                holder.insurance2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.select(null);
                    }
                });
            }
        } else {
            holder.insurance1.setInitial("+");
            holder.insurance1.setPacient(R.string.add);
            holder.insurance1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.select(null);
                }
            });
            // INVISIBLE rather than GONE keeps the second slot's space in the layout while hiding
            // it.
            holder.insurance2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Appends without notifying the adapter, so new rows appear only after the caller triggers a
     * refresh.
     */
    public void addTuples(ArrayList<HealthInsuranceTuple> questions) {
        for (int i = 0; i < questions.size(); i++) {
            this.tuples.add(questions.get(i));
        }
    }

    public void clear() {
        // Replaces the list rather than emptying it, so after this call the list passed to the
        // constructor is no longer shared.
        tuples = new ArrayList<>();
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return tuples.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.pacient1)
        PSPacient insurance1;
        @BindView(R2.id.pacient2)
        PSPacient insurance2;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
