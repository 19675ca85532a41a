/*
 * Binds the fragment_available_languages layout, a RelativeLayout root with eleven required
 * descendants. These are cancel and continue buttons, a doctor image, three RelativeLayout
 * containers, a language Spinner, three text views, and a separator View. The inflate overloads
 * inflate the layout, optionally attach it to a parent, and always end in bind. bind checks each
 * id in field order and builds the binding only when all eleven are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSButton;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class FragmentAvailableLanguagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is a plain Button while btnContinueConsultation is a PSButton; bind assigns each
   * lookup with its declared type, so swapping the two widget kinds in the layout raises
   * ClassCastException in bind.
   */
  @NonNull
  public final Button btnCancelConsultation;

  @NonNull
  public final PSButton btnContinueConsultation;

  @NonNull
  public final ImageView imgDoctor;

  @NonNull
  public final RelativeLayout rlAvailableLanguages;

  @NonNull
  public final RelativeLayout rlChooseLanguageTitle;

  @NonNull
  public final RelativeLayout rlTitleDialog;

  @NonNull
  public final Spinner spAvailableLanguage;

  @NonNull
  public final PSTextView tvAvailableLanguages;

  @NonNull
  public final PSTextView tvLanguageListInfo;

  @NonNull
  public final PSTextView txtTitle;

  /**
   * The separator is typed only as View, so bind accepts any widget under R.id.viewSeparator as
   * long as the id exists.
   */
  @NonNull
  public final View viewSeparator;

  private FragmentAvailableLanguagesBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancelConsultation, @NonNull PSButton btnContinueConsultation,
      @NonNull ImageView imgDoctor, @NonNull RelativeLayout rlAvailableLanguages,
      @NonNull RelativeLayout rlChooseLanguageTitle, @NonNull RelativeLayout rlTitleDialog,
      @NonNull Spinner spAvailableLanguage, @NonNull PSTextView tvAvailableLanguages,
      @NonNull PSTextView tvLanguageListInfo, @NonNull PSTextView txtTitle,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.btnCancelConsultation = btnCancelConsultation;
    this.btnContinueConsultation = btnContinueConsultation;
    this.imgDoctor = imgDoctor;
    this.rlAvailableLanguages = rlAvailableLanguages;
    this.rlChooseLanguageTitle = rlChooseLanguageTitle;
    this.rlTitleDialog = rlTitleDialog;
    this.spAvailableLanguage = spAvailableLanguage;
    this.tvAvailableLanguages = tvAvailableLanguages;
    this.tvLanguageListInfo = tvLanguageListInfo;
    this.txtTitle = txtTitle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvailableLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvailableLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the RelativeLayout root rather than the
    // parent; parent supplies layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_available_languages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvailableLanguagesBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.btnCancelConsultation;
      Button btnCancelConsultation = rootView.findViewById(id);
      if (btnCancelConsultation == null) {
        break missingId;
      }

      id = R.id.btnContinueConsultation;
      PSButton btnContinueConsultation = rootView.findViewById(id);
      if (btnContinueConsultation == null) {
        break missingId;
      }

      // The resource ids img_doctor and txt_title use underscores, while their fields are
      // imgDoctor and txtTitle, so searches of the layout must use the underscored names.
      id = R.id.img_doctor;
      ImageView imgDoctor = rootView.findViewById(id);
      if (imgDoctor == null) {
        break missingId;
      }

      id = R.id.rlAvailableLanguages;
      RelativeLayout rlAvailableLanguages = rootView.findViewById(id);
      if (rlAvailableLanguages == null) {
        break missingId;
      }

      id = R.id.rlChooseLanguageTitle;
      RelativeLayout rlChooseLanguageTitle = rootView.findViewById(id);
      if (rlChooseLanguageTitle == null) {
        break missingId;
      }

      id = R.id.rlTitleDialog;
      RelativeLayout rlTitleDialog = rootView.findViewById(id);
      if (rlTitleDialog == null) {
        break missingId;
      }

      id = R.id.spAvailableLanguage;
      Spinner spAvailableLanguage = rootView.findViewById(id);
      if (spAvailableLanguage == null) {
        break missingId;
      }

      id = R.id.tvAvailableLanguages;
      PSTextView tvAvailableLanguages = rootView.findViewById(id);
      if (tvAvailableLanguages == null) {
        break missingId;
      }

      id = R.id.tvLanguageListInfo;
      PSTextView tvLanguageListInfo = rootView.findViewById(id);
      if (tvLanguageListInfo == null) {
        break missingId;
      }

      id = R.id.txt_title;
      PSTextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = rootView.findViewById(id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The RelativeLayout cast on the root is the last check, and a root of another type fails
      // here with ClassCastException.
      return new FragmentAvailableLanguagesBinding((RelativeLayout) rootView, btnCancelConsultation,
          btnContinueConsultation, imgDoctor, rlAvailableLanguages, rlChooseLanguageTitle,
          rlTitleDialog, spAvailableLanguage, tvAvailableLanguages, tvLanguageListInfo, txtTitle,
          viewSeparator);
    }
    // For example, if only spAvailableLanguage and txtTitle are missing, the spinner comes first
    // in the lookup order, so the message ends in id/spAvailableLanguage and txt_title is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
