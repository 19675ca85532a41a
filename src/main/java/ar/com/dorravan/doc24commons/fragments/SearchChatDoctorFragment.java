/*
 * A dialog that edits a doctor-search filter in place. The doctor-code field, the wait-time
 * spinner and the autocomplete all write straight into the SearchFilter given to newInstance, so
 * the caller's object changes as the user edits, before search is pressed. The search button calls
 * filter(1) on the owning view when it is an AppointmentDoctors or a ChatDoctors, then closes. The
 * autocomplete, backed by DocsAdapter, suggests doctors, and choosing one in a ChatDoctors view
 * selects that doctor. Filter, view and user are set only by newInstance, so a system-recreated
 * instance has none of them and closes at once.
 */
package ar.com.dorravan.doc24commons.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.adapters.DocsAdapter;
import ar.com.dorravan.doc24commons.elements.PSAutocompleTextView;
import ar.com.dorravan.doc24commons.elements.PSBindableView;
import ar.com.dorravan.doc24commons.elements.PSButton;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.model.Doctor;
import ar.com.dorravan.doc24commons.model.SearchFilter;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.views.AppointmentDoctors;
import ar.com.dorravan.doc24commons.views.ChatDoctors;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SearchChatDoctorFragment extends DialogFragment {


    /**
     * Held by reference: it is the caller's object, and it is mutated directly rather than
     * returned on search.
     */
    private SearchFilter filter;
    /**
     * A PSBindableView, not an Android Context; its runtime type decides which search and
     * selection calls are made.
     */
    private PSBindableView context;
    private User user;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Re-created by the system, it has no filter, view or user from newInstance: it closes.
        if (filter == null) {
            // Returning no view while dismissing avoids dereferencing the null filter in the
            // listeners below.
            dismissAllowingStateLoss();
            return null;
        }
        View v = inflater.inflate(R.layout.dialog_search_chat_doctor, container, false);


        Calendar currentDate = filter != null ? (filter.fromDate == null ? Calendar.getInstance() : filter.fromDate) : Calendar.getInstance();

        PSEditText docCode = (PSEditText) v.findViewById(R.id.docCode);
        docCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit overwrites docCode with the full text; clearing the field stores an
                // empty string.
                filter.docCode = s.toString();
            }
        });
        // Builds 24 labels for hours 1 to 24 from the R.string.time format, padding single digits,
        // so i=5 passes "05" and i=12 passes "12".
        List<String> waitingTime = new ArrayList<String>();
        for (int i = 1; i <= 24; i++) {
            waitingTime.add(String.format(getResources().getString(R.string.time), i < 10 ? "0" + String.valueOf(i) : String.valueOf(i)));
        }

        Spinner spinner = (Spinner) v.findViewById(R.id.filterWaiting);
        if (spinner != null) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.element_psspinner, waitingTime);
            adapter.setDropDownViewResource(R.layout.element_psspinner_open);
            spinner.setAdapter(adapter);

            if (filter != null) {
                // waitTime is 1-based and positions are 0-based, so waitTime 3 selects position 2,
                // the "03" label; the value must be between 1 and 24.
                spinner.setSelection(filter.waitTime - 1);
            }
            spinner.setOnItemSelectedListener(new OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // Reads the hour back from the label's first two characters, for example "07"
                    // gives 7; this works only when the formatted label begins with the padded
                    // number.
                    filter.waitTime = Integer.valueOf(waitingTime.get(position).substring(0, 2));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
        PSButton searchBtt = (PSButton) v.findViewById(R.id.searchBtt);
        searchBtt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // For any other view type the search button only closes the dialog.
                if (context instanceof AppointmentDoctors) {
                    ((AppointmentDoctors) context).filter(1);
                } else if (context instanceof ChatDoctors) {
                    ((ChatDoctors) context).filter(1);
                }

                dismiss();
            }
        });

        final PSAutocompleTextView docAutocomplete = (PSAutocompleTextView) v.findViewById(R.id.docAutocomplete);
        // Suggestions appear after 4 typed characters.
        docAutocomplete.setThreshold(4);
        docAutocomplete.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int postition, long id) {

                // Only a ChatDoctors view receives the picked doctor; for other view types a pick
                // just fills the text.
                if (context instanceof ChatDoctors) {
                    ((ChatDoctors) context).selectDoctor((Doctor) parent.getItemAtPosition(postition));
                }
            }
        });
        docAutocomplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the field opens the drop-down even below the 4-character threshold.
                docAutocomplete.showDropDown();
            }
        });

        docAutocomplete.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Any edit of the text resets pId to -1.
                filter.pId = -1;
            }
        });

        // The adapter gets the same user and owning view that newInstance stored.
        docAutocomplete.setAdapter(new DocsAdapter(getActivity(), R.layout.adapter_doctor_item, user, context));


        return v;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature is requested on the new dialog before its content is set, which
        // requestFeature requires.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * The values are assigned to fields, not placed in the arguments bundle, so they are not
     * restored when the system re-creates the fragment.
     */
    public static SearchChatDoctorFragment newInstance(PSBindableView context, SearchFilter filter, User user) {
        SearchChatDoctorFragment fragment = new SearchChatDoctorFragment();
        fragment.setFilter(filter);
        fragment.context = context;
        fragment.user = user;
        return fragment;
    }


    /**
     * Returns this so the call can be chained.
     */
    public SearchChatDoctorFragment setFilter(SearchFilter filter) {
        this.filter = filter;
        return this;
    }

    public SearchFilter getFilter() {
        return filter;
    }
}
