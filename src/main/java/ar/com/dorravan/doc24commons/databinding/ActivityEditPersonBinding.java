/*
 * Binds the person-editing layout to typed fields: an included footer, a LinearLayout for the edit
 * content and an included step toolbar. Both inflate overloads end in bind, which looks the three
 * views up in order and wraps the two includes in their own binding classes. bind then builds the
 * instance through the private constructor.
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

/**
 * Created only through bind. editLayout is a plain view, while contentFooterNext and
 * toolbarInclude are nested bindings whose fields reach the included children.
 */
public final class ActivityEditPersonBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ContentFooterNextBinding contentFooterNext;

    @NonNull
    public final LinearLayout editLayout;

    @NonNull
    public final BarStepsBinding toolbarInclude;

    private ActivityEditPersonBinding(@NonNull RelativeLayout rootView,
        @NonNull ContentFooterNextBinding contentFooterNext, @NonNull LinearLayout editLayout,
        @NonNull BarStepsBinding toolbarInclude) {
        this.rootView = rootView;
        this.contentFooterNext = contentFooterNext;
        this.editLayout = editLayout;
        this.toolbarInclude = toolbarInclude;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditPersonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditPersonBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params; attaching is done separately so that bind always
        // gets the inflated root and not the parent.
        View root = inflater.inflate(R.layout.activity_edit_person, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditPersonBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported below.
        int id;
        missingId: {
            id = R.id.content_footer_next;
            View contentFooterNext = rootView.findViewById(id);
            if (contentFooterNext == null) {
                break missingId;
            }
            // The footer is wrapped as soon as it is found, before editLayout is checked, so
            // ContentFooterNextBinding.bind runs even when a later view turns out to be missing.
            ContentFooterNextBinding binding_contentFooterNext = ContentFooterNextBinding.bind(contentFooterNext);

            id = R.id.editLayout;
            LinearLayout editLayout = rootView.findViewById(id);
            if (editLayout == null) {
                break missingId;
            }

            id = R.id.toolbar_include;
            View toolbarInclude = rootView.findViewById(id);
            if (toolbarInclude == null) {
                break missingId;
            }
            BarStepsBinding binding_toolbarInclude = BarStepsBinding.bind(toolbarInclude);

            // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
            return new ActivityEditPersonBinding((RelativeLayout) rootView,
                binding_contentFooterNext, editLayout, binding_toolbarInclude);
        }
        // Reached only by a break, so id names the first view not found; a missing editLayout, for
        // example, gives a message ending in id/editLayout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
