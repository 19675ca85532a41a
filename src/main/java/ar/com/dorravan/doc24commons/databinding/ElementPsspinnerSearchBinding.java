/*
 * Holds typed references to the views of the element_psspinner_search layout: a LinearLayout root
 * that contains a PSTextView and a FontAwesomeIconTextView. Both inflate overloads inflate the
 * layout, optionally add it to a parent, and then pass the root to bind. Callers that already have
 * an inflated root can call bind directly. bind looks up each child by id and builds the instance
 * only when every required view is present. Otherwise it throws a NullPointerException that names
 * the first id it could not find.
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
import ar.com.dorravan.doc24commons.elements.FontAwesomeIconTextView;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class ElementPsspinnerSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PSTextView etSearchProfSpecialties;

  @NonNull
  public final FontAwesomeIconTextView faIconSearch;

  /**
   * This is the same object as the root view, because bind casts rootView once for this field and
   * once for the rootView field, so it and getRoot return one LinearLayout.
   */
  @NonNull
  public final LinearLayout llSearchProf;

  private ElementPsspinnerSearchBinding(@NonNull LinearLayout rootView,
      @NonNull PSTextView etSearchProfSpecialties, @NonNull FontAwesomeIconTextView faIconSearch,
      @NonNull LinearLayout llSearchProf) {
    this.rootView = rootView;
    this.etSearchProfSpecialties = etSearchProfSpecialties;
    this.faIconSearch = faIconSearch;
    this.llSearchProf = llSearchProf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPsspinnerSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPsspinnerSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to that parent, while
    // attachToRoot false makes it return the inflated root instead of the parent, which is what
    // bind needs; attaching is then done by hand, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.element_psspinner_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPsspinnerSearchBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.et_search_prof_specialties;
      PSTextView etSearchProfSpecialties = rootView.findViewById(id);
      if (etSearchProfSpecialties == null) {
        break missingId;
      }

      id = R.id.fa_icon_search;
      FontAwesomeIconTextView faIconSearch = rootView.findViewById(id);
      if (faIconSearch == null) {
        break missingId;
      }

      // No lookup is done for this view; the cast throws ClassCastException if the layout root is
      // not a LinearLayout.
      LinearLayout llSearchProf = (LinearLayout) rootView;

      return new ElementPsspinnerSearchBinding((LinearLayout) rootView, etSearchProfSpecialties,
          faIconSearch, llSearchProf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
