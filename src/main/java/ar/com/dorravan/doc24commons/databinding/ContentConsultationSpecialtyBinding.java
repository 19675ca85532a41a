/*
 * Binds the content_consultation_specialty layout, a LinearLayout holding one RecyclerView, to a
 * final field that callers read after inflate or bind. inflate builds the tree from the layout
 * resource and passes its root to bind, which does the single lookup.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;

public final class ContentConsultationSpecialtyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView specialtyList;

  private ContentConsultationSpecialtyBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView specialtyList) {
    this.rootView = rootView;
    this.specialtyList = specialtyList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentConsultationSpecialtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentConsultationSpecialtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only contributes layout parameters; addView then
    // attaches the root when attachToParent is true.
    View root = inflater.inflate(R.layout.content_consultation_specialty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentConsultationSpecialtyBinding bind(@NonNull View rootView) {
    // With only one view to find, the check and the throw sit inline instead of in a labeled
    // block, but the message has the same form as in the other bindings.
    int id = R.id.specialtyList;
    RecyclerView specialtyList = rootView.findViewById(id);
    if (specialtyList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ContentConsultationSpecialtyBinding((LinearLayout) rootView, specialtyList);
  }
}
