/*
 * Binds the content_consultation_pacient layout to final typed fields; its LinearLayout root holds
 * a RecyclerView, a PSTextView title and a SwipeRefreshLayout. inflate builds the view tree from
 * the layout resource and passes its root to bind. bind looks up each child by id and either
 * returns a fully populated instance or throws. bind also works on a tree inflated elsewhere, as
 * long as it contains all three ids.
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
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class ContentConsultationPacientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView pacientsList;

  @NonNull
  public final PSTextView pacientsListTitle;

  @NonNull
  public final SwipeRefreshLayout swipeMenusContainer;

  private ContentConsultationPacientBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView pacientsList, @NonNull PSTextView pacientsListTitle,
      @NonNull SwipeRefreshLayout swipeMenusContainer) {
    this.rootView = rootView;
    this.pacientsList = pacientsList;
    this.pacientsListTitle = pacientsListTitle;
    this.swipeMenusContainer = swipeMenusContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentConsultationPacientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentConsultationPacientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created with parent's layout parameters but is not attached; addView below
    // attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.content_consultation_pacient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentConsultationPacientBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The lookups go pacientsList, then pacientsListTitle, then swipeMenusContainer. If the title
    // is absent, id still holds R.id.pacientsListTitle when the break reaches the throw, so the
    // message names that view.
    missingId: {
      id = R.id.pacientsList;
      RecyclerView pacientsList = rootView.findViewById(id);
      if (pacientsList == null) {
        break missingId;
      }

      id = R.id.pacientsListTitle;
      PSTextView pacientsListTitle = rootView.findViewById(id);
      if (pacientsListTitle == null) {
        break missingId;
      }

      id = R.id.swipeMenusContainer;
      SwipeRefreshLayout swipeMenusContainer = rootView.findViewById(id);
      if (swipeMenusContainer == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout; otherwise this cast throws ClassCastException even
      // after every child was found.
      return new ContentConsultationPacientBinding((LinearLayout) rootView, pacientsList,
          pacientsListTitle, swipeMenusContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
