/*
 * Supplies doctor names to a filterable list, fetching matches through the controller's searchDocs
 * as the text changes. getCount, getItem and getView read the private doctors list rather than
 * ArrayAdapter's own storage. DocsFilter returns the search results to Filter, whose
 * publishResults replaces that list through addAll.
 */
package ar.com.dorravan.doc24commons.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBindableView;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.interfaces.ListCallback;
import ar.com.dorravan.doc24commons.model.Doctor;
import ar.com.dorravan.doc24commons.model.User;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public class DocsAdapter extends ArrayAdapter<Doctor>  implements Filterable {
    private final PSBindableView view;
    private final int res;
    private final User user;
    /**
     * Backing list for getCount, getItem and getView; ArrayAdapter's internal list plays no part
     * in what is displayed.
     */
    private ArrayList<Doctor> doctors = new ArrayList<>();
    private DocsFilter filter;

    public DocsAdapter(Context context, int resource, User user, PSBindableView view) {
        super(context, resource);

        this.view = view;
        this.res = resource;
        this.user = user;
    }

    /**
     * Builds a new list, so the argument isn't kept, and returns this for chaining; items must not
     * be null.
     */
    public DocsAdapter addAll (ArrayList<Doctor> items) {
        doctors = new ArrayList<>();

        for (int index = 0; index < items.size(); index += 1) {
            doctors.add(items.get(index));
        }

        return this;
    }

    @Override
    public int getCount() {
        return doctors.size();
    }

    @Override
    public Doctor getItem(int position) {
        return doctors.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        LayoutInflater inflater = (LayoutInflater) this.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Only a new row is inflated and tagged with a holder; a recycled row carries its holder
        // in its tag.
        if (convertView == null) {
            holder = new ViewHolder();

            View v = inflater.inflate(res, parent, false);

            holder.docTextView = (TextView) v.findViewById(R.id.docName);

            convertView = v;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The docName view is cast to PSTextView when the doctor's name is set.
        Doctor doctor = getItem(position);

        ((PSTextView) holder.docTextView).setText(doctor.name);

        return convertView;
    }

    @Override
    public Filter getFilter() {
        // Created once, so isFiltering persists across filter calls.
        if (filter == null) {
            filter = new DocsFilter();
        }

        return filter;
    }

    private class ViewHolder {
        TextView docTextView;
    }

    private class DocsFilter extends Filter {
        private boolean isFiltering = false;

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // When a suggestion is chosen, it is turned into the doctor's name as text.
            return ((Doctor) resultValue).name;
        }

        @Override
        protected FilterResults performFiltering(final CharSequence constraint) {
            // Starts empty, so every early return reports zero matches.
            final FilterResults results = new FilterResults();
            results.values = new ArrayList<Doctor>();
            results.count = 0;

            if (constraint == null) return results;

            // Example: "ana" (3 characters) returns nothing without searching, while "anab" starts
            // a search.
            if (constraint.length() < 4) return results;

            // While a search is pending, new constraints get empty results instead of starting
            // another search.
            if (isFiltering) return results;

            isFiltering = true;

            // The cast requires constraint to be a String. The callback fills this same results
            // object; this filter thread waits for it, so Filter publishes the search's answer.
            final CountDownLatch answered = new CountDownLatch(1);
            CommonApp.controller().searchDocs(user, (String) constraint, new ListCallback() {
                @Override
                public void done(Exception e, ArrayList<?> list) {
                    // Reset before the error check, so a failed search doesn't block later ones.
                    isFiltering = false;

                    if (e == null) {
                        results.values = list;
                        results.count = list.size();
                    }
                    answered.countDown();
                }
            });

            try {
                answered.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // clear() empties ArrayAdapter's storage; the ArrayList overload of addAll then
            // replaces doctors with the result values, and the list is told of them.
            clear();
            addAll((ArrayList<Doctor>) results.values);
            notifyDataSetChanged();
        }
    }
}
