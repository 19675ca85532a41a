/*
 * Binds the activity_new_event layout under a RelativeLayout root. It holds a form container, a
 * date picker, a detail label and input, a divider view, a spinner, and three includes: footer,
 * person info and toolbar. Either inflate overload inflates the layout without attaching it and
 * passes its root to bind. bind resolves nine views in a fixed order and stops at the first
 * missing one with a NullPointerException that names it. Each include is wrapped in its own
 * binding class, whose bind checks the include's children before the next lookup here.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSDatePicker;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class ActivityNewEventBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout attachForm;

  @NonNull
  public final ContentFooterNextBinding contentFooterNext;

  @NonNull
  public final PSDatePicker datePicker;

  @NonNull
  public final PSTextView detail;

  @NonNull
  public final PSEditText eventDetail;

  /**
   * Typed as a plain View, so bind checks only that some view with this id exists, not its class.
   */
  @NonNull
  public final View lineBreak;

  /**
   * Holds the wrapper for the personInfo include rather than the raw view; the include's inner
   * views are reached through this binding.
   */
  @NonNull
  public final ContentPersonInfoBinding personInfo;

  @NonNull
  public final BarSimpleBinding toolbarInclude;

  @NonNull
  public final Spinner typeSpinner;

  private ActivityNewEventBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout attachForm, @NonNull ContentFooterNextBinding contentFooterNext,
      @NonNull PSDatePicker datePicker, @NonNull PSTextView detail,
      @NonNull PSEditText eventDetail, @NonNull View lineBreak,
      @NonNull ContentPersonInfoBinding personInfo, @NonNull BarSimpleBinding toolbarInclude,
      @NonNull Spinner typeSpinner) {
    this.rootView = rootView;
    this.attachForm = attachForm;
    this.contentFooterNext = contentFooterNext;
    this.datePicker = datePicker;
    this.detail = detail;
    this.eventDetail = eventDetail;
    this.lineBreak = lineBreak;
    this.personInfo = personInfo;
    this.toolbarInclude = toolbarInclude;
    this.typeSpinner = typeSpinner;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the root take layout params from the
    // parent, while the flag below decides whether addView runs.
    View root = inflater.inflate(R.layout.activity_new_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewEventBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break skips the return and leaves id on the view that could not be found; the code after
    // the block turns that id into the error message.
    missingId: {
      id = R.id.attachForm;
      LinearLayout attachForm = rootView.findViewById(id);
      if (attachForm == null) {
        break missingId;
      }

      id = R.id.content_footer_next;
      View contentFooterNext = rootView.findViewById(id);
      if (contentFooterNext == null) {
        break missingId;
      }
      ContentFooterNextBinding binding_contentFooterNext = ContentFooterNextBinding.bind(contentFooterNext);

      id = R.id.datePicker;
      // findViewById casts to the requested type, so a view with this id that is not a
      // PSDatePicker throws ClassCastException rather than the missing-view error.
      PSDatePicker datePicker = rootView.findViewById(id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.detail;
      PSTextView detail = rootView.findViewById(id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.eventDetail;
      PSEditText eventDetail = rootView.findViewById(id);
      if (eventDetail == null) {
        break missingId;
      }

      id = R.id.lineBreak;
      View lineBreak = rootView.findViewById(id);
      if (lineBreak == null) {
        break missingId;
      }

      id = R.id.personInfo;
      View personInfo = rootView.findViewById(id);
      if (personInfo == null) {
        break missingId;
      }
      // If the personInfo include lacks a required child, ContentPersonInfoBinding.bind throws,
      // and the toolbar and spinner lookups never run.
      ContentPersonInfoBinding binding_personInfo = ContentPersonInfoBinding.bind(personInfo);

      id = R.id.toolbar_include;
      View toolbarInclude = rootView.findViewById(id);
      if (toolbarInclude == null) {
        break missingId;
      }
      BarSimpleBinding binding_toolbarInclude = BarSimpleBinding.bind(toolbarInclude);

      id = R.id.typeSpinner;
      Spinner typeSpinner = rootView.findViewById(id);
      if (typeSpinner == null) {
        break missingId;
      }

      // Casting to RelativeLayout assumes the layout's root element; a different root type throws
      // ClassCastException instead of the missing-view error.
      return new ActivityNewEventBinding((RelativeLayout) rootView, attachForm,
          binding_contentFooterNext, datePicker, detail, eventDetail, lineBreak, binding_personInfo,
          binding_toolbarInclude, typeSpinner);
    }
    // Example: a layout without typeSpinner passes the eight earlier lookups, breaks with id set
    // to R.id.typeSpinner, and the message ends in id/typeSpinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
