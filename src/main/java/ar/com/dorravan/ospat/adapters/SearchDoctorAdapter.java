/*
 * Backs an autocomplete list of doctors, where each row shows a doctor's name, the specialties one
 * per line and a logo image. Typed text goes through SearchFilter, which starts an asynchronous
 * doctor search for the current user. When the answer arrives the filter publishes it, and
 * publishResults swaps the results into doctors through addAll. getCount, getItem and getView all
 * read doctors rather than ArrayAdapter's own storage.
 */
package ar.com.dorravan.ospat.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.elements.PSBindableView;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.interfaces.ObjectCallback;
import ar.com.dorravan.doc24commons.model.SearchDocResults;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.ospat.R;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SearchDoctorAdapter extends ArrayAdapter<SearchDocResults.Result> implements Filterable {

    private User user;

    /**
     * Starts empty, so no rows show until the first results arrive.
     */
    private ArrayList<SearchDocResults.Result> doctors = new ArrayList<>();

    private int res;

    private final PSBindableView view = null;

    private SearchFilter filter;

    public SearchDoctorAdapter(Context context, int res, User user) {
        super(context, res);

        this.res = res;
        this.user = user;
    }

    /**
     * Replaces the contents with a copy of pDoctors without notifying, so callers must call
     * notifyDataSetChanged, as publishResults does; it returns this for chaining.
     */
    public SearchDoctorAdapter addAll(ArrayList<SearchDocResults.Result> pDoctors) {

        this.doctors = new ArrayList<>();
        this.doctors.addAll(pDoctors);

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
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder holder = null;
        // A row is inflated only when there is no view to recycle; its child views are cached in a
        // ViewHolder tag so that reuse skips findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(res, parent, false);

            holder.doctorImg = convertView.findViewById(R.id.doctorImg);
            holder.doctorName = convertView.findViewById(R.id.doctorName);
            holder.doctorSpecialties = convertView.findViewById(R.id.doctorSpecialties);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SearchDocResults.Result doctor = getItem(position);

        PSTextView doctorName = holder.doctorName;
        PSTextView doctorSpecialties = holder.doctorSpecialties;

        ImageView img = holder.doctorImg;

        doctorName.setText(doctor.denominacion);


        // Builds one line per specialty, each ending in a newline: specialties A and B give
        // "A\nB\n", and none give an empty string.
        String spec = "";
        for (int i =0; i<doctor.especialidades.size();i++){
            spec = spec + doctor.especialidades.get(i).name +"\n";
        }

        doctorSpecialties.setText(spec);
        // Picasso loads the logo asynchronously into the possibly recycled ImageView.
        Picasso.with(getContext()).load(doctor.logo).into(img);


        return convertView;
    }

    private class ViewHolder {
        public ImageView doctorImg;
        public PSTextView doctorName;
        public PSTextView doctorSpecialties;

    }

    @Override
    public Filter getFilter() {
        // Created once and reused, so the in-flight state in SearchFilter persists across
        // keystrokes.
        if (this.filter == null) {
            this.filter = new SearchFilter();
        }
        return this.filter;
    }

    private class SearchFilter extends Filter {

        /**
         * volatile because it is read and written both from the filter's worker thread and from
         * the search callback.
         */
        private volatile boolean isFiltering = false;

        /**
         * Latest text typed while a search was running; only the newest one is kept.
         */
        private volatile CharSequence pendingConstraint = null;

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return ((SearchDocResults.Result) resultValue).denominacion;
        }

        @Override
        protected FilterResults performFiltering(final CharSequence constraint) {

            final FilterResults results = new FilterResults();
            results.values = new ArrayList<SearchDocResults.Result>();
            results.count = 0;

            // Null text, or text shorter than four characters, yields empty results with no
            // request: "car" searches nothing but "card" does.
            if (constraint == null) {
                return results;
            }
            if(constraint.length() < 4) {
                return results;
            }
            // While a request is out, new text is only remembered, and done searches it later.
            if(isFiltering) {
                pendingConstraint = constraint;
                return results;
            }
            isFiltering = true;

            user = CommonApp.controller().getCurrentUser();
            // performFiltering returns right away with the empty results, which the Filter
            // framework publishes, clearing the rows; the real rows come later when done calls
            // publishResults itself.
            CommonApp.controller().searchDoctorAutocomplete(user, (String) constraint, new ObjectCallback() {
                @Override
                public void done(Exception e, Object object) {
                    isFiltering = false;

                    CharSequence next = pendingConstraint;
                    pendingConstraint = null;
                    // If different text was typed meanwhile, this answer is dropped and that text
                    // is searched instead. For example, with "card" in flight and "cardio" typed,
                    // the results for "card" are discarded and filter("cardio") runs; the same
                    // text typed again keeps the current answer.
                    if (next != null && !next.toString().equals(constraint.toString())) {
                        filter(next);
                        return;
                    }

                    // A failed search publishes nothing.
                    if(e != null) {
                        return;
                    }

                    results.values = ((SearchDocResults) object).resultados;
                    results.count = ((SearchDocResults) object).resultados.size();

                    publishResults(constraint, results);
                }
            });

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // clear empties ArrayAdapter's own storage, while the ArrayList cast makes addAll
            // resolve to this class's overload, which replaces doctors, the list the rows are read
            // from.
            clear();
            addAll((ArrayList<SearchDocResults.Result>) results.values);
            notifyDataSetChanged();
        }
    }

}
