/*
 * Gives typed, non-null access to the activity_ai_check layout. inflate creates the view tree and
 * bind looks up a LinearLayout plus two included layouts by id. The footer and toolbar includes
 * are held as nested binding objects rather than raw views. The toolbar here uses the wellness
 * variant of the steps bar binding, unlike the plain steps bar used elsewhere.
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

public final class ActivityAiCheckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout aiViewsLayout;

  @NonNull
  public final ContentFooterNextBinding contentFooterNext;

  @NonNull
  public final BarStepsWellnessBinding toolbarInclude;

  /**
   * Reached only through bind, so every field is guaranteed non-null once an instance exists.
   */
  private ActivityAiCheckBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout aiViewsLayout, @NonNull ContentFooterNextBinding contentFooterNext,
      @NonNull BarStepsWellnessBinding toolbarInclude) {
    this.rootView = rootView;
    this.aiViewsLayout = aiViewsLayout;
    this.contentFooterNext = contentFooterNext;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false is passed to the inflater even when attaching is requested. The
    // explicit addView then does the attaching, so the root returned is always the inflated layout
    // itself.
    View root = inflater.inflate(R.layout.activity_ai_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiCheckBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so breaking out of this block leaves id naming
    // the view that was not found.
    missingId: {
      id = R.id.ai_views_layout;
      LinearLayout aiViewsLayout = rootView.findViewById(id);
      if (aiViewsLayout == null) {
        break missingId;
      }

      id = R.id.content_footer_next;
      View contentFooterNext = rootView.findViewById(id);
      if (contentFooterNext == null) {
        break missingId;
      }
      ContentFooterNextBinding binding_contentFooterNext = ContentFooterNextBinding.bind(contentFooterNext);

      id = R.id.toolbar_include;
      View toolbarInclude = rootView.findViewById(id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The toolbar include's root is wrapped in its own binding, so its inner views are reached
      // through toolbarInclude.
      BarStepsWellnessBinding binding_toolbarInclude = BarStepsWellnessBinding.bind(toolbarInclude);

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAiCheckBinding((RelativeLayout) rootView, aiViewsLayout,
          binding_contentFooterNext, binding_toolbarInclude);
    }
    // Turns the failing numeric id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
