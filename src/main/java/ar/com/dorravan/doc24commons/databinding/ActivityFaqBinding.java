/*
 * Binds the FAQ layout to an included simple bar and a RecyclerView named questionsListView.
 * inflate leads into bind, which wraps the bar include in BarSimpleBinding, checks the
 * RecyclerView and builds the instance. bind throws an exception naming the first view it cannot
 * find.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;

/**
 * Built only by bind. Unlike the other screens' bindings, the bar include here is found by the id
 * bar_simple rather than toolbar_include.
 */
public final class ActivityFaqBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final BarSimpleBinding barSimple;

    @NonNull
    public final RecyclerView questionsListView;

    private ActivityFaqBinding(@NonNull RelativeLayout rootView, @NonNull BarSimpleBinding barSimple,
        @NonNull RecyclerView questionsListView) {
        this.rootView = rootView;
        this.barSimple = barSimple;
        this.questionsListView = questionsListView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the layout root as the view passed to bind. When
        // attachToParent is true, the view is added to parent afterwards.
        View root = inflater.inflate(R.layout.activity_faq, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFaqBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported below.
        int id;
        missingId: {
            id = R.id.bar_simple;
            View barSimple = rootView.findViewById(id);
            if (barSimple == null) {
                break missingId;
            }
            // The bar is wrapped before questionsListView is looked up, so the bar binding already
            // exists when a missing list causes the throw.
            BarSimpleBinding binding_barSimple = BarSimpleBinding.bind(barSimple);

            id = R.id.questionsListView;
            // A view with this id that is not a RecyclerView fails the assignment with
            // ClassCastException instead of the missing-view message.
            RecyclerView questionsListView = rootView.findViewById(id);
            if (questionsListView == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast to succeed.
            return new ActivityFaqBinding((RelativeLayout) rootView, binding_barSimple,
                questionsListView);
        }
        // The message names the id from the failed lookup, for example one ending in
        // id/questionsListView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
