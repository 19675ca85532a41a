/*
 * Binds the activity_new_study layout under a ConstraintLayout root. It holds three LinearLayout
 * views, a preview ImageView, three PSTextView views, a text input, a spinner, a date picker, and
 * footer and toolbar includes. Both inflate overloads inflate detached and pass the root to bind.
 * bind looks up twelve views in a fixed order and builds the instance only after every one is
 * found. The two includes get their own binding objects, so their inner views are checked by those
 * classes during the same bind call.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSDatePicker;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class ActivityNewStudyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cameraBtt;

  @NonNull
  public final ContentFooterNextBinding contentFooterNext;

  @NonNull
  public final PSDatePicker datePicker;

  @NonNull
  public final PSTextView detail;

  @NonNull
  public final LinearLayout documentsBtt;

  @NonNull
  public final LinearLayout galleryBtt;

  @NonNull
  public final ImageView picPreview;

  @NonNull
  public final PSEditText studyDetail;

  @NonNull
  public final PSTextView studyTitle;

  @NonNull
  public final Spinner studyTypeSpinner;

  @NonNull
  public final BarSimpleBinding toolbarInclude;

  @NonNull
  public final PSTextView tvStudyDateTitle;

  /**
   * Private; fields are filled only through bind, so none of them is null once an instance exists.
   */
  private ActivityNewStudyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cameraBtt, @NonNull ContentFooterNextBinding contentFooterNext,
      @NonNull PSDatePicker datePicker, @NonNull PSTextView detail,
      @NonNull LinearLayout documentsBtt, @NonNull LinearLayout galleryBtt,
      @NonNull ImageView picPreview, @NonNull PSEditText studyDetail,
      @NonNull PSTextView studyTitle, @NonNull Spinner studyTypeSpinner,
      @NonNull BarSimpleBinding toolbarInclude, @NonNull PSTextView tvStudyDateTitle) {
    this.rootView = rootView;
    this.cameraBtt = cameraBtt;
    this.contentFooterNext = contentFooterNext;
    this.datePicker = datePicker;
    this.detail = detail;
    this.documentsBtt = documentsBtt;
    this.galleryBtt = galleryBtt;
    this.picPreview = picPreview;
    this.studyDetail = studyDetail;
    this.studyTitle = studyTitle;
    this.studyTypeSpinner = studyTypeSpinner;
    this.toolbarInclude = toolbarInclude;
    this.tvStudyDateTitle = tvStudyDateTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewStudyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; doing it here with addView keeps the same root for
    // bind. A true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_new_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewStudyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id first and then searches the root and its descendants, so on a break id
    // holds the first missing view. The return is reached only if all twelve lookups succeed.
    missingId: {
      id = R.id.cameraBtt;
      LinearLayout cameraBtt = rootView.findViewById(id);
      if (cameraBtt == null) {
        break missingId;
      }

      id = R.id.content_footer_next;
      View contentFooterNext = rootView.findViewById(id);
      if (contentFooterNext == null) {
        break missingId;
      }
      // The footer include is checked second, so a missing child inside it is reported before any
      // of the later views here are looked up.
      ContentFooterNextBinding binding_contentFooterNext = ContentFooterNextBinding.bind(contentFooterNext);

      id = R.id.datePicker;
      PSDatePicker datePicker = rootView.findViewById(id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.detail;
      PSTextView detail = rootView.findViewById(id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.documentsBtt;
      LinearLayout documentsBtt = rootView.findViewById(id);
      if (documentsBtt == null) {
        break missingId;
      }

      id = R.id.galleryBtt;
      LinearLayout galleryBtt = rootView.findViewById(id);
      if (galleryBtt == null) {
        break missingId;
      }

      id = R.id.picPreview;
      // findViewById casts to the requested type, so a view with this id that is not an ImageView
      // throws ClassCastException rather than producing the missing-view message.
      ImageView picPreview = rootView.findViewById(id);
      if (picPreview == null) {
        break missingId;
      }

      id = R.id.studyDetail;
      PSEditText studyDetail = rootView.findViewById(id);
      if (studyDetail == null) {
        break missingId;
      }

      id = R.id.studyTitle;
      PSTextView studyTitle = rootView.findViewById(id);
      if (studyTitle == null) {
        break missingId;
      }

      id = R.id.studyTypeSpinner;
      Spinner studyTypeSpinner = rootView.findViewById(id);
      if (studyTypeSpinner == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = rootView.findViewById(id);
      if (toolbarInclude == null) {
        break missingId;
      }
      BarSimpleBinding binding_toolbarInclude = BarSimpleBinding.bind(toolbarInclude);

      // This is the last check, so a missing tv_study_date_title is reported only after every
      // earlier view, including the children of both includes, has been found.
      id = R.id.tv_study_date_title;
      PSTextView tvStudyDateTitle = rootView.findViewById(id);
      if (tvStudyDateTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Swapping two PSTextView or two
      // LinearLayout arguments would still compile but would bind fields to the wrong views.
      return new ActivityNewStudyBinding((ConstraintLayout) rootView, cameraBtt,
          binding_contentFooterNext, datePicker, detail, documentsBtt, galleryBtt, picPreview,
          studyDetail, studyTitle, studyTypeSpinner, binding_toolbarInclude, tvStudyDateTitle);
    }
    // Turns the numeric id into its resource name; for example, a missing galleryBtt reports a
    // name ending in id/galleryBtt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
