/*
 * Wraps the dialog_doc_code layout, rooted at a RelativeLayout, with fields for an accept button,
 * title and message text views, a code input and an icon view. A caller inflates through inflate
 * or hands an existing root to bind. bind finds the five views in a fixed order, dialog_accept
 * first and img_hand last, and either builds the binding or throws a NullPointerException naming
 * the first id it could not find.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import com.joanzapata.iconify.widget.IconTextView;

public final class DialogDocCodeBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button dialogAccept;

  public final PSTextView dialogMessage;

  public final PSTextView dialogTitle;

  /**
   * Bound from R.id.doc_code; DialogSearchChatDoctorBinding has a field of the same name but finds
   * it under R.id.docCode, a different id.
   */
  public final PSEditText docCode;

  public final IconTextView imgHand;

  private DialogDocCodeBinding(RelativeLayout rootView, Button dialogAccept,
      PSTextView dialogMessage, PSTextView dialogTitle,
      PSEditText docCode, IconTextView imgHand) {
    this.rootView = rootView;
    this.dialogAccept = dialogAccept;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
    this.docCode = docCode;
    this.imgHand = imgHand;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DialogDocCodeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogDocCodeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the returned view is the layout root that bind casts; attaching
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_doc_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogDocCodeBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.dialog_accept;
      Button dialogAccept = (Button) rootView.findViewById(id);
      if (dialogAccept == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      PSTextView dialogMessage = (PSTextView) rootView.findViewById(id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      PSTextView dialogTitle = (PSTextView) rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.doc_code;
      PSEditText docCode = (PSEditText) rootView.findViewById(id);
      if (docCode == null) {
        break missingId;
      }

      id = R.id.img_hand;
      IconTextView imgHand = (IconTextView) rootView.findViewById(id);
      if (imgHand == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, so no field is null.
      return new DialogDocCodeBinding((RelativeLayout) rootView, dialogAccept, dialogMessage,
          dialogTitle, docCode, imgHand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
