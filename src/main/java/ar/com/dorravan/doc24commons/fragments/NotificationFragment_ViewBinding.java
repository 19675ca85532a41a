/*
 * Connects NotificationFragment's RecyclerView and SwipeRefreshLayout fields and its
 * readAllNotifications handler to views in the inflated layout, and clears them again in unbind.
 * Lookups throw when a required id is missing. Clicks go through DebouncingOnClickListener, which
 * passes the clicked view on to the handler.
 */
package ar.com.dorravan.doc24commons.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ar.com.dorravan.doc24commons.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NotificationFragment_ViewBinding implements Unbinder {

    private NotificationFragment target;

    /**
     * Held only so unbind can detach its click listener.
     */
    private View viewReadAllNot;

    public NotificationFragment_ViewBinding(final NotificationFragment target, View source) {
        this.target = target;

        target.notificationContent = Utils.findRequiredViewAsType(source, R.id.notificationContent, "field 'notificationContent'", RecyclerView.class);
        target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);

        // Onclick requires.
        View view;
        // Read All Notifications Btn.
        view = Utils.findRequiredView(source, R.id.readAllNot, "method 'readAllNotifications'");
        viewReadAllNot = view;
        viewReadAllNot.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.readAllNotifications(view);
            }
        });
    }

    @Override
    public void unbind() {
        NotificationFragment target = this.target;
        // Unbinding twice throws, because the first call sets target to null.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.notificationContent = null;
        target.swipeContainer = null;

        //Onclick requires.
        viewReadAllNot.setOnClickListener(null);
        viewReadAllNot = null;
    }
}
