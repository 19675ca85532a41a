/*
 * Wraps the dialog_mini_cv layout, whose RelativeLayout root also serves as the editName field.
 * bind casts the root for editName, then looks up fragmentToolbar and txt_mini_cv by id and throws
 * a NullPointerException naming the first missing one. inflate reaches bind after inflating.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class DialogMiniCvBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Always the same object as the view returned by getRoot, since bind assigns both from rootView.
   */
  public final RelativeLayout editName;

  public final LinearLayout fragmentToolbar;

  public final PSTextView txtMiniCv;

  private DialogMiniCvBinding(RelativeLayout rootView, RelativeLayout editName,
      LinearLayout fragmentToolbar, PSTextView txtMiniCv) {
    this.rootView = rootView;
    this.editName = editName;
    this.fragmentToolbar = fragmentToolbar;
    this.txtMiniCv = txtMiniCv;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DialogMiniCvBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogMiniCvBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_mini_cv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogMiniCvBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The root layout itself is the editName view.
      RelativeLayout editName = (RelativeLayout) rootView;

      id = R.id.fragmentToolbar;
      LinearLayout fragmentToolbar = (LinearLayout) rootView.findViewById(id);
      if (fragmentToolbar == null) {
        break missingId;
      }

      id = R.id.txt_mini_cv;
      PSTextView txtMiniCv = (PSTextView) rootView.findViewById(id);
      if (txtMiniCv == null) {
        break missingId;
      }

      return new DialogMiniCvBinding((RelativeLayout) rootView, editName, fragmentToolbar,
          txtMiniCv);
    }
    // Only the fragmentToolbar or txt_mini_cv lookup can break out, and each sets id first, so id
    // is always assigned here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
