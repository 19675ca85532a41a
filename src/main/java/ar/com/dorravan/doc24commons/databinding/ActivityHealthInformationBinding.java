/*
 * Binds the health information layout to typed fields. These are a patient header (name, id, age
 * text and picture), a title, an inner RelativeLayout, four PSPHRInfo sections, an included footer
 * and an included simple toolbar. Both inflate overloads end in bind, which looks the views up in
 * a fixed order and wraps the two includes in their own binding classes. bind then passes
 * everything to the private constructor. The first view not found stops binding with an exception
 * that names its id, so the caller never receives a partly filled object.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSPHRInfo;
import ar.com.dorravan.doc24commons.elements.PSTextView;

/**
 * Instances exist only through bind, so each field refers to a view found under the inflated root.
 */
public final class ActivityHealthInformationBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ContentFooterNextBinding contentFooterNext;

    /**
     * This is one of four fields of type PSPHRInfo, along with pacientRecord, params and studies;
     * each is a separate view resolved by its own id.
     */
    @NonNull
    public final PSPHRInfo healthJournal;

    @NonNull
    public final PSTextView pacientAge;

    @NonNull
    public final PSTextView pacientId;

    @NonNull
    public final PSTextView pacientName;

    @NonNull
    public final ImageView pacientPic;

    @NonNull
    public final PSPHRInfo pacientRecord;

    @NonNull
    public final PSPHRInfo params;

    /**
     * An inner container found by the id relative_layout. It is distinct from rootView, which is
     * the layout root itself and is never looked up by id.
     */
    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final PSTextView selectPersonTitle;

    @NonNull
    public final PSPHRInfo studies;

    @NonNull
    public final BarSimpleBinding toolbarInclude;

    /**
     * Only stores the arguments, and its parameter order must match the argument order of the
     * single call in bind, since several parameters share a type. Swapping two PSTextView or
     * PSPHRInfo arguments would still compile but point fields at the wrong views.
     */
    private ActivityHealthInformationBinding(@NonNull RelativeLayout rootView,
        @NonNull ContentFooterNextBinding contentFooterNext, @NonNull PSPHRInfo healthJournal,
        @NonNull PSTextView pacientAge, @NonNull PSTextView pacientId, @NonNull PSTextView pacientName,
        @NonNull ImageView pacientPic, @NonNull PSPHRInfo pacientRecord, @NonNull PSPHRInfo params,
        @NonNull RelativeLayout relativeLayout, @NonNull PSTextView selectPersonTitle,
        @NonNull PSPHRInfo studies, @NonNull BarSimpleBinding toolbarInclude) {
        this.rootView = rootView;
        this.contentFooterNext = contentFooterNext;
        this.healthJournal = healthJournal;
        this.pacientAge = pacientAge;
        this.pacientId = pacientId;
        this.pacientName = pacientName;
        this.pacientPic = pacientPic;
        this.pacientRecord = pacientRecord;
        this.params = params;
        this.relativeLayout = relativeLayout;
        this.selectPersonTitle = selectPersonTitle;
        this.studies = studies;
        this.toolbarInclude = toolbarInclude;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHealthInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHealthInformationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent provides layout params only. Attaching afterwards keeps the inflated root as the
        // view bind works on.
        View root = inflater.inflate(R.layout.activity_health_information, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHealthInformationBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported below.
        int id;
        // Each lookup sets id before searching, so a break leaves id at exactly the view that was
        // not found.
        missingId: {
            id = R.id.content_footer_next;
            View contentFooterNext = rootView.findViewById(id);
            if (contentFooterNext == null) {
                break missingId;
            }
            // The footer binding is created right after its view is found, ahead of all the other
            // checks, so it is built even if a later lookup fails.
            ContentFooterNextBinding binding_contentFooterNext = ContentFooterNextBinding.bind(contentFooterNext);

            id = R.id.healthJournal;
            // Example: if healthJournal is missing, binding stops here with id equal to
            // R.id.healthJournal, and no lookups after it are attempted.
            PSPHRInfo healthJournal = rootView.findViewById(id);
            if (healthJournal == null) {
                break missingId;
            }

            id = R.id.pacientAge;
            PSTextView pacientAge = rootView.findViewById(id);
            if (pacientAge == null) {
                break missingId;
            }

            id = R.id.pacientId;
            PSTextView pacientId = rootView.findViewById(id);
            if (pacientId == null) {
                break missingId;
            }

            id = R.id.pacientName;
            PSTextView pacientName = rootView.findViewById(id);
            if (pacientName == null) {
                break missingId;
            }

            id = R.id.pacientPic;
            ImageView pacientPic = rootView.findViewById(id);
            if (pacientPic == null) {
                break missingId;
            }

            id = R.id.pacientRecord;
            PSPHRInfo pacientRecord = rootView.findViewById(id);
            if (pacientRecord == null) {
                break missingId;
            }

            id = R.id.params;
            PSPHRInfo params = rootView.findViewById(id);
            if (params == null) {
                break missingId;
            }

            id = R.id.relative_layout;
            // findViewById can match rootView itself as well as its descendants, but since the
            // root is reached through the cast below, this lookup targets a separate container.
            RelativeLayout relativeLayout = rootView.findViewById(id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.selectPersonTitle;
            PSTextView selectPersonTitle = rootView.findViewById(id);
            if (selectPersonTitle == null) {
                break missingId;
            }

            id = R.id.studies;
            PSPHRInfo studies = rootView.findViewById(id);
            if (studies == null) {
                break missingId;
            }

            id = R.id.toolbar_include;
            View toolbarInclude = rootView.findViewById(id);
            if (toolbarInclude == null) {
                break missingId;
            }
            // The toolbar include is the last lookup, so its BarSimpleBinding is created only when
            // every earlier view was found.
            BarSimpleBinding binding_toolbarInclude = BarSimpleBinding.bind(toolbarInclude);

            // The root must be a RelativeLayout, or this cast throws ClassCastException after
            // every lookup has passed.
            return new ActivityHealthInformationBinding((RelativeLayout) rootView,
                binding_contentFooterNext, healthJournal, pacientAge, pacientId, pacientName,
                pacientPic, pacientRecord, params, relativeLayout, selectPersonTitle, studies,
                binding_toolbarInclude);
        }
        // Turns the failing id into its package:type/entry resource name; a missing studies view,
        // for example, gives a message ending in id/studies.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
