/*
 * Wraps the content_signup_personalinfo layout, a ScrollView root with phone, birthday, country,
 * gender, identification type and number, and language inputs, using the PS widgets alongside
 * plain Spinners. Inflation goes through inflate, which always ends in bind. bind looks up nine
 * children in a fixed sequence and stops at the first absent one, so a holder is only built when
 * every field is non-null. The fields are final, so a binding describes one view tree for its
 * whole life, and a re-inflated layout needs a new binding.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSDatePicker;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.elements.PSElementGender;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class ContentSignupPersonalinfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PSEditText etUserPhoneNumber;

  @NonNull
  public final LinearLayout personalInfoLayout;

  @NonNull
  public final PSTextView tvUserPhoneNumber;

  @NonNull
  public final PSDatePicker userBirthday;

  @NonNull
  public final Spinner userCountry;

  @NonNull
  public final PSElementGender userGender;

  @NonNull
  public final Spinner userIdentification;

  @NonNull
  public final PSEditText userIdentificationNumber;

  @NonNull
  public final Spinner userLanguage;

  private ContentSignupPersonalinfoBinding(@NonNull ScrollView rootView,
      @NonNull PSEditText etUserPhoneNumber, @NonNull LinearLayout personalInfoLayout,
      @NonNull PSTextView tvUserPhoneNumber, @NonNull PSDatePicker userBirthday,
      @NonNull Spinner userCountry, @NonNull PSElementGender userGender,
      @NonNull Spinner userIdentification, @NonNull PSEditText userIdentificationNumber,
      @NonNull Spinner userLanguage) {
    this.rootView = rootView;
    this.etUserPhoneNumber = etUserPhoneNumber;
    this.personalInfoLayout = personalInfoLayout;
    this.tvUserPhoneNumber = tvUserPhoneNumber;
    this.userBirthday = userBirthday;
    this.userCountry = userCountry;
    this.userGender = userGender;
    this.userIdentification = userIdentification;
    this.userIdentificationNumber = userIdentificationNumber;
    this.userLanguage = userLanguage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSignupPersonalinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSignupPersonalinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout params. attachToRoot stays false so that
    // attaching happens through addView below and never twice.
    View root = inflater.inflate(R.layout.content_signup_personalinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSignupPersonalinfoBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.etUserPhoneNumber;
      // findViewById casts its result to the declared type, so a view under this id of another
      // class fails with ClassCastException instead of being reported missing.
      PSEditText etUserPhoneNumber = rootView.findViewById(id);
      if (etUserPhoneNumber == null) {
        break missingId;
      }

      id = R.id.personalInfoLayout;
      LinearLayout personalInfoLayout = rootView.findViewById(id);
      if (personalInfoLayout == null) {
        break missingId;
      }

      id = R.id.tvUserPhoneNumber;
      PSTextView tvUserPhoneNumber = rootView.findViewById(id);
      if (tvUserPhoneNumber == null) {
        break missingId;
      }

      id = R.id.userBirthday;
      PSDatePicker userBirthday = rootView.findViewById(id);
      if (userBirthday == null) {
        break missingId;
      }

      id = R.id.userCountry;
      Spinner userCountry = rootView.findViewById(id);
      if (userCountry == null) {
        break missingId;
      }

      id = R.id.userGender;
      PSElementGender userGender = rootView.findViewById(id);
      if (userGender == null) {
        break missingId;
      }

      id = R.id.userIdentification;
      Spinner userIdentification = rootView.findViewById(id);
      if (userIdentification == null) {
        break missingId;
      }

      id = R.id.userIdentificationNumber;
      PSEditText userIdentificationNumber = rootView.findViewById(id);
      if (userIdentificationNumber == null) {
        break missingId;
      }

      id = R.id.userLanguage;
      Spinner userLanguage = rootView.findViewById(id);
      if (userLanguage == null) {
        break missingId;
      }

      // The root must be a ScrollView. Only the children were checked above, so a different root
      // type fails at this cast.
      return new ContentSignupPersonalinfoBinding((ScrollView) rootView, etUserPhoneNumber,
          personalInfoLayout, tvUserPhoneNumber, userBirthday, userCountry, userGender,
          userIdentification, userIdentificationNumber, userLanguage);
    }
    // Reached only through a break. Resolving the name through the view's resources gives a
    // readable message instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
