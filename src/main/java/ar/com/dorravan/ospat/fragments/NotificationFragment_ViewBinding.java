/*
 * Connects a NotificationFragment to its inflated layout. The constructor assigns the RecyclerView
 * and SwipeRefreshLayout fields and routes clicks on the "read all" view to readAllNotifications.
 * unbind nulls those fields and removes the listener; it must follow construction and may run only
 * once.
 */
package ar.com.dorravan.ospat.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ar.com.dorravan.ospat.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NotificationFragment_ViewBinding implements Unbinder {

    private NotificationFragment target;

    /**
     * The "read all" view is not a fragment field, so this reference is the only way unbind can
     * remove its listener.
     */
    private View readAllNotView;

    public NotificationFragment_ViewBinding(final NotificationFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of another type, so layout
        // mismatches fail during onCreateView.
        target.notificationContent = Utils.findRequiredViewAsType(source, R.id.notificationContent, "field 'notificationContent'", RecyclerView.class);
        target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
        View view = Utils.findRequiredView(source, R.id.readAllNot, "method 'readAllNotifications'");
        readAllNotView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.readAllNotifications();
            }
        });
    }

    @Override
    public void unbind() {
        NotificationFragment target = this.target;
        // A null target shows that unbind already ran, so a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.notificationContent = null;
        target.swipeContainer = null;

        readAllNotView.setOnClickListener(null);
        readAllNotView = null;
    }
}
