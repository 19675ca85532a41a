/*
 * Shows the host MainActivity's notification list in a vertical RecyclerView and lets the user
 * mark notifications read or open their chat. Data always flows the same way. A page number goes
 * to MainActivity.fillNotifications, and the activity's shared listNotification is then handed to
 * the adapter. Clicks on an item, on "read all", or a paging request from the adapter go through
 * the inner listener classes. Each of these marks rows read through the common controller and
 * reloads from page 0, or moves to the next page. The host must be a MainActivity, because every
 * access casts getActivity() to it.
 */
package ar.com.dorravan.ospat.fragments;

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
import ar.com.dorravan.doc24commons.activities.ChatConsultationDetailActivity;
import ar.com.dorravan.doc24commons.interfaces.ObjectSelected;
import ar.com.dorravan.doc24commons.interfaces.PagingListener;
import ar.com.dorravan.doc24commons.model.Chat;
import ar.com.dorravan.doc24commons.model.Notification;
import ar.com.dorravan.ospat.R;
import ar.com.dorravan.ospat.activities.MainActivity;
import ar.com.dorravan.ospat.adapters.NotificationAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

public class NotificationFragment extends Fragment{

    @BindView(R.id.notificationContent) RecyclerView notificationContent;
    private PagerListener pagingListener;
    @BindView(R.id.swipeContainer) SwipeRefreshLayout swipeContainer;

    /**
     * Page index sent to fillNotifications. It is reset to 0 by onCreateView and refreshAll, and
     * each more() call raises it by one.
     */
    private int notification_page = 0;
    /**
     * Read only when the adapter is built, so a value set after onCreateView never reaches the
     * adapter.
     */
    public int totalNotification;
    private NotificationAdapter adapter;
    private NotificationChatSelected onNotificationChatSelected;
    private NotificationVcSelected onNotificationVcSelected;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because onCreateView passes these listeners to the adapter and needs them
        // to exist already.
        onNotificationChatSelected = new NotificationChatSelected();
        onNotificationVcSelected = new NotificationVcSelected();
        pagingListener = new PagerListener();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        ButterKnife.bind(this, view);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // The swipe gesture is switched off, so reloading happens only through clicks and paging.
        swipeContainer.setEnabled(false);
        notificationContent.setLayoutManager(mLayoutManager);
        // The adapter starts with an empty list and is filled by the refresh call below.
        adapter = new NotificationAdapter(getActivity(), R.layout.item_notification, new ArrayList<>(),onNotificationVcSelected,onNotificationChatSelected,pagingListener,totalNotification);
        notificationContent.setAdapter(adapter);


        //Init notification view
        notification_page=0;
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

    @OnClick(R.id.readAllNot)
    public void readAllNotifications(){
        // Null entries are skipped. Each remaining notification is marked read in the controller,
        // then refreshAll reloads page 0 so the list shows the new state.
        for(Notification nf:((MainActivity)getActivity()).listNotification){
            if(nf!=null){
                CommonApp.controller().setNotificationRead(nf.id,Notification.NOTIFICATION_READ);
            }
        }

        refreshAll();

    }



    private class NotificationVcSelected implements ObjectSelected{
        @Override
        public void select(Object object) {
            if (object!=null){
                // Any non-null object that is not a Notification would throw ClassCastException
                // here.
                final Notification notification = (Notification) object;
                CommonApp.controller().setNotificationRead(notification.id,Notification.NOTIFICATION_READ);
                refreshAll();

            }
        }
    }

    private class NotificationChatSelected implements ObjectSelected{
        @Override
        public void select(Object object) {
            if (object!=null){

                Intent it = new Intent(getActivity(), ChatConsultationDetailActivity.class);
                Chat chat = new Chat();
                Notification notification = ((Notification) object);
                chat.chatId = notification.idConsultation;
                // The chat reaches the detail screen through the static CHAT field, not an intent
                // extra. Only chatId is set, copied from the notification's idConsultation.
                ChatConsultationDetailActivity.CHAT = chat;
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(it);

                // Marked read after the chat screen is started, then the list is rebuilt from page
                // 0.
                CommonApp.controller().setNotificationRead(notification.id,Notification.NOTIFICATION_READ);
                refreshAll();
            }
        }
    }

    private class PagerListener implements PagingListener {
        @Override
        public void more() {
            // Moves to the next page and drops the last entry of the shared list, if there is one,
            // before filling. For example, page 0 holding 10 entries becomes page 1 with 9 entries
            // before fillNotifications(1) runs.
            notification_page = notification_page + 1;
            if(((MainActivity)getActivity()).listNotification.size()>0){
                ((MainActivity)getActivity()).listNotification.remove(((MainActivity)getActivity()).listNotification.size()-1);
            }
            refresh();
        }
    }


    /**
     * Fills the shared list for the current page, then passes the whole list to the adapter.
     */
    private void refresh(){
        ((MainActivity)getActivity()).fillNotifications(notification_page);
        adapter.addAll(((MainActivity)getActivity()).listNotification);
    }

    public void refreshAll(){
        // Replacing listNotification with a new empty list discards earlier pages, so the reload
        // starts from page 0 alone.
        notification_page = 0;
        ((MainActivity)getActivity()).listNotification = new ArrayList<>();
        ((MainActivity)getActivity()).fillNotifications(notification_page);
        adapter.addAll(((MainActivity)getActivity()).listNotification);
    }

}
