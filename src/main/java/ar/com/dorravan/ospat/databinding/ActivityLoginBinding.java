/*
 * Binds the activity_login layout's views to typed fields. inflate produces the layout detached,
 * optionally adds it to a parent, and calls bind. bind first locates and wraps the included bar,
 * then finds the remaining required views by ID, throwing a NullPointerException that names the
 * first missing one.
 */
package ar.com.dorravan.ospat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.databinding.BarSimpleBinding;
import ar.com.dorravan.doc24commons.elements.PSButton;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.ospat.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding built from the included bar layout, not the bare include view.
   */
  @NonNull
  public final BarSimpleBinding barSimple;

  @NonNull
  public final LinearLayout contentRecoverPass;

  @NonNull
  public final PSButton enterBtt;

  @NonNull
  public final PSEditText passEditText;

  @NonNull
  public final PSButton recoverBtt;

  @NonNull
  public final PSEditText userEditText;

  @NonNull
  public final PSTextView userName;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull BarSimpleBinding barSimple,
      @NonNull LinearLayout contentRecoverPass, @NonNull PSButton enterBtt,
      @NonNull PSEditText passEditText, @NonNull PSButton recoverBtt,
      @NonNull PSEditText userEditText, @NonNull PSTextView userName) {
    this.rootView = rootView;
    this.barSimple = barSimple;
    this.contentRecoverPass = contentRecoverPass;
    this.enterBtt = enterBtt;
    this.passEditText = passEditText;
    this.recoverBtt = recoverBtt;
    this.userEditText = userEditText;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is this layout's root; attaching is done separately
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be an activity_login root; a found view of the wrong class throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The bar is checked and bound before any other view, so BarSimpleBinding.bind runs even
      // when a later required view turns out to be missing.
      id = R.id.bar_simple;
      View barSimple = rootView.findViewById(id);
      if (barSimple == null) {
        break missingId;
      }
      BarSimpleBinding binding_barSimple = BarSimpleBinding.bind(barSimple);

      id = R.id.content_recover_pass;
      LinearLayout contentRecoverPass = rootView.findViewById(id);
      if (contentRecoverPass == null) {
        break missingId;
      }

      id = R.id.enterBtt;
      PSButton enterBtt = rootView.findViewById(id);
      if (enterBtt == null) {
        break missingId;
      }

      id = R.id.passEditText;
      PSEditText passEditText = rootView.findViewById(id);
      if (passEditText == null) {
        break missingId;
      }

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

      // The snake_case ID user_name maps to the field userName; a failure here reports a name
      // ending in id/user_name.
      id = R.id.user_name;
      PSTextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      return new ActivityLoginBinding((RelativeLayout) rootView, binding_barSimple,
          contentRecoverPass, enterBtt, passEditText, recoverBtt, userEditText, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
