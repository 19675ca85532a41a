/*
 * Gives typed access to the seven named views of the content_chat_confirm layout, whose root must
 * be a ScrollView. It follows the same path as the other bindings: inflate builds the tree, bind
 * finds each view and fails on the first one missing, and the private constructor stores the
 * results. Several field names also appear in ContentAppointmentConfirmBinding, but each class
 * searches only the tree it is given.
 */
package ar.com.dorravan.ospat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.elements.PSButton;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.ospat.R;

public final class ContentChatConfirmBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * chatCost is searched first in bind, so when several views are missing, the error always names
   * this one if it is among them.
   */
  @NonNull
  public final PSTextView chatCost;

  @NonNull
  public final PSButton confirmBtt;

  @NonNull
  public final PSTextView docName;

  @NonNull
  public final ImageView docPicture;

  @NonNull
  public final PSTextView pacientName;

  @NonNull
  public final PSTextView paymentName;

  @NonNull
  public final PSTextView specialtyName;

  /**
   * Private so that bind alone creates instances, after every view has passed its null check.
   */
  private ContentChatConfirmBinding(@NonNull ScrollView rootView, @NonNull PSTextView chatCost,
      @NonNull PSButton confirmBtt, @NonNull PSTextView docName, @NonNull ImageView docPicture,
      @NonNull PSTextView pacientName, @NonNull PSTextView paymentName,
      @NonNull PSTextView specialtyName) {
    this.rootView = rootView;
    this.chatCost = chatCost;
    this.confirmBtt = confirmBtt;
    this.docName = docName;
    this.docPicture = docPicture;
    this.pacientName = pacientName;
    this.paymentName = paymentName;
    this.specialtyName = specialtyName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentChatConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentChatConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters but is not attached during inflation, so bind receives
    // the layout's root and not the parent.
    View root = inflater.inflate(R.layout.content_chat_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentChatConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in field order, and the first null leaves id at that view. If pacientName is
    // missing, id ends at R.id.pacientName and paymentName and specialtyName are never searched.
    missingId: {
      id = R.id.chatCost;
      PSTextView chatCost = rootView.findViewById(id);
      if (chatCost == null) {
        break missingId;
      }

      id = R.id.confirmBtt;
      PSButton confirmBtt = rootView.findViewById(id);
      if (confirmBtt == null) {
        break missingId;
      }

      id = R.id.docName;
      PSTextView docName = rootView.findViewById(id);
      if (docName == null) {
        break missingId;
      }

      id = R.id.docPicture;
      ImageView docPicture = rootView.findViewById(id);
      if (docPicture == null) {
        break missingId;
      }

      id = R.id.pacientName;
      PSTextView pacientName = rootView.findViewById(id);
      if (pacientName == null) {
        break missingId;
      }

      id = R.id.paymentName;
      PSTextView paymentName = rootView.findViewById(id);
      if (paymentName == null) {
        break missingId;
      }

      id = R.id.specialtyName;
      PSTextView specialtyName = rootView.findViewById(id);
      if (specialtyName == null) {
        break missingId;
      }

      // A root that is not a ScrollView makes this cast throw ClassCastException, even when all
      // seven views were found.
      return new ContentChatConfirmBinding((ScrollView) rootView, chatCost, confirmBtt, docName,
          docPicture, pacientName, paymentName, specialtyName);
    }
    // Builds the error text from the resource name of the id left by the break, e.g. one ending in
    // ":id/pacientName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
