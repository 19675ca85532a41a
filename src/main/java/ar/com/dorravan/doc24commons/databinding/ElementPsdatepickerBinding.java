/*
 * Holds the three spinners of the element_psdatepicker layout, named birthdayDate, birthdayMonth
 * and birthdayYear, under a LinearLayout root. inflate creates the tree from the layout and
 * delegates to bind. bind resolves the spinners by id in that order and builds the holder only
 * when all three exist.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;

public final class ElementPsdatepickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner birthdayDate;

  @NonNull
  public final Spinner birthdayMonth;

  @NonNull
  public final Spinner birthdayYear;

  private ElementPsdatepickerBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner birthdayDate, @NonNull Spinner birthdayMonth, @NonNull Spinner birthdayYear) {
    this.rootView = rootView;
    this.birthdayDate = birthdayDate;
    this.birthdayMonth = birthdayMonth;
    this.birthdayYear = birthdayYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPsdatepickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPsdatepickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned root as the element's own LinearLayout. A
    // true attachToParent needs a non-null parent for the addView that follows.
    View root = inflater.inflate(R.layout.element_psdatepicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPsdatepickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If birthdayDate is found but birthdayMonth is not, the break leaves id set to the
    // birthdayMonth id, and birthdayYear is never searched.
    missingId: {
      id = R.id.birthdayDate;
      Spinner birthdayDate = rootView.findViewById(id);
      if (birthdayDate == null) {
        break missingId;
      }

      id = R.id.birthdayMonth;
      Spinner birthdayMonth = rootView.findViewById(id);
      if (birthdayMonth == null) {
        break missingId;
      }

      id = R.id.birthdayYear;
      Spinner birthdayYear = rootView.findViewById(id);
      if (birthdayYear == null) {
        break missingId;
      }

      // The spinners go into the constructor in date, month, year order. The root must be a
      // LinearLayout, or the cast throws ClassCastException.
      return new ElementPsdatepickerBinding((LinearLayout) rootView, birthdayDate, birthdayMonth,
          birthdayYear);
    }
    // Builds a message of the form "Missing required view with ID: package:id/birthdayYear" for
    // the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
