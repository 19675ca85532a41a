/*
 * Gives typed access to the views of the dialog_sms_verification layout, whose root must be a
 * LinearLayout. Most fields are plain Android Button, EditText and TextView widgets; only tvTimer
 * uses PSTextView. inflate builds the tree and passes it to bind, which finds the six views in
 * order, throws on the first one missing, and otherwise stores them through the private
 * constructor.
 */
package ar.com.dorravan.ospat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.ospat.R;

public final class DialogSmsVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelVerification;

  @NonNull
  public final Button btnVerify;

  /**
   * An EditText, so its contents are whatever the user typed and can be read back through getText.
   */
  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final TextView tvEnterCodeMinutes;

  @NonNull
  public final TextView tvSendSms;

  /**
   * The only field of type PSTextView here; if the view with this id is of another type, the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final PSTextView tvTimer;

  /**
   * Private so that the six widgets and the root reach the object only through bind's null checks.
   */
  private DialogSmsVerificationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancelVerification, @NonNull Button btnVerify,
      @NonNull EditText etVerificationCode, @NonNull TextView tvEnterCodeMinutes,
      @NonNull TextView tvSendSms, @NonNull PSTextView tvTimer) {
    this.rootView = rootView;
    this.btnCancelVerification = btnCancelVerification;
    this.btnVerify = btnVerify;
    this.etVerificationCode = etVerificationCode;
    this.tvEnterCodeMinutes = tvEnterCodeMinutes;
    this.tvSendSms = tvSendSms;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSmsVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSmsVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters but is not attached yet; attaching happens below and
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.dialog_sms_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSmsVerificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out with id still set to that view. If etVerificationCode is missing,
    // id ends at R.id.etVerificationCode, and the three text views after it are not searched.
    missingId: {
      id = R.id.btnCancelVerification;
      Button btnCancelVerification = rootView.findViewById(id);
      if (btnCancelVerification == null) {
        break missingId;
      }

      id = R.id.btnVerify;
      Button btnVerify = rootView.findViewById(id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.etVerificationCode;
      EditText etVerificationCode = rootView.findViewById(id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.id.tvEnterCodeMinutes;
      TextView tvEnterCodeMinutes = rootView.findViewById(id);
      if (tvEnterCodeMinutes == null) {
        break missingId;
      }

      id = R.id.tvSendSms;
      TextView tvSendSms = rootView.findViewById(id);
      if (tvSendSms == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      PSTextView tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      // All six lookups succeeded. The root must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new DialogSmsVerificationBinding((LinearLayout) rootView, btnCancelVerification,
          btnVerify, etVerificationCode, tvEnterCodeMinutes, tvSendSms, tvTimer);
    }
    // The message gives the resource name of the first missing id, e.g. one ending in
    // ":id/tvTimer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
