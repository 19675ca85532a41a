/*
 * Wraps the extended card layout, a CardView root holding three numbered sets of a day PSTextView,
 * a date PSTextView and a RecyclerView. It also holds left and right icon views, a plain View, a
 * ConstraintLayout and an inner LinearLayout. The view with id card_header is wrapped in its own
 * ContentCardHeaderBinding, so the header's children are reached through that nested object rather
 * than through direct fields. inflate forwards to bind, which resolves every id before
 * constructing, so no field of a returned instance is null.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.FontAwesomeIconTextView;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class ContentCardExtendedBinding implements ViewBinding {
    private final CardView rootView;

    /**
     * Typed as a LinearLayout and found by the id card_appointment_search.
     */
    public final LinearLayout cardAppointmentSearch;

    /**
     * Holds a nested binding rather than a view: its getRoot gives the header view itself, and its
     * fields give the header's children.
     */
    public final ContentCardHeaderBinding cardHeader;

    public final View divisory;

    public final FontAwesomeIconTextView ibLeft;

    public final FontAwesomeIconTextView ibRight;

    public final ConstraintLayout layoutTable;

    public final RecyclerView rvTimes1;

    public final RecyclerView rvTimes2;

    public final RecyclerView rvTimes3;

    public final PSTextView tvDate1;

    public final PSTextView tvDate2;

    public final PSTextView tvDate3;

    public final PSTextView tvDay1;

    public final PSTextView tvDay2;

    public final PSTextView tvDay3;

    /**
     * Private; bind is the only caller and passes in the nested header binding already built.
     */
    private ContentCardExtendedBinding(CardView rootView, LinearLayout cardAppointmentSearch,
            ContentCardHeaderBinding cardHeader, View divisory, FontAwesomeIconTextView ibLeft,
            FontAwesomeIconTextView ibRight, ConstraintLayout layoutTable, RecyclerView rvTimes1,
            RecyclerView rvTimes2, RecyclerView rvTimes3, PSTextView tvDate1, PSTextView tvDate2,
            PSTextView tvDate3, PSTextView tvDay1, PSTextView tvDay2, PSTextView tvDay3) {
        this.rootView = rootView;
        this.cardAppointmentSearch = cardAppointmentSearch;
        this.cardHeader = cardHeader;
        this.divisory = divisory;
        this.ibLeft = ibLeft;
        this.ibRight = ibRight;
        this.layoutTable = layoutTable;
        this.rvTimes1 = rvTimes1;
        this.rvTimes2 = rvTimes2;
        this.rvTimes3 = rvTimes3;
        this.tvDate1 = tvDate1;
        this.tvDate2 = tvDate2;
        this.tvDate3 = tvDate3;
        this.tvDay1 = tvDay1;
        this.tvDay2 = tvDay2;
        this.tvDay3 = tvDay3;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentCardExtendedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentCardExtendedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.content_card_extended, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentCardExtendedBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.card_appointment_search;
            LinearLayout cardAppointmentSearch = rootView.findViewById(id);
            if (cardAppointmentSearch == null) {
                break missingId;
            }

            id = R.id.card_header;
            // Found as a plain View; the cast to ConstraintLayout happens inside
            // ContentCardHeaderBinding.bind.
            View cardHeader = rootView.findViewById(id);
            if (cardHeader == null) {
                break missingId;
            }
            // Runs the header's own lookups on this subtree. If one of its four children is
            // absent, that call throws its own NullPointerException naming the child's id, so the
            // outer missingId block never sees it. A card_header that is not a ConstraintLayout
            // fails there with ClassCastException.
            ContentCardHeaderBinding binding_cardHeader = ContentCardHeaderBinding.bind(cardHeader);

            id = R.id.divisory;
            View divisory = rootView.findViewById(id);
            if (divisory == null) {
                break missingId;
            }

            id = R.id.ib_left;
            FontAwesomeIconTextView ibLeft = rootView.findViewById(id);
            if (ibLeft == null) {
                break missingId;
            }

            id = R.id.ib_right;
            FontAwesomeIconTextView ibRight = rootView.findViewById(id);
            if (ibRight == null) {
                break missingId;
            }

            id = R.id.layout_table;
            ConstraintLayout layoutTable = rootView.findViewById(id);
            if (layoutTable == null) {
                break missingId;
            }

            // The numbered ids are checked by kind: all three RecyclerViews first, then the dates,
            // then the days. A layout lacking rv_times2 therefore fails before any tv_date id is
            // tried.
            id = R.id.rv_times1;
            RecyclerView rvTimes1 = rootView.findViewById(id);
            if (rvTimes1 == null) {
                break missingId;
            }

            id = R.id.rv_times2;
            RecyclerView rvTimes2 = rootView.findViewById(id);
            if (rvTimes2 == null) {
                break missingId;
            }

            id = R.id.rv_times3;
            RecyclerView rvTimes3 = rootView.findViewById(id);
            if (rvTimes3 == null) {
                break missingId;
            }

            id = R.id.tv_date1;
            PSTextView tvDate1 = rootView.findViewById(id);
            if (tvDate1 == null) {
                break missingId;
            }

            id = R.id.tv_date2;
            PSTextView tvDate2 = rootView.findViewById(id);
            if (tvDate2 == null) {
                break missingId;
            }

            id = R.id.tv_date3;
            PSTextView tvDate3 = rootView.findViewById(id);
            if (tvDate3 == null) {
                break missingId;
            }

            id = R.id.tv_day1;
            PSTextView tvDay1 = rootView.findViewById(id);
            if (tvDay1 == null) {
                break missingId;
            }

            id = R.id.tv_day2;
            PSTextView tvDay2 = rootView.findViewById(id);
            if (tvDay2 == null) {
                break missingId;
            }

            id = R.id.tv_day3;
            PSTextView tvDay3 = rootView.findViewById(id);
            if (tvDay3 == null) {
                break missingId;
            }

            return new ContentCardExtendedBinding((CardView) rootView, cardAppointmentSearch,
                    binding_cardHeader, divisory, ibLeft, ibRight, layoutTable, rvTimes1, rvTimes2,
                    rvTimes3, tvDate1, tvDate2, tvDate3, tvDay1, tvDay2, tvDay3);
        }
        // For example, with tv_day3 absent, every earlier lookup succeeds, id holds R.id.tv_day3,
        // and the message ends with its resource name in package:id/tv_day3 form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
