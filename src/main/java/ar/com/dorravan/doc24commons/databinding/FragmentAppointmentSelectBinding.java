/*
 * Binds the fragment_appointment_select layout, a LinearLayout root containing an app bar, back
 * and modify controls, title texts, a progress bar, and a RecyclerView of doctor cards. It also
 * contains an included card exposed as a nested ContentCardExtendedBinding. The inflate overloads
 * inflate the layout, optionally attach it, and pass the root to bind. bind looks up each view in
 * order, binds the included card as soon as its view is found, and continues with the remaining
 * lookups. A missing view stops the chain with a NullPointerException that names its id.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import com.google.android.material.appbar.AppBarLayout;

public final class FragmentAppointmentSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout btBack;

  @NonNull
  public final PSTextView btModify;

  /**
   * This field holds the nested binding for the included card, not a View; the card's root view is
   * reached through that binding's getRoot.
   */
  @NonNull
  public final ContentCardExtendedBinding expandedCard;

  @NonNull
  public final ConstraintLayout layoutExpandedCard;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvDoctorCards;

  @NonNull
  public final PSTextView tvSubtitle;

  @NonNull
  public final PSTextView tvTitle;

  @NonNull
  public final PSTextView tvTitleExtended;

  private FragmentAppointmentSelectBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull LinearLayout btBack, @NonNull PSTextView btModify,
      @NonNull ContentCardExtendedBinding expandedCard,
      @NonNull ConstraintLayout layoutExpandedCard, @NonNull CoordinatorLayout mainContent,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvDoctorCards,
      @NonNull PSTextView tvSubtitle, @NonNull PSTextView tvTitle,
      @NonNull PSTextView tvTitleExtended) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btBack = btBack;
    this.btModify = btModify;
    this.expandedCard = expandedCard;
    this.layoutExpandedCard = layoutExpandedCard;
    this.mainContent = mainContent;
    this.progressBar = progressBar;
    this.rvDoctorCards = rvDoctorCards;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvTitleExtended = tvTitleExtended;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppointmentSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppointmentSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated LinearLayout, which bind casts;
    // with attachToParent true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_appointment_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppointmentSelectBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btBack;
      LinearLayout btBack = rootView.findViewById(id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.btModify;
      PSTextView btModify = rootView.findViewById(id);
      if (btModify == null) {
        break missingId;
      }

      id = R.id.expanded_card;
      // The card is looked up as a plain View because it is handed to
      // ContentCardExtendedBinding.bind instead of being stored directly.
      View expandedCard = rootView.findViewById(id);
      if (expandedCard == null) {
        break missingId;
      }
      // This call runs in the middle of the lookup chain: any exception it throws propagates as
      // is, before layoutExpandedCard and the later views are checked, and never reaches the throw
      // at the end of this method.
      ContentCardExtendedBinding binding_expandedCard = ContentCardExtendedBinding.bind(expandedCard);

      id = R.id.layoutExpandedCard;
      ConstraintLayout layoutExpandedCard = rootView.findViewById(id);
      if (layoutExpandedCard == null) {
        break missingId;
      }

      id = R.id.mainContent;
      CoordinatorLayout mainContent = rootView.findViewById(id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvDoctorCards;
      RecyclerView rvDoctorCards = rootView.findViewById(id);
      if (rvDoctorCards == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      PSTextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      PSTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleExtended;
      PSTextView tvTitleExtended = rootView.findViewById(id);
      if (tvTitleExtended == null) {
        break missingId;
      }

      // Only the root is cast to LinearLayout; the CoordinatorLayout and AppBarLayout are
      // descendants found by id, so the root type and their types are checked independently.
      return new FragmentAppointmentSelectBinding((LinearLayout) rootView, appbar, btBack, btModify,
          binding_expandedCard, layoutExpandedCard, mainContent, progressBar, rvDoctorCards,
          tvSubtitle, tvTitle, tvTitleExtended);
    }
    // For example, when rvDoctorCards is missing, every earlier lookup and the nested card bind
    // have already succeeded, and the message ends in id/rvDoctorCards.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
