/*
 * Binds the content_consultation_payment layout, a LinearLayout that includes two sub-layouts, and
 * exposes each include as its own binding rather than as a raw view. bind finds the root view of
 * each include by id and passes it to the matching child binding's bind, which then checks that
 * child's own views. The result combines a ContentConsultationInsurancesBinding and a
 * ContentConsultationPaymentTypeBinding, so callers reach the insurance list or the voucher field
 * through those two fields.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;

public final class ContentConsultationPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentConsultationInsurancesBinding paymentInsuranceLayout;

  @NonNull
  public final ContentConsultationPaymentTypeBinding paymentTypeLayout;

  private ContentConsultationPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull ContentConsultationInsurancesBinding paymentInsuranceLayout,
      @NonNull ContentConsultationPaymentTypeBinding paymentTypeLayout) {
    this.rootView = rootView;
    this.paymentInsuranceLayout = paymentInsuranceLayout;
    this.paymentTypeLayout = paymentTypeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentConsultationPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentConsultationPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_consultation_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentConsultationPaymentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.paymentInsuranceLayout;
      View paymentInsuranceLayout = rootView.findViewById(id);
      if (paymentInsuranceLayout == null) {
        break missingId;
      }
      // If the included view lacks one of its own children, the child's bind throws its own
      // NullPointerException naming that inner id. That exception is not caught here, and it
      // leaves this method before paymentTypeLayout is even looked up.
      ContentConsultationInsurancesBinding binding_paymentInsuranceLayout = ContentConsultationInsurancesBinding.bind(paymentInsuranceLayout);

      id = R.id.paymentTypeLayout;
      View paymentTypeLayout = rootView.findViewById(id);
      if (paymentTypeLayout == null) {
        break missingId;
      }
      // The included view found under paymentTypeLayout must be a ScrollView, because the child
      // bind casts it.
      ContentConsultationPaymentTypeBinding binding_paymentTypeLayout = ContentConsultationPaymentTypeBinding.bind(paymentTypeLayout);

      return new ContentConsultationPaymentBinding((LinearLayout) rootView,
          binding_paymentInsuranceLayout, binding_paymentTypeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
