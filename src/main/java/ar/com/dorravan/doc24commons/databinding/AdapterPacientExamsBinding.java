/*
 * Binds the adapter_pacient_exams layout, whose root is a LinearLayout, to two PSTextView fields
 * and one PSBarIcon field. inflate passes the new view tree to bind. bind resolves the three
 * children by id in order and builds the holder once all of them are non-null, or throws a
 * NullPointerException that names the first one not found.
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

public final class AdapterPacientExamsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PSTextView examDate;

  @NonNull
  public final PSTextView examTitle;

  @NonNull
  public final PSBarIcon iconSearch;

  private AdapterPacientExamsBinding(@NonNull LinearLayout rootView,
      @NonNull PSTextView examDate, @NonNull PSTextView examTitle,
      @NonNull PSBarIcon iconSearch) {
    this.rootView = rootView;
    this.examDate = examDate;
    this.examTitle = examTitle;
    this.iconSearch = iconSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPacientExamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPacientExamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the optional addView below, and parent only shapes the layout
    // parameters. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_pacient_exams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPacientExamsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.examDate;
      PSTextView examDate = rootView.findViewById(id);
      if (examDate == null) {
        break missingId;
      }

      id = R.id.examTitle;
      PSTextView examTitle = rootView.findViewById(id);
      if (examTitle == null) {
        break missingId;
      }

      id = R.id.iconSearch;
      // The generic lookup casts to PSBarIcon, so the view with this id must be of that class or a
      // subclass of it.
      PSBarIcon iconSearch = rootView.findViewById(id);
      if (iconSearch == null) {
        break missingId;
      }

      return new AdapterPacientExamsBinding((LinearLayout) rootView, examDate, examTitle,
          iconSearch);
    }
    // Example: a layout missing only examTitle leaves id at R.id.examTitle, so the message ends in
    // id/examTitle and iconSearch is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
