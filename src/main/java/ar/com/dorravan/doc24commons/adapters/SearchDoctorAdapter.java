/*
 * Shows doctor suggestions for an autocomplete field, backed by the adapter's own `doctors` list
 * rather than the ArrayAdapter's internal storage. getCount, getItem and getView all read
 * `doctors`, so the rows shown are whatever the last addAll call stored. Typing triggers
 * SearchFilter.performFiltering on the Filter's worker thread. It calls the controller's doctor
 * search and blocks until the callback answers. publishResults then runs on the UI thread, swaps
 * the list through addAll and refreshes the view.
 */
package ar.com.dorravan.doc24commons.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBindableView;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.interfaces.ObjectCallback;
import ar.com.dorravan.doc24commons.model.SearchDocResults;
import ar.com.dorravan.doc24commons.model.User;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public class SearchDoctorAdapter extends ArrayAdapter<SearchDocResults.Result> implements Filterable {

    private final PSBindableView view = null;
    /**
     * Layout resource inflated for each new row in getView.
     */
    private int res;
    /**
     * Replaced by the controller's current user at the start of every search, so the constructor
     * value only lasts until the first query.
     */
    private User user;
    /**
     * Rows currently displayed; addAll replaces this list as a whole instead of appending to it.
     */
    private ArrayList<SearchDocResults.Result> doctors = new ArrayList<>();
    private SearchFilter filter;

    public SearchDoctorAdapter(Context context, int resource, User user) {
        super(context, resource);
        this.res = resource;
        this.user = user;
    }

    /**
     * Copies the entries into a fresh list, so later changes to the caller's list do not reach the
     * adapter. It does not notify observers; publishResults calls notifyDataSetChanged afterwards.
     * Returns this so calls can be chained.
     */
    public SearchDoctorAdapter addAll(ArrayList<SearchDocResults.Result> suggestionDoctor) {
        this.doctors = new ArrayList<SearchDocResults.Result>();
        for (int i = 0; i < suggestionDoctor.size(); i++) {
            doctors.add(suggestionDoctor.get(i));
        }
        return this;
    }

    @Override
    public int getCount() {
        return doctors.size();
    }

    @Override
    public SearchDocResults.Result getItem(int position) {
        return doctors.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Follows the view-holder pattern: a recycled convertView keeps its looked-up children in
        // its tag, so findViewById runs only when a row is first inflated.
        View view = convertView;
        ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(res, parent, false);
            holder.doctorImg = (ImageView) view.findViewById(R.id.doctorImg);
            holder.doctorName = (PSTextView) view.findViewById(R.id.doctorName);
            holder.doctorSpecialties = (PSTextView) view.findViewById(R.id.doctorSpecialties);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        SearchDocResults.Result doctor = getItem(position);
        PSTextView doctorName = holder.doctorName;
        PSTextView doctorSpecialties = holder.doctorSpecialties;
        ImageView doctorImg = holder.doctorImg;

        doctorName.setText(doctor.denominacion);
        // Each specialty name is followed by a newline, so ["A", "B"] gives "A\nB\n". An empty
        // list leaves the text blank.
        String specialtiesList = "";
        for (int i = 0; i < doctor.especialidades.size(); i++) {
            specialtiesList += doctor.especialidades.get(i).name + "\n";
        }
        doctorSpecialties.setText(specialtiesList);
        // Picasso loads the logo off the main thread and sets it on the ImageView when it arrives.
        Picasso.with(getContext()).load(doctor.logo).into(doctorImg);

        return view;
    }

    @Override
    public Filter getFilter() {
        // Created once and reused, so the isFiltering flag carries over from one keystroke to the
        // next.
        if (filter == null)
            filter = new SearchFilter();
        return filter;
    }

    private class ViewHolder {
        public ImageView doctorImg;
        public PSTextView doctorName;
        public PSTextView doctorSpecialties;

    }

    private class SearchFilter extends Filter {
        /**
         * True while a search request is waiting for its answer. Constraints that arrive in that
         * time get an empty result and start no second request.
         */
        private boolean isFiltering = false;
        /**
         * Supplies the text written into the input field when the user picks a suggestion.
         */
        public CharSequence convertResultToString(Object resultValue) {
            return ((SearchDocResults.Result)resultValue).denominacion;
        }

        @Override
        protected FilterResults performFiltering(final CharSequence constraint) {
            // Starts as an empty result. This is what comes back for a null constraint, fewer than
            // 4 characters, a request already in flight, or a failed request.
            final FilterResults results = new FilterResults();
            results.values =  new ArrayList<SearchDocResults.Result>();
            results.count = 0;
            if(constraint != null){
                // For example, "card" (4 characters) starts a search, while "car" returns the
                // empty default.
                if(constraint.length() >= 4 && !isFiltering) {
                    isFiltering = true;
                    user = CommonApp.controller().getCurrentUser();
                    // A latch with count 1 makes this worker thread wait until the asynchronous
                    // callback has filled in results, because performFiltering must return them
                    // synchronously.
                    final CountDownLatch answered = new CountDownLatch(1);
                    CommonApp.controller().searchDoctorAutocomplete(user, (String) constraint, new ObjectCallback() {
                        @Override
                        public void done(Exception exception, Object object) {
                            // Cleared before the outcome is checked, so the next constraint may
                            // search again even after a failure.
                            isFiltering = false;
                            if (exception == null) {
                                results.values =  ((SearchDocResults)object).resultados;
                                results.count = ((SearchDocResults)object).resultados.size();
                            }
                            answered.countDown();
                        }
                    });
                    try {
                        // If the wait is interrupted, the interrupt flag is restored and the
                        // results are returned as they stand at that moment.
                        answered.await();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            return results;
        }
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // clear() empties ArrayAdapter's own storage. The rows shown come from the doctors
            // list that addAll replaces, including with an empty list.
            clear();
            addAll((ArrayList<SearchDocResults.Result>)results.values);
            notifyDataSetChanged();
        }
    }
}
