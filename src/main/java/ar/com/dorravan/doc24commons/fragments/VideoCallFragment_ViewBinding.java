/*
 * Binds VideoCallFragment's view fields from an inflated layout, and wires publisherView clicks to
 * toggleImagePostion. The constructor looks up each required view by id; ButterKnife's helpers
 * throw if a view is missing or has the wrong type. unbind clears every field and the click
 * listener so the fragment no longer holds views. It may run only once.
 */
package ar.com.dorravan.doc24commons.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VideoCallFragment_ViewBinding implements Unbinder {
  private VideoCallFragment target;

  /**
   * Kept so unbind can remove the click listener it sets.
   */
  private View publisherClickView;

  @UiThread
  public VideoCallFragment_ViewBinding(final VideoCallFragment target, View source) {
    this.target = target;

    target.subscriberView = Utils.findRequiredViewAsType(source, R.id.subscriberView, "field 'subscriberView'", RelativeLayout.class);
    target.secondSubscriberView = Utils.findRequiredViewAsType(source, R.id.secondSubscriberView, "field 'secondSubscriberView'", RelativeLayout.class);
    // One lookup serves both the field and the click handler.
    View view = Utils.findRequiredView(source, R.id.publisherView, "field 'publisherView' and method 'toggleImagePostion'");
    target.publisherView = Utils.castView(view, R.id.publisherView, "field 'publisherView'", RelativeLayout.class);
    publisherClickView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap swaps the
    // containers once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleImagePostion();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.publisherViewBorder = Utils.findRequiredView(source, R.id.publisherViewBorder, "field 'publisherViewBorder'");
    target.llNoVideo = Utils.findRequiredViewAsType(source, R.id.ll_no_video, "field 'llNoVideo'", LinearLayout.class);
    target.ic_video_disabled = Utils.findRequiredViewAsType(source, R.id.ic_video_disabled, "field 'ic_video_disabled'", ImageView.class);
    target.videoDisableTxtDesc = Utils.findRequiredViewAsType(source, R.id.videoDisableTxtDesc, "field 'videoDisableTxtDesc'", PSTextView.class);
    target.videoDisableTxt = Utils.findRequiredViewAsType(source, R.id.videoDisableTxt, "field 'videoDisableTxt'", PSTextView.class);
  }

  @Override
  public void unbind() {
    VideoCallFragment target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subscriberView = null;
    target.secondSubscriberView = null;
    target.publisherView = null;
    target.progressBar = null;
    target.publisherViewBorder = null;
    target.llNoVideo = null;
    target.ic_video_disabled = null;
    target.videoDisableTxtDesc = null;
    target.videoDisableTxt = null;

    publisherClickView.setOnClickListener(null);
    publisherClickView = null;
  }
}
