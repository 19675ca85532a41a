/*
 * Binds the fragment_open_consultation layout, whose LinearLayout root contains eleven required
 * views: several PSTextViews, a Button, a PSButton, an ImageView and a RelativeLayout. inflate
 * creates the hierarchy and hands its root to bind, which may also be called on a hierarchy
 * inflated elsewhere. bind looks up the eleven IDs one after another and constructs the binding
 * only after every lookup succeeds, so callers can use each public field without null checks. Any
 * absent ID aborts the whole bind with a NullPointerException.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSButton;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class FragmentOpenConsultationBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * Every public field is assigned once in the private constructor and is non-null, because bind
   * refuses to call that constructor until all lookups succeed.
   */
  @NonNull public final PSTextView PSTextView3;

  @NonNull public final PSTextView PSTextView4;

  /**
   * cancelCase is typed as a plain Button while confirmCase is a PSButton. The two lookups
   * therefore cast to different types, and the layout must declare matching view classes or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull public final Button cancelCase;

  @NonNull public final PSButton confirmCase;

  @NonNull public final PSTextView consultationDate;

  @NonNull public final PSTextView consultationPatient;

  @NonNull public final PSTextView consultationReason;

  @NonNull public final PSTextView consultationSpeciaty;

  @NonNull public final ImageView imgDoctor;

  @NonNull public final RelativeLayout layoutOngoingTitle;

  @NonNull public final PSTextView txtTitle;

  private FragmentOpenConsultationBinding(
      @NonNull LinearLayout rootView,
      @NonNull PSTextView PSTextView3,
      @NonNull PSTextView PSTextView4,
      @NonNull Button cancelCase,
      @NonNull PSButton confirmCase,
      @NonNull PSTextView consultationDate,
      @NonNull PSTextView consultationPatient,
      @NonNull PSTextView consultationReason,
      @NonNull PSTextView consultationSpeciaty,
      @NonNull ImageView imgDoctor,
      @NonNull RelativeLayout layoutOngoingTitle,
      @NonNull PSTextView txtTitle) {
    this.rootView = rootView;
    this.PSTextView3 = PSTextView3;
    this.PSTextView4 = PSTextView4;
    this.cancelCase = cancelCase;
    this.confirmCase = confirmCase;
    this.consultationDate = consultationDate;
    this.consultationPatient = consultationPatient;
    this.consultationReason = consultationReason;
    this.consultationSpeciaty = consultationSpeciaty;
    this.imgDoctor = imgDoctor;
    this.layoutOngoingTitle = layoutOngoingTitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenConsultationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenConsultationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated LinearLayout rather than the parent,
    // which is what bind expects. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_open_consultation, parent, false);
    // attachToParent true with a null parent fails at addView, so the two must be supplied
    // together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenConsultationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces nested ifs: each failed lookup breaks out with id still set to
    // the ID just tried. For example, if every view exists except consultation_reason, the first
    // six lookups pass. id then holds R.id.consultation_reason at the break, and the exception
    // message names that entry.
    missingId:
    {
      id = R.id.PSTextView3;
      PSTextView PSTextView3 = rootView.findViewById(id);
      if (PSTextView3 == null) {
        break missingId;
      }

      id = R.id.PSTextView4;
      PSTextView PSTextView4 = rootView.findViewById(id);
      if (PSTextView4 == null) {
        break missingId;
      }

      id = R.id.cancel_case;
      Button cancelCase = rootView.findViewById(id);
      if (cancelCase == null) {
        break missingId;
      }

      id = R.id.confirm_case;
      PSButton confirmCase = rootView.findViewById(id);
      if (confirmCase == null) {
        break missingId;
      }

      id = R.id.consultation_date;
      PSTextView consultationDate = rootView.findViewById(id);
      if (consultationDate == null) {
        break missingId;
      }

      id = R.id.consultation_patient;
      PSTextView consultationPatient = rootView.findViewById(id);
      if (consultationPatient == null) {
        break missingId;
      }

      id = R.id.consultation_reason;
      PSTextView consultationReason = rootView.findViewById(id);
      if (consultationReason == null) {
        break missingId;
      }

      id = R.id.consultation_speciaty;
      PSTextView consultationSpeciaty = rootView.findViewById(id);
      if (consultationSpeciaty == null) {
        break missingId;
      }

      id = R.id.img_doctor;
      ImageView imgDoctor = rootView.findViewById(id);
      if (imgDoctor == null) {
        break missingId;
      }

      id = R.id.layoutOngoingTitle;
      RelativeLayout layoutOngoingTitle = rootView.findViewById(id);
      if (layoutOngoingTitle == null) {
        break missingId;
      }

      id = R.id.txt_title;
      PSTextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all children are found, so a wrong root type
      // surfaces as ClassCastException rather than as a missing-view error.
      return new FragmentOpenConsultationBinding((LinearLayout) rootView, PSTextView3, PSTextView4,
          cancelCase, confirmCase, consultationDate, consultationPatient, consultationReason,
          consultationSpeciaty, imgDoctor, layoutOngoingTitle, txtTitle);
    }
    // getResourceName turns the saved int ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
