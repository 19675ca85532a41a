/*
 * Binds the three PSPaymentCard entries of the content_payment_card_tuple layout to the fields
 * type1 to type3. inflate parses the layout and calls bind. bind looks the cards up in that order
 * and throws on the first one missing.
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

public final class ContentPaymentCardTupleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PSPaymentCard type1;

  @NonNull
  public final PSPaymentCard type2;

  @NonNull
  public final PSPaymentCard type3;

  private ContentPaymentCardTupleBinding(@NonNull LinearLayout rootView,
      @NonNull PSPaymentCard type1, @NonNull PSPaymentCard type2, @NonNull PSPaymentCard type3) {
    this.rootView = rootView;
    this.type1 = type1;
    this.type2 = type2;
    this.type3 = type3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPaymentCardTupleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPaymentCardTupleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than the parent, and bind
    // needs that root to search from.
    View root = inflater.inflate(R.layout.content_payment_card_tuple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPaymentCardTupleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ContentPaymentTupleBinding uses these same ID names. There is no clash, because each
      // lookup searches only below this root.
      id = R.id.type1;
      PSPaymentCard type1 = rootView.findViewById(id);
      if (type1 == null) {
        break missingId;
      }

      id = R.id.type2;
      PSPaymentCard type2 = rootView.findViewById(id);
      if (type2 == null) {
        break missingId;
      }

      id = R.id.type3;
      PSPaymentCard type3 = rootView.findViewById(id);
      if (type3 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ContentPaymentCardTupleBinding((LinearLayout) rootView, type1, type2, type3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
