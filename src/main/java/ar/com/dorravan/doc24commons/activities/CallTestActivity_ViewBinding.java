/*
 * Extends the base toolbar binding with the views and drawable specific to CallTestActivity. The
 * constructor lets the parent bind the toolbar first, then looks up the wifi image and progress
 * bar as required views and loads the wifi drawable. unbind() clears those two views before
 * delegating to the parent.
 */
package ar.com.dorravan.doc24commons.activities;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSProgressBar;

import butterknife.internal.Utils;

/**
 *  Class for Call test setter
 */
public class CallTestActivity_ViewBinding extends BaseActivity_ViewBinding {

  /**
   * Kept apart from the parent's target so that this class's unbind can detect a second call.
   */
  private CallTestActivity target;

  /**
   *  Constructor, set the target
   * @param target
   */
  public CallTestActivity_ViewBinding(CallTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   *  Constructor,set the target and the view
   * @param target
   * @param source
   */
  public CallTestActivity_ViewBinding(CallTestActivity target, View source) {
    super(target, source);

    this.target = target;

    // These are required lookups: unlike the toolbar views, a layout missing them fails when the
    // binding is created.
    target.wifi = Utils.findRequiredViewAsType(source, R.id.wifiBtt, "field 'wifi'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", PSProgressBar.class);

    Context context = source.getContext();
    target.mWiFiDrawable = ContextCompat.getDrawable(context, R.drawable.wifi);
  }

  /**
   * override the unbind of the target
   */
  @Override
  public void unbind() {
    CallTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wifi = null;
    target.progressBar = null;

    // The parent unbind runs last and clears the toolbar fields and the back button listener.
    super.unbind();
  }
}
