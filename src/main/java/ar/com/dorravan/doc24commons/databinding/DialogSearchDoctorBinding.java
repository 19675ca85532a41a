/*
 * Looks up the children of the dialog_search_doctor layout once and keeps them as typed final
 * fields: the autocomplete, the code field, three spinners, the search button and two text views.
 * Callers can then use them without repeated id lookups. Either inflate overload builds the view
 * tree and hands its root to bind. bind finds each child by id in a fixed order and builds the
 * holder only when all eight are present; the root must be a RelativeLayout.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSAutocompleTextView;
import ar.com.dorravan.doc24commons.elements.PSButton;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.elements.PSTextView;

/**
 * The constructor is private, so bind is the only way to get an instance, and each field is set
 * exactly once there.
 */
public final class DialogSearchDoctorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PSTextView date;

  @NonNull
  public final PSAutocompleTextView docAutocomplete;

  @NonNull
  public final PSEditText docCode;

  @NonNull
  public final Spinner filterDay;

  @NonNull
  public final Spinner filterFromTime;

  @NonNull
  public final Spinner filterToTime;

  @NonNull
  public final PSButton searchBtt;

  @NonNull
  public final PSTextView tvGotDoc24;

  private DialogSearchDoctorBinding(@NonNull RelativeLayout rootView, @NonNull PSTextView date,
      @NonNull PSAutocompleTextView docAutocomplete, @NonNull PSEditText docCode,
      @NonNull Spinner filterDay, @NonNull Spinner filterFromTime, @NonNull Spinner filterToTime,
      @NonNull PSButton searchBtt, @NonNull PSTextView tvGotDoc24) {
    this.rootView = rootView;
    this.date = date;
    this.docAutocomplete = docAutocomplete;
    this.docCode = docCode;
    this.filterDay = filterDay;
    this.filterFromTime = filterFromTime;
    this.filterToTime = filterToTime;
    this.searchBtt = searchBtt;
    this.tvGotDoc24 = tvGotDoc24;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is left unattached and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind always receives the layout's own root rather than
    // the parent, while a non-null parent still supplies layout params. When attachToParent is
    // true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_search_doctor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchDoctorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, so if both date and docCode are absent, the message names date.
    missingId: {
      id = R.id.date;
      PSTextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.docAutocomplete;
      PSAutocompleTextView docAutocomplete = rootView.findViewById(id);
      if (docAutocomplete == null) {
        break missingId;
      }

      id = R.id.docCode;
      PSEditText docCode = rootView.findViewById(id);
      if (docCode == null) {
        break missingId;
      }

      id = R.id.filterDay;
      Spinner filterDay = rootView.findViewById(id);
      if (filterDay == null) {
        break missingId;
      }

      id = R.id.filterFromTime;
      Spinner filterFromTime = rootView.findViewById(id);
      if (filterFromTime == null) {
        break missingId;
      }

      id = R.id.filterToTime;
      Spinner filterToTime = rootView.findViewById(id);
      if (filterToTime == null) {
        break missingId;
      }

      id = R.id.searchBtt;
      PSButton searchBtt = rootView.findViewById(id);
      if (searchBtt == null) {
        break missingId;
      }

      id = R.id.tvGotDoc24;
      PSTextView tvGotDoc24 = rootView.findViewById(id);
      if (tvGotDoc24 == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed, and it throws ClassCastException if
      // the top view is not a RelativeLayout.
      return new DialogSearchDoctorBinding((RelativeLayout) rootView, date, docAutocomplete,
          docCode, filterDay, filterFromTime, filterToTime, searchBtt, tvGotDoc24);
    }
    // Converts the numeric id into a resource name of the form package:id/name, for example ending
    // in id/filterDay.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child ends in an exception rather than a null field, which is what lets every
    // public field be NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
