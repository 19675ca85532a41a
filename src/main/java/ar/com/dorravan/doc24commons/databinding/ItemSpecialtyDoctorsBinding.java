/*
 * Gives typed access to the item_specialty_doctors layout: a content container, a doctor
 * RecyclerView, a category text view and an indent view. inflate builds the tree and passes its
 * root to bind. bind looks the four children up in a fixed order and stops at the first one that
 * is missing. It then throws a NullPointerException naming that ID, so a layout missing several
 * IDs reports only the first of them.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class ItemSpecialtyDoctorsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final RecyclerView rvDoctor;

  @NonNull
  public final PSTextView tvCategory;

  /**
   * Typed as plain View, so the layout may use any widget for this ID.
   */
  @NonNull
  public final View vIndent;

  private ItemSpecialtyDoctorsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull RecyclerView rvDoctor,
      @NonNull PSTextView tvCategory, @NonNull View vIndent) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.rvDoctor = rvDoctor;
    this.tvCategory = tvCategory;
    this.vIndent = vIndent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialtyDoctorsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialtyDoctorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens just below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_specialty_doctors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialtyDoctorsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run cl_content, rv_doctor, tv_category, v_indent; id is updated before each one, so
    // a break leaves the failing ID in id. For example, if rv_doctor and v_indent are both absent,
    // rv_doctor is the one reported.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.rv_doctor;
      RecyclerView rvDoctor = rootView.findViewById(id);
      if (rvDoctor == null) {
        break missingId;
      }

      id = R.id.tv_category;
      PSTextView tvCategory = rootView.findViewById(id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.v_indent;
      View vIndent = rootView.findViewById(id);
      if (vIndent == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ItemSpecialtyDoctorsBinding((ConstraintLayout) rootView, clContent, rvDoctor,
          tvCategory, vIndent);
    }
    // Turns the numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
