/*
 * Binds the content_consultation_specialty_frecuents layout, a LinearLayout holding a RecyclerView
 * and a SwipeRefreshLayout. It has the same shape as ContentConsultationInsurancesBinding, with
 * different ids. inflate creates the tree and calls bind, which finds both views or throws, and
 * the private constructor stores them in final fields.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;

public final class ContentConsultationSpecialtyFrecuentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView specialtyList;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private ContentConsultationSpecialtyFrecuentsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView specialtyList, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.specialtyList = specialtyList;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentConsultationSpecialtyFrecuentsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentConsultationSpecialtyFrecuentsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root. When attachToParent is true, addView adds it as the
    // last child of parent.
    View root = inflater.inflate(R.layout.content_consultation_specialty_frecuents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentConsultationSpecialtyFrecuentsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // specialtyList is checked before swipeContainer, so if both ids are absent the error names
    // specialtyList.
    missingId: {
      id = R.id.specialtyList;
      RecyclerView specialtyList = rootView.findViewById(id);
      if (specialtyList == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = rootView.findViewById(id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise it throws
      // ClassCastException instead of the NullPointerException used for missing views.
      return new ContentConsultationSpecialtyFrecuentsBinding((LinearLayout) rootView, specialtyList,
          swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
