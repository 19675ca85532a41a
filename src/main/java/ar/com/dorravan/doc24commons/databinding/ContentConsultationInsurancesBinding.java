/*
 * Holds typed references to the views of the content_consultation_insurances layout, which is a
 * LinearLayout root with a RecyclerView and a SwipeRefreshLayout. Callers get an instance from
 * inflate, which builds the layout and then calls bind, or from bind on a view that is already
 * inflated. The private constructor is reached only from bind, so every field of an instance is
 * non-null. Views are looked up once and kept in final fields.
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

public final class ContentConsultationInsurancesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView insuranceList;

  @NonNull
  public final SwipeRefreshLayout swipeInsuranceContainer;

  private ContentConsultationInsurancesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView insuranceList, @NonNull SwipeRefreshLayout swipeInsuranceContainer) {
    this.rootView = rootView;
    this.insuranceList = insuranceList;
    this.swipeInsuranceContainer = swipeInsuranceContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentConsultationInsurancesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentConsultationInsurancesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout parameters for the root without attaching it.
    // Attaching happens below only when attachToParent is true, so the root is added to parent at
    // most once.
    View root = inflater.inflate(R.layout.content_consultation_insurances, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentConsultationInsurancesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The lookups run in order, and the first null breaks out of this block to the throw below, so
    // only the earliest missing view is reported.
    missingId: {
      id = R.id.insuranceList;
      RecyclerView insuranceList = rootView.findViewById(id);
      if (insuranceList == null) {
        break missingId;
      }

      id = R.id.swipeInsuranceContainer;
      SwipeRefreshLayout swipeInsuranceContainer = rootView.findViewById(id);
      if (swipeInsuranceContainer == null) {
        break missingId;
      }

      return new ContentConsultationInsurancesBinding((LinearLayout) rootView, insuranceList,
          swipeInsuranceContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
