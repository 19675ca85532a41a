/*
 * Binds the activity_recover layout to typed fields for its included simple bar, recover button
 * and user text field. inflate creates the tree and bind looks the views up in order, failing with
 * a NullPointerException on the first missing id. Otherwise it builds an immutable holder whose
 * root is the RelativeLayout.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSButton;
import ar.com.dorravan.doc24commons.elements.PSEditText;

public final class ActivityRecoverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Stores the nested binding of the included bar, not the include view itself.
   */
  @NonNull
  public final BarSimpleBinding barSimple;

  @NonNull
  public final PSButton recoverBtt;

  @NonNull
  public final PSEditText userEditText;

  private ActivityRecoverBinding(@NonNull RelativeLayout rootView,
      @NonNull BarSimpleBinding barSimple, @NonNull PSButton recoverBtt,
      @NonNull PSEditText userEditText) {
    this.rootView = rootView;
    this.barSimple = barSimple;
    this.recoverBtt = recoverBtt;
    this.userEditText = userEditText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecoverBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.bar_simple;
      View barSimple = rootView.findViewById(id);
      if (barSimple == null) {
        break missingId;
      }
      // The bar is bound right after its lookup, so a problem inside it surfaces before recoverBtt
      // or userEditText is checked.
      BarSimpleBinding binding_barSimple = BarSimpleBinding.bind(barSimple);

      id = R.id.recoverBtt;
      PSButton recoverBtt = rootView.findViewById(id);
      if (recoverBtt == null) {
        break missingId;
      }

      id = R.id.userEditText;
      PSEditText userEditText = rootView.findViewById(id);
      if (userEditText == null) {
        break missingId;
      }

      return new ActivityRecoverBinding((RelativeLayout) rootView, binding_barSimple, recoverBtt,
          userEditText);
    }
    // For example, if bar_simple and recoverBtt resolve but userEditText does not, id is
    // R.id.userEditText and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
