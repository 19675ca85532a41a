/*
 * Binds the content_consultation_confirm_preview layout, a LinearLayout root, to twelve typed
 * children: a PSButton, an ImageView, five PSTextViews and five LinearLayouts. It is created
 * standalone through inflate or bind, and ContentConsultationConfirmBinding.bind also calls bind
 * on the view it finds under R.id.confirmPreview. bind resolves the children in a fixed order and
 * calls the private constructor only when all are found, so no public field is ever null. The
 * first missing child stops the lookups and raises a NullPointerException with its resource name.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSButton;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class ContentConsultationConfirmPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PSButton confirmBtt;

  @NonNull
  public final LinearLayout confirmBttLayout;

  @NonNull
  public final LinearLayout llPaymentName;

  @NonNull
  public final LinearLayout llPaymentValue;

  @NonNull
  public final ImageView pacientPic;

  @NonNull
  public final PSTextView pacienteName;

  @NonNull
  public final PSTextView paymentCostValue;

  @NonNull
  public final LinearLayout paymentLayout;

  @NonNull
  public final PSTextView paymentName;

  @NonNull
  public final PSTextView paymentType;

  @NonNull
  public final LinearLayout specialtyLayout;

  @NonNull
  public final PSTextView specialtyName;

  /**
   * Private, so the only way to get an instance is through bind after all twelve lookups have
   * succeeded.
   */
  private ContentConsultationConfirmPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull PSButton confirmBtt, @NonNull LinearLayout confirmBttLayout,
      @NonNull LinearLayout llPaymentName, @NonNull LinearLayout llPaymentValue,
      @NonNull ImageView pacientPic, @NonNull PSTextView pacienteName,
      @NonNull PSTextView paymentCostValue, @NonNull LinearLayout paymentLayout,
      @NonNull PSTextView paymentName, @NonNull PSTextView paymentType,
      @NonNull LinearLayout specialtyLayout, @NonNull PSTextView specialtyName) {
    this.rootView = rootView;
    this.confirmBtt = confirmBtt;
    this.confirmBttLayout = confirmBttLayout;
    this.llPaymentName = llPaymentName;
    this.llPaymentValue = llPaymentValue;
    this.pacientPic = pacientPic;
    this.pacienteName = pacienteName;
    this.paymentCostValue = paymentCostValue;
    this.paymentLayout = paymentLayout;
    this.paymentName = paymentName;
    this.paymentType = paymentType;
    this.specialtyLayout = specialtyLayout;
    this.specialtyName = specialtyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentConsultationConfirmPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root receives no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentConsultationConfirmPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result the layout's own root, which bind expects; any attaching happens
    // next, by hand.
    View root = inflater.inflate(R.layout.content_consultation_confirm_preview, parent, false);
    // Calls addView on parent directly, so attachToParent true with a null parent is not allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentConsultationConfirmPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so the break leaves the failing one in id. Example: if
    // pacienteName is absent, the five lookups before it succeed, the block breaks with id equal
    // to R.id.pacienteName, and the six after it are never tried.
    missingId: {
      id = R.id.confirmBtt;
      PSButton confirmBtt = rootView.findViewById(id);
      if (confirmBtt == null) {
        break missingId;
      }

      id = R.id.confirmBttLayout;
      LinearLayout confirmBttLayout = rootView.findViewById(id);
      if (confirmBttLayout == null) {
        break missingId;
      }

      id = R.id.llPaymentName;
      LinearLayout llPaymentName = rootView.findViewById(id);
      if (llPaymentName == null) {
        break missingId;
      }

      id = R.id.llPaymentValue;
      LinearLayout llPaymentValue = rootView.findViewById(id);
      if (llPaymentValue == null) {
        break missingId;
      }

      id = R.id.pacientPic;
      ImageView pacientPic = rootView.findViewById(id);
      if (pacientPic == null) {
        break missingId;
      }

      id = R.id.pacienteName;
      PSTextView pacienteName = rootView.findViewById(id);
      if (pacienteName == null) {
        break missingId;
      }

      id = R.id.paymentCostValue;
      PSTextView paymentCostValue = rootView.findViewById(id);
      if (paymentCostValue == null) {
        break missingId;
      }

      id = R.id.paymentLayout;
      LinearLayout paymentLayout = rootView.findViewById(id);
      if (paymentLayout == null) {
        break missingId;
      }

      id = R.id.paymentName;
      PSTextView paymentName = rootView.findViewById(id);
      if (paymentName == null) {
        break missingId;
      }

      id = R.id.paymentType;
      PSTextView paymentType = rootView.findViewById(id);
      if (paymentType == null) {
        break missingId;
      }

      id = R.id.specialtyLayout;
      LinearLayout specialtyLayout = rootView.findViewById(id);
      if (specialtyLayout == null) {
        break missingId;
      }

      id = R.id.specialtyName;
      PSTextView specialtyName = rootView.findViewById(id);
      if (specialtyName == null) {
        break missingId;
      }

      // Casting requires a LinearLayout root. When called from ContentConsultationConfirmBinding,
      // the root is the view found under R.id.confirmPreview.
      return new ContentConsultationConfirmPreviewBinding((LinearLayout) rootView, confirmBtt,
          confirmBttLayout, llPaymentName, llPaymentValue, pacientPic, pacienteName,
          paymentCostValue, paymentLayout, paymentName, paymentType, specialtyLayout, specialtyName);
    }
    // Only a break reaches here; the resource name of the failed id is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
