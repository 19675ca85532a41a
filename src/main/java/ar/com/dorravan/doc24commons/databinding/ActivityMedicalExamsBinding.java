/*
 * Binds the activity_medical_exams layout under a RelativeLayout root: a footer include, three
 * PSIconifyTextButton views and a toolbar include. Both inflate overloads inflate the layout
 * detached and hand the root to bind. bind looks up each view in a fixed order and builds the
 * instance only when none is missing. The two includes are wrapped in their own binding classes,
 * whose bind methods check the included children in turn.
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
import ar.com.dorravan.doc24commons.elements.PSIconifyTextButton;

public final class ActivityMedicalExamsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ContentFooterNextBinding contentFooterNext;

  @NonNull
  public final PSIconifyTextButton imageExams;

  @NonNull
  public final PSIconifyTextButton labTests;

  @NonNull
  public final PSIconifyTextButton otherExams;

  /**
   * The toolbar include is looked up last, after the footer and the buttons, so a layout missing
   * both the footer and the toolbar reports content_footer_next.
   */
  @NonNull
  public final BarSimpleBinding toolbarInclude;

  private ActivityMedicalExamsBinding(@NonNull RelativeLayout rootView,
      @NonNull ContentFooterNextBinding contentFooterNext,
      @NonNull PSIconifyTextButton imageExams, @NonNull PSIconifyTextButton labTests,
      @NonNull PSIconifyTextButton otherExams, @NonNull BarSimpleBinding toolbarInclude) {
    this.rootView = rootView;
    this.contentFooterNext = contentFooterNext;
    this.imageExams = imageExams;
    this.labTests = labTests;
    this.otherExams = otherExams;
    this.toolbarInclude = toolbarInclude;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedicalExamsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedicalExamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_medical_exams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedicalExamsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so a null result breaks out with the id of that view.
    // Ids are tried in the order listed below.
    missingId: {
      id = R.id.content_footer_next;
      View contentFooterNext = rootView.findViewById(id);
      if (contentFooterNext == null) {
        break missingId;
      }
      // ContentFooterNextBinding.bind may throw its own missing-view error before the three
      // buttons here are checked.
      ContentFooterNextBinding binding_contentFooterNext = ContentFooterNextBinding.bind(contentFooterNext);

      id = R.id.imageExams;
      PSIconifyTextButton imageExams = rootView.findViewById(id);
      if (imageExams == null) {
        break missingId;
      }

      id = R.id.labTests;
      PSIconifyTextButton labTests = rootView.findViewById(id);
      if (labTests == null) {
        break missingId;
      }

      id = R.id.otherExams;
      PSIconifyTextButton otherExams = rootView.findViewById(id);
      if (otherExams == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = rootView.findViewById(id);
      if (toolbarInclude == null) {
        break missingId;
      }
      BarSimpleBinding binding_toolbarInclude = BarSimpleBinding.bind(toolbarInclude);

      // Fields are filled in the constructor's parameter order. Swapping two of the
      // PSIconifyTextButton arguments would still compile but would bind the fields to the wrong
      // views.
      return new ActivityMedicalExamsBinding((RelativeLayout) rootView, binding_contentFooterNext,
          imageExams, labTests, otherExams, binding_toolbarInclude);
    }
    // Resolves the numeric id to its resource name for the message; for example, a missing
    // labTests yields a name ending in id/labTests.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
