/*
 * Binds the activity_video_poll layout to typed fields: two PSQuestionIcon, two PSRate, two
 * PSEditText, three LinearLayout, an ImageView, a PSTextView and two included sub-layouts held as
 * their own bindings. inflate hands the layout root to bind. bind resolves thirteen ids one after
 * another in a fixed order and returns the holder only when every one is present. The first absent
 * id ends the search and becomes the resource name in a NullPointerException, so no partly bound
 * object escapes.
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
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.elements.PSQuestionIcon;
import ar.com.dorravan.doc24commons.elements.PSRate;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class ActivityVideoPollBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PSQuestionIcon arrowPlatformIcon;

  @NonNull
  public final PSQuestionIcon arrowProfessionalIcon;

  /**
   * Nested binding for the included bar, found under the bar_simple id.
   */
  @NonNull
  public final BarSimpleBinding barSimple;

  /**
   * Nested binding for the included footer, found under the footer_cofirm id; the lookup matches
   * that id exactly as written.
   */
  @NonNull
  public final ContentFooterNextBinding footerCofirm;

  @NonNull
  public final ImageView ivPreviousConsultations;

  @NonNull
  public final LinearLayout llEndConsultationInfo;

  @NonNull
  public final PSEditText platformDetail;

  @NonNull
  public final LinearLayout platformDetailView;

  @NonNull
  public final PSRate platformRate;

  @NonNull
  public final PSEditText professionalDetail;

  @NonNull
  public final LinearLayout professionalDetailView;

  @NonNull
  public final PSRate professionalRate;

  @NonNull
  public final PSTextView tvPreviousConsultations;

  /**
   * Private, so instances come only from bind, which ensures every argument is non-null.
   */
  private ActivityVideoPollBinding(@NonNull RelativeLayout rootView,
      @NonNull PSQuestionIcon arrowPlatformIcon, @NonNull PSQuestionIcon arrowProfessionalIcon,
      @NonNull BarSimpleBinding barSimple, @NonNull ContentFooterNextBinding footerCofirm,
      @NonNull ImageView ivPreviousConsultations, @NonNull LinearLayout llEndConsultationInfo,
      @NonNull PSEditText platformDetail, @NonNull LinearLayout platformDetailView,
      @NonNull PSRate platformRate, @NonNull PSEditText professionalDetail,
      @NonNull LinearLayout professionalDetailView, @NonNull PSRate professionalRate,
      @NonNull PSTextView tvPreviousConsultations) {
    this.rootView = rootView;
    this.arrowPlatformIcon = arrowPlatformIcon;
    this.arrowProfessionalIcon = arrowProfessionalIcon;
    this.barSimple = barSimple;
    this.footerCofirm = footerCofirm;
    this.ivPreviousConsultations = ivPreviousConsultations;
    this.llEndConsultationInfo = llEndConsultationInfo;
    this.platformDetail = platformDetail;
    this.platformDetailView = platformDetailView;
    this.platformRate = platformRate;
    this.professionalDetail = professionalDetail;
    this.professionalDetailView = professionalDetailView;
    this.professionalRate = professionalRate;
    this.tvPreviousConsultations = tvPreviousConsultations;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPollBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout root, the view bind must search, while
    // the parent still informs layout params.
    View root = inflater.inflate(R.layout.activity_video_poll, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPollBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.arrowPlatformIcon;
      PSQuestionIcon arrowPlatformIcon = rootView.findViewById(id);
      if (arrowPlatformIcon == null) {
        break missingId;
      }

      id = R.id.arrowProfessionalIcon;
      PSQuestionIcon arrowProfessionalIcon = rootView.findViewById(id);
      if (arrowProfessionalIcon == null) {
        break missingId;
      }

      id = R.id.bar_simple;
      View barSimple = rootView.findViewById(id);
      if (barSimple == null) {
        break missingId;
      }
      // Bound as soon as it is found, so a view missing inside the bar fails from
      // BarSimpleBinding.bind before the footer and the later ids are checked.
      BarSimpleBinding binding_barSimple = BarSimpleBinding.bind(barSimple);

      id = R.id.footer_cofirm;
      View footerCofirm = rootView.findViewById(id);
      if (footerCofirm == null) {
        break missingId;
      }
      // ContentFooterNextBinding.bind resolves the footer's own children and may throw before the
      // remaining nine ids here are looked up.
      ContentFooterNextBinding binding_footerCofirm = ContentFooterNextBinding.bind(footerCofirm);

      id = R.id.ivPreviousConsultations;
      ImageView ivPreviousConsultations = rootView.findViewById(id);
      if (ivPreviousConsultations == null) {
        break missingId;
      }

      id = R.id.llEndConsultationInfo;
      LinearLayout llEndConsultationInfo = rootView.findViewById(id);
      if (llEndConsultationInfo == null) {
        break missingId;
      }

      id = R.id.platformDetail;
      PSEditText platformDetail = rootView.findViewById(id);
      if (platformDetail == null) {
        break missingId;
      }

      id = R.id.platformDetailView;
      LinearLayout platformDetailView = rootView.findViewById(id);
      if (platformDetailView == null) {
        break missingId;
      }

      id = R.id.platformRate;
      PSRate platformRate = rootView.findViewById(id);
      if (platformRate == null) {
        break missingId;
      }

      id = R.id.professionalDetail;
      PSEditText professionalDetail = rootView.findViewById(id);
      if (professionalDetail == null) {
        break missingId;
      }

      id = R.id.professionalDetailView;
      LinearLayout professionalDetailView = rootView.findViewById(id);
      if (professionalDetailView == null) {
        break missingId;
      }

      id = R.id.professionalRate;
      PSRate professionalRate = rootView.findViewById(id);
      if (professionalRate == null) {
        break missingId;
      }

      id = R.id.tvPreviousConsultations;
      PSTextView tvPreviousConsultations = rootView.findViewById(id);
      if (tvPreviousConsultations == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for the cast. Argument order must follow the
      // constructor's parameters: neighbours share types (two PSEditText, two PSRate, three
      // LinearLayout), so a swap would still compile but bind the wrong views.
      return new ActivityVideoPollBinding((RelativeLayout) rootView, arrowPlatformIcon,
          arrowProfessionalIcon, binding_barSimple, binding_footerCofirm, ivPreviousConsultations,
          llEndConsultationInfo, platformDetail, platformDetailView, platformRate, professionalDetail,
          professionalDetailView, professionalRate, tvPreviousConsultations);
    }
    // id holds the id whose lookup failed; if only professionalRate is absent, the eleven lookups
    // before it succeed and the message names professionalRate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
