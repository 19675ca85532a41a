/*
 * Binds the content_consultation_payment_type layout, whose root is a ScrollView holding a check
 * button, a PSEditText for a code and a LinearLayout voucher container. inflate builds the tree
 * and passes it to bind. bind resolves three children by id and throws, naming the first one that
 * is missing. ContentConsultationPaymentBinding also binds this layout through its
 * paymentTypeLayout include.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.elements.PSIconifyTextButton;

public final class ContentConsultationPaymentTypeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PSIconifyTextButton checkBtt;

  @NonNull
  public final PSEditText codeET;

  /**
   * Refers to the same object as rootView; this field is public, while rootView is reachable only
   * through getRoot.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout voucherLayout;

  private ContentConsultationPaymentTypeBinding(@NonNull ScrollView rootView,
      @NonNull PSIconifyTextButton checkBtt, @NonNull PSEditText codeET,
      @NonNull ScrollView scrollView, @NonNull LinearLayout voucherLayout) {
    this.rootView = rootView;
    this.checkBtt = checkBtt;
    this.codeET = codeET;
    this.scrollView = scrollView;
    this.voucherLayout = voucherLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentConsultationPaymentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentConsultationPaymentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_consultation_payment_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentConsultationPaymentTypeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.checkBtt;
      PSIconifyTextButton checkBtt = rootView.findViewById(id);
      if (checkBtt == null) {
        break missingId;
      }

      id = R.id.codeET;
      PSEditText codeET = rootView.findViewById(id);
      if (codeET == null) {
        break missingId;
      }

      // The ScrollView is the root itself, so it gets no lookup, no null check and no id. If the
      // root is not a ScrollView, this cast throws ClassCastException before voucherLayout is
      // checked.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.voucherLayout;
      LinearLayout voucherLayout = rootView.findViewById(id);
      if (voucherLayout == null) {
        break missingId;
      }

      // The same root reference fills both the rootView and the scrollView parameters.
      return new ContentConsultationPaymentTypeBinding((ScrollView) rootView, checkBtt, codeET,
          scrollView, voucherLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
