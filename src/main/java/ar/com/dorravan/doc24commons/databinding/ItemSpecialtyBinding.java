/*
 * Gives typed access to the item_specialty layout, whose only required child is the specialty text
 * view. inflate builds the tree and delegates to bind. bind finds the child by ID, casts the root
 * to LinearLayout and wraps both, or throws a NullPointerException naming the ID if the child is
 * absent.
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

public final class ItemSpecialtyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PSTextView specialty;

  private ItemSpecialtyBinding(@NonNull LinearLayout rootView, @NonNull PSTextView specialty) {
    this.rootView = rootView;
    this.specialty = specialty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialtyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout's root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; it is attached by hand just below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_specialty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialtyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The ID is kept in id so the code after this block can name it if the lookup fails.
      id = R.id.specialty;
      PSTextView specialty = rootView.findViewById(id);
      if (specialty == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemSpecialtyBinding((LinearLayout) rootView, specialty);
    }
    // Reached only after a break, so id is the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
