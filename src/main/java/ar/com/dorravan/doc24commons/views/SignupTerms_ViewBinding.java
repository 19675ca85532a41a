/*
 * Binder for SignupTerms that assigns the terms text, checkbox and declaration view from the
 * inflated layout to the target, and clears them on unbind.
 */
package ar.com.dorravan.doc24commons.views;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import ar.com.dorravan.doc24commons.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SignupTerms_ViewBinding implements Unbinder {
  private SignupTerms target;

  public SignupTerms_ViewBinding(SignupTerms target, View source) {
    this.target = target;

    // The layout id is termesTextView while the field is termsTextView. Both spellings must stay
    // as they are for the lookup to succeed.
    target.termsTextView = Utils.findRequiredViewAsType(source, R.id.termesTextView, "field 'termsTextView'", TextView.class);
    target.termsAccept = Utils.findRequiredViewAsType(source, R.id.termsCheckbox, "field 'termsAccept'", CheckBox.class);
    target.declareView = Utils.findRequiredView(source, R.id.declareTextView, "field 'declareView'");
  }

  @Override
  public void unbind() {
    SignupTerms target = this.target;
    // A second unbind throws because the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.termsTextView = null;
    target.termsAccept = null;
    target.declareView = null;
  }
}
