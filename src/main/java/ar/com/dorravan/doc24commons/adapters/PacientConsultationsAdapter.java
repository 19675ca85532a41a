/*
 * Lists a patient's consultations in a RecyclerView, one row per PatientConsultations. Each row
 * shows the reason, the date and a search icon whose click hands the row to the ObjectSelected
 * listener. Rows come from the constructor list or from two addConsults overloads: one appends
 * rows, the other expands a single object's history. clear swaps in an empty list and refreshes.
 */
package ar.com.dorravan.doc24commons.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.interfaces.ObjectSelected;
import ar.com.dorravan.doc24commons.model.ConsultationDetail;
import ar.com.dorravan.doc24commons.model.PatientConsultations;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class PacientConsultationsAdapter extends RecyclerView.Adapter<PacientConsultationsAdapter.ViewHolder> {
    private int res;
    private Context context;
    private ArrayList<PatientConsultations> consults = new ArrayList<>();
    private ObjectSelected listener;

    public PacientConsultationsAdapter(Context context, int res, ArrayList<PatientConsultations> consults, ObjectSelected listener) {
        this.context = context;

        this.res = res;
        this.consults = consults;
        this.listener = listener;
    }

    /**
     * Appends to the list shared with the caller and, like the other overload, does not notify the
     * adapter.
     */
    public void addConsults(ArrayList<PatientConsultations> consultsList) {
        this.consults.addAll(consultsList);
    }

    /**
     * Each history entry becomes a new row that copies its date, atentionId and reason and takes
     * virtualConsultationId as consultationId. The passed object itself is not added, so an object
     * with three history entries adds exactly three rows.
     */
    public void addConsults(PatientConsultations consultsList) {
        // Flattens the history entries into separate consultation rows
        for (ConsultationDetail.History history : consultsList.history) {
            PatientConsultations consultations = new PatientConsultations();
            consultations.date = history.date;
            consultations.atentionId = history.atentionId;
            consultations.consultationId = history.virtualConsultationId;
            consultations.reason = history.reason;
            this.consults.add(consultations);
        }
    }

    public void clear() {
        consults = new ArrayList<>();
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PacientConsultationsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(res, parent, false);
        return new PacientConsultationsAdapter.ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull PacientConsultationsAdapter.ViewHolder holder, int position) {
        final PatientConsultations consultations = consults.get(position);

        holder.examTitle.setText(consultations.reason);
        holder.examDate.setText(consultations.date);

        // The lambda captures the object bound at this position, so a click reports the
        // consultation shown when the row was bound.
        holder.iconSee.setOnClickListener(v -> {
            if (listener != null) {
                listener.select(consultations);
            }
        });

    }

    @Override
    public int getItemCount() {
        return consults.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.examDate)
        PSTextView examDate;
        @BindView(R2.id.examTitle)
        PSTextView examTitle;
        @BindView(R2.id.iconSearch)
        PSBarIcon iconSee;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
