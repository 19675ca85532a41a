/*
 * Wraps the dialog_info layout, rooted at a LinearLayout, whose four bound children are all
 * PSTextView. bind looks them up in the order accept_btt, dialog_message, dialog_subtitle,
 * dialog_title and throws a NullPointerException naming the first that is missing. Both inflate
 * methods reach bind after inflating.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class DialogInfoBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Found under R.id.accept_btt and cast to PSTextView, so the layout must put that id on a
   * PSTextView or bind fails with a ClassCastException.
   */
  public final PSTextView acceptBtt;

  public final PSTextView dialogMessage;

  public final PSTextView dialogSubtitle;

  public final PSTextView dialogTitle;

  private DialogInfoBinding(LinearLayout rootView, PSTextView acceptBtt,
      PSTextView dialogMessage, PSTextView dialogSubtitle,
      PSTextView dialogTitle) {
    this.rootView = rootView;
    this.acceptBtt = acceptBtt;
    this.dialogMessage = dialogMessage;
    this.dialogSubtitle = dialogSubtitle;
    this.dialogTitle = dialogTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root is returned; when attachToParent is true it is added
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogInfoBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.accept_btt;
      PSTextView acceptBtt = (PSTextView) rootView.findViewById(id);
      if (acceptBtt == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      PSTextView dialogMessage = (PSTextView) rootView.findViewById(id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_subtitle;
      PSTextView dialogSubtitle = (PSTextView) rootView.findViewById(id);
      if (dialogSubtitle == null) {
        break missingId;
      }

      // A layout that has every other id but lacks dialog_title still fails here, after three
      // successful lookups, with id set to R.id.dialog_title.
      id = R.id.dialog_title;
      PSTextView dialogTitle = (PSTextView) rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      return new DialogInfoBinding((LinearLayout) rootView, acceptBtt, dialogMessage, dialogSubtitle,
          dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
