/*
 * Lists a patient's studies in a RecyclerView with a formatted date and a description. A tap on a
 * row's icon passes that Study to the ObjectSelected listener. addStudies appends items and stamps
 * each one with the adapter's current STUDIES_TYPE. clear() swaps in an empty list and refreshes.
 */
package ar.com.dorravan.doc24commons.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.interfaces.ObjectSelected;
import ar.com.dorravan.doc24commons.model.Study;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class StudiesAdapter extends RecyclerView.Adapter<StudiesAdapter.ViewHolder> {

    private Context context;
    private int res;
    /**
     * Set this before calling addStudies; each added Study takes this value as its type.
     */
    public int STUDIES_TYPE;
    private ArrayList<Study> studies = new ArrayList<>();
    private ObjectSelected listener;

    /**
     * The given list is kept by reference, replacing the empty list from the field initializer.
     */
    public StudiesAdapter(Context context, int res, ArrayList<Study> studies, ObjectSelected listener) {
        this.context = context;
        this.res = res;
        this.studies = studies;
        this.listener = listener;
    }

    /**
     * Each element is cast to Study, so a list of any other type fails on the first element. No
     * notify call is made.
     */
    public void addStudies(ArrayList<?> studies) {
        for (int i = 0; i < studies.size(); i++) {
            this.studies.add((Study) studies.get(i));
            // Stamps the type on the element just appended at the end of the list.
            this.studies.get(this.studies.size() - 1).type = STUDIES_TYPE;
        }
    }

    public void clear() {
        this.studies = new ArrayList<>();
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.examDate)
        PSTextView examDate;
        @BindView(R.id.examTitle)
        PSTextView examTitle;
        @BindView(R.id.iconSearch)
        PSBarIcon iconSee;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public StudiesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(res, parent, false);
        return new StudiesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StudiesAdapter.ViewHolder holder, int position) {
        final Study pacientStudy = studies.get(position);
        // Formats the study date with the pattern from the date_format string resource.
        holder.examDate.setText(Utils.DateFormatter(pacientStudy.date,
                context.getString(R.string.date_format)));

        holder.examTitle.setText(pacientStudy.description);
        holder.iconSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener the icon still accepts taps but does nothing.
                if (listener != null) {
                    listener.select(pacientStudy);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return studies.size();
    }
}
