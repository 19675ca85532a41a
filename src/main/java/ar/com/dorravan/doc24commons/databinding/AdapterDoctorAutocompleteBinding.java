/*
 * Binds the adapter_doctor_autocomplete layout, whose root is a RelativeLayout, to three typed
 * child references. inflate builds the view tree and passes its root to bind. bind finds
 * doctorImg, doctorName and doctorSpecialties by id and stops with a NullPointerException at the
 * first one that is missing. Otherwise it returns a holder whose final fields never change.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class AdapterDoctorAutocompleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView doctorImg;

  @NonNull
  public final PSTextView doctorName;

  @NonNull
  public final PSTextView doctorSpecialties;

  private AdapterDoctorAutocompleteBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView doctorImg, @NonNull PSTextView doctorName,
      @NonNull PSTextView doctorSpecialties) {
    this.rootView = rootView;
    this.doctorImg = doctorImg;
    this.doctorName = doctorName;
    this.doctorSpecialties = doctorSpecialties;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDoctorAutocompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDoctorAutocompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout parameters. The view is attached below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_doctor_autocomplete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDoctorAutocompleteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.doctorImg;
      ImageView doctorImg = rootView.findViewById(id);
      if (doctorImg == null) {
        break missingId;
      }

      id = R.id.doctorName;
      PSTextView doctorName = rootView.findViewById(id);
      if (doctorName == null) {
        break missingId;
      }

      id = R.id.doctorSpecialties;
      PSTextView doctorSpecialties = rootView.findViewById(id);
      if (doctorSpecialties == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root that is not a
      // RelativeLayout raises ClassCastException here instead of the missing-view error.
      return new AdapterDoctorAutocompleteBinding((RelativeLayout) rootView, doctorImg, doctorName,
          doctorSpecialties);
    }
    // getResourceName turns the stored numeric id into a readable name. For example, a missing
    // doctorName gives a message ending in id/doctorName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
