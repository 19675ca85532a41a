/*
 * Gives typed access to the two named views of the fragment_invalid_affiliate_dialog layout, whose
 * root must be a LinearLayout. inflate creates the tree, and bind finds the button and then the
 * inner container, failing on the first one missing. The ids use underscores, while the fields use
 * camelCase forms of the same names.
 */
package ar.com.dorravan.ospat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.ospat.R;

public final class FragmentInvalidAffiliateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMembershipInvalid;

  /**
   * Found by R.id.invalid_invitation under the root and typed as LinearLayout, separate from the
   * root field, which getRoot returns.
   */
  @NonNull
  public final LinearLayout invalidInvitation;

  private FragmentInvalidAffiliateDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnMembershipInvalid, @NonNull LinearLayout invalidInvitation) {
    this.rootView = rootView;
    this.btnMembershipInvalid = btnMembershipInvalid;
    this.invalidInvitation = invalidInvitation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvalidAffiliateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvalidAffiliateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets its layout parameters apply while bind still receives
    // the layout's root. A true flag needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_invalid_affiliate_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvalidAffiliateDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The button is searched first, so when both views are missing, the error names
      // R.id.btn_membership_invalid.
      id = R.id.btn_membership_invalid;
      Button btnMembershipInvalid = rootView.findViewById(id);
      if (btnMembershipInvalid == null) {
        break missingId;
      }

      id = R.id.invalid_invitation;
      LinearLayout invalidInvitation = rootView.findViewById(id);
      if (invalidInvitation == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. A root that is not a LinearLayout makes the cast
      // throw ClassCastException.
      return new FragmentInvalidAffiliateDialogBinding((LinearLayout) rootView, btnMembershipInvalid,
          invalidInvitation);
    }
    // getResourceName reports the id's resource name and not the field name, so a missing button
    // gives a message ending in ":id/btn_membership_invalid".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
