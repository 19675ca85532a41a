/*
 * Binds the fragment_dialog_verification_code layout, rooted at a ConstraintLayout, to one button,
 * one PSEditText and three PSTextViews. The inflate overloads inflate the resource and delegate to
 * bind. bind finds each id in order, constructs the binding only when all five are present, and
 * otherwise throws a NullPointerException naming the first absent id.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class FragmentDialogVerificationCodeBinding implements ViewBinding {
  /**
   * The exact view bind was given, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCodeValidate;

  @NonNull
  public final PSEditText etVerificationCode;

  @NonNull
  public final PSTextView tvInfoVerificationCode;

  @NonNull
  public final PSTextView tvTitleVerificationCode;

  @NonNull
  public final PSTextView tvVerificationCode;

  /**
   * Private; only bind constructs instances, after confirming each view is non-null.
   */
  private FragmentDialogVerificationCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCodeValidate, @NonNull PSEditText etVerificationCode,
      @NonNull PSTextView tvInfoVerificationCode, @NonNull PSTextView tvTitleVerificationCode,
      @NonNull PSTextView tvVerificationCode) {
    this.rootView = rootView;
    this.btnCodeValidate = btnCodeValidate;
    this.etVerificationCode = etVerificationCode;
    this.tvInfoVerificationCode = tvInfoVerificationCode;
    this.tvTitleVerificationCode = tvTitleVerificationCode;
    this.tvVerificationCode = tvVerificationCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, so root is always the layout's own root view.
    View root = inflater.inflate(R.layout.fragment_dialog_verification_code, parent, false);
    // attachToParent true needs a non-null parent, as addView is called on it unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogVerificationCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break out of this block skips the return and reaches the error path with id still naming
    // the failed lookup.
    missingId: {
      // First in order, so it is the one reported if every view is missing.
      id = R.id.btnCodeValidate;
      Button btnCodeValidate = rootView.findViewById(id);
      if (btnCodeValidate == null) {
        break missingId;
      }

      id = R.id.etVerificationCode;
      PSEditText etVerificationCode = rootView.findViewById(id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.id.tvInfoVerificationCode;
      PSTextView tvInfoVerificationCode = rootView.findViewById(id);
      if (tvInfoVerificationCode == null) {
        break missingId;
      }

      id = R.id.tvTitleVerificationCode;
      PSTextView tvTitleVerificationCode = rootView.findViewById(id);
      if (tvTitleVerificationCode == null) {
        break missingId;
      }

      id = R.id.tvVerificationCode;
      PSTextView tvVerificationCode = rootView.findViewById(id);
      if (tvVerificationCode == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentDialogVerificationCodeBinding((ConstraintLayout) rootView, btnCodeValidate,
          etVerificationCode, tvInfoVerificationCode, tvTitleVerificationCode, tvVerificationCode);
    }
    // Turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
