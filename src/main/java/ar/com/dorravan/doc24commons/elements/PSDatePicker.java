/*
 * Builds a three-spinner date entry (day, month, year) from an inflated layout and turns the
 * selection back into a Calendar. The class of the host context decides whether each list starts
 * with a blank entry, a localized hint entry or no placeholder. Every method repeats that check so
 * that list positions and month indexes stay aligned. Picking a month or year runs one shared
 * listener, which rebuilds the day list for that month's length. getDate returns null while any
 * spinner still shows a placeholder.
 */
package ar.com.dorravan.doc24commons.elements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import ar.com.dorravan.doc24commons.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The context must be a ContextThemeWrapper unless its class is the signup activity, because the
 * placeholder checks cast it without testing and would otherwise throw ClassCastException.
 */
public class PSDatePicker extends LinearLayout {

    private Spinner birthdayDate;
    private Spinner birthdayMonth;
    private Spinner birthdayYear;
    private ArrayList<String> years;

    /**
     * Days per month, indexed by zero-based month; updateDateView raises February's 28 to 29 in
     * years divisible by four.
     */
    private int daysOfMonth[] = {31,28,31,30, 31,30,31,31, 30,31,30,31};

    private OnDateChange dateChangeListener;

    private Context context;

    public PSDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.element_psdatepicker, this, true);

        this.birthdayDate = findViewById(R.id.birthdayDate);
        ArrayList<String> days = new ArrayList<>();
        // Placeholder rule shared by every list: the signup activity gets a blank first entry and
        // the listed activities get the localized hint. Those activities are matched on the
        // wrapper's base context or on the context itself. Any other host gets no placeholder, so
        // position 0 is day 1.
        if(context.getClass().getCanonicalName().equalsIgnoreCase("ar.com.dorravan.doc24assistcard.activities.SignupActivity")){
            days.add("");
        }else{
            if (((ContextThemeWrapper) context).getBaseContext().getClass().getCanonicalName().equalsIgnoreCase("ar.com.dorravan.doc24assistcard.activities.AddConsultationActivity") || ((ContextThemeWrapper) context).getBaseContext().getClass().getCanonicalName().equalsIgnoreCase("ar.com.dorravan.doc24assistcard.activities.PacientsListActivity") || context.getClass().getCanonicalName().equalsIgnoreCase("com.assistcard.medicoonline.activities.AddConsultationActivity") || context.getClass().getCanonicalName().equalsIgnoreCase("ar.com.dorravan.doc24.android.activities.MainSharedActivity")){
                String day = getResources().getString(R.string.day);
                days.add(day);
            }
        }
        // Starts with daysOfMonth[0], 31 days; the listener later fits the list to the chosen
        // month.
        for (int i = 1; i <= daysOfMonth[0]; i++) {
            days.add(String.valueOf(i));
        }
        ArrayAdapter<String> daysAdapter = new ArrayAdapter<>(context, R.layout.element_psspinner_datepicker, days);
        daysAdapter.setDropDownViewResource(R.layout.element_psspinner_open);
        birthdayDate.setAdapter(daysAdapter);
        birthdayDate.setSelection(0);

        this.birthdayMonth = findViewById(R.id.birthdayMonth);
        this.birthdayYear = findViewById(R.id.birthdayYear);
        updateYearView();

        ArrayAdapter<CharSequence> monthAdapter;
        // The month list follows the same placeholder rule; only the plain months array has
        // positions equal to zero-based months.
        if(context.getClass().getCanonicalName().equalsIgnoreCase("ar.com.dorravan.doc24assistcard.activities.SignupActivity")){
            monthAdapter = ArrayAdapter.createFromResource(context, R.array.monthsWithEmptyValue, R.layout.element_psspinner_datepicker);
        }else{
            if(!((ContextThemeWrapper) context).getBaseContext().getClass().getCanonicalName().equalsIgnoreCase("ar.com.dorravan.doc24assistcard.activities.AddConsultationActivity") && !((ContextThemeWrapper) context).getBaseContext().getClass().getCanonicalName().equalsIgnoreCase("ar.com.dorravan.doc24assistcard.activities.PacientsListActivity") && !context.getClass().getCanonicalName().equalsIgnoreCase("com.assistcard.medicoonline.activities.AddConsultationActivity") && !context.getClass().getCanonicalName().equalsIgnoreCase("ar.com.dorravan.doc24.android.activities.MainSharedActivity")){
                monthAdapter = ArrayAdapter.createFromResource(context, R.array.months, R.layout.element_psspinner_datepicker);
            }else{
                monthAdapter = ArrayAdapter.createFromResource(context, R.array.monthsWithHintValue, R.layout.element_psspinner_datepicker);
            }
        }

        monthAdapter.setDropDownViewResource(R.layout.element_psspinner_open);
        birthdayMonth.setAdapter(monthAdapter);

        // One listener instance serves both spinners, so a change to either one rebuilds the day
        // list.
        dateChangeListener = new OnDateChange();
        birthdayMonth.setOnItemSelectedListener(dateChangeListener);
        birthdayYear.setOnItemSelectedListener(dateChangeListener);
    }

    /**
     * Rebuilds the day list for a zero-based month and a year, keeping the previous position when
     * it still fits. Example with no placeholder: day 31 sits at position 30, and April has 30
     * days. Since 30 >= 30, the selection resets to position 0.
     */
    private void  updateDateView(int monthSelected, int year){
        int oldSelection = birthdayDate.getSelectedItemPosition();

        ArrayList<String> days = new ArrayList<>();
        if(context.getClass().getCanonicalName().equalsIgnoreCase("ar.com.dorravan.doc24assistcard.activities.SignupActivity")){
            days.add("");
        }else{
            if (((ContextThemeWrapper) context).getBaseContext().getClass().getCanonicalName().equalsIgnoreCase("ar.com.dorravan.doc24assistcard.activities.AddConsultationActivity") || ((ContextThemeWrapper) context).getBaseContext().getClass().getCanonicalName().equalsIgnoreCase("ar.com.dorravan.doc24assistcard.activities.PacientsListActivity") || context.getClass().getCanonicalName().equalsIgnoreCase("com.assistcard.medicoonline.activities.AddConsultationActivity") || context.getClass().getCanonicalName().equalsIgnoreCase("ar.com.dorravan.doc24.android.activities.MainSharedActivity")){
                String day = getResources().getString(R.string.day);
                days.add(day);
            }
        }
        int daysInMonth = daysOfMonth[monthSelected];
        if(monthSelected == 1 && year%4 == 0){
            daysInMonth = 29;
        }
        for (int i = 1; i <= daysInMonth; i++) {
            days.add(String.valueOf(i));
        }
        ArrayAdapter<String> daysAdapter = new ArrayAdapter<>(context, R.layout.element_psspinner_datepicker, days);
        daysAdapter.setDropDownViewResource(R.layout.element_psspinner_open);
        birthdayDate.setAdapter(daysAdapter);

        int newSelection;
        // With a placeholder at position 0 the days shift by one, so the old position minus one is
        // compared. Day 31 (position 31) in a 30-day month gives 30 >= 30 and resets to the
        // placeholder. Day 30 (position 30) is kept.
        if(!context.getClass().getCanonicalName().equalsIgnoreCase("ar.com.dorravan.doc24assistcard.activities.SignupActivity") && !((ContextThemeWrapper) context).getBaseContext().getClass().getCanonicalName().equalsIgnoreCase("ar.com.dorravan.doc24assistcard.activities.AddConsultationActivity") && !((ContextThemeWrapper) context).getBaseContext().getClass().getCanonicalName().equalsIgnoreCase("ar.com.dorravan.doc24assistcard.activities.PacientsListActivity") && !context.getClass().getCanonicalName().equalsIgnoreCase("com.assistcard.medicoonline.activities.AddConsultationActivity") && !context.getClass().getCanonicalName().equalsIgnoreCase("ar.com.dorravan.doc24.android.activities.MainSharedActivity")){
            newSelection = oldSelection >= daysInMonth ? 0 : oldSelection;  // Si la cantidad de dias se redujo anteriormente, se resetea el valor a 0.
        }else{
            newSelection = oldSelection-1 >= daysInMonth ? 0 : oldSelection;  // Si la cantidad de dias se redujo anteriormente, se resetea el valor a 0.
        }
        birthdayDate.setSelection(newSelection);
    }

    /**
     * Lists every year from 1901 to the current one and selects the last entry, the current year;
     * the years field mirrors the adapter so that setYear can find positions.
     */
    private void updateYearView(){
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        years = new ArrayList<>();
        if(context.getClass().getCanonicalName().equalsIgnoreCase("ar.com.dorravan.doc24assistcard.activities.SignupActivity")){
            years.add("");
        }else{
            if (((ContextThemeWrapper) context).getBaseContext().getClass().getCanonicalName().equalsIgnoreCase("ar.com.dorravan.doc24assistcard.activities.AddConsultationActivity") || ((ContextThemeWrapper) context).getBaseContext().getClass().getCanonicalName().equalsIgnoreCase("ar.com.dorravan.doc24assistcard.activities.PacientsListActivity") || context.getClass().getCanonicalName().equalsIgnoreCase("com.assistcard.medicoonline.activities.AddConsultationActivity") || context.getClass().getCanonicalName().equalsIgnoreCase("ar.com.dorravan.doc24.android.activities.MainSharedActivity")){
                String year = getResources().getString(R.string.year);
                years.add(year);
            }
        }
        for (int i = 1901; i <= currentYear; i++) {
            years.add(String.valueOf(i));
        }
        ArrayAdapter<String> yearsAdapter = new ArrayAdapter<>(context, R.layout.element_psspinner_datepicker, years);
        yearsAdapter.setDropDownViewResource(R.layout.element_psspinner_open);
        birthdayYear.setAdapter(yearsAdapter);
        birthdayYear.setSelection(birthdayYear.getCount()-1);
    }

    /**
     * Replaces the year list with a window around the current year Y and selects its last entry.
     * With lastYears 5, the entries run from Y-5 to Y+2, eight numbers, and Y+2 is selected.
     */
    public void setOnlyLastYears(int lastYears){
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        years = new ArrayList<>();
        if(context.getClass().getCanonicalName().equalsIgnoreCase("ar.com.dorravan.doc24assistcard.activities.SignupActivity")){
            years.add("");
        }else{
            // Here the hint is added for three hosts only; for the shared main activity this list
            // starts with a number.
            if (((ContextThemeWrapper) context).getBaseContext().getClass().getCanonicalName().equalsIgnoreCase("ar.com.dorravan.doc24assistcard.activities.AddConsultationActivity") || ((ContextThemeWrapper) context).getBaseContext().getClass().getCanonicalName().equalsIgnoreCase("ar.com.dorravan.doc24assistcard.activities.PacientsListActivity") || context.getClass().getCanonicalName().equalsIgnoreCase("com.assistcard.medicoonline.activities.AddConsultationActivity")){
                String year = getResources().getString(R.string.year);
                years.add(year);
            }
        }
        for (int i = currentYear-lastYears; i <= currentYear+2; i++) {
            years.add(String.valueOf(i));
        }
        ArrayAdapter<String> yearsAdapter = new ArrayAdapter<>(context, R.layout.element_psspinner_datepicker, years);
        yearsAdapter.setDropDownViewResource(R.layout.element_psspinner_open);
        birthdayYear.setAdapter(yearsAdapter);
        birthdayYear.setSelection(birthdayYear.getCount()-1);

    }

    /**
     * Fields not set here, such as the time of day, keep the values from the moment of the call.
     */
    public Calendar getDate(){
        Calendar date = Calendar.getInstance();

        if(context.getClass().getCanonicalName().equalsIgnoreCase("ar.com.dorravan.doc24assistcard.activities.SignupActivity") || ((ContextThemeWrapper) context).getBaseContext().getClass().getCanonicalName().equalsIgnoreCase("ar.com.dorravan.doc24assistcard.activities.AddConsultationActivity") || ((ContextThemeWrapper) context).getBaseContext().getClass().getCanonicalName().equalsIgnoreCase("ar.com.dorravan.doc24assistcard.activities.PacientsListActivity") || context.getClass().getCanonicalName().equalsIgnoreCase("com.assistcard.medicoonline.activities.AddConsultationActivity") || context.getClass().getCanonicalName().equalsIgnoreCase("ar.com.dorravan.doc24.android.activities.MainSharedActivity")){
            // In placeholder hosts position 0 means no month chosen, so the index is the position
            // minus one; position 3 becomes zero-based month 2.
            if(birthdayMonth.getSelectedItemPosition() == 0) return null;
            date.set(Calendar.MONTH, birthdayMonth.getSelectedItemPosition()-1);
        }else{
            date.set(Calendar.MONTH, birthdayMonth.getSelectedItemPosition());
        }
        String day = (String) birthdayDate.getSelectedItem();
        String dateTextDay = getResources().getString(R.string.day);
        // A blank, hint or missing entry means no date; any other entry is a number string from
        // the list.
        if(day == null || day.equalsIgnoreCase("") || day.equalsIgnoreCase(dateTextDay)) return null;
        date.set(Calendar.DAY_OF_MONTH, Integer.valueOf(day));
        String year = (String)birthdayYear.getSelectedItem();
        String dateTextYear = getResources().getString(R.string.year);
        if(year == null || year.equalsIgnoreCase("") || year.equalsIgnoreCase(dateTextYear)) return null;
        date.set(Calendar.YEAR, Integer.valueOf(year));
        return date;
    }

    /**
     * In hosts without placeholders, position 0 is a real value: day 1, the first month and the
     * earliest listed year.
     */
    public void clear(){
        birthdayDate.setSelection(0);
        birthdayYear.setSelection(0);
        birthdayMonth.setSelection(0);
    }

    /**
     * Non-numeric placeholder entries are skipped; if no entry matches, the year selection stays
     * as it was.
     */
    public PSDatePicker setYear(int year){
        for (int i = 0; i<years.size(); i++){
            try {
                if(Integer.parseInt(years.get(i)) == year){
                    birthdayYear.setSelection(i);
                }
            } catch (NumberFormatException e){
                // Placeholder entries (empty or the year hint) are not numbers
            }
        }
        return this;
    }

    /**
     * Takes a spinner position, not a month index; in placeholder hosts position 1 is the first
     * month.
     */
    public PSDatePicker setMonth(int month){
        birthdayMonth.setSelection(month);
        return this;
    }

    /**
     * Selects position date-1, which is day date only when the list has no leading placeholder.
     */
    public PSDatePicker setDate(int date){
        birthdayDate.setSelection(date-1);
        return this;
    }

    public void setDefaultDate() {
        clear();
    }

    /**
     * Converts the month position to a zero-based index, counting a placeholder at 0 as the first
     * month. While the year shows a blank or hint entry, the parse fails and the days are left
     * unchanged.
     */
    private class OnDateChange implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            int monthSelected;
            if(!context.getClass().getCanonicalName().equalsIgnoreCase("ar.com.dorravan.doc24assistcard.activities.SignupActivity") && !((ContextThemeWrapper) context).getBaseContext().getClass().getCanonicalName().equalsIgnoreCase("ar.com.dorravan.doc24assistcard.activities.AddConsultationActivity") && !((ContextThemeWrapper) context).getBaseContext().getClass().getCanonicalName().equalsIgnoreCase("ar.com.dorravan.doc24assistcard.activities.PacientsListActivity") && !context.getClass().getCanonicalName().equalsIgnoreCase("com.assistcard.medicoonline.activities.AddConsultationActivity") && !context.getClass().getCanonicalName().equalsIgnoreCase("ar.com.dorravan.doc24.android.activities.MainSharedActivity")){
                monthSelected = birthdayMonth.getSelectedItemPosition();
            }else{
                monthSelected = birthdayMonth.getSelectedItemPosition() != 0 ? birthdayMonth.getSelectedItemPosition()-1 : 0;
            }
            int year;
            try {
                year = Integer.parseInt((String)birthdayYear.getSelectedItem());
                updateDateView(monthSelected, year);
            } catch (NumberFormatException e){
                return;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

}
