/*
 * Binds the consultation-list screen to typed references for a toolbar include, kept as a nested
 * binding, a recycler list and a swipe-refresh container. An instance comes from the inflate
 * overloads or from bind on an existing tree. bind looks up the three children in order and throws
 * on the first absent one.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;

public final class ActivityConsultationListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the toolbar binding under the name barSimple. Its lookup id is bar_simple, unlike the
   * toolbar_include id the other screens use.
   */
  @NonNull
  public final BarSimpleBinding barSimple;

  @NonNull
  public final RecyclerView consultationList;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private ActivityConsultationListBinding(@NonNull RelativeLayout rootView,
      @NonNull BarSimpleBinding barSimple, @NonNull RecyclerView consultationList,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.barSimple = barSimple;
    this.consultationList = consultationList;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConsultationListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent inflates the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsultationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. A true attachToParent adds the root by hand and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_consultation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsultationListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.bar_simple;
      View barSimple = rootView.findViewById(id);
      if (barSimple == null) {
        break missingId;
      }
      // Builds the toolbar binding from the found include root. That bind may throw on its own
      // missing views.
      BarSimpleBinding binding_barSimple = BarSimpleBinding.bind(barSimple);

      id = R.id.consultationList;
      RecyclerView consultationList = (RecyclerView) rootView.findViewById(id);
      if (consultationList == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root.
      return new ActivityConsultationListBinding((RelativeLayout) rootView, binding_barSimple,
          consultationList, swipeContainer);
    }
    // id is the failed lookup. For example, it is swipeContainer when only that view is missing,
    // since the two earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
