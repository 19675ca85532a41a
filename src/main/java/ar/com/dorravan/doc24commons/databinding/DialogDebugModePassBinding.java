/*
 * Wraps the dialog_debug_mode_pass layout, rooted at a LinearLayout, exposing two buttons and a
 * text input. Both inflate methods end in bind, which looks up btn_accept, btn_cancel and
 * edt_password in that order and stops with a NullPointerException naming the first missing one.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;

public final class DialogDebugModePassBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnAccept;

  public final Button btnCancel;

  /**
   * Holds only a reference to the input view, not its text, so the current text must be read from
   * the view at the moment it is needed.
   */
  public final EditText edtPassword;

  private DialogDebugModePassBinding(LinearLayout rootView, Button btnAccept,
      Button btnCancel, EditText edtPassword) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnCancel = btnCancel;
    this.edtPassword = edtPassword;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogDebugModePassBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogDebugModePassBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout parameters; attaching is done below, so the returned
    // view is always the layout root, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.dialog_debug_mode_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogDebugModePassBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.btn_accept;
      Button btnAccept = (Button) rootView.findViewById(id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = (Button) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.edt_password;
      EditText edtPassword = (EditText) rootView.findViewById(id);
      if (edtPassword == null) {
        break missingId;
      }

      return new DialogDebugModePassBinding((LinearLayout) rootView, btnAccept, btnCancel,
          edtPassword);
    }
    // Resolves the failing id to its resource name so the message names the view instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
