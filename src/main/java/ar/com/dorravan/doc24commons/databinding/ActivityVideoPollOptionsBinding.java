/*
 * Collects the views of the video poll options layout into one object of typed fields, so callers
 * reach each view without doing their own lookups. Both inflate methods end in bind, and bind can
 * also be called directly on a root that is already inflated. bind looks up six required views by
 * ID in a fixed order and builds the object only when all of them are present. The fields never
 * change after that, and getRoot returns the same RelativeLayout every time.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSRate;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class ActivityVideoPollOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding for the included bar, so the bar's own children are reached through this
   * object rather than by separate lookups.
   */
  @NonNull
  public final BarSimpleBinding barSimple;

  @NonNull
  public final Button btnAnswer;

  @NonNull
  public final LinearLayout llEndConsultationInfo;

  @NonNull
  public final LinearLayout llVideoPollOptions;

  @NonNull
  public final PSRate platformRateOptions;

  @NonNull
  public final PSTextView tvRatePlatform;

  private ActivityVideoPollOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull BarSimpleBinding barSimple, @NonNull Button btnAnswer,
      @NonNull LinearLayout llEndConsultationInfo, @NonNull LinearLayout llVideoPollOptions,
      @NonNull PSRate platformRateOptions, @NonNull PSTextView tvRatePlatform) {
    this.rootView = rootView;
    this.barSimple = barSimple;
    this.btnAnswer = btnAnswer;
    this.llEndConsultationInfo = llEndConsultationInfo;
    this.llVideoPollOptions = llVideoPollOptions;
    this.platformRateOptions = platformRateOptions;
    this.tvRatePlatform = tvRatePlatform;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPollOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPollOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent only to build layout
    // parameters; attaching happens on the next lines, and attachToParent true needs a non-null
    // parent because addView is called on it.
    View root = inflater.inflate(R.layout.activity_video_poll_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPollOptionsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.bar_simple;
      View barSimple = rootView.findViewById(id);
      if (barSimple == null) {
        break missingId;
      }
      // The bar is wrapped as soon as it is found, so if a later view is absent this nested
      // binding is thrown away along with the rest.
      BarSimpleBinding binding_barSimple = BarSimpleBinding.bind(barSimple);

      id = R.id.btnAnswer;
      Button btnAnswer = rootView.findViewById(id);
      if (btnAnswer == null) {
        break missingId;
      }

      id = R.id.llEndConsultationInfo;
      LinearLayout llEndConsultationInfo = rootView.findViewById(id);
      if (llEndConsultationInfo == null) {
        break missingId;
      }

      id = R.id.llVideoPollOptions;
      LinearLayout llVideoPollOptions = rootView.findViewById(id);
      if (llVideoPollOptions == null) {
        break missingId;
      }

      id = R.id.platformRateOptions;
      PSRate platformRateOptions = rootView.findViewById(id);
      if (platformRateOptions == null) {
        break missingId;
      }

      id = R.id.tvRatePlatform;
      PSTextView tvRatePlatform = rootView.findViewById(id);
      if (tvRatePlatform == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityVideoPollOptionsBinding((RelativeLayout) rootView, binding_barSimple,
          btnAnswer, llEndConsultationInfo, llVideoPollOptions, platformRateOptions,
          tvRatePlatform);
    }
    // id still holds the ID of the lookup that failed, for example R.id.btnAnswer when only the
    // button is absent, and getResourceName turns it into the package:id/name form used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
