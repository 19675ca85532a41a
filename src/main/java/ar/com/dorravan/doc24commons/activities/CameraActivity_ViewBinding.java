/*
 * Binds the activity's four view fields by id from its decor view or from a given root, and clears
 * them again on unbind. Each lookup fails if the id is missing or the view has the wrong type.
 */
package ar.com.dorravan.doc24commons.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import ar.com.dorravan.doc24commons.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  public CameraActivity_ViewBinding(CameraActivity target) {
    // Uses the activity's whole window content as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public CameraActivity_ViewBinding(CameraActivity target, View source) {
    this.target = target;

    target.cameraPreview = Utils.findRequiredViewAsType(source, R.id.camera_preview, "field 'cameraPreview'", FrameLayout.class);
    target.retakeBtt = Utils.findRequiredViewAsType(source, R.id.retakeBtt, "field 'retakeBtt'", ImageButton.class);
    target.changeCam = Utils.findRequiredViewAsType(source, R.id.changeCamBtt, "field 'changeCam'", ImageButton.class);
    target.square = Utils.findRequiredView(source, R.id.square, "field 'square'");
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    // Binding can be cleared once; target is nulled next, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraPreview = null;
    target.retakeBtt = null;
    target.changeCam = null;
    target.square = null;
  }
}
