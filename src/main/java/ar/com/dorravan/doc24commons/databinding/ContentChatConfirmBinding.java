/*
 * Binds the content_chat_confirm layout, with a ScrollView root, to seven typed children: five
 * PSTextViews, a PSButton and an ImageView. inflate always routes through bind, and bind builds
 * the object only after every child lookup succeeds, so each public field is non-null for the
 * binding's lifetime. A missing child aborts with a NullPointerException naming its resource id,
 * and later children are not looked up.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSButton;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class ContentChatConfirmBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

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
    // Inflates with no parent, so the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentChatConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind and the ScrollView
    // cast below rely on. Attaching, if asked, happens afterwards through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.content_chat_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentChatConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the constructor and falls through to the throw; id
    // was assigned before each lookup, so it names the failing view. Example: a layout missing
    // only paymentName breaks after five successful lookups and never checks specialtyName.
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

      // The root must be a ScrollView; otherwise this cast throws ClassCastException even though
      // all children were found.
      return new ContentChatConfirmBinding((ScrollView) rootView, chatCost, confirmBtt, docName,
          docPicture, pacientName, paymentName, specialtyName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
