/*
 * Binds the fragment_open_consultation_new_dialog layout: a ScrollView root with two Buttons, a
 * FontAwesomeIconTextView, a LinearLayout, three PSTextViews and two plain Views. inflate builds
 * the hierarchy and delegates to bind, which resolves all nine children by ID in a fixed order. It
 * constructs the binding only when none is missing. The result is a set of final references, and
 * getRoot returns the ScrollView itself.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.FontAwesomeIconTextView;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class FragmentOpenConsultationNewDialogBinding implements ViewBinding {
  @NonNull private final ScrollView rootView;

  @NonNull public final Button btnCloseDialog;

  @NonNull public final Button btnContinueConsultation;

  /**
   * ivStethoscope is typed as FontAwesomeIconTextView, so the layout view with this ID must be
   * that class or a subclass. Otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull public final FontAwesomeIconTextView ivStethoscope;

  @NonNull public final LinearLayout llPreviousConsultationLink;

  @NonNull public final PSTextView tvInfoAdmin;

  @NonNull public final PSTextView tvPreviousConsultationLink;

  @NonNull public final PSTextView tvReConsultationTitle;

  /**
   * viewSeparator and viewSeparator2 are looked up as plain View, so any view class in the layout
   * satisfies them; bind only checks that they are present.
   */
  @NonNull public final View viewSeparator;

  @NonNull public final View viewSeparator2;

  private FragmentOpenConsultationNewDialogBinding(
      @NonNull ScrollView rootView,
      @NonNull Button btnCloseDialog,
      @NonNull Button btnContinueConsultation,
      @NonNull FontAwesomeIconTextView ivStethoscope,
      @NonNull LinearLayout llPreviousConsultationLink,
      @NonNull PSTextView tvInfoAdmin,
      @NonNull PSTextView tvPreviousConsultationLink,
      @NonNull PSTextView tvReConsultationTitle,
      @NonNull View viewSeparator,
      @NonNull View viewSeparator2) {
    this.rootView = rootView;
    this.btnCloseDialog = btnCloseDialog;
    this.btnContinueConsultation = btnContinueConsultation;
    this.ivStethoscope = ivStethoscope;
    this.llPreviousConsultationLink = llPreviousConsultationLink;
    this.tvInfoAdmin = tvInfoAdmin;
    this.tvPreviousConsultationLink = tvPreviousConsultationLink;
    this.tvReConsultationTitle = tvReConsultationTitle;
    this.viewSeparator = viewSeparator;
    this.viewSeparator2 = viewSeparator2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenConsultationNewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenConsultationNewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the ScrollView itself instead of the parent, so bind
    // sees the layout root. A non-null parent still provides layout params.
    View root = inflater.inflate(R.layout.fragment_open_consultation_new_dialog, parent, false);
    // addView is called on parent directly, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenConsultationNewDialogBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. For example, a layout missing only viewSeparator2 passes eight
    // checks and breaks on the ninth, so the message names viewSeparator2.
    missingId:
    {
      id = R.id.btnCloseDialog;
      Button btnCloseDialog = rootView.findViewById(id);
      if (btnCloseDialog == null) {
        break missingId;
      }

      id = R.id.btnContinueConsultation;
      Button btnContinueConsultation = rootView.findViewById(id);
      if (btnContinueConsultation == null) {
        break missingId;
      }

      id = R.id.ivStethoscope;
      FontAwesomeIconTextView ivStethoscope = rootView.findViewById(id);
      if (ivStethoscope == null) {
        break missingId;
      }

      id = R.id.llPreviousConsultationLink;
      LinearLayout llPreviousConsultationLink = rootView.findViewById(id);
      if (llPreviousConsultationLink == null) {
        break missingId;
      }

      id = R.id.tvInfoAdmin;
      PSTextView tvInfoAdmin = rootView.findViewById(id);
      if (tvInfoAdmin == null) {
        break missingId;
      }

      id = R.id.tvPreviousConsultationLink;
      PSTextView tvPreviousConsultationLink = rootView.findViewById(id);
      if (tvPreviousConsultationLink == null) {
        break missingId;
      }

      id = R.id.tvReConsultationTitle;
      PSTextView tvReConsultationTitle = rootView.findViewById(id);
      if (tvReConsultationTitle == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = rootView.findViewById(id);
      if (viewSeparator == null) {
        break missingId;
      }

      id = R.id.viewSeparator2;
      View viewSeparator2 = rootView.findViewById(id);
      if (viewSeparator2 == null) {
        break missingId;
      }

      // The ScrollView cast happens only after all nine lookups succeed, so a wrong root type
      // throws ClassCastException, not the missing-view error.
      return new FragmentOpenConsultationNewDialogBinding((ScrollView) rootView, btnCloseDialog,
          btnContinueConsultation, ivStethoscope, llPreviousConsultationLink, tvInfoAdmin,
          tvPreviousConsultationLink, tvReConsultationTitle, viewSeparator, viewSeparator2);
    }
    // getResourceName converts the saved int ID into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
