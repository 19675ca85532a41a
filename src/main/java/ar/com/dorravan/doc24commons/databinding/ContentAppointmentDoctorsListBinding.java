/*
 * Wraps the doctors list layout, a LinearLayout root holding a PSTextView, a RecyclerView, an
 * ImageButton and a SwipeRefreshLayout, and exposes each through a typed final field. Both inflate
 * overloads end in bind, which resolves all four ids before building an instance, so no field of a
 * returned binding is null.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class ContentAppointmentDoctorsListBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final PSTextView availableClinics;

    public final RecyclerView doctorsList;

    public final ImageButton searchBtt;

    public final SwipeRefreshLayout swipeContainer;

    /**
     * Reachable only from bind, after every argument has been found.
     */
    private ContentAppointmentDoctorsListBinding(LinearLayout rootView,
            PSTextView availableClinics, RecyclerView doctorsList, ImageButton searchBtt,
            SwipeRefreshLayout swipeContainer) {
        this.rootView = rootView;
        this.availableClinics = availableClinics;
        this.doctorsList = doctorsList;
        this.searchBtt = searchBtt;
        this.swipeContainer = swipeContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentAppointmentDoctorsListBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentAppointmentDoctorsListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.content_appointment_doctors_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentAppointmentDoctorsListBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.availableClinics;
            PSTextView availableClinics = rootView.findViewById(id);
            if (availableClinics == null) {
                break missingId;
            }

            id = R.id.doctorsList;
            RecyclerView doctorsList = rootView.findViewById(id);
            if (doctorsList == null) {
                break missingId;
            }

            id = R.id.searchBtt;
            ImageButton searchBtt = rootView.findViewById(id);
            if (searchBtt == null) {
                break missingId;
            }

            id = R.id.swipeContainer;
            SwipeRefreshLayout swipeContainer = rootView.findViewById(id);
            if (swipeContainer == null) {
                break missingId;
            }

            return new ContentAppointmentDoctorsListBinding((LinearLayout) rootView, availableClinics,
                    doctorsList, searchBtt, swipeContainer);
        }
        // With swipeContainer absent, id holds R.id.swipeContainer and the exception text ends
        // with that id's full resource name, in package:id/swipeContainer form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
