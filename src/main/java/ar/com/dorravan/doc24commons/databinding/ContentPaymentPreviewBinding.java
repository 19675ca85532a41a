/*
 * Binds the payBtt and verifyBtt buttons and the paymentMethodType text of the
 * content_payment_preview layout to typed fields. inflate parses the layout and hands the root to
 * bind. bind resolves the three children in turn and throws, naming the first one it cannot find.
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
import ar.com.dorravan.doc24commons.elements.PSButton;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class ContentPaymentPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PSButton payBtt;

  @NonNull
  public final PSTextView paymentMethodType;

  @NonNull
  public final PSButton verifyBtt;

  private ContentPaymentPreviewBinding(@NonNull LinearLayout rootView, @NonNull PSButton payBtt,
      @NonNull PSTextView paymentMethodType, @NonNull PSButton verifyBtt) {
    this.rootView = rootView;
    this.payBtt = payBtt;
    this.paymentMethodType = paymentMethodType;
    this.verifyBtt = verifyBtt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPaymentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPaymentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachToRoot is false; addView below does the
    // attaching when asked.
    View root = inflater.inflate(R.layout.content_payment_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPaymentPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.payBtt;
      PSButton payBtt = rootView.findViewById(id);
      if (payBtt == null) {
        break missingId;
      }

      // If payBtt was found but this lookup fails, the block is left with id equal to
      // R.id.payment_method_type, and that resource name is put in the exception message.
      id = R.id.payment_method_type;
      PSTextView paymentMethodType = rootView.findViewById(id);
      if (paymentMethodType == null) {
        break missingId;
      }

      id = R.id.verifyBtt;
      PSButton verifyBtt = rootView.findViewById(id);
      if (verifyBtt == null) {
        break missingId;
      }

      // Only reached when all three lookups returned non-null views.
      return new ContentPaymentPreviewBinding((LinearLayout) rootView, payBtt, paymentMethodType,
          verifyBtt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
