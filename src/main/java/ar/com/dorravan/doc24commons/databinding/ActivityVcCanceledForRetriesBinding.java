/*
 * Binds the activity_vc_canceled_for_retries layout to typed fields: an ImageView, two PSTextView
 * fields, a PSButton and an included steps toolbar. inflate gives the layout root to bind. bind
 * resolves the five ids in order and returns a holder only when all are found. The first absent id
 * stops the search and is reported in a NullPointerException.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSButton;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class ActivityVcCanceledForRetriesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final PSTextView bannerSubtitle;

  @NonNull
  public final PSTextView bannerTitle;

  @NonNull
  public final PSButton btnAccept;

  /**
   * Wraps the included toolbar in its own BarStepsBinding rather than exposing the raw view.
   */
  @NonNull
  public final BarStepsBinding toolbarInclude;

  private ActivityVcCanceledForRetriesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bannerImage, @NonNull PSTextView bannerSubtitle,
      @NonNull PSTextView bannerTitle, @NonNull PSButton btnAccept,
      @NonNull BarStepsBinding toolbarInclude) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.bannerSubtitle = bannerSubtitle;
    this.bannerTitle = bannerTitle;
    this.btnAccept = btnAccept;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVcCanceledForRetriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: no container layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVcCanceledForRetriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the layout root, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_vc_canceled_for_retries, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVcCanceledForRetriesBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bannerImage;
      ImageView bannerImage = rootView.findViewById(id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.bannerSubtitle;
      PSTextView bannerSubtitle = rootView.findViewById(id);
      if (bannerSubtitle == null) {
        break missingId;
      }

      id = R.id.bannerTitle;
      PSTextView bannerTitle = rootView.findViewById(id);
      if (bannerTitle == null) {
        break missingId;
      }

      // The id is btn_accept although the field is btnAccept; only the id matters to the lookup.
      id = R.id.btn_accept;
      PSButton btnAccept = rootView.findViewById(id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = rootView.findViewById(id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // BarStepsBinding.bind performs its own lookups inside the toolbar and can throw on its own.
      BarStepsBinding binding_toolbarInclude = BarStepsBinding.bind(toolbarInclude);

      // The cast assumes the layout root is a RelativeLayout.
      return new ActivityVcCanceledForRetriesBinding((RelativeLayout) rootView, bannerImage,
          bannerSubtitle, bannerTitle, btnAccept, binding_toolbarInclude);
    }
    // If bannerImage and bannerSubtitle were found but bannerTitle was not, id still holds
    // bannerTitle's id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
