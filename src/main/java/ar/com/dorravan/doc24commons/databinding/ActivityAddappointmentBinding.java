/*
 * Wraps the activity_addappointment layout in typed, non-null references. inflate builds the view
 * tree and hands its root to bind, which finds a footer include, a LinearLayout and a toolbar
 * include by id and stores them in final fields. The two included layouts are wrapped in their own
 * binding objects, so callers reach their children through contentFooterNext and toolbarInclude.
 * After construction an instance only holds these references and does no further lookups.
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

public final class ActivityAddappointmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ContentFooterNextBinding contentFooterNext;

  @NonNull
  public final LinearLayout socialRegisterLayout;

  @NonNull
  public final BarStepsBinding toolbarInclude;

  /**
   * Private, so the only instances are those bind creates after finding every required view.
   */
  private ActivityAddappointmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ContentFooterNextBinding contentFooterNext,
      @NonNull LinearLayout socialRegisterLayout, @NonNull BarStepsBinding toolbarInclude) {
    this.rootView = rootView;
    this.contentFooterNext = contentFooterNext;
    this.socialRegisterLayout = socialRegisterLayout;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddappointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddappointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params, but attaching is left
    // to addView below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_addappointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddappointmentBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a missing view breaks out past the return to the throw, and id still holds
    // the lookup that failed. Only the first missing view is reported.
    missingId: {
      id = R.id.content_footer_next;
      View contentFooterNext = rootView.findViewById(id);
      if (contentFooterNext == null) {
        break missingId;
      }
      // The include's root view becomes its own binding, which gives typed access to the footer's
      // children.
      ContentFooterNextBinding binding_contentFooterNext = ContentFooterNextBinding.bind(contentFooterNext);

      id = R.id.socialRegisterLayout;
      LinearLayout socialRegisterLayout = rootView.findViewById(id);
      if (socialRegisterLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = rootView.findViewById(id);
      if (toolbarInclude == null) {
        break missingId;
      }
      BarStepsBinding binding_toolbarInclude = BarStepsBinding.bind(toolbarInclude);

      return new ActivityAddappointmentBinding((RelativeLayout) rootView, binding_contentFooterNext,
          socialRegisterLayout, binding_toolbarInclude);
    }
    // getResourceName returns a name of the form package:type/entry. A missing
    // socialRegisterLayout therefore gives a message ending in id/socialRegisterLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
