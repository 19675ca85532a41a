/*
 * Shows health-insurance suggestions for an autocomplete field, using the same layout as the
 * doctor search. A private insuranceList feeds getCount, getItem and getView. SearchFilter calls
 * the controller's insurance search on the Filter worker thread and waits on a latch for the
 * callback. publishResults replaces the list only when the search found something, so an empty or
 * failed search leaves the previous suggestions on screen.
 */
package ar.com.dorravan.doc24commons.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBindableView;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.interfaces.ListCallback;
import ar.com.dorravan.doc24commons.model.HealthInsurance;
import ar.com.dorravan.doc24commons.model.User;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public class SearchInsuranceAdapter extends ArrayAdapter<HealthInsurance> implements Filterable {
    private final PSBindableView view = null;
    /**
     * Layout resource for each row; it must contain a PSTextView with id txt_item.
     */
    private int res;
    /**
     * Overwritten with the controller's current user before each search.
     */
    private User user;
    private ArrayList<HealthInsurance> insuranceList = new ArrayList<>();
    private SearchFilter filter;

    public SearchInsuranceAdapter(Context context, int resource, User user) {
        super(context, resource);
        this.res = resource;
        this.user = user;
    }

    /**
     * Builds a new list from the argument rather than adding to the old one, and does not notify.
     * The filter calls notifyDataSetChanged after it.
     */
    public SearchInsuranceAdapter addAll(ArrayList<HealthInsurance> suggestionInsurance) {
        this.insuranceList = new ArrayList<HealthInsurance>();
        for (int i = 0; i < suggestionInsurance.size(); i++) {
            insuranceList.add(suggestionInsurance.get(i));
        }
        return this;
    }

    @Override
    public int getCount() {
        return insuranceList.size();
    }

    @Override
    public HealthInsurance getItem(int position) {
        return insuranceList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        // Recycled rows reuse the ViewHolder stored in their tag, so the name view is looked up
        // only once per inflated row.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(res, parent, false);
            holder.insuranceName = (PSTextView) view.findViewById(R.id.txt_item);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        HealthInsurance insurance = getItem(position);
        PSTextView insuranceName = holder.insuranceName;

        insuranceName.setText(insurance.name);

        return view;
    }

    @Override
    public Filter getFilter() {
        if (filter == null)
            filter = new SearchFilter();
        return filter;
    }

    private class ViewHolder {
        public PSTextView insuranceName;

    }

    private class SearchFilter extends Filter {
        /**
         * Set while a request is pending. Any constraint typed in that time returns the empty
         * default and sends no extra request.
         */
        private boolean isFiltering = false;

        /**
         * Gives the text placed in the input field when a suggestion is chosen.
         */
        public CharSequence convertResultToString(Object resultValue) {
            return ((HealthInsurance) resultValue).name;
        }

        @Override
        protected FilterResults performFiltering(final CharSequence constraint) {
            // Default empty result for a null constraint, fewer than 4 characters, an ongoing
            // request, an error, or an empty answer.
            final FilterResults results = new FilterResults();
            results.values = new ArrayList<HealthInsurance>();
            results.count = 0;
            if (constraint != null) {
                if (constraint.length() >= 4 && !isFiltering) {
                    isFiltering = true;
                    user = CommonApp.controller().getCurrentUser();
                    // Holds this worker thread until the callback counts down, because the answer
                    // arrives asynchronously.
                    final CountDownLatch answered = new CountDownLatch(1);
                    CommonApp.controller().searchInsuranceAutocomplete(user, (String) constraint, new ListCallback() {
                        @Override
                        public void done(Exception exception, ArrayList<?> list) {
                            isFiltering = false;
                            // Both an error and an empty list leave count at 0, which
                            // publishResults treats as "keep what is shown".
                            if (exception == null && list.size() > 0) {
                                results.values = list;
                                results.count = list.size();
                            }
                            answered.countDown();
                        }
                    });
                    try {
                        // If interrupted, the thread's interrupt flag is restored and the results
                        // are returned in their current state.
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
            // For example, typing "osde" with no match leaves count 0, so the previous suggestions
            // stay visible.
            if (results.count > 0) {
                clear();
                addAll((ArrayList<HealthInsurance>) results.values);
                notifyDataSetChanged();
            }
        }
    }
}
