/*
 * Binds the adapter_upload_item layout. inflate builds it and passes the root to bind, which looks
 * up the description text and the type image by ID and returns them in final fields alongside the
 * root. The uploadView field is the root LinearLayout itself, not a separate child, so changes to
 * it affect the whole item. A missing child view makes bind throw with that view's resource name.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class AdapterUploadItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PSTextView uploadDesc;

  @NonNull
  public final ImageView uploadType;

  @NonNull
  public final LinearLayout uploadView;

  private AdapterUploadItemBinding(@NonNull LinearLayout rootView,
      @NonNull PSTextView uploadDesc, @NonNull ImageView uploadType,
      @NonNull LinearLayout uploadView) {
    this.rootView = rootView;
    this.uploadDesc = uploadDesc;
    this.uploadType = uploadType;
    this.uploadView = uploadView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterUploadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterUploadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by hand below, so root stays the
    // item view that bind expects. A non-null parent is required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_upload_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterUploadItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.uploadDesc;
      PSTextView uploadDesc = rootView.findViewById(id);
      if (uploadDesc == null) {
        break missingId;
      }

      id = R.id.uploadType;
      ImageView uploadType = rootView.findViewById(id);
      if (uploadType == null) {
        break missingId;
      }

      // Unlike the children, the root is cast without a lookup. A root that is not a LinearLayout
      // throws ClassCastException, but only after both lookups have succeeded.
      LinearLayout uploadView = (LinearLayout) rootView;

      return new AdapterUploadItemBinding((LinearLayout) rootView, uploadDesc, uploadType,
          uploadView);
    }
    // Reached only through a break, with id naming the first lookup that returned null. For
    // example, if both views are missing, uploadDesc is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
