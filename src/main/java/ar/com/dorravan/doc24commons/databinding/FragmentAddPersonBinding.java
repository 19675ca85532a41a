/*
 * Binds the fragment_add_person layout, a FrameLayout root with sixteen required descendants.
 * These include text views, a country Spinner, an id-number PSEditText, a PSDatePicker for the
 * birthday, and two RelativeLayout containers named firstStep and secondStep. The inflate
 * overloads inflate the layout, optionally add it to a parent, and always finish in bind. bind
 * looks up each view by id in alphabetical field order and stops at the first missing one. It then
 * throws a NullPointerException that names that id, so an instance exists only when all sixteen
 * views were found.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSDatePicker;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class FragmentAddPersonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PSTextView age;

  @NonNull
  public final PSTextView birthdayTitle;

  @NonNull
  public final Spinner country;

  @NonNull
  public final PSTextView country2;

  @NonNull
  public final PSTextView countryTitle;

  @NonNull
  public final PSTextView dialogTitle;

  @NonNull
  public final PSTextView dniTitle;

  @NonNull
  public final PSTextView finish;

  @NonNull
  public final RelativeLayout firstStep;

  @NonNull
  public final PSTextView gender;

  /**
   * This field is the PSTextView bound to R.id.id; it is unrelated to the int id that bind uses to
   * track which lookup failed.
   */
  @NonNull
  public final PSTextView id;

  @NonNull
  public final PSEditText idNumber;

  @NonNull
  public final PSTextView name;

  @NonNull
  public final PSTextView nextButton;

  @NonNull
  public final RelativeLayout secondStep;

  @NonNull
  public final PSDatePicker userBirthday;

  /**
   * The constructor is private, so instances come only from bind, after every argument has been
   * checked for null.
   */
  private FragmentAddPersonBinding(@NonNull FrameLayout rootView, @NonNull PSTextView age,
      @NonNull PSTextView birthdayTitle, @NonNull Spinner country, @NonNull PSTextView country2,
      @NonNull PSTextView countryTitle, @NonNull PSTextView dialogTitle,
      @NonNull PSTextView dniTitle, @NonNull PSTextView finish, @NonNull RelativeLayout firstStep,
      @NonNull PSTextView gender, @NonNull PSTextView id, @NonNull PSEditText idNumber,
      @NonNull PSTextView name, @NonNull PSTextView nextButton,
      @NonNull RelativeLayout secondStep, @NonNull PSDatePicker userBirthday) {
    this.rootView = rootView;
    this.age = age;
    this.birthdayTitle = birthdayTitle;
    this.country = country;
    this.country2 = country2;
    this.countryTitle = countryTitle;
    this.dialogTitle = dialogTitle;
    this.dniTitle = dniTitle;
    this.finish = finish;
    this.firstStep = firstStep;
    this.gender = gender;
    this.id = id;
    this.idNumber = idNumber;
    this.name = name;
    this.nextButton = nextButton;
    this.secondStep = secondStep;
    this.userBirthday = userBirthday;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the FrameLayout root rather than the parent;
    // parent only supplies layout params here and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPersonBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, with id still set
    // to the view that failed; the return at the end of the block is the only normal way out.
    missingId: {
      id = R.id.age;
      PSTextView age = rootView.findViewById(id);
      if (age == null) {
        break missingId;
      }

      id = R.id.birthdayTitle;
      PSTextView birthdayTitle = rootView.findViewById(id);
      if (birthdayTitle == null) {
        break missingId;
      }

      // country is a Spinner, unlike its PSTextView neighbours; the assignment casts the lookup
      // result, so a view of another type under this id fails with ClassCastException here rather
      // than with the missing-view message.
      id = R.id.country;
      Spinner country = rootView.findViewById(id);
      if (country == null) {
        break missingId;
      }

      id = R.id.country2;
      PSTextView country2 = rootView.findViewById(id);
      if (country2 == null) {
        break missingId;
      }

      id = R.id.countryTitle;
      PSTextView countryTitle = rootView.findViewById(id);
      if (countryTitle == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      PSTextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dniTitle;
      PSTextView dniTitle = rootView.findViewById(id);
      if (dniTitle == null) {
        break missingId;
      }

      id = R.id.finish;
      PSTextView finish = rootView.findViewById(id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.firstStep;
      RelativeLayout firstStep = rootView.findViewById(id);
      if (firstStep == null) {
        break missingId;
      }

      id = R.id.gender;
      PSTextView gender = rootView.findViewById(id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.id;
      // The local is named id_ because id already holds the int resource id being checked; it is
      // passed to the constructor's id parameter.
      PSTextView id_ = rootView.findViewById(id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.idNumber;
      PSEditText idNumber = rootView.findViewById(id);
      if (idNumber == null) {
        break missingId;
      }

      id = R.id.name;
      PSTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nextButton;
      PSTextView nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.secondStep;
      RelativeLayout secondStep = rootView.findViewById(id);
      if (secondStep == null) {
        break missingId;
      }

      id = R.id.userBirthday;
      PSDatePicker userBirthday = rootView.findViewById(id);
      if (userBirthday == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose root has another type fails here with
      // ClassCastException after all sixteen lookups have passed.
      return new FragmentAddPersonBinding((FrameLayout) rootView, age, birthdayTitle, country,
          country2, countryTitle, dialogTitle, dniTitle, finish, firstStep, gender, id_, idNumber,
          name, nextButton, secondStep, userBirthday);
    }
    // For example, if firstStep is absent, id equals R.id.firstStep and the message reads Missing
    // required view with ID: followed by a name ending in id/firstStep; the later lookups are
    // never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
