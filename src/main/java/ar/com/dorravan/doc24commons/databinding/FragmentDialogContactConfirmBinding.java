/*
 * Binds the fragment_dialog_contact_confirm layout, whose root is a ConstraintLayout, to nine
 * typed view fields. inflate builds the view tree and delegates to bind, and bind can also be
 * called directly on an existing tree. bind looks up each id in a fixed order, builds the instance
 * only when all are found, and otherwise throws a NullPointerException naming the first missing
 * id, so a returned binding never holds null views.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class FragmentDialogContactConfirmBinding implements ViewBinding {
  /**
   * The same object bind receives, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancelContactConfirm;

  @NonNull
  public final Button btnContactConfirm;

  @NonNull
  public final PSEditText etContactConfirmEmail;

  @NonNull
  public final PSEditText etContactConfirmPhone;

  /**
   * A plain Spinner; no adapter or selection is set here, so the caller must populate it after
   * binding.
   */
  @NonNull
  public final Spinner spInternationalPhoneCode;

  @NonNull
  public final PSTextView tvContactConfirmEmail;

  @NonNull
  public final PSTextView tvContactConfirmPhone;

  @NonNull
  public final PSTextView tvInfoContactConfirm;

  @NonNull
  public final PSTextView tvTitleContactConfirm;

  /**
   * Private so instances come only from bind, which has already ruled out null for every argument.
   */
  private FragmentDialogContactConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancelContactConfirm, @NonNull Button btnContactConfirm,
      @NonNull PSEditText etContactConfirmEmail, @NonNull PSEditText etContactConfirmPhone,
      @NonNull Spinner spInternationalPhoneCode, @NonNull PSTextView tvContactConfirmEmail,
      @NonNull PSTextView tvContactConfirmPhone, @NonNull PSTextView tvInfoContactConfirm,
      @NonNull PSTextView tvTitleContactConfirm) {
    this.rootView = rootView;
    this.btnCancelContactConfirm = btnCancelContactConfirm;
    this.btnContactConfirm = btnContactConfirm;
    this.etContactConfirmEmail = etContactConfirmEmail;
    this.etContactConfirmPhone = etContactConfirmPhone;
    this.spInternationalPhoneCode = spInternationalPhoneCode;
    this.tvContactConfirmEmail = tvContactConfirmEmail;
    this.tvContactConfirmPhone = tvContactConfirmPhone;
    this.tvInfoContactConfirm = tvInfoContactConfirm;
    this.tvTitleContactConfirm = tvTitleContactConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogContactConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is left detached and gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogContactConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the result here is always the layout root;
    // attachment, if requested, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_dialog_contact_confirm, parent, false);
    // Requires a non-null parent when true, since parent.addView is called without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogContactConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any break from this block skips the return and lands on the error path with id set to the
    // failed lookup.
    missingId: {
      // Checked first, so if both buttons are missing the message names btnCancelContactConfirm.
      id = R.id.btnCancelContactConfirm;
      Button btnCancelContactConfirm = rootView.findViewById(id);
      if (btnCancelContactConfirm == null) {
        break missingId;
      }

      id = R.id.btnContactConfirm;
      Button btnContactConfirm = rootView.findViewById(id);
      if (btnContactConfirm == null) {
        break missingId;
      }

      id = R.id.etContactConfirmEmail;
      // The assignment to PSEditText makes a mismatched view type under this id fail with
      // ClassCastException, not with the missing-view error.
      PSEditText etContactConfirmEmail = rootView.findViewById(id);
      if (etContactConfirmEmail == null) {
        break missingId;
      }

      id = R.id.etContactConfirmPhone;
      PSEditText etContactConfirmPhone = rootView.findViewById(id);
      if (etContactConfirmPhone == null) {
        break missingId;
      }

      id = R.id.spInternationalPhoneCode;
      Spinner spInternationalPhoneCode = rootView.findViewById(id);
      if (spInternationalPhoneCode == null) {
        break missingId;
      }

      id = R.id.tvContactConfirmEmail;
      PSTextView tvContactConfirmEmail = rootView.findViewById(id);
      if (tvContactConfirmEmail == null) {
        break missingId;
      }

      id = R.id.tvContactConfirmPhone;
      PSTextView tvContactConfirmPhone = rootView.findViewById(id);
      if (tvContactConfirmPhone == null) {
        break missingId;
      }

      id = R.id.tvInfoContactConfirm;
      PSTextView tvInfoContactConfirm = rootView.findViewById(id);
      if (tvInfoContactConfirm == null) {
        break missingId;
      }

      id = R.id.tvTitleContactConfirm;
      PSTextView tvTitleContactConfirm = rootView.findViewById(id);
      if (tvTitleContactConfirm == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentDialogContactConfirmBinding((ConstraintLayout) rootView,
          btnCancelContactConfirm, btnContactConfirm, etContactConfirmEmail, etContactConfirmPhone,
          spInternationalPhoneCode, tvContactConfirmEmail, tvContactConfirmPhone,
          tvInfoContactConfirm, tvTitleContactConfirm);
    }
    // getResourceName yields the full resource name in the form package:type/entry, which is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
