/*
 * Connects the code field, insurance spinner and search field of AddHealtInsuranceType to views
 * found under a root view, and clears them again on unbind.
 */
package ar.com.dorravan.doc24commons.views;

import android.view.View;
import android.widget.Spinner;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSAutocompleTextView;
import ar.com.dorravan.doc24commons.elements.PSEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AddHealtInsuranceType_ViewBinding implements Unbinder {
  private AddHealtInsuranceType target;

  public AddHealtInsuranceType_ViewBinding(AddHealtInsuranceType target, View source) {
    this.target = target;

    // Each required lookup must find a view of the stated type by id. When it does not, the error
    // message uses the quoted field name.
    target.insuranceCode = Utils.findRequiredViewAsType(source, R.id.insuranceDoc24Code, "field 'insuranceCode'", PSEditText.class);
    target.insurance = Utils.findRequiredViewAsType(source, R.id.insurance, "field 'insurance'", Spinner.class);
    target.searchInsuranceAutocomplete = Utils.findRequiredViewAsType(source, R.id.searchInsuranceAutocomplete, "field 'searchInsuranceAutocomplete'", PSAutocompleTextView.class);
  }

  @Override
  public void unbind() {
    AddHealtInsuranceType target = this.target;
    // Unbinding twice throws, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.insuranceCode = null;
    target.insurance = null;
    target.searchInsuranceAutocomplete = null;
  }
}
