/*
 * Binds the adapter_doctor_item layout to its LinearLayout root and a single child, docName. The
 * inflate overloads build the view tree and pass it to bind. bind either returns the holder or
 * throws a NullPointerException naming the missing id.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class AdapterDoctorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PSTextView docName;

  private AdapterDoctorItemBinding(@NonNull LinearLayout rootView, @NonNull PSTextView docName) {
    this.rootView = rootView;
    this.docName = docName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDoctorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDoctorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_doctor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDoctorItemBinding bind(@NonNull View rootView) {
    // With only one required view there is no labeled block. The null check throws directly.
    int id = R.id.docName;
    PSTextView docName = rootView.findViewById(id);
    if (docName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast needs the layout root to be a LinearLayout, otherwise ClassCastException is thrown.
    return new AdapterDoctorItemBinding((LinearLayout) rootView, docName);
  }
}
