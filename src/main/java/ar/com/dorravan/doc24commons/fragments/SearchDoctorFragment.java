/*
 * Shows a dialog that edits a search filter in place: each spinner, text field and date picker
 * writes its choice straight into the SearchFilter passed to newInstance, so the caller sees the
 * changes without any return value. newInstance must be used, because onCreateView closes the
 * dialog at once when no filter was set. Picking a start hour calls fillToTime, which rebuilds the
 * end-hour spinner with later hours only. Both the first date display and the date picker go
 * through fillDate. The search button asks an AppointmentDoctors host to filter and then closes;
 * when the doctor field is editable, a picked doctor also goes straight to that host.
 */
package ar.com.dorravan.doc24commons.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.adapters.DocsAdapter;
import ar.com.dorravan.doc24commons.elements.PSAutocompleTextView;
import ar.com.dorravan.doc24commons.elements.PSBindableView;
import ar.com.dorravan.doc24commons.elements.PSButton;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.model.Doctor;
import ar.com.dorravan.doc24commons.model.SearchFilter;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.utils.Utils;
import ar.com.dorravan.doc24commons.views.AppointmentDoctors;

import java.util.ArrayList;
import java.util.Calendar;

public class SearchDoctorFragment extends DialogFragment {

    /**
     * Host view, filter and user are plain fields set by newInstance rather than arguments, so
     * they are null after the system re-creates the fragment.
     */
    private PSBindableView context;
    private SearchFilter filter;
    private User user;

    public SearchDoctorFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }



    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Re-created by the system, it has no filter, view or user from newInstance: it closes.
        if (filter == null) {
            dismissAllowingStateLoss();
            return null;
        }

        View inflate = inflater.inflate(R.layout.dialog_search_doctor, container, false);



        // Starting date shown in the dialog: the filter's stored date, or today when none is
        // stored.
        Calendar fromDate;
        if(filter != null)
            if(filter.fromDate == null)
                fromDate = Calendar.getInstance();
            else fromDate = filter.fromDate;
        else
            fromDate = Calendar.getInstance();

        if(CommonApp.BRAND == 13)
            ((TextView) inflate.findViewById(R.id.tvGotDoc24)).setTextColor(getResources().getColor(R.color.colorAccent));

        // Labels and codes are matched by index: spinner position i reads daysArrayValues[i], so
        // both arrays need the same length.
        String[] daysArray = getResources().getStringArray(R.array.days);
        final String[] daysArrayValues = getResources().getStringArray(R.array.daysValues);

        Spinner filterDaySpinner = (Spinner)inflate.findViewById(R.id.filterDay);
        ArrayAdapter<String> filterAdapter = new ArrayAdapter<>(getContext(), R.layout.element_psspinner,daysArray);
        filterAdapter.setDropDownViewResource(R.layout.element_psspinner_open);
        filterDaySpinner.setAdapter(filterAdapter);
        filterDaySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Each code must parse as an integer, or Integer.valueOf throws.
                filter.preferedDay = Integer.valueOf(daysArrayValues[i]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Preselects the day whose code equals the stored preferedDay; with no match the first
        // entry stays selected.
        for(int i = 0; i < daysArrayValues.length;i++){
            if(Integer.parseInt(daysArrayValues[i]) == filter.preferedDay)
                filterDaySpinner.setSelection(i);
        }

        ((PSEditText)inflate.findViewById(R.id.docCode)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The typed code replaces filter.docCode on every edit, and becomes an empty
                // string when the field is cleared.
                filter.docCode = s.toString();
            }
        });

        // Builds 24 labels for hours 0 to 23, each padded to two digits and put into the
        // R.string.time format; for example, hour 7 is formatted as "07".
        final ArrayList<String> fromTime = new ArrayList<>();
        for(int i = 0; i <= 23; i++)
            fromTime.add(String.format(getResources().getString(R.string.time),i < 10 ? "0" + String.valueOf(i) : String.valueOf(i)));
        Spinner filterSpinnerFrom = (Spinner)inflate.findViewById(R.id.filterFromTime);
        ArrayAdapter<String> filterAdapterFrom = new ArrayAdapter<>(getContext(), R.layout.element_psspinner,fromTime);
        filterAdapterFrom.setDropDownViewResource(R.layout.element_psspinner_open);
        filterSpinnerFrom.setAdapter(filterAdapterFrom);

        final Spinner toTimeFilter = (Spinner)inflate.findViewById(R.id.filterToTime);

        filterSpinnerFrom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                // Storing the label and then rebuilding the end-hour list keeps the end hour later
                // than the start hour.
                filter.fromTime = fromTime.get(i);
                fillToTime(i, toTimeFilter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // fillToTime is only reached through the listener above, so the end-hour spinner gets its
        // entries once this spinner reports a selection. A missing start hour defaults to the
        // first label, and a stored one is reselected by case-insensitive match.
        if(filter.fromTime == null)
            filter.fromTime = fromTime.get(0);
        else
            for(int i = 0; i < fromTime.size(); i++){
                if(filter.fromTime.equalsIgnoreCase(fromTime.get(i)))
                    filterSpinnerFrom.setSelection(i);
            }



        final PSTextView date = (PSTextView)inflate.findViewById(R.id.date);
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDateDialog(filter.fromDate, date);
            }
        });

        // Writes the starting date back through fillDate, so a filter without a date gets today's
        // date even if the picker is never opened; this also makes filter.fromDate non-null before
        // any click.
        fillDate(date, fromDate.get(Calendar.YEAR), fromDate.get(Calendar.MONTH),fromDate.get(Calendar.DAY_OF_MONTH));

        PSButton searchBtt = (PSButton)inflate.findViewById(R.id.searchBtt);
        searchBtt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an AppointmentDoctors host receives the search request, with argument 1;
                // any other host just sees the dialog close, with the filter already updated.
                if(context instanceof AppointmentDoctors)
                    ((AppointmentDoctors) context).filter(1);
                dismiss();
            }
        });

        final PSAutocompleTextView docAutocomplete = (PSAutocompleTextView)inflate.findViewById(R.id.docAutocomplete);

        // An editable doctor field suggests entries from DocsAdapter after four characters;
        // otherwise it shows the stored docName and is disabled.
        if(filter.isDocEditable) {
            docAutocomplete.setThreshold(4);
            docAutocomplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    if (context instanceof AppointmentDoctors) {
                        ((AppointmentDoctors) context).selectDoctor(((Doctor) parent.getItemAtPosition(pos)));
                        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

                    }
                }
            });
            docAutocomplete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    docAutocomplete.showDropDown();
                }
            });
            docAutocomplete.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Every edit of the doctor text resets filter.pId to -1.
                    filter.pId = -1;

                }
            });

            docAutocomplete.setAdapter(new DocsAdapter(getActivity(), R.layout.adapter_doctor_item, user, context));
        }else{
            docAutocomplete.setText(filter.docName);
            docAutocomplete.setEnabled(false);
        }
        return inflate;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // The title is removed here because the dialog exists but its content has not been set
        // yet, and requestFeature must run before content is set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    /**
     * The filter is kept by reference, so the changes the dialog makes are visible to whoever
     * passed it in.
     */
    public static SearchDoctorFragment newInstance(PSBindableView context, SearchFilter filter, User user) {
        SearchDoctorFragment fragment = new  SearchDoctorFragment();

        fragment.setFilter(filter);
        fragment.context = context;
        fragment.user = user;

        return fragment;
    }

    /**
     * A null date falls back to today. The picked date goes through fillDate with a zero-based
     * month, the same as Calendar and DatePickerDialog use.
     */
    private void openDateDialog(Calendar cDate, final PSTextView date){
        if(cDate == null)
            cDate = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener mDateSetListener =
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        fillDate(date, year, monthOfYear, dayOfMonth);
                    }
                };
        DatePickerDialog datePicker = new DatePickerDialog(getContext(), mDateSetListener, cDate.get(Calendar.YEAR),
                cDate.get(Calendar.MONTH), cDate.get(Calendar.DAY_OF_MONTH));

        datePicker.show();


    }

    private void fillDate(PSTextView date, int year, int month, int day){
        // Starts from the current instant, so only year, month and day are replaced, and the time
        // of day is the time of the call.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, day);

        // Stores a new Calendar instead of changing the previous one.
        filter.fromDate = c;
        date.setText(Utils.DateFormatter(c,"dd-mm-yyyy"));
    }

    /**
     * i is the start hour's position. Example: i = 0 gives hours 01 to 23 with no "00"; i = 5
     * gives 06 to 23 followed by "00" (19 entries); i = 23 gives only "00".
     */
    private void fillToTime(int i, Spinner toTimeFilter){


        ArrayList<String> toTime = new ArrayList<>();
        i = i + 1;
        for(int j = i; j <= 23; j++)
            toTime.add(String.format(getResources().getString(R.string.time),j < 10 ? "0" + String.valueOf(j) : String.valueOf(j)));

        if(i>1)
            toTime.add(String.format(getResources().getString(R.string.time), "00"));

        ArrayAdapter<String> filterAdapterTo = new ArrayAdapter<>(getContext(), R.layout.element_psspinner, toTime);
        filterAdapterTo.setDropDownViewResource(R.layout.element_psspinner_open);
        toTimeFilter.setAdapter(filterAdapterTo);




        // The listener reads from this call's toTime list, which matches the adapter set just
        // above.
        toTimeFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                filter.toTime = toTime.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // With no stored end hour, the last entry is chosen: "00" for any start after 00, or "23"
        // when the start is 00. A stored hour that is not in the new list gets no setSelection
        // call.
        if(filter.toTime == null) {
            filter.toTime = toTime.get(toTime.size()-1);
            toTimeFilter.setSelection(toTime.size()-1);
        }else
            for(int j = 0; j < toTime.size(); j++){
                if(filter.toTime.equalsIgnoreCase(toTime.get(j)))
                    toTimeFilter.setSelection(j);
            }
    }

    /**
     * Returns this so calls can be chained after newInstance.
     */
    public SearchDoctorFragment setFilter(SearchFilter filter) {
        this.filter = filter;
        return this;
    }

    public SearchFilter getFilter() {
        return filter;
    }



}
