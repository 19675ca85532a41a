/*
 * Binds the consultation activity's container and footer controls into its fields and attaches
 * debounced click handlers. Both next controls call footerNext with the tapped view, and both
 * cancel controls call confirmCancel. The parent binding runs first in the constructor and last in
 * unbind. unbind nulls the target, clears the fields, detaches all four listeners and throws if
 * called again.
 */
package ar.com.dorravan.doc24commons.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddConsultationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddConsultationActivity target;

  /**
   * These four references exist so unbind can detach every listener, including the one on the
   * cancel text, which has no field.
   */
  private View nextTextView;
  private View nextIconView;
  private View cancelIconView;
  private View cancelTextView;

  @UiThread
  public AddConsultationActivity_ViewBinding(AddConsultationActivity target) {
    // Uses the decor view as the root, so the activity's content view must be set before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddConsultationActivity_ViewBinding(final AddConsultationActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The consultationLayout field is filled from the view with id socialRegisterLayout, not from
    // an id named after the field. A layout change must keep that id or this required lookup
    // fails.
    target.consultationLayout = Utils.findRequiredViewAsType(source, R.id.socialRegisterLayout, "field 'consultationLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.nextText, "field 'nextText' and method 'footerNext'");
    target.nextText = Utils.castView(view, R.id.nextText, "field 'nextText'", PSTextView.class);
    nextTextView = view;
    // Debounced, so a quick double tap on next does not advance twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // footerNext gets the clicked view, letting the activity tell the text tap from the icon
        // tap if it needs to.
        target.footerNext(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextIcon, "field 'nextIcon' and method 'footerNext'");
    target.nextIcon = Utils.castView(view, R.id.nextIcon, "field 'nextIcon'", PSBarIcon.class);
    nextIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.footerNext(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelIcon, "field 'cancelIcon' and method 'confirmCancel'");
    target.cancelIcon = Utils.castView(view, R.id.cancelIcon, "field 'cancelIcon'", PSBarIcon.class);
    cancelIconView = view;
    // Both cancel controls share confirmCancel, so either one raises the same exit prompt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelText, "method 'confirmCancel'");
    cancelTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmCancel();
      }
    });
  }

  @Override
  public void unbind() {
    AddConsultationActivity target = this.target;
    // Nulling the target first turns any repeat call into this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.consultationLayout = null;
    target.nextText = null;
    target.nextIcon = null;
    target.cancelIcon = null;

    // Each listener captures the activity, so it is detached before the view reference is dropped.
    nextTextView.setOnClickListener(null);
    nextTextView = null;
    nextIconView.setOnClickListener(null);
    nextIconView = null;
    cancelIconView.setOnClickListener(null);
    cancelIconView = null;
    cancelTextView.setOnClickListener(null);
    cancelTextView = null;

    super.unbind();
  }
}
