/*
 * Links the banner fragment's three view fields to views in its inflated layout and later releases
 * them. The constructor looks up each view by id and type, and unbind clears the fields together
 * with the stored target.
 */
package ar.com.dorravan.doc24commons.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WaitingRoomInfoBannerFragment_ViewBinding implements Unbinder {
  private WaitingRoomInfoBannerFragment target;

  @UiThread
  public WaitingRoomInfoBannerFragment_ViewBinding(WaitingRoomInfoBannerFragment target,
                                                   View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has a different type, so a layout
    // change shows up at bind time.
    target.bannerImage = Utils.findRequiredViewAsType(source, R.id.bannerImage, "field 'bannerImage'", ImageView.class);
    target.bannerTitle = Utils.findRequiredViewAsType(source, R.id.bannerTitle, "field 'bannerTitle'", PSTextView.class);
    target.bannerSubtitle = Utils.findRequiredViewAsType(source, R.id.bannerSubtitle, "field 'bannerSubtitle'", PSTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitingRoomInfoBannerFragment target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerImage = null;
    target.bannerTitle = null;
    target.bannerSubtitle = null;
  }
}
