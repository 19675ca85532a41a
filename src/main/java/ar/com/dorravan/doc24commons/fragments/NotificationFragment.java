/*
 * Shows notifications in a vertical RecyclerView whose data comes from the host through two
 * callbacks given to the constructor. fillNotificationCallback is called with the current page
 * number, and updateNotificationListCallback is called with the list the fragment holds. New data
 * arrives through updateNotificationList, which replaces the list and refills the adapter.
 * Selecting a notification marks it read through CommonApp.controller() and reloads from page 0;
 * the chat variant also opens ChatConsultationDetailActivity. The adapter's paging listener
 * advances notification_page and requests the next page.
 */
package ar.com.dorravan.doc24commons.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.activities.ChatConsultationDetailActivity;
import ar.com.dorravan.doc24commons.adapters.NotificationAdapter;
import ar.com.dorravan.doc24commons.interfaces.ListCallback;
import ar.com.dorravan.doc24commons.interfaces.ObjectCallback;
import ar.com.dorravan.doc24commons.interfaces.ObjectSelected;
import ar.com.dorravan.doc24commons.interfaces.PagingListener;
import ar.com.dorravan.doc24commons.model.Chat;
import ar.com.dorravan.doc24commons.model.Notification;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

public class NotificationFragment extends Fragment {

    @BindView(R2.id.notificationContent)
    RecyclerView notificationContent;
    @BindView(R2.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;

    private NotificationAdapter adapter;
    /**
     * Passed to the adapter once in onCreateView, so it must be set before the view is created;
     * later changes don't reach the adapter.
     */
    public int totalNotification;

    private NotificationChatSelected onNotificationChatSelected;
    private NotificationVcSelected onNotificationVcSelected;

    private PagerListener pagingListener;

    /**
     * Zero-based page counter, reset to 0 on view creation and in refreshAll, and incremented by
     * more().
     */
    private int notification_page = 0;
    private final ObjectCallback fillNotificationCallback;
    private final ListCallback updateNotificationListCallback;
    private ArrayList<Notification> listNotification;

    /**
     * The no-argument form, used when the system recreates the fragment, starts with an empty list
     * and null callbacks, so refresh and refreshAll never request data.
     */
    public NotificationFragment() {
        listNotification = new ArrayList<>();
        fillNotificationCallback = null;
        updateNotificationListCallback = null;
    }

    /**
     * The list stays the caller's own object until refreshAll or updateNotificationList replaces
     * it, so readAllNotifications and more() act on it directly.
     */
    public NotificationFragment(ArrayList<Notification> listFromActivity, ObjectCallback onFillNotifications, ListCallback onUpdateNotifications) {
        listNotification = listFromActivity;
        fillNotificationCallback = onFillNotifications;
        updateNotificationListCallback = onUpdateNotifications;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listeners are created here so they exist before onCreateView hands them to the
        // adapter.
        onNotificationChatSelected = new NotificationChatSelected();
        onNotificationVcSelected = new NotificationVcSelected();
        pagingListener = new PagerListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        ButterKnife.bind(this, view);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        swipeContainer.setEnabled(false);

        notificationContent.setLayoutManager(llm);
        // The adapter starts empty; rows arrive only through updateNotificationList or refreshAll.
        adapter = new NotificationAdapter(getActivity(), R.layout.item_notification, new ArrayList<Notification>(), onNotificationVcSelected, onNotificationChatSelected, pagingListener, totalNotification);
        notificationContent.setAdapter(adapter);

        // Cargo las notificaciones.
        notification_page = 0;
        refresh();

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R2.id.readAllNot)
    public void readAllNotifications(View view) {
        for (Notification notification: listNotification) {
            if (notification != null)
                CommonApp.controller().setNotificationRead(notification.id, Notification.NOTIFICATION_READ);
        }

        refreshAll();
    }

    /**
     * Skipped when the fragment is detached or has no fill callback. It requests the current page
     * without touching the list.
     */
    private void refresh() {
        if (getActivity() != null) {
            if (fillNotificationCallback != null)
                fillNotificationCallback.done(null, notification_page);
        }
    }

    /**
     * Hands a new empty list to the update callback and requests page 0. It then clears the
     * adapter and refills it from whatever listNotification holds at that point, which
     * updateNotificationList may have replaced in the meantime.
     */
    public void refreshAll() {
        notification_page = 0;

        if (getActivity() != null) {
            if (fillNotificationCallback != null && updateNotificationListCallback != null) {
                listNotification = new ArrayList<>();
                updateNotificationListCallback.done(null, listNotification);
                fillNotificationCallback.done(null, notification_page);
                adapter.clear();
                adapter.addAll(listNotification);
            }
        }
    }

    /**
     * Must run after onCreateView, since it uses the adapter built there.
     */
    public void updateNotificationList(ArrayList<Notification> notifications) {
        listNotification = notifications;

        adapter.clear();
        adapter.addAll(listNotification);
    }

    /**
     * Deletes through the controller, then reloads from page 0.
     */
    public void deleteAllNotification() {
        CommonApp.controller().deleteAllNotifications();
        refreshAll();
    }

    private class NotificationVcSelected implements ObjectSelected {
        @Override
        public void select(Object item) {
            if (item != null) {
                // This kind is only marked read and reloaded; no screen is opened.
                CommonApp.controller().setNotificationRead(((Notification)item).id, Notification.NOTIFICATION_READ);
                refreshAll();
            }
        }
    }

    private class NotificationChatSelected implements ObjectSelected{
        @Override
        public void select(Object item) {
            if(item != null){
                Intent intent = new Intent(getActivity(), ChatConsultationDetailActivity.class);
                Chat chatSelected = new Chat();
                Notification notification = (Notification)item;
                chatSelected.chatId = notification.idConsultation;
                // The chat is passed through a static field on the activity, set before
                // startActivity, with only chatId filled from idConsultation.
                ChatConsultationDetailActivity.CHAT = chatSelected;
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT|Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                CommonApp.controller().setNotificationRead(notification.id, Notification.NOTIFICATION_READ);
                refreshAll();
            }
        }
    }

    //PAGINADOR EMBEBIDO
    private class PagerListener implements PagingListener {
        @Override
        public void more() {
            // The page is incremented before refresh, so the first call requests page 1. When the
            // list isn't empty, its last entry is removed and the shortened list goes to the
            // update callback before the next page is requested.
            notification_page++;

            if (listNotification.size() > 0) {
                listNotification.remove(listNotification.size() - 1);
                updateNotificationListCallback.done(null, listNotification);
            }
            refresh();
        }
    }
}
