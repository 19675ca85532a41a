/*
 * Binds the btnDownload layout, downloadType text, pdfIcon and value text of the
 * content_item_pdf_consultation_detail layout to typed fields. inflate parses the layout and calls
 * bind. bind resolves each child by ID and throws, naming the first one it cannot find. Every
 * exposed field here is a child looked up under the root; none of them is the root itself.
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
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class ContentItemPdfConsultationDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnDownload;

  @NonNull
  public final PSTextView downloadType;

  @NonNull
  public final PSBarIcon pdfIcon;

  @NonNull
  public final PSTextView value;

  private ContentItemPdfConsultationDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnDownload, @NonNull PSTextView downloadType,
      @NonNull PSBarIcon pdfIcon, @NonNull PSTextView value) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.downloadType = downloadType;
    this.pdfIcon = pdfIcon;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentItemPdfConsultationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentItemPdfConsultationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root; parent, if any, only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.content_item_pdf_consultation_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentItemPdfConsultationDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. When a lookup returns null, the break leaves the ID of
    // that view behind for the error message.
    missingId: {
      id = R.id.btn_download;
      LinearLayout btnDownload = rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.download_type;
      PSTextView downloadType = rootView.findViewById(id);
      if (downloadType == null) {
        break missingId;
      }

      id = R.id.pdfIcon;
      PSBarIcon pdfIcon = rootView.findViewById(id);
      if (pdfIcon == null) {
        break missingId;
      }

      id = R.id.value;
      PSTextView value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root cast fails if the layout root is
      // not a LinearLayout.
      return new ContentItemPdfConsultationDetailBinding((LinearLayout) rootView, btnDownload,
          downloadType, pdfIcon, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
