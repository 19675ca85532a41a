/*
 * Binds the patient element layout to typed fields: three PSTextViews, a PSBarIcon and an
 * ImageView under a LinearLayout root. inflate builds the tree from R.layout.element_pspacient and
 * may add it to a parent before calling bind. bind looks up the five children in a fixed order,
 * stops at the first one that is absent, and throws with that id's resource name. Otherwise it
 * returns a binding whose fields are all non-null.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class ElementPspacientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PSTextView pacient;

  @NonNull
  public final PSTextView pacientDesc;

  @NonNull
  public final PSTextView pacientInitial;

  @NonNull
  public final PSBarIcon stepsIcon;

  @NonNull
  public final ImageView userPic;

  private ElementPspacientBinding(@NonNull LinearLayout rootView, @NonNull PSTextView pacient,
      @NonNull PSTextView pacientDesc, @NonNull PSTextView pacientInitial,
      @NonNull PSBarIcon stepsIcon, @NonNull ImageView userPic) {
    this.rootView = rootView;
    this.pacient = pacient;
    this.pacientDesc = pacientDesc;
    this.pacientInitial = pacientInitial;
    this.stepsIcon = stepsIcon;
    this.userPic = userPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPspacientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPspacientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives the root its layout params. A true attachToParent then requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.element_pspacient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPspacientBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookup order is pacient, pacientDesc, pacientInitial, stepsIcon, userPic. If
      // pacientInitial and userPic are both absent, the break happens at pacientInitial, and that
      // is the id reported.
      id = R.id.pacient;
      PSTextView pacient = rootView.findViewById(id);
      if (pacient == null) {
        break missingId;
      }

      id = R.id.pacientDesc;
      PSTextView pacientDesc = rootView.findViewById(id);
      if (pacientDesc == null) {
        break missingId;
      }

      id = R.id.pacientInitial;
      PSTextView pacientInitial = rootView.findViewById(id);
      if (pacientInitial == null) {
        break missingId;
      }

      id = R.id.stepsIcon;
      PSBarIcon stepsIcon = rootView.findViewById(id);
      if (stepsIcon == null) {
        break missingId;
      }

      id = R.id.userPic;
      ImageView userPic = rootView.findViewById(id);
      if (userPic == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException if the layout root is not a LinearLayout,
      // even after all five lookups succeeded.
      return new ElementPspacientBinding((LinearLayout) rootView, pacient, pacientDesc,
          pacientInitial, stepsIcon, userPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
