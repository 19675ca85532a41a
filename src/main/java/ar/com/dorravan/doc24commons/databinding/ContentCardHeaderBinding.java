/*
 * Wraps the card header layout, a ConstraintLayout root with a ShapeableImageView and three
 * PSTextViews, and exposes each as a typed final field. Besides direct use of inflate and bind,
 * ContentCardExtendedBinding calls bind on its card_header child. The id checks here therefore
 * also run whenever that card is bound.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import com.google.android.material.imageview.ShapeableImageView;

public final class ContentCardHeaderBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same view that was passed into bind, cast to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final ShapeableImageView imProfilePic;

    public final PSTextView tvName;

    public final PSTextView tvSpecialty;

    public final PSTextView tvSubtext;

    private ContentCardHeaderBinding(ConstraintLayout rootView,
            ShapeableImageView imProfilePic, PSTextView tvName, PSTextView tvSpecialty,
            PSTextView tvSubtext) {
        this.rootView = rootView;
        this.imProfilePic = imProfilePic;
        this.tvName = tvName;
        this.tvSpecialty = tvSpecialty;
        this.tvSubtext = tvSubtext;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentCardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.content_card_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentCardHeaderBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.im_profilePic;
            ShapeableImageView imProfilePic = rootView.findViewById(id);
            if (imProfilePic == null) {
                break missingId;
            }

            id = R.id.tv_name;
            PSTextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_specialty;
            PSTextView tvSpecialty = rootView.findViewById(id);
            if (tvSpecialty == null) {
                break missingId;
            }

            id = R.id.tv_subtext;
            PSTextView tvSubtext = rootView.findViewById(id);
            if (tvSubtext == null) {
                break missingId;
            }

            return new ContentCardHeaderBinding((ConstraintLayout) rootView, imProfilePic, tvName,
                    tvSpecialty, tvSubtext);
        }
        // With tv_subtext absent, id holds R.id.tv_subtext and the message ends with its resource
        // name in package:id/tv_subtext form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
