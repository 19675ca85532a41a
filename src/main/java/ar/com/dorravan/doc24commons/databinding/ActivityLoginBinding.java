/*
 * Maps the activity_login layout onto typed final fields, so callers reach its views without
 * repeated lookups. Both inflate overloads inflate the layout detached and pass its root to bind.
 * bind checks the seven required views in a fixed order and builds the instance through the
 * private constructor only when all of them are found. The bar_simple include is wrapped in its
 * own BarSimpleBinding, whose bind checks the include's inner views as part of the same call.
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
import ar.com.dorravan.doc24commons.elements.PSImageTextButton;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the wrapper for the bar_simple include rather than the raw view, so the include's inner
   * views are reached through this object.
   */
  @NonNull
  public final BarSimpleBinding barSimple;

  @NonNull
  public final PSButton enterBtt;

  @NonNull
  public final PSEditText passEditText;

  @NonNull
  public final PSButton recoverBtt;

  @NonNull
  public final PSButton signupBtt;

  @NonNull
  public final PSImageTextButton signupBttSN;

  @NonNull
  public final PSEditText userEditText;

  /**
   * Private, so every instance comes from bind, which has already checked each argument against
   * null.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull BarSimpleBinding barSimple,
      @NonNull PSButton enterBtt, @NonNull PSEditText passEditText, @NonNull PSButton recoverBtt,
      @NonNull PSButton signupBtt, @NonNull PSImageTextButton signupBttSN,
      @NonNull PSEditText userEditText) {
    this.rootView = rootView;
    this.barSimple = barSimple;
    this.enterBtt = enterBtt;
    this.passEditText = passEditText;
    this.recoverBtt = recoverBtt;
    this.signupBtt = signupBtt;
    this.signupBttSN = signupBttSN;
    this.userEditText = userEditText;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no layout params from a
    // container, and the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; a given parent only supplies layout params, and attachment is done
    // separately below. Passing true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before searching the root and its descendants, so a break carries out
    // the id that failed. Reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.bar_simple;
      View barSimple = rootView.findViewById(id);
      if (barSimple == null) {
        break missingId;
      }
      // Only the include root is checked here; BarSimpleBinding.bind checks the include's children
      // and may throw first, naming one of its own ids.
      BarSimpleBinding binding_barSimple = BarSimpleBinding.bind(barSimple);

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

      id = R.id.signupBtt;
      PSButton signupBtt = rootView.findViewById(id);
      if (signupBtt == null) {
        break missingId;
      }

      id = R.id.signupBttSN;
      PSImageTextButton signupBttSN = rootView.findViewById(id);
      if (signupBttSN == null) {
        break missingId;
      }

      id = R.id.userEditText;
      PSEditText userEditText = rootView.findViewById(id);
      if (userEditText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityLoginBinding((RelativeLayout) rootView, binding_barSimple, enterBtt,
          passEditText, recoverBtt, signupBtt, signupBttSN, userEditText);
    }
    // getResourceName returns the package:type/entry form, so a missing enterBtt gives a message
    // ending in id/enterBtt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
