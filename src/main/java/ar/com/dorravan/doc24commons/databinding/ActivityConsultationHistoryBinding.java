/*
 * Holds typed references for the consultation-history screen. These are a title, a linear
 * container, and two included layouts, the footer and the toolbar, which are stored as their own
 * bindings. The inflate overloads inflate the layout and pass its root to bind. bind checks each
 * child in turn and throws naming the first missing one.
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

public final class ActivityConsultationHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding of the included footer, not its root view.
   */
  @NonNull
  public final ContentFooterNextBinding contentFooterNext;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final PSTextView selectPersonTitle;

  @NonNull
  public final BarSimpleBinding toolbarInclude;

  private ActivityConsultationHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ContentFooterNextBinding contentFooterNext, @NonNull LinearLayout historyLayout,
      @NonNull PSTextView selectPersonTitle, @NonNull BarSimpleBinding toolbarInclude) {
    this.rootView = rootView;
    this.contentFooterNext = contentFooterNext;
    this.historyLayout = historyLayout;
    this.selectPersonTitle = selectPersonTitle;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConsultationHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsultationHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is manual, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_consultation_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsultationHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.content_footer_next;
      View contentFooterNext = rootView.findViewById(id);
      if (contentFooterNext == null) {
        break missingId;
      }
      // Bound at once from the include's root view, before the remaining lookups run. Its own bind
      // can throw for views missing inside the footer.
      ContentFooterNextBinding binding_contentFooterNext = ContentFooterNextBinding.bind(contentFooterNext);

      id = R.id.historyLayout;
      LinearLayout historyLayout = (LinearLayout) rootView.findViewById(id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.selectPersonTitle;
      PSTextView selectPersonTitle = (PSTextView) rootView.findViewById(id);
      if (selectPersonTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = rootView.findViewById(id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The toolbar include uses the shared toolbar binding class, as on the other screens.
      BarSimpleBinding binding_toolbarInclude = BarSimpleBinding.bind(toolbarInclude);

      // The root must be a RelativeLayout, or this cast throws.
      return new ActivityConsultationHistoryBinding((RelativeLayout) rootView,
          binding_contentFooterNext, historyLayout, selectPersonTitle, binding_toolbarInclude);
    }
    // id still holds the lookup that failed, and later lookups never run. For example, a missing
    // historyLayout puts that name in the message even if the title is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
