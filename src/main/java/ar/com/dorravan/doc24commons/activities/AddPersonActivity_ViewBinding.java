/*
 * Binds AddPersonActivity's view fields and click handlers to a source view, and clears them again
 * in unbind. The one-argument constructor uses the window's decor view as the source. Each
 * required lookup fails if its view id is absent. Each click goes through a debouncing listener to
 * confirmCancel, cancelScan or footerNext. The clicked views are kept in fields so that unbind can
 * remove their listeners.
 */
package ar.com.dorravan.doc24commons.activities;

import android.view.View;
import android.widget.LinearLayout;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.utils.CameraSourcePreview;
import ar.com.dorravan.doc24commons.utils.GraphicOverlay;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddPersonActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  private AddPersonActivity target;

  private View cancelScanView;

  private View nextTextView;

  private View cancelIconView;

  private View cancelTextView;

  private View nextIconView;

  public AddPersonActivity_ViewBinding(AddPersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddPersonActivity_ViewBinding(final AddPersonActivity target, View source) {
    // The superclass binds the inherited fields first.
    super(target, source);

    this.target = target;

    target.addPersonLayout = Utils.findRequiredViewAsType(source, R.id.addpersonLayout, "field 'addPersonLayout'", LinearLayout.class);
    target.mPreview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mPreview'", CameraSourcePreview.class);
    target.mGraphicOverlay = Utils.findRequiredViewAsType(source, R.id.faceOverlay, "field 'mGraphicOverlay'", GraphicOverlay.class);
    View view;
    // cancelScan is both a field and a click target, so one lookup serves both bindings.
    view = Utils.findRequiredView(source, R.id.cancelScan, "field 'cancelScan' and method 'cancelScan'");
    target.cancelScan = Utils.castView(view, R.id.cancelScan, "field 'cancelScan'", PSBarIcon.class);
    cancelScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelScan();
      }
    });
    target.codeBorder = Utils.findRequiredView(source, R.id.codeBorder, "field 'codeBorder'");
    view = Utils.findRequiredView(source, R.id.nextText, "field 'nextText' and method 'footerNext'");
    target.nextText = Utils.castView(view, R.id.nextText, "field 'nextText'", PSTextView.class);
    nextTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.footerNext(p0);
      }
    });
    // cancelIcon and cancelText are not stored on the activity; each gets only a listener, and
    // both call confirmCancel.
    view = Utils.findRequiredView(source, R.id.cancelIcon, "method 'confirmCancel'");
    cancelIconView = view;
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
    view = Utils.findRequiredView(source, R.id.nextIcon, "method 'footerNext'");
    nextIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.footerNext(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddPersonActivity target = this.target;
    // target is cleared first, so a repeated call fails instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addPersonLayout = null;
    target.mPreview = null;
    target.mGraphicOverlay = null;
    target.cancelScan = null;
    target.codeBorder = null;
    target.nextText = null;

    // Removing the listeners stops these views from holding a reference to the activity.
    cancelScanView.setOnClickListener(null);
    cancelScanView = null;
    nextTextView.setOnClickListener(null);
    nextTextView = null;
    cancelIconView.setOnClickListener(null);
    cancelIconView = null;
    cancelTextView.setOnClickListener(null);
    cancelTextView = null;
    nextIconView.setOnClickListener(null);
    nextIconView = null;

    // The superclass clears its own bindings last, after this class's fields.
    super.unbind();
  }
}
