/*
 * Shows any list of consultation objects with one row layout chosen by the caller, and turns a tap
 * on a row into ObjectSelected.select with that row's object. Binding puts nothing from the object
 * into the row; the layout given as res is inflated as it is. Rows are created from the stored
 * context rather than the parent's.
 */
package ar.com.dorravan.doc24commons.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ar.com.dorravan.doc24commons.interfaces.ObjectSelected;

import java.util.ArrayList;

/**
 * Active consultations, one item layout each; a tap hands the consultation to the listener.
 */
public class ConsultationAdapter extends RecyclerView.Adapter<ConsultationAdapter.ViewHolder> {

    /**
     * Kept by reference, so changes the caller makes to this list show once it notifies the
     * adapter.
     */
    private ArrayList<Object> consultations;
    private Context context;
    private ObjectSelected listener;
    /**
     * Layout resource inflated for every row.
     */
    private int res;

    public ConsultationAdapter(Context context, int res, ArrayList<Object> consultations, ObjectSelected listener) {
        this.context = context;
        this.res = res;
        this.consultations = consultations;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(res, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Object consultation = consultations.get(position);
        // The object is captured at bind time, and a recycled row gets a new listener when it is
        // bound again, so a tap reports the object last bound to that row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, taps do nothing instead of failing.
                if (listener != null) {
                    listener.select(consultation);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return consultations.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View view) {
            super(view);
        }
    }
}
