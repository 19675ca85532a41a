/*
 * Binds the waiting room layout into one object holding a view pager, two nested bindings for
 * included layouts, and the remaining buttons, text and containers as typed fields. Each of the
 * two inflate methods inflates the layout and hands the result to bind. bind resolves nine
 * required views in a fixed order and wraps the two included layouts in their own binding classes.
 * The instance is built only when every lookup succeeds, and its fields are final, so it stays a
 * fixed snapshot of that view tree.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSButton;
import ar.com.dorravan.doc24commons.elements.PSNonSwipeableViewPager;
import ar.com.dorravan.doc24commons.elements.PSPhoneRinging;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class ActivityWaitingRoomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PSNonSwipeableViewPager bannerPager;

  /**
   * The included footer is exposed as its own binding, so its inner views belong to that object
   * and not to this one.
   */
  @NonNull
  public final ContentFooterNextBinding contentFooterNext;

  @NonNull
  public final ImageView imgTimer;

  @NonNull
  public final LinearLayout llCalling;

  @NonNull
  public final PSButton reenterBtt;

  @NonNull
  public final RelativeLayout rlWaiting;

  @NonNull
  public final PSPhoneRinging testBtt;

  /**
   * Like the footer, the toolbar include is held as a nested binding rather than as a plain View.
   */
  @NonNull
  public final BarStepsBinding toolbarInclude;

  @NonNull
  public final PSTextView waitingText;

  private ActivityWaitingRoomBinding(@NonNull RelativeLayout rootView,
      @NonNull PSNonSwipeableViewPager bannerPager,
      @NonNull ContentFooterNextBinding contentFooterNext, @NonNull ImageView imgTimer,
      @NonNull LinearLayout llCalling, @NonNull PSButton reenterBtt,
      @NonNull RelativeLayout rlWaiting, @NonNull PSPhoneRinging testBtt,
      @NonNull BarStepsBinding toolbarInclude, @NonNull PSTextView waitingText) {
    this.rootView = rootView;
    this.bannerPager = bannerPager;
    this.contentFooterNext = contentFooterNext;
    this.imgTimer = imgTimer;
    this.llCalling = llCalling;
    this.reenterBtt = reenterBtt;
    this.rlWaiting = rlWaiting;
    this.testBtt = testBtt;
    this.toolbarInclude = toolbarInclude;
    this.waitingText = waitingText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaitingRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaitingRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout parameters; when attachToParent is
    // true the root is added to parent by hand, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_waiting_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaitingRoomBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.bannerPager;
      PSNonSwipeableViewPager bannerPager = rootView.findViewById(id);
      if (bannerPager == null) {
        break missingId;
      }

      id = R.id.content_footer_next;
      // The include is first found as a plain View; it has to be non-null before
      // ContentFooterNextBinding.bind is called on it on the following line.
      View contentFooterNext = rootView.findViewById(id);
      if (contentFooterNext == null) {
        break missingId;
      }
      ContentFooterNextBinding binding_contentFooterNext = ContentFooterNextBinding.bind(contentFooterNext);

      id = R.id.img_timer;
      ImageView imgTimer = rootView.findViewById(id);
      if (imgTimer == null) {
        break missingId;
      }

      id = R.id.ll_calling;
      LinearLayout llCalling = rootView.findViewById(id);
      if (llCalling == null) {
        break missingId;
      }

      id = R.id.reenterBtt;
      PSButton reenterBtt = rootView.findViewById(id);
      if (reenterBtt == null) {
        break missingId;
      }

      id = R.id.rl_waiting;
      RelativeLayout rlWaiting = rootView.findViewById(id);
      if (rlWaiting == null) {
        break missingId;
      }

      id = R.id.testBtt;
      PSPhoneRinging testBtt = rootView.findViewById(id);
      if (testBtt == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      // Same two-step pattern as the footer: find the included root by ID, check it, then wrap it
      // in BarStepsBinding.
      View toolbarInclude = rootView.findViewById(id);
      if (toolbarInclude == null) {
        break missingId;
      }
      BarStepsBinding binding_toolbarInclude = BarStepsBinding.bind(toolbarInclude);

      id = R.id.waitingText;
      PSTextView waitingText = rootView.findViewById(id);
      if (waitingText == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast means the layout's root must be a
      // RelativeLayout.
      return new ActivityWaitingRoomBinding((RelativeLayout) rootView, bannerPager,
          binding_contentFooterNext, imgTimer, llCalling, reenterBtt, rlWaiting, testBtt,
          binding_toolbarInclude, waitingText);
    }
    // If, say, rl_waiting is absent, id still equals R.id.rl_waiting at this point, because every
    // lookup before it updated id and then succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
