/*
 * Holds typed references to the views of activity_add_person: a RelativeLayout root with a
 * container, a cancel icon, a border view, a face overlay, a camera preview and two included
 * layouts, footerLayout and toolbar_include. inflate builds the tree without attaching it,
 * attaches it when asked and passes the root to bind. bind checks seven ids in a fixed order and
 * assigns each find to the declared view class. It throws for the first id it cannot find.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.utils.CameraSourcePreview;
import ar.com.dorravan.doc24commons.utils.GraphicOverlay;

public final class ActivityAddPersonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addpersonLayout;

  @NonNull
  public final PSBarIcon cancelScan;

  /**
   * codeBorder is kept as a plain View, so a view of any class with that id satisfies the lookup.
   */
  @NonNull
  public final View codeBorder;

  @NonNull
  public final GraphicOverlay faceOverlay;

  @NonNull
  public final ContentFooterNextBinding footerLayout;

  @NonNull
  public final CameraSourcePreview preview;

  @NonNull
  public final BarStepsBinding toolbarInclude;

  private ActivityAddPersonBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addpersonLayout, @NonNull PSBarIcon cancelScan,
      @NonNull View codeBorder, @NonNull GraphicOverlay faceOverlay,
      @NonNull ContentFooterNextBinding footerLayout, @NonNull CameraSourcePreview preview,
      @NonNull BarStepsBinding toolbarInclude) {
    this.rootView = rootView;
    this.addpersonLayout = addpersonLayout;
    this.cancelScan = cancelScan;
    this.codeBorder = codeBorder;
    this.faceOverlay = faceOverlay;
    this.footerLayout = footerLayout;
    this.preview = preview;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPersonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.addpersonLayout;
      LinearLayout addpersonLayout = rootView.findViewById(id);
      if (addpersonLayout == null) {
        break missingId;
      }

      id = R.id.cancelScan;
      // findViewById is generic, so the result is cast to PSBarIcon at this assignment; a view
      // with this id but of another class would throw ClassCastException here rather than the
      // missing-id exception.
      PSBarIcon cancelScan = rootView.findViewById(id);
      if (cancelScan == null) {
        break missingId;
      }

      id = R.id.codeBorder;
      View codeBorder = rootView.findViewById(id);
      if (codeBorder == null) {
        break missingId;
      }

      id = R.id.faceOverlay;
      GraphicOverlay faceOverlay = rootView.findViewById(id);
      if (faceOverlay == null) {
        break missingId;
      }

      // The footer include is found under footerLayout, not content_footer_next as in the other
      // add-screen layouts, yet it is bound with the same ContentFooterNextBinding class.
      id = R.id.footerLayout;
      View footerLayout = rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }
      ContentFooterNextBinding binding_footerLayout = ContentFooterNextBinding.bind(footerLayout);

      // preview and faceOverlay are typed as app view classes, so the layout must declare those
      // classes, or subclasses of them, under these ids.
      id = R.id.preview;
      CameraSourcePreview preview = rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = rootView.findViewById(id);
      if (toolbarInclude == null) {
        break missingId;
      }
      BarStepsBinding binding_toolbarInclude = BarStepsBinding.bind(toolbarInclude);

      return new ActivityAddPersonBinding((RelativeLayout) rootView, addpersonLayout, cancelScan,
          codeBorder, faceOverlay, binding_footerLayout, preview, binding_toolbarInclude);
    }
    // With seven lookups, the reported id is the earliest absent one in this order; for instance,
    // if both codeBorder and preview are missing, only codeBorder is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
