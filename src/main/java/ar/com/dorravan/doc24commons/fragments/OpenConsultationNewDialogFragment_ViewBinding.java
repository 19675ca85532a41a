/*
 * Connects OpenConsultationNewDialogFragment's three text views and two buttons to the inflated
 * layout. Each required view is looked up by id and stored on the target. The close and continue
 * buttons get debouncing listeners that call closeDialog and continueConsultation and ignore the
 * clicked view. view2426 and view2431 keep those buttons so that unbind can remove the listeners.
 */
package ar.com.dorravan.doc24commons.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OpenConsultationNewDialogFragment_ViewBinding implements Unbinder {
  private OpenConsultationNewDialogFragment target;

  private View view2426;

  private View view2431;

  @UiThread
  public OpenConsultationNewDialogFragment_ViewBinding(final OpenConsultationNewDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvReConsultationTitle = Utils.findRequiredViewAsType(source, R.id.tvReConsultationTitle, "field 'tvReConsultationTitle'", PSTextView.class);
    target.tvPreviousConsultationLink = Utils.findRequiredViewAsType(source, R.id.tvPreviousConsultationLink, "field 'tvPreviousConsultationLink'", PSTextView.class);
    target.tvInfoAdmin = Utils.findRequiredViewAsType(source, R.id.tvInfoAdmin, "field 'tvInfoAdmin'", PSTextView.class);
    view = Utils.findRequiredView(source, R.id.btnCloseDialog, "method 'closeDialog'");
    view2426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
    // Both buttons must exist in the layout; a missing id throws during binding, before
    // onCreateView checks authorizedPractice.
    view = Utils.findRequiredView(source, R.id.btnContinueConsultation, "method 'continueConsultation'");
    view2431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueConsultation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenConsultationNewDialogFragment target = this.target;
    // A second unbind throws because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReConsultationTitle = null;
    target.tvPreviousConsultationLink = null;
    target.tvInfoAdmin = null;

    // Detaching the listeners drops the references that the anonymous listeners hold to the
    // fragment.
    view2426.setOnClickListener(null);
    view2426 = null;
    view2431.setOnClickListener(null);
    view2431 = null;
  }
}
