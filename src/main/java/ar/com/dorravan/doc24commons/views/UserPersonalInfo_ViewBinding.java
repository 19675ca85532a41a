/*
 * Connects the eight UserPersonalInfo view fields to views found in a source view by id and type,
 * and releases them again. Each lookup uses ButterKnife's internal Utils, which throws if a view
 * is missing or has the wrong type and puts the quoted field name in that error's message. unbind
 * may be called only once.
 */
package ar.com.dorravan.doc24commons.views;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSDatePicker;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.elements.PSElementGender;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UserPersonalInfo_ViewBinding implements Unbinder {
  private UserPersonalInfo target;

  public UserPersonalInfo_ViewBinding(UserPersonalInfo target, View source) {
    this.target = target;

    target.userGender = Utils.findRequiredViewAsType(source, R.id.userGender, "field 'userGender'", PSElementGender.class);
    target.userBirthday = Utils.findRequiredViewAsType(source, R.id.userBirthday, "field 'userBirthday'", PSDatePicker.class);
    target.userCountry = Utils.findRequiredViewAsType(source, R.id.userCountry, "field 'userCountry'", Spinner.class);
    target.userIdentification = Utils.findRequiredViewAsType(source, R.id.userIdentification, "field 'userIdentification'", Spinner.class);
    target.userIdentificationNumber = Utils.findRequiredViewAsType(source, R.id.userIdentificationNumber, "field 'userIdentificationNumber'", PSEditText.class);
    target.userLanguage = Utils.findRequiredViewAsType(source, R.id.userLanguage, "field 'userLanguage'", Spinner.class);
    target.userPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etUserPhoneNumber, "field 'userPhoneNumber'", EditText.class);
    target.tvUserPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvUserPhoneNumber, "field 'tvUserPhoneNumber'", PSTextView.class);
  }

  @Override
  public void unbind() {
    UserPersonalInfo target = this.target;
    // target is set to null first, so a second unbind throws this exception instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null lets UserPersonalInfo.clear skip them through its null checks.
    target.userGender = null;
    target.userBirthday = null;
    target.userCountry = null;
    target.userIdentification = null;
    target.userIdentificationNumber = null;
    target.userLanguage = null;
    target.userPhoneNumber = null;
    target.tvUserPhoneNumber = null;
  }
}
