/*
 * Binds the patient type element layout to typed fields: two PSTextViews, a PSBarIcon and an
 * ImageView under a LinearLayout root. inflate builds the tree from
 * R.layout.element_pspacienttype, may add it to a parent, and calls bind. bind searches the four
 * children in order and returns a binding only when all are found; otherwise it throws naming the
 * first missing id.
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

public final class ElementPspacienttypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PSTextView pacientType;

  @NonNull
  public final PSTextView pacientTypeDesc;

  @NonNull
  public final PSBarIcon stepsIcon;

  @NonNull
  public final ImageView userPic;

  private ElementPspacienttypeBinding(@NonNull LinearLayout rootView,
      @NonNull PSTextView pacientType, @NonNull PSTextView pacientTypeDesc,
      @NonNull PSBarIcon stepsIcon, @NonNull ImageView userPic) {
    this.rootView = rootView;
    this.pacientType = pacientType;
    this.pacientTypeDesc = pacientTypeDesc;
    this.stepsIcon = stepsIcon;
    this.userPic = userPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPspacienttypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPspacienttypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent sets the root's layout params without attaching it. An attachToParent of
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.element_pspacienttype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPspacienttypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.pacientType;
      PSTextView pacientType = rootView.findViewById(id);
      if (pacientType == null) {
        break missingId;
      }

      id = R.id.pacientTypeDesc;
      PSTextView pacientTypeDesc = rootView.findViewById(id);
      if (pacientTypeDesc == null) {
        break missingId;
      }

      // This lookup runs only after both text views resolved. If stepsIcon and userPic are both
      // missing, stepsIcon is the id reported.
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

      // The root cast throws ClassCastException when the layout root is not a LinearLayout, after
      // all four lookups have succeeded.
      return new ElementPspacienttypeBinding((LinearLayout) rootView, pacientType, pacientTypeDesc,
          stepsIcon, userPic);
    }
    // The message carries the package:type/entry name of the missing id, taken from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
