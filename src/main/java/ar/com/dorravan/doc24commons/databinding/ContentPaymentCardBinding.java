/*
 * Binds the single PSPaymentCard of the content_payment_card layout. inflate parses the layout and
 * calls bind. bind finds the card by ID under the root and throws if it is absent.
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
import ar.com.dorravan.doc24commons.elements.PSPaymentCard;

public final class ContentPaymentCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PSPaymentCard payment;

  private ContentPaymentCardBinding(@NonNull LinearLayout rootView,
      @NonNull PSPaymentCard payment) {
    this.rootView = rootView;
    this.payment = payment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPaymentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPaymentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root, which bind casts to
    // LinearLayout; when attaching is asked for, addView does it afterwards.
    View root = inflater.inflate(R.layout.content_payment_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPaymentCardBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup the labeled block has two outcomes: success returns a binding, and a null
    // card breaks out with id set to R.id.payment.
    missingId: {
      id = R.id.payment;
      PSPaymentCard payment = rootView.findViewById(id);
      if (payment == null) {
        break missingId;
      }

      return new ContentPaymentCardBinding((LinearLayout) rootView, payment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
