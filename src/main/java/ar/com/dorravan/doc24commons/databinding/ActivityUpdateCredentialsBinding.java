/*
 * Binds the activity_update_credentials layout: a PSButton, three PSTextView fields, two
 * PSEditText fields and an included simple toolbar. inflate produces the root and hands it to
 * bind. bind resolves the seven ids in a fixed order and builds a holder in which every field is
 * non-null. A missing view raises a NullPointerException carrying that view's resource name, so no
 * partly filled binding is returned.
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
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class ActivityUpdateCredentialsBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot with the narrower RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PSButton changeBtt;

  @NonNull
  public final PSTextView changeTitle;

  @NonNull
  public final PSEditText firstET;

  @NonNull
  public final PSEditText repeatET;

  /**
   * Nested binding, not a view: the included toolbar is looked up as a plain View and then
   * wrapped.
   */
  @NonNull
  public final BarSimpleBinding toolbarInclude;

  @NonNull
  public final PSTextView tvPasswordStrength;

  @NonNull
  public final PSTextView userEmail;

  private ActivityUpdateCredentialsBinding(@NonNull RelativeLayout rootView,
      @NonNull PSButton changeBtt, @NonNull PSTextView changeTitle, @NonNull PSEditText firstET,
      @NonNull PSEditText repeatET, @NonNull BarSimpleBinding toolbarInclude,
      @NonNull PSTextView tvPasswordStrength, @NonNull PSTextView userEmail) {
    this.rootView = rootView;
    this.changeBtt = changeBtt;
    this.changeTitle = changeTitle;
    this.firstET = firstET;
    this.repeatET = repeatET;
    this.toolbarInclude = toolbarInclude;
    this.tvPasswordStrength = tvPasswordStrength;
    this.userEmail = userEmail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateCredentialsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateCredentialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root itself, the view bind must search.
    View root = inflater.inflate(R.layout.activity_update_credentials, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which makes a non-null parent a precondition.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateCredentialsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.changeBtt;
      PSButton changeBtt = rootView.findViewById(id);
      if (changeBtt == null) {
        break missingId;
      }

      id = R.id.changeTitle;
      PSTextView changeTitle = rootView.findViewById(id);
      if (changeTitle == null) {
        break missingId;
      }

      id = R.id.firstET;
      PSEditText firstET = rootView.findViewById(id);
      if (firstET == null) {
        break missingId;
      }

      id = R.id.repeatET;
      PSEditText repeatET = rootView.findViewById(id);
      if (repeatET == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = rootView.findViewById(id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // Wrapping happens before tvPasswordStrength and userEmail are checked, so a failure inside
      // the toolbar binding is reported first.
      BarSimpleBinding binding_toolbarInclude = BarSimpleBinding.bind(toolbarInclude);

      id = R.id.tvPasswordStrength;
      PSTextView tvPasswordStrength = rootView.findViewById(id);
      if (tvPasswordStrength == null) {
        break missingId;
      }

      id = R.id.userEmail;
      PSTextView userEmail = rootView.findViewById(id);
      if (userEmail == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout.
      return new ActivityUpdateCredentialsBinding((RelativeLayout) rootView, changeBtt,
          changeTitle, firstET, repeatET, binding_toolbarInclude, tvPasswordStrength, userEmail);
    }
    // id is the value assigned just before the break; if changeBtt, changeTitle and firstET were
    // found but repeatET was not, the message names repeatET.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
