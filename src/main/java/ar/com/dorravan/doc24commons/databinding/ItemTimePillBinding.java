/*
 * Gives typed access to the item_time_pill layout, which holds a time text view inside a
 * ConstraintLayout root. inflate builds the tree and delegates to bind. bind exposes the root
 * twice, as rootView and as layout_2, and looks up only tv_time. If tv_time is missing it throws a
 * NullPointerException naming it.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class ItemTimePillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the same object as the root; bind fills it by casting the root, not by searching for
   * it.
   */
  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final PSTextView tvTime;

  private ItemTimePillBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout2, @NonNull PSTextView tvTime) {
    this.rootView = rootView;
    this.layout_2 = layout2;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimePillBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimePillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; it is attached by hand just below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_time_pill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimePillBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Casting the root needs no lookup, and a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout layout2 = (ConstraintLayout) rootView;

      // The only lookup that can fail, so id is set here for the message after the block.
      id = R.id.tv_time;
      PSTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemTimePillBinding((ConstraintLayout) rootView, layout2, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
