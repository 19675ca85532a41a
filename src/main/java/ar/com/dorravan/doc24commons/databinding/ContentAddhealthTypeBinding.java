/*
 * Binds content_addhealth_type, a LinearLayout holding the insurance Spinner, the
 * insuranceDoc24Code PSEditText and the searchInsuranceAutocomplete PSAutocompleTextView. inflate
 * creates the views, and bind resolves the three children in order. bind throws a
 * NullPointerException naming the first one it cannot find.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSAutocompleTextView;
import ar.com.dorravan.doc24commons.elements.PSEditText;

public final class ContentAddhealthTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner insurance;

  @NonNull
  public final PSEditText insuranceDoc24Code;

  @NonNull
  public final PSAutocompleTextView searchInsuranceAutocomplete;

  private ContentAddhealthTypeBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner insurance, @NonNull PSEditText insuranceDoc24Code,
      @NonNull PSAutocompleTextView searchInsuranceAutocomplete) {
    this.rootView = rootView;
    this.insurance = insurance;
    this.insuranceDoc24Code = insuranceDoc24Code;
    this.searchInsuranceAutocomplete = searchInsuranceAutocomplete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAddhealthTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false. The result is detached, and its root has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAddhealthTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns bind(root) rather than the inflater's result, so the binding always wraps the
    // inflated layout even when it is attached to parent.
    View root = inflater.inflate(R.layout.content_addhealth_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAddhealthTypeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that, after a break, it identifies the view that
    // findViewById could not find under rootView.
    missingId: {
      id = R.id.insurance;
      Spinner insurance = (Spinner) rootView.findViewById(id);
      if (insurance == null) {
        break missingId;
      }

      id = R.id.insuranceDoc24Code;
      PSEditText insuranceDoc24Code = (PSEditText) rootView.findViewById(id);
      if (insuranceDoc24Code == null) {
        break missingId;
      }

      id = R.id.searchInsuranceAutocomplete;
      // The cast throws a ClassCastException if the view with this ID exists but is not a
      // PSAutocompleTextView.
      PSAutocompleTextView searchInsuranceAutocomplete = (PSAutocompleTextView) rootView.findViewById(id);
      if (searchInsuranceAutocomplete == null) {
        break missingId;
      }

      return new ContentAddhealthTypeBinding((LinearLayout) rootView, insurance,
          insuranceDoc24Code, searchInsuranceAutocomplete);
    }
    // Example: with insurance and insuranceDoc24Code present but searchInsuranceAutocomplete
    // absent, id is R.id.searchInsuranceAutocomplete and the message carries that resource's full
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
