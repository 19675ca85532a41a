/*
 * Gives typed access to the activity_pacient_record layout: three PSQuestionBinaryDescripted
 * question views, a footer and a toolbar, all under a RelativeLayout root. inflate produces the
 * view tree and passes it to bind; bind looks up each child by id and builds the binding only if
 * all of them are present. If any view is missing, bind throws a NullPointerException naming the
 * first absent id.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSQuestionBinaryDescripted;

public final class ActivityPacientRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The three question fields are the custom view type PSQuestionBinaryDescripted, found by id;
   * the cronicDisease field comes from the id cronic_disease.
   */
  @NonNull
  public final PSQuestionBinaryDescripted alergies;

  @NonNull
  public final ContentFooterNextBinding contentFooterNext;

  @NonNull
  public final PSQuestionBinaryDescripted cronicDisease;

  @NonNull
  public final PSQuestionBinaryDescripted medication;

  @NonNull
  public final BarSimpleBinding toolbarInclude;

  /**
   * Private, so the only source of instances is bind, which has verified every view.
   */
  private ActivityPacientRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull PSQuestionBinaryDescripted alergies,
      @NonNull ContentFooterNextBinding contentFooterNext,
      @NonNull PSQuestionBinaryDescripted cronicDisease,
      @NonNull PSQuestionBinaryDescripted medication, @NonNull BarSimpleBinding toolbarInclude) {
    this.rootView = rootView;
    this.alergies = alergies;
    this.contentFooterNext = contentFooterNext;
    this.cronicDisease = cronicDisease;
    this.medication = medication;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPacientRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPacientRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater uses parent only for the root's layout params here; attaching is done just
    // below, so bind still receives the inflated root.
    View root = inflater.inflate(R.layout.activity_pacient_record, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPacientRecordBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so the error can name the missing one.
    int id;
    // The checks run in the order alergies, footer, cronicDisease, medication, toolbar, and each
    // sets id first. If, say, medication is absent, the block exits with id equal to
    // R.id.medication, and that id is reported.
    missingId: {
      PSQuestionBinaryDescripted alergies = rootView.findViewById(id = R.id.alergies);
      if (alergies == null) {
        break missingId;
      }

      View content_footer_next;
      id = R.id.content_footer_next;
      content_footer_next = rootView.findViewById(id);
      if (content_footer_next == null) {
        break missingId;
      }
      ContentFooterNextBinding binding_contentFooterNext = ContentFooterNextBinding.bind(content_footer_next);

      PSQuestionBinaryDescripted cronicDisease = rootView.findViewById(id = R.id.cronic_disease);
      if (cronicDisease == null) {
        break missingId;
      }

      PSQuestionBinaryDescripted medication = rootView.findViewById(id = R.id.medication);
      if (medication == null) {
        break missingId;
      }

      View toolbar_include = rootView.findViewById(id = R.id.toolbar_include);
      if (toolbar_include == null) {
        break missingId;
      }
      BarSimpleBinding binding_toolbarInclude = BarSimpleBinding.bind(toolbar_include);

      // The cast to RelativeLayout fails with ClassCastException if the layout's root element is
      // of another type.
      return new ActivityPacientRecordBinding((RelativeLayout) rootView, alergies,
          binding_contentFooterNext, cronicDisease, medication, binding_toolbarInclude);
    }
    // The message uses the id's full resource name, in package:id/entry form, taken from the id
    // left by the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
