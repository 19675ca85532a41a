/*
 * Gives typed access to the views of the fragment_search_doctor layout, so callers never look
 * children up by ID themselves. Both inflate overloads build the layout and pass its root to bind,
 * and bind can also be called on a hierarchy that is already inflated. bind finds all six children
 * by ID and hands them, with the root, to the private constructor. The result is fixed once built:
 * each child is a public final field and the ConstraintLayout root comes from getRoot. If the
 * layout lacks any required ID, bind throws a NullPointerException naming that ID, so no field is
 * ever left null.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.FontAwesomeIconTextView;

public final class FragmentSearchDoctorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearchProfSpecialties;

  @NonNull
  public final FontAwesomeIconTextView faIconSearch;

  @NonNull
  public final LinearLayout llSearchProf;

  @NonNull
  public final RecyclerView rvSolicitedSpecialties;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vTop;

  private FragmentSearchDoctorBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearchProfSpecialties, @NonNull FontAwesomeIconTextView faIconSearch,
      @NonNull LinearLayout llSearchProf, @NonNull RecyclerView rvSolicitedSpecialties,
      @NonNull View vBottom, @NonNull View vTop) {
    this.rootView = rootView;
    this.etSearchProfSpecialties = etSearchProfSpecialties;
    this.faIconSearch = faIconSearch;
    this.llSearchProf = llSearchProf;
    this.rvSolicitedSpecialties = rvSolicitedSpecialties;
    this.vBottom = vBottom;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply the root's layout parameters, but attachToRoot stays
    // false so that inflate returns the layout root itself; returning the parent would break the
    // lookups and the cast in bind.
    View root = inflater.inflate(R.layout.fragment_search_doctor, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchDoctorBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is declared outside the labelled block so that after a break it still holds the ID whose
    // lookup failed.
    missingId: {
      id = R.id.et_search_prof_specialties;
      // findViewById checks rootView itself and all its descendants; a view with this ID that is
      // not an EditText causes a ClassCastException rather than the missing-view error.
      EditText etSearchProfSpecialties = rootView.findViewById(id);
      if (etSearchProfSpecialties == null) {
        break missingId;
      }

      id = R.id.fa_icon_search;
      FontAwesomeIconTextView faIconSearch = rootView.findViewById(id);
      if (faIconSearch == null) {
        break missingId;
      }

      id = R.id.ll_search_prof;
      LinearLayout llSearchProf = rootView.findViewById(id);
      if (llSearchProf == null) {
        break missingId;
      }

      id = R.id.rv_solicited_specialties;
      RecyclerView rvSolicitedSpecialties = rootView.findViewById(id);
      if (rvSolicitedSpecialties == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      View vBottom = rootView.findViewById(id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = rootView.findViewById(id);
      if (vTop == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast requires the hierarchy's root to be a
      // ConstraintLayout and throws ClassCastException for any other root type.
      return new FragmentSearchDoctorBinding((ConstraintLayout) rootView, etSearchProfSpecialties,
          faIconSearch, llSearchProf, rvSolicitedSpecialties, vBottom, vTop);
    }
    // getResourceName turns the numeric ID into its full "package:type/entry" name, so a missing
    // vTop is reported with a name ending in id/v_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
