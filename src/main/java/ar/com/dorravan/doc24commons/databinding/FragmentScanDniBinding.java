/*
 * Binds the fragment_scan_dni layout, a LinearLayout root holding two Buttons, bttContinue and
 * scanDni. inflate builds the hierarchy and hands it to bind, which finds both buttons by ID and
 * throws naming the first missing one. A built instance therefore never holds a null.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;

public final class FragmentScanDniBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final Button bttContinue;

  @NonNull public final Button scanDni;

  private FragmentScanDniBinding(
      @NonNull LinearLayout rootView, @NonNull Button bttContinue, @NonNull Button scanDni) {
    this.rootView = rootView;
    this.bttContinue = bttContinue;
    this.scanDni = scanDni;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanDniBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanDniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the LinearLayout root instead of the parent, which
    // bind needs. A non-null parent still provides layout params.
    View root = inflater.inflate(R.layout.fragment_scan_dni, parent, false);
    // parent is dereferenced here, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanDniBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.bttContinue;
      Button bttContinue = rootView.findViewById(id);
      if (bttContinue == null) {
        break missingId;
      }

      id = R.id.scanDni;
      Button scanDni = rootView.findViewById(id);
      if (scanDni == null) {
        break missingId;
      }

      // The root is cast only after both buttons are found. If it is not a LinearLayout, a
      // ClassCastException results.
      return new FragmentScanDniBinding((LinearLayout) rootView, bttContinue, scanDni);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
