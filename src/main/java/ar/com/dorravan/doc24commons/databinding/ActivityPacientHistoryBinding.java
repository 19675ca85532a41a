/*
 * Binds the activity_pacient_history layout: a RelativeLayout root holding a consults
 * RecyclerView, its empty-state text, a SwipeRefreshLayout, a divider view and three included
 * sections, each wrapped in its own binding. inflate creates the view tree, optionally attaches it
 * to a parent, and then hands it to bind. bind resolves every view by id in a fixed order and
 * stops at the first one that is absent, throwing a NullPointerException that carries that id's
 * resource name. Because of this, a returned instance always has all seven of its views resolved.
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

public final class ActivityPacientHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView consultsList;

  @NonNull
  public final ContentFooterNextBinding contentFooterNext;

  @NonNull
  public final View lineBreak;

  @NonNull
  public final PSTextView noConsults;

  /**
   * The person header is an included layout, exposed through its own binding object rather than as
   * a raw View.
   */
  @NonNull
  public final ContentPersonInfoBinding personInfo;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final BarSimpleBinding toolbarInclude;

  /**
   * Reached only from bind, so every argument has already been null-checked.
   */
  private ActivityPacientHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView consultsList, @NonNull ContentFooterNextBinding contentFooterNext,
      @NonNull View lineBreak, @NonNull PSTextView noConsults,
      @NonNull ContentPersonInfoBinding personInfo,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull BarSimpleBinding toolbarInclude) {
    this.rootView = rootView;
    this.consultsList = consultsList;
    this.contentFooterNext = contentFooterNext;
    this.lineBreak = lineBreak;
    this.noConsults = noConsults;
    this.personInfo = personInfo;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPacientHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attaching, which leaves attaching the
    // root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPacientHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent. The addView step below does the attaching itself, so that bind is always handed the
    // new root and not the parent.
    View root = inflater.inflate(R.layout.activity_pacient_history, parent, false);
    // attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPacientHistoryBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so the error can name the missing one.
    int id;
    // The lookups run in a fixed order: consultsList, footer, lineBreak, noConsults, personInfo,
    // swipeRefreshLayout, toolbar. The first null leaves the block with id still set to that
    // view's id; for example, if noConsults is missing, the reported id is R.id.noConsults.
    missingId: {
      RecyclerView consultsList = rootView.findViewById(id = R.id.consultsList);
      if (consultsList == null) {
        break missingId;
      }

      View content_footer_next;
      id = R.id.content_footer_next;
      content_footer_next = rootView.findViewById(id);
      if (content_footer_next == null) {
        break missingId;
      }
      ContentFooterNextBinding binding_contentFooterNext = ContentFooterNextBinding.bind(content_footer_next);

      id = R.id.lineBreak;
      View lineBreak = rootView.findViewById(id);
      if (lineBreak == null) {
        break missingId;
      }

      PSTextView noConsults = rootView.findViewById(id = R.id.noConsults);
      if (noConsults == null) {
        break missingId;
      }

      View personInfo = rootView.findViewById(id = R.id.personInfo);
      if (personInfo == null) {
        break missingId;
      }
      // The included layout is bound only after its container view has been found, so bind is
      // never called on null.
      ContentPersonInfoBinding binding_personInfo = ContentPersonInfoBinding.bind(personInfo);

      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id = R.id.swipeRefreshLayout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      View toolbar_include = rootView.findViewById(id = R.id.toolbar_include);
      if (toolbar_include == null) {
        break missingId;
      }
      BarSimpleBinding binding_toolbarInclude = BarSimpleBinding.bind(toolbar_include);

      // The RelativeLayout cast holds only when the layout's top element is a RelativeLayout;
      // otherwise a ClassCastException is raised.
      return new ActivityPacientHistoryBinding((RelativeLayout) rootView, consultsList,
          binding_contentFooterNext, lineBreak, noConsults, binding_personInfo, swipeRefreshLayout,
          binding_toolbarInclude);
    }
    // getResourceName turns the int id into its package:id/entry name for the error text. It
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
