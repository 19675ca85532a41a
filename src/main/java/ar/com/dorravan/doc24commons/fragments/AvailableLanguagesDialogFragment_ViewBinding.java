/*
 * Connects AvailableLanguagesDialogFragment's spinner field and its continue and cancel handlers
 * to views found under a root view, and undoes this in unbind. The constructor looks up each
 * required view by id and keeps the two button views in view2966 and view2958, so unbind can
 * remove their listeners.
 */
package ar.com.dorravan.doc24commons.fragments;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import ar.com.dorravan.doc24commons.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AvailableLanguagesDialogFragment_ViewBinding implements Unbinder {
  private AvailableLanguagesDialogFragment target;

  private View view2966;

  private View view2958;

  @UiThread
  public AvailableLanguagesDialogFragment_ViewBinding(final AvailableLanguagesDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not a Spinner; the quoted
    // text names the field in that error.
    target.spAvailableLanguage = Utils.findRequiredViewAsType(source, R.id.spAvailableLanguage, "field 'spAvailableLanguage'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btnContinueConsultation, "method 'continueConsultation'");
    view2966 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap runs continueConsultation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueConsultation(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancelConsultation, "method 'cancelConsultation'");
    view2958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelConsultation(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AvailableLanguagesDialogFragment target = this.target;
    // Bindings can be cleared only once: target is nulled here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field and the listeners lets the fragment and views be released once the view is
    // destroyed.
    target.spAvailableLanguage = null;

    view2966.setOnClickListener(null);
    view2966 = null;
    view2958.setOnClickListener(null);
    view2958 = null;
  }
}
