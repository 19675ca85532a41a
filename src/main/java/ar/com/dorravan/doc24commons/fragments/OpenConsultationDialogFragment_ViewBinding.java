/*
 * Wires OpenConsultationDialogFragment's annotated fields and click handlers to views in the
 * inflated layout. The constructor looks up each required view by id, stores it on the target, and
 * attaches debouncing click listeners that forward to confirmCase and cancelCase. The two
 * clickable views are kept in view2902 and view2484 so that unbind can detach their listeners and
 * drop every reference to the fragment's views.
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

public class OpenConsultationDialogFragment_ViewBinding implements Unbinder {
  private OpenConsultationDialogFragment target;

  private View view2902;

  private View view2484;

  @UiThread
  public OpenConsultationDialogFragment_ViewBinding(final OpenConsultationDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the source layout; the quoted name appears in
    // that error message.
    target.dialogTitle = Utils.findRequiredView(source, R.id.layoutOngoingTitle, "field 'dialogTitle'");
    target.txtConsultationDate = Utils.findRequiredViewAsType(source, R.id.consultation_date, "field 'txtConsultationDate'", PSTextView.class);
    target.txtConsultationPatient = Utils.findRequiredViewAsType(source, R.id.consultation_patient, "field 'txtConsultationPatient'", PSTextView.class);
    target.txtConsultationSpcialty = Utils.findRequiredViewAsType(source, R.id.consultation_speciaty, "field 'txtConsultationSpcialty'", PSTextView.class);
    target.txtConsultationReason = Utils.findRequiredViewAsType(source, R.id.consultation_reason, "field 'txtConsultationReason'", PSTextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_case, "method 'confirmCase'");
    view2902 = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly, so a double tap on confirm
    // does not call twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmCase(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_case, "method 'cancelCase'");
    view2484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelCase(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenConsultationDialogFragment target = this.target;
    // A second unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTitle = null;
    target.txtConsultationDate = null;
    target.txtConsultationPatient = null;
    target.txtConsultationSpcialty = null;
    target.txtConsultationReason = null;

    // Removing the listeners drops the references that the anonymous listeners hold to the
    // fragment.
    view2902.setOnClickListener(null);
    view2902 = null;
    view2484.setOnClickListener(null);
    view2484 = null;
  }
}
