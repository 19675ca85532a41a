/*
 * Holds typed references to the views of the activity_pacient_health_journal layout: a
 * RelativeLayout root, an events RecyclerView with its empty-state text, a SwipeRefreshLayout, a
 * divider view and three included sections, each held as its own binding object. Callers either
 * call inflate, which builds the tree and passes it to bind, or call bind on a tree they already
 * have. bind looks up each view by id and throws a NullPointerException naming the first id it
 * cannot find, so an instance exists only once every lookup has succeeded. The fields are final
 * and are set only by the private constructor.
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

public final class ActivityPacientHealthJournalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The included footer is kept as its own binding, so callers reach its child views through it
   * instead of searching the footer again.
   */
  @NonNull
  public final ContentFooterNextBinding contentFooterNext;

  @NonNull
  public final RecyclerView eventsList;

  @NonNull
  public final View lineBreak;

  @NonNull
  public final PSTextView noEvents;

  @NonNull
  public final ContentPersonInfoBinding personInfo;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final BarSimpleBinding toolbarInclude;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityPacientHealthJournalBinding(@NonNull RelativeLayout rootView,
      @NonNull ContentFooterNextBinding contentFooterNext, @NonNull RecyclerView eventsList,
      @NonNull View lineBreak, @NonNull PSTextView noEvents,
      @NonNull ContentPersonInfoBinding personInfo,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull BarSimpleBinding toolbarInclude) {
    this.rootView = rootView;
    this.contentFooterNext = contentFooterNext;
    this.eventsList = eventsList;
    this.lineBreak = lineBreak;
    this.noEvents = noEvents;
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
  public static ActivityPacientHealthJournalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPacientHealthJournalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets LayoutInflater build layout params from
    // parent without adding the view. Attaching happens separately so that bind always receives
    // the inflated root, not the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_pacient_health_journal, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPacientHealthJournalBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so the error can name the missing one.
    int id;
    // Each step sets id before its lookup and leaves this block on null, so the throw below sees
    // the id of the first missing view in this order. For example, if the footer is found but
    // eventsList is not, id is R.id.eventsList.
    missingId: {
      View content_footer_next;
      id = R.id.content_footer_next;
      content_footer_next = rootView.findViewById(id);
      if (content_footer_next == null) {
        break missingId;
      }
      ContentFooterNextBinding binding_contentFooterNext = ContentFooterNextBinding.bind(content_footer_next);

      id = R.id.eventsList;
      RecyclerView eventsList = rootView.findViewById(id);
      if (eventsList == null) {
        break missingId;
      }

      View lineBreak = rootView.findViewById(id = R.id.lineBreak);
      if (lineBreak == null) {
        break missingId;
      }

      PSTextView noEvents = rootView.findViewById(id = R.id.noEvents);
      if (noEvents == null) {
        break missingId;
      }

      View personInfo = rootView.findViewById(id = R.id.personInfo);
      if (personInfo == null) {
        break missingId;
      }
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

      // The cast requires the layout's root to be a RelativeLayout; any other root type raises
      // ClassCastException here.
      return new ActivityPacientHealthJournalBinding((RelativeLayout) rootView,
          binding_contentFooterNext, eventsList, lineBreak, noEvents, binding_personInfo,
          swipeRefreshLayout, binding_toolbarInclude);
    }
    // getResourceName returns a name of the form package:id/entry, for example one ending in
    // id/lineBreak, so the message names the view rather than giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
