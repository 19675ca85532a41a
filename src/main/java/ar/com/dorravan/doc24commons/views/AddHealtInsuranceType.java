/*
 * Lets the user pick a health insurance in two ways: a spinner filled from the controller's list
 * for the user, and a search field backed by SearchInsuranceAdapter. Both report the choice to the
 * hosting AddHealthInsuranceActivity, so the view must be shown inside that activity or the casts
 * fail. loadInsurances resets the list and asks the controller for insurances. OnListInsurance
 * then fills the spinner behind a placeholder row, and OnInsuranceChange maps the chosen row back
 * to the list. validate starts another load when nothing has arrived yet.
 */
package ar.com.dorravan.doc24commons.views;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.activities.AddHealthInsuranceActivity;
import ar.com.dorravan.doc24commons.adapters.SearchInsuranceAdapter;
import ar.com.dorravan.doc24commons.elements.PSAutocompleTextView;
import ar.com.dorravan.doc24commons.elements.PSBindableView;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.interfaces.Bindable;
import ar.com.dorravan.doc24commons.interfaces.ListCallback;
import ar.com.dorravan.doc24commons.model.HealthInsurance;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;

import java.util.ArrayList;

/**
 * {@link PSBindableView} for add health insurance
 *
 * */
public class AddHealtInsuranceType extends PSBindableView implements Bindable {

	/**elements*/
	@BindView(R2.id.insuranceDoc24Code)
	PSEditText insuranceCode;
	@BindView(R2.id.insurance)
	Spinner insurance;
	@BindView(R2.id.searchInsuranceAutocomplete)
	PSAutocompleTextView searchInsuranceAutocomplete;

	/**callback*/
	private OnListInsurance listInsurancesCallback;
	/**
	 * Starts empty in init and is replaced with a filled adapter each time the list arrives.
	 */
	private ArrayAdapter<String> adapterInsurance;
	private OnInsuranceChange onInsuranceChange;

	/**
	 * Set only by spinner choices; a pick from the search field does not change it.
	 */
	private HealthInsurance healthInsurance;
	/**
	 * Holds the spinner's insurances in the same order as its rows, leaving out the placeholder at
	 * row 0.
	 */
	private ArrayList<HealthInsurance> insuranceList = new ArrayList<HealthInsurance>();

	/**user data*/
	private final User user;
	private final User pacient;

	/**
	 * @see PSBindableView
	 * */
	public AddHealtInsuranceType(Activity context, User user, User pacient) {
		super(context, R.layout.content_addhealth_type);
		this.user = user;
		this.pacient = pacient;
	}

	/**
	 * Initialize when is inflated
	 *
	 * */
	@Override
	public void init() {
		super.init();
		listInsurancesCallback = new OnListInsurance();
		onInsuranceChange = new OnInsuranceChange();

		// Created before loadInsurances because that method clears this adapter and would
		// otherwise find it null.
		adapterInsurance = new ArrayAdapter<String>(context, R.layout.element_psspinner, new ArrayList<String>());
		adapterInsurance.setDropDownViewResource(R.layout.element_psspinner_open);
		loadInsurances();

		//autocompletetextview
		searchInsuranceAutocomplete.setThreshold(4);//min amount of chars to search
		// A pick from the search suggestions goes straight to the activity and bypasses the
		// spinner.
		searchInsuranceAutocomplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectInsurance((HealthInsurance)parent.getItemAtPosition(position));
			}
		});
		// Tapping the field reopens the suggestion list without any further typing.
		searchInsuranceAutocomplete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searchInsuranceAutocomplete.showDropDown();
			}
		});
		searchInsuranceAutocomplete.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// The search adapter uses the controller's current user, not the user passed to the
		// constructor.
		User user = CommonApp.controller().getCurrentUser();
		SearchInsuranceAdapter searchInsuranceAdapter = new SearchInsuranceAdapter(context, R.layout.element_psspinner_open, user);
		searchInsuranceAutocomplete.setAdapter(searchInsuranceAdapter);
	}

	/**
	 * Validates that the insurance list has been loaded
	 *
	 * */
	@Override
	public boolean validate() {
		// An empty list fails validation, shows a toast and starts another load, so the caller can
		// try again once the list arrives.
		if (insuranceList.size() == 0) {
			Utils.Toast(context, R.string.fail_2_load_insurances);
			loadInsurances();
			return false;
		}

		return true;
	}

	/**
	 * On load list insurance
	 *
	 * */
	private class OnListInsurance implements ListCallback {
		@SuppressWarnings("unchecked")
		@Override
		public void done(Exception e, ArrayList<?> list) {
			// Errors go to the activity's serviceError, and the spinner is left as it was.
			if (e != null) {
				((AddHealthInsuranceActivity)context).serviceError(e);
				return;
			}

			if(list.size() == 0) {
				Utils.Toast(context, R.string.no_insurances_available_for_type);
			}

			// Row 0 is the select-insurance prompt, so with insurances A and B the rows are
			// prompt, A and B.
			ArrayList<String> array = new ArrayList<String>();
			array.add(context.getString(R.string.select_insurance));
			for(int i = 0; i < list.size(); i++) {
				HealthInsurance insurance = (HealthInsurance)list.get(i);
				// Appends to insuranceList, which loadInsurances has already replaced with a new
				// list, so rows and entries stay in line.
				insuranceList.add(insurance);
				array.add(insurance.name);
			}

			adapterInsurance = new ArrayAdapter<String>(context, R.layout.element_psspinner, array);
			adapterInsurance.setDropDownViewResource(R.layout.element_psspinner_open);
			insurance.setAdapter(adapterInsurance);
			insurance.setOnItemSelectedListener(onInsuranceChange);
		}
	}

	/**
	 * On insurance changed
	 *
	 * */
	private class OnInsuranceChange implements AdapterView.OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
			// Position 0 is the prompt and selects nothing. In the example, position 2 maps to
			// insuranceList.get(1), which is B; it is selected and added through the activity at
			// once.
			if (pos > 0) {
				healthInsurance = insuranceList.get(pos-1);
				((AddHealthInsuranceActivity)context).selectHealthInsurance(healthInsurance);
				((AddHealthInsuranceActivity)context).addHealthInsurance();
			}
		}
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	}

	/**
	 * load insurances on current type
	 * */
	private void loadInsurances() {
		insuranceList = new ArrayList<HealthInsurance>();
		adapterInsurance.clear();
		Utils.Toast(context, R.string.getting_insurances);

		CommonApp.controller().getInsurances(user, listInsurancesCallback);
	}

	private void selectInsurance(HealthInsurance itemAtPosition) {
		((AddHealthInsuranceActivity)context).selectHealthInsurance(itemAtPosition);
		((AddHealthInsuranceActivity)context).checkFreeConsultation(itemAtPosition);
	}

	public HealthInsurance getHealthInsurance() {
		return healthInsurance;
	}

	/**getters*/
	public String getCode() {
		// Returns the code text exactly as typed, with no trimming.
		return this.insuranceCode.getText().toString();
	}

}
