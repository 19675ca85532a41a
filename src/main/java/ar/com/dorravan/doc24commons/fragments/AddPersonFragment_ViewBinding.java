/*
 * Connects AddPersonFragment to its inflated layout. The constructor looks up each required view
 * by ID and stores it in the matching fragment field, then wires the next and finish buttons to
 * checkData and addPerson. unbind reverses all of this and may run only once per binding.
 */
package ar.com.dorravan.doc24commons.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSDatePicker;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddPersonFragment_ViewBinding implements Unbinder {
  private AddPersonFragment target;

  /**
   * Kept so unbind can remove the next button's listener; view2224 does the same for finish.
   */
  private View view2266;

  private View view2224;

  @UiThread
  public AddPersonFragment_ViewBinding(final AddPersonFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the ID is missing from the layout or the view has another type,
    // naming the quoted field in the error.
    target.firstStep = Utils.findRequiredViewAsType(source, R.id.firstStep, "field 'firstStep'", RelativeLayout.class);
    target.idNumber = Utils.findRequiredViewAsType(source, R.id.idNumber, "field 'idNumber'", PSEditText.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", Spinner.class);
    target.userBirthday = Utils.findRequiredViewAsType(source, R.id.userBirthday, "field 'userBirthday'", PSDatePicker.class);
    target.secondStep = Utils.findRequiredViewAsType(source, R.id.secondStep, "field 'secondStep'", RelativeLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", PSTextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", PSTextView.class);
    target.idPatient = Utils.findRequiredViewAsType(source, R.id.id, "field 'idPatient'", PSTextView.class);
    target.country2 = Utils.findRequiredViewAsType(source, R.id.country2, "field 'country2'", PSTextView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", PSTextView.class);
    view = Utils.findRequiredView(source, R.id.nextButton, "method 'checkData'");
    view2266 = view;
    // DebouncingOnClickListener ignores a click that follows too closely on an earlier one, so a
    // fast double tap cannot start two lookups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkData();
      }
    });
    view = Utils.findRequiredView(source, R.id.finish, "method 'addPerson'");
    view2224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPerson();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPersonFragment target = this.target;
    // Clearing target first makes a second unbind throw; the fields are then set to null so the
    // fragment no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstStep = null;
    target.idNumber = null;
    target.country = null;
    target.userBirthday = null;
    target.secondStep = null;
    target.name = null;
    target.age = null;
    target.idPatient = null;
    target.country2 = null;
    target.gender = null;

    // Listeners are removed so the buttons no longer point back at the fragment.
    view2266.setOnClickListener(null);
    view2266 = null;
    view2224.setOnClickListener(null);
    view2224 = null;
  }
}
