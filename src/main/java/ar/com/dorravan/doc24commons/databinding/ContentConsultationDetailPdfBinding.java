/*
 * Binds the content_consultation_detail_pdf layout, a LinearLayout root, to a LinearLayout
 * container under R.id.itemsContent and a PSTextView under R.id.title. inflate always finishes in
 * bind, and bind constructs the binding only after both lookups return non-null views.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class ContentConsultationDetailPdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemsContent;

  @NonNull
  public final PSTextView title;

  private ContentConsultationDetailPdfBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemsContent, @NonNull PSTextView title) {
    this.rootView = rootView;
    this.itemsContent = itemsContent;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentConsultationDetailPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentConsultationDetailPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root for bind. When attachToParent is true the root
    // is added to parent next, and parent then must not be null.
    View root = inflater.inflate(R.layout.content_consultation_detail_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentConsultationDetailPdfBinding bind(@NonNull View rootView) {
    int id;
    // itemsContent is looked up before title, so if both are absent the error names itemsContent;
    // id always holds the id of the last lookup tried.
    missingId: {
      id = R.id.itemsContent;
      LinearLayout itemsContent = rootView.findViewById(id);
      if (itemsContent == null) {
        break missingId;
      }

      id = R.id.title;
      PSTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ContentConsultationDetailPdfBinding((LinearLayout) rootView, itemsContent, title);
    }
    // Only a break reaches this point, turning the failed id into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
