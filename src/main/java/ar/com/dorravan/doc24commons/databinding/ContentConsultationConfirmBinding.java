/*
 * Binds the content_consultation_confirm layout, a ScrollView root, whose single required child is
 * an included preview wrapped as a ContentConsultationConfirmPreviewBinding. inflate ends in bind,
 * which finds the include by id and delegates its children to the preview's own bind.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;

public final class ContentConsultationConfirmBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ContentConsultationConfirmPreviewBinding confirmPreview;

  private ContentConsultationConfirmBinding(@NonNull ScrollView rootView,
      @NonNull ContentConsultationConfirmPreviewBinding confirmPreview) {
    this.rootView = rootView;
    this.confirmPreview = confirmPreview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentConsultationConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentConsultationConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.content_consultation_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentConsultationConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirmPreview;
      View confirmPreview = rootView.findViewById(id);
      if (confirmPreview == null) {
        break missingId;
      }
      // The preview's bind checks its twelve children in turn, so a child missing inside the
      // include throws from there, naming that child's id instead of confirmPreview.
      ContentConsultationConfirmPreviewBinding binding_confirmPreview = ContentConsultationConfirmPreviewBinding.bind(confirmPreview);

      return new ContentConsultationConfirmBinding((ScrollView) rootView, binding_confirmPreview);
    }
    // Reached only when the confirmPreview include itself is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
