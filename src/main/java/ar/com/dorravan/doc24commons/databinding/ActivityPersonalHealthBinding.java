/*
 * Binds the activity_personal_health layout: a RelativeLayout root holding a LinearLayout
 * container, a PSTextView title, and an included footer and toolbar. inflate builds the tree and
 * hands it to bind. bind looks up each view by id and returns an instance only when every one is
 * present; otherwise it throws a NullPointerException naming the first id that was not found.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class ActivityPersonalHealthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ContentFooterNextBinding contentFooterNext;

  /**
   * A plain LinearLayout container; this class fills nothing into it.
   */
  @NonNull
  public final LinearLayout personalHealthLayout;

  @NonNull
  public final PSTextView selectPersonTitle;

  @NonNull
  public final BarSimpleBinding toolbarInclude;

  /**
   * Private, so instances come only from bind after all the lookups succeed.
   */
  private ActivityPersonalHealthBinding(@NonNull RelativeLayout rootView,
      @NonNull ContentFooterNextBinding contentFooterNext,
      @NonNull LinearLayout personalHealthLayout, @NonNull PSTextView selectPersonTitle,
      @NonNull BarSimpleBinding toolbarInclude) {
    this.rootView = rootView;
    this.contentFooterNext = contentFooterNext;
    this.personalHealthLayout = personalHealthLayout;
    this.selectPersonTitle = selectPersonTitle;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalHealthBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, leaving attaching the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for the root's layout params; addView below does the attaching, so bind
    // gets the inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_personal_health, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalHealthBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so the error can name the missing one.
    int id;
    // The checks run in the order footer, personalHealthLayout, selectPersonTitle, toolbar, and
    // each sets id before its lookup. For example, a missing selectPersonTitle ends the block with
    // id equal to R.id.selectPersonTitle.
    missingId: {
      View content_footer_next;
      id = R.id.content_footer_next;
      content_footer_next = rootView.findViewById(id);
      if (content_footer_next == null) {
        break missingId;
      }
      ContentFooterNextBinding binding_contentFooterNext = ContentFooterNextBinding.bind(content_footer_next);

      LinearLayout personalHealthLayout = rootView.findViewById(id = R.id.personalHealthLayout);
      if (personalHealthLayout == null) {
        break missingId;
      }

      PSTextView selectPersonTitle = rootView.findViewById(id = R.id.selectPersonTitle);
      if (selectPersonTitle == null) {
        break missingId;
      }

      View toolbar_include = rootView.findViewById(id = R.id.toolbar_include);
      if (toolbar_include == null) {
        break missingId;
      }
      BarSimpleBinding binding_toolbarInclude = BarSimpleBinding.bind(toolbar_include);

      // The cast succeeds only when the layout's root element is a RelativeLayout.
      return new ActivityPersonalHealthBinding((RelativeLayout) rootView,
          binding_contentFooterNext, personalHealthLayout, selectPersonTitle,
          binding_toolbarInclude);
    }
    // getResourceName gives the missing id's full package:id/entry name for the message, and
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
