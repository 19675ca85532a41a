/*
 * Binds the content_consultation_causes layout, a LinearLayout root, to its RecyclerView and
 * SwipeRefreshLayout children. inflate always passes through bind, which creates the binding only
 * when both children exist, so both public fields are non-null once built.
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

public final class ContentConsultationCausesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView causesList;

  @NonNull
  public final SwipeRefreshLayout swipeMenusContainer;

  private ContentConsultationCausesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView causesList, @NonNull SwipeRefreshLayout swipeMenusContainer) {
    this.rootView = rootView;
    this.causesList = causesList;
    this.swipeMenusContainer = swipeMenusContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentConsultationCausesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentConsultationCausesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only lends layout params. The manual addView keeps the
    // returned view the layout root, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_consultation_causes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentConsultationCausesBinding bind(@NonNull View rootView) {
    int id;
    // causesList is checked first, so if both ids are missing the message names causesList. id is
    // set before each lookup to record which one failed.
    missingId: {
      id = R.id.causesList;
      RecyclerView causesList = rootView.findViewById(id);
      if (causesList == null) {
        break missingId;
      }

      id = R.id.swipeMenusContainer;
      SwipeRefreshLayout swipeMenusContainer = rootView.findViewById(id);
      if (swipeMenusContainer == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ContentConsultationCausesBinding((LinearLayout) rootView, causesList,
          swipeMenusContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
