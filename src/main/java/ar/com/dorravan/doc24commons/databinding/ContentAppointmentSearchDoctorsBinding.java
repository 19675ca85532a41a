/*
 * Wraps the doctor search layout, a LinearLayout root with fourteen child views. These are a
 * CardView, a PSSegmentedSelector, a FragmentContainerView, two plain Spinners, a PSSpinnerSearch,
 * five PSTextViews, a bare View and two inner LinearLayouts. Callers obtain an instance through
 * inflate, which builds the layout and forwards its root, or through bind when the view already
 * exists. bind resolves all fourteen ids in declaration order and only then constructs the
 * binding, so every public field is non-null. Many fields use camel-case names while their ids use
 * underscores, so a field name alone does not give its id.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSSegmentedSelector;
import ar.com.dorravan.doc24commons.elements.PSSpinnerSearch;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class ContentAppointmentSearchDoctorsBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final CardView cardAppointmentSearch;

    public final PSSegmentedSelector dayPicker;

    public final FragmentContainerView fragmentContainer;

    public final LinearLayout llBtnSearch;

    public final Spinner spFilterFromTime;

    public final Spinner spFilterToTime;

    public final PSSpinnerSearch spSearch;

    public final PSTextView tvDatePicker;

    public final PSTextView tvFromDay;

    public final PSTextView tvSearchInfo;

    public final PSTextView tvSelectDay;

    public final PSTextView tvSelectHour;

    /**
     * Typed as a plain View, so callers get no widget-specific methods from this field.
     */
    public final View vWidth;

    public final LinearLayout viewGroup;

    /**
     * Private, so the only way to obtain an instance is through bind, with every lookup already
     * done.
     */
    private ContentAppointmentSearchDoctorsBinding(LinearLayout rootView, CardView cardAppointmentSearch,
            PSSegmentedSelector dayPicker, FragmentContainerView fragmentContainer,
            LinearLayout llBtnSearch, Spinner spFilterFromTime, Spinner spFilterToTime,
            PSSpinnerSearch spSearch, PSTextView tvDatePicker, PSTextView tvFromDay,
            PSTextView tvSearchInfo, PSTextView tvSelectDay, PSTextView tvSelectHour, View vWidth,
            LinearLayout viewGroup) {
        this.rootView = rootView;
        this.cardAppointmentSearch = cardAppointmentSearch;
        this.dayPicker = dayPicker;
        this.fragmentContainer = fragmentContainer;
        this.llBtnSearch = llBtnSearch;
        this.spFilterFromTime = spFilterFromTime;
        this.spFilterToTime = spFilterToTime;
        this.spSearch = spSearch;
        this.tvDatePicker = tvDatePicker;
        this.tvFromDay = tvFromDay;
        this.tvSearchInfo = tvSearchInfo;
        this.tvSelectDay = tvSelectDay;
        this.tvSelectHour = tvSelectHour;
        this.vWidth = vWidth;
        this.viewGroup = viewGroup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentAppointmentSearchDoctorsBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentAppointmentSearchDoctorsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.content_appointment_search_doctors, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentAppointmentSearchDoctorsBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.cardAppointmentSearch;
            CardView cardAppointmentSearch = rootView.findViewById(id);
            if (cardAppointmentSearch == null) {
                break missingId;
            }

            // This id uses the underscore form day_picker while the field is dayPicker. The same
            // split holds for the ids that follow, except vWidth and viewGroup, which match their
            // fields.
            id = R.id.day_picker;
            PSSegmentedSelector dayPicker = rootView.findViewById(id);
            if (dayPicker == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FragmentContainerView fragmentContainer = rootView.findViewById(id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.ll_btn_search;
            LinearLayout llBtnSearch = rootView.findViewById(id);
            if (llBtnSearch == null) {
                break missingId;
            }

            id = R.id.sp_filter_from_time;
            Spinner spFilterFromTime = rootView.findViewById(id);
            if (spFilterFromTime == null) {
                break missingId;
            }

            id = R.id.sp_filter_to_time;
            Spinner spFilterToTime = rootView.findViewById(id);
            if (spFilterToTime == null) {
                break missingId;
            }

            id = R.id.sp_search;
            PSSpinnerSearch spSearch = rootView.findViewById(id);
            if (spSearch == null) {
                break missingId;
            }

            id = R.id.tv_date_picker;
            PSTextView tvDatePicker = rootView.findViewById(id);
            if (tvDatePicker == null) {
                break missingId;
            }

            id = R.id.tv_from_day;
            PSTextView tvFromDay = rootView.findViewById(id);
            if (tvFromDay == null) {
                break missingId;
            }

            id = R.id.tv_search_info;
            PSTextView tvSearchInfo = rootView.findViewById(id);
            if (tvSearchInfo == null) {
                break missingId;
            }

            id = R.id.tv_select_day;
            PSTextView tvSelectDay = rootView.findViewById(id);
            if (tvSelectDay == null) {
                break missingId;
            }

            id = R.id.tv_select_hour;
            PSTextView tvSelectHour = rootView.findViewById(id);
            if (tvSelectHour == null) {
                break missingId;
            }

            // Only presence is checked here; any View type is accepted for this entry.
            id = R.id.vWidth;
            View vWidth = rootView.findViewById(id);
            if (vWidth == null) {
                break missingId;
            }

            id = R.id.viewGroup;
            LinearLayout viewGroup = rootView.findViewById(id);
            if (viewGroup == null) {
                break missingId;
            }

            return new ContentAppointmentSearchDoctorsBinding((LinearLayout) rootView,
                    cardAppointmentSearch, dayPicker, fragmentContainer, llBtnSearch,
                    spFilterFromTime, spFilterToTime, spSearch, tvDatePicker, tvFromDay,
                    tvSearchInfo, tvSelectDay, tvSelectHour, vWidth, viewGroup);
        }
        // If tv_search_info is the first absent view, id holds R.id.tv_search_info and the message
        // ends with its resource name in package:id/tv_search_info form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
