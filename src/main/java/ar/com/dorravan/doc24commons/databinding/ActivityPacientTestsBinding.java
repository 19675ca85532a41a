/*
 * Maps the activity_pacient_tests layout to typed fields: a studies RecyclerView with its
 * empty-state text, a SwipeRefreshLayout, a divider view, and included footer, person-info and
 * toolbar sections, all inside a RelativeLayout root. inflate creates the tree and defers to bind.
 * bind finds each view by id in declaration order and either returns a fully populated instance or
 * throws a NullPointerException naming the first id it could not find. The three included sections
 * are each wrapped by their own binding's bind call, made right after the container view is found.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class ActivityPacientTestsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ContentFooterNextBinding contentFooterNext;

  @NonNull
  public final View lineBreak;

  @NonNull
  public final PSTextView noRegisteredStudies;

  /**
   * Binding for the included person-info section, so its inner views are reached through this
   * object.
   */
  @NonNull
  public final ContentPersonInfoBinding personInfo;

  @NonNull
  public final RecyclerView studiesList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final BarSimpleBinding toolbarInclude;

  /**
   * Only bind calls this, so each view argument has already passed a null check.
   */
  private ActivityPacientTestsBinding(@NonNull RelativeLayout rootView,
      @NonNull ContentFooterNextBinding contentFooterNext, @NonNull View lineBreak,
      @NonNull PSTextView noRegisteredStudies, @NonNull ContentPersonInfoBinding personInfo,
      @NonNull RecyclerView studiesList, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull BarSimpleBinding toolbarInclude) {
    this.rootView = rootView;
    this.contentFooterNext = contentFooterNext;
    this.lineBreak = lineBreak;
    this.noRegisteredStudies = noRegisteredStudies;
    this.personInfo = personInfo;
    this.studiesList = studiesList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPacientTestsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching; the caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPacientTestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields the root with layout params from parent but
    // leaves it unattached. The explicit addView below then attaches it, and the inflated root,
    // not the parent, goes to bind.
    View root = inflater.inflate(R.layout.activity_pacient_tests, parent, false);
    // A non-null parent is required when attachToParent is true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPacientTestsBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so the error can name the missing one.
    int id;
    // The order is footer, lineBreak, noRegisteredStudies, personInfo, studiesList,
    // swipeRefreshLayout, toolbar. A null leaves the block with id holding the failing view's id;
    // for example, a missing studiesList reports R.id.studiesList, even though personInfo was
    // already bound.
    missingId: {
      View content_footer_next;
      id = R.id.content_footer_next;
      content_footer_next = rootView.findViewById(id);
      if (content_footer_next == null) {
        break missingId;
      }
      ContentFooterNextBinding binding_contentFooterNext = ContentFooterNextBinding.bind(content_footer_next);

      View lineBreak = rootView.findViewById(id = R.id.lineBreak);
      if (lineBreak == null) {
        break missingId;
      }

      PSTextView noRegisteredStudies = rootView.findViewById(id = R.id.noRegisteredStudies);
      if (noRegisteredStudies == null) {
        break missingId;
      }

      View personInfo = rootView.findViewById(id = R.id.personInfo);
      if (personInfo == null) {
        break missingId;
      }
      ContentPersonInfoBinding binding_personInfo = ContentPersonInfoBinding.bind(personInfo);

      RecyclerView studiesList = rootView.findViewById(id = R.id.studiesList);
      if (studiesList == null) {
        break missingId;
      }

      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id = R.id.swipeRefreshLayout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      View toolbar_include = rootView.findViewById(id = R.id.toolbar_include);
      if (toolbar_include == null) {
        break missingId;
      }
      BarSimpleBinding binding_toolbarInclude = BarSimpleBinding.bind(toolbar_include);

      // The root must be a RelativeLayout for this cast to succeed; any other type throws
      // ClassCastException.
      return new ActivityPacientTestsBinding((RelativeLayout) rootView, binding_contentFooterNext,
          lineBreak, noRegisteredStudies, binding_personInfo, studiesList, swipeRefreshLayout,
          binding_toolbarInclude);
    }
    // getResourceName converts the int id to its package:id/entry name, giving a readable message.
    // An id unknown to these resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
