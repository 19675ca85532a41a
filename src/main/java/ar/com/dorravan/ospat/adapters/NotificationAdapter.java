/*
 * Feeds a RecyclerView with notifications. Each one is drawn as a chat or video-call row whose tap
 * goes to the matching ObjectSelected listener, with a background picked by its state. A null
 * entry in the list marks a paging footer: addAll appends it when fewer notifications are loaded
 * than totalNotification, getItemViewType maps it to the footer layout, and binding wires its
 * button to pagingListener.more(). Callers load a longer page through addAll, which replaces the
 * list and refreshes every row.
 */
package ar.com.dorravan.ospat.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.dorravan.doc24commons.elements.PSPager;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.interfaces.ObjectSelected;
import ar.com.dorravan.doc24commons.interfaces.PagingListener;
import ar.com.dorravan.doc24commons.model.Notification;
import ar.com.dorravan.doc24commons.utils.Utils;
import ar.com.dorravan.ospat.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {
    private Context context;

    private ArrayList<Notification> notifications;

    /**
     * Layout resource for normal notification rows, supplied by the caller.
     */
    private int res;
    private ObjectSelected listenerVc;
    private ObjectSelected listenerChat;

    /**
     * Number of notifications available for paging; it is compared with the loaded count to decide
     * whether a footer is needed.
     */
    private int totalNotification;

    private final PagingListener pagingListener;

    public NotificationAdapter(Context context, int res, ArrayList<Notification> notifications, ObjectSelected listenerVc, ObjectSelected listenerChat, PagingListener pagingListener, int totalNotification) {
        super();

        this.context = context;
        this.notifications = notifications;
        this.res = res;
        this.listenerVc = listenerVc;
        this.listenerChat = listenerChat;
        this.pagingListener = pagingListener;
        this.totalNotification = totalNotification;
    }

    /**
     * Keeps the caller's list itself rather than a copy, and may append the footer null to it. For
     * example, totalNotification 25 with 10 notifications gives 11 items, the last a footer; 25
     * loaded, no pagingListener, or an empty list gives no footer.
     */
    public void addAll(ArrayList<Notification> nots) {
        this.notifications = nots;

        int size = nots.size();
        if(size > 0 && size < totalNotification && pagingListener != null) {
            notifications.add(null);
        }

        notifyDataSetChanged();
    }

    /**
     * Codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private class VIEW_TYPES {
        static final int Normal = 2;
        static final int Footer = 3;
    }

    @Override
    public int getItemViewType(int position) {
        Notification object = notifications.get(position);
        if(object == null) {
            return VIEW_TYPES.Footer;
        } else {
            return VIEW_TYPES.Normal;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v;

        // Any type other than Normal gets the footer layout, so Footer, the only other code, lands
        // here.
        if(viewType != VIEW_TYPES.Normal) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_paging_footer, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(res, parent, false);
        }

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Notification notif = notifications.get(position);

        // A footer row only gets the more-button listener, and the notification views are never
        // touched for it.
        if(notif == null) {
            holder.moreBtt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(pagingListener != null) {
                        pagingListener.more();
                    }
                }
            });
            return;
        }

        holder.notificationText.setText(notif.text);
        // Formats notif.time with the pattern held in the date_time_format string resource.
        holder.notificationTime.setText(Utils.DateFormatter(notif.time, context.getResources().getString(R.string.date_time_format)));

        // type is matched against the chat and video-call constants ignoring case.
        if(notif.type.equalsIgnoreCase(Notification.NOTIFICATION_TYPE_CHAT)) {
            holder.icon.setText(Notification.ICON_TYPE_CHAT);

            // The listener captures notif, so a tap reports this row's notification; when
            // listenerChat is null the tap does nothing.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listenerChat != null)
                        listenerChat.select(notif);
                }
            });
        } else if(notif.type.equalsIgnoreCase(Notification.NOTIFICATION_TYPE_VC)) {
            holder.icon.setText(Notification.ICON_TYPE_VC);

            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listenerVc != null)
                        listenerVc.select(notif);
                }
            });
        }

        // A state of true selects the white background and false the light gray one.
        if(notif.state) {
            holder.item.setBackgroundResource(R.drawable.white_button_background);
        } else {
            holder.item.setBackgroundResource(R.drawable.light_gray2_background);
        }
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Nullable @BindView(R.id.moreBtt)
        PSPager moreBtt;

        @Nullable @BindView(R.id.notificationIcon)
        IconTextView icon;

        @Nullable @BindView(R.id.notificationText)
        PSTextView notificationText;

        @Nullable @BindView(R.id.notificationTime)
        PSTextView notificationTime;

        @Nullable @BindView(R.id.item)
        LinearLayout item;

        ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
