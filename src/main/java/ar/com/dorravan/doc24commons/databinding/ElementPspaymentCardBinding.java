/*
 * Holds typed references to the views of the element_pspayment_card layout: a LinearLayout root
 * with a CardView, an ImageView, a FontAwesomeIconTextView, a RadioButton and three PSTextView
 * labels. Callers get an instance from inflate, which builds the layout and then calls bind, or
 * from bind on a view tree that already exists. bind looks up the seven children by id in a fixed
 * order and stops at the first one that is absent, naming its resource in a NullPointerException.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.FontAwesomeIconTextView;
import ar.com.dorravan.doc24commons.elements.PSTextView;

/**
 * All references are final and set once by the private constructor, and only bind calls that
 * constructor, so every instance has all its views resolved.
 */
public final class ElementPspaymentCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardPayment;

  @NonNull
  public final ImageView ivCardPic;

  @NonNull
  public final FontAwesomeIconTextView ivPaymentMethod;

  @NonNull
  public final RadioButton rbPayment;

  @NonNull
  public final PSTextView tvInitial;

  @NonNull
  public final PSTextView tvPaymentDesc;

  @NonNull
  public final PSTextView tvPaymentName;

  /**
   * Arguments arrive in the same order bind looks the views up; the three PSTextView parameters
   * are adjacent, so swapping two of them at the call site would still compile.
   */
  private ElementPspaymentCardBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardPayment, @NonNull ImageView ivCardPic,
      @NonNull FontAwesomeIconTextView ivPaymentMethod, @NonNull RadioButton rbPayment,
      @NonNull PSTextView tvInitial, @NonNull PSTextView tvPaymentDesc,
      @NonNull PSTextView tvPaymentName) {
    this.rootView = rootView;
    this.cardPayment = cardPayment;
    this.ivCardPic = ivCardPic;
    this.ivPaymentMethod = ivPaymentMethod;
    this.rbPayment = rbPayment;
    this.tvInitial = tvInitial;
    this.tvPaymentDesc = tvPaymentDesc;
    this.tvPaymentName = tvPaymentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPspaymentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPspaymentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it; attachToRoot
    // is always false here, and attaching is done below through addView.
    View root = inflater.inflate(R.layout.element_pspayment_card, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a child view is missing the exception is thrown while
    // the root is already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ElementPspaymentCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every successful path returns from inside this block, so the code after it runs only through
    // a break, with id still holding the lookup that failed.
    missingId: {
      id = R.id.card_payment;
      CardView cardPayment = rootView.findViewById(id);
      if (cardPayment == null) {
        break missingId;
      }

      id = R.id.ivCardPic;
      ImageView ivCardPic = rootView.findViewById(id);
      if (ivCardPic == null) {
        break missingId;
      }

      id = R.id.ivPaymentMethod;
      FontAwesomeIconTextView ivPaymentMethod = rootView.findViewById(id);
      if (ivPaymentMethod == null) {
        break missingId;
      }

      id = R.id.rbPayment;
      RadioButton rbPayment = rootView.findViewById(id);
      if (rbPayment == null) {
        break missingId;
      }

      id = R.id.tvInitial;
      PSTextView tvInitial = rootView.findViewById(id);
      if (tvInitial == null) {
        break missingId;
      }

      id = R.id.tvPaymentDesc;
      PSTextView tvPaymentDesc = rootView.findViewById(id);
      if (tvPaymentDesc == null) {
        break missingId;
      }

      id = R.id.tvPaymentName;
      PSTextView tvPaymentName = rootView.findViewById(id);
      if (tvPaymentName == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so bind throws ClassCastException if given a view
      // of another type.
      return new ElementPspaymentCardBinding((LinearLayout) rootView, cardPayment, ivCardPic,
          ivPaymentMethod, rbPayment, tvInitial, tvPaymentDesc, tvPaymentName);
    }
    // getResourceName turns the numeric id into its full resource name; e.g. if rbPayment is
    // absent, the first three lookups pass, id stays at R.id.rbPayment, and the message names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
