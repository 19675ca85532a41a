/*
 * Shows a paged notification list in a RecyclerView with two row kinds: a notification row and a
 * footer that asks for more. addAll installs a list and, while fewer notifications are loaded than
 * exist, appends a null entry. getItemViewType maps that null to the footer type,
 * onCreateViewHolder inflates the footer layout for it, and onBindViewHolder wires its button to
 * PagingListener.more. Normal rows show text, formatted time, a chat or video-call icon and read
 * state, and route clicks to the chat or video-call listener by type.
 */
package ar.com.dorravan.doc24commons.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.elements.PSPager;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.interfaces.ObjectSelected;
import ar.com.dorravan.doc24commons.interfaces.PagingListener;
import ar.com.dorravan.doc24commons.model.Notification;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {
    private int res;
    private Context context;
    private ArrayList<Notification> notifications = new ArrayList<>();
    private ObjectSelected listenerVc, listenerChat;
    private final PagingListener pagingListener;
    /**
     * Total number of notifications that exist; it is compared with the loaded list size to decide
     * whether a footer row is needed.
     */
    private int totalNotification;

    public NotificationAdapter(Context context, int res, ArrayList<Notification> notifications, ObjectSelected listenerVc,
                               ObjectSelected listenerChat, PagingListener pagingListener, int total) {
        this.context = context;
        this.notifications = notifications;
        this.res = res;
        this.listenerVc = listenerVc;
        this.listenerChat = listenerChat;
        this.pagingListener = pagingListener;
        this.totalNotification = total;
    }

    /**
     * Replaces the current list rather than appending, so each call must carry every notification
     * to show. For example, with a total of 25 and 10 items the list becomes 11 entries ending in
     * null, while 25 items or an empty list get no footer. The null is added to the caller's own
     * list object.
     */
    public void addAll(ArrayList<Notification> items) {
        this.notifications = items;
        int size = items.size();
        // size is read before the footer is added, so only real notifications are counted.
        if (size > 0 && size < totalNotification) {
            if (pagingListener != null) {
                // A null entry marks the paging footer
                notifications.add(null);
            }
        }
        this.notifyDataSetChanged();
    }

    public void clear() {
        this.notifications = new ArrayList<>();
        this.notifyDataSetChanged();
    }

    /**
     * The footer is recognised only by its null entry, so real notifications must never be null.
     */
    @Override
    public int getItemViewType(int position) {
        Notification item = notifications.get(position);
        if (item == null) {
            return VIEW_TYPES.Footer;
        } else {
            return VIEW_TYPES.Normal;
        }
    }

    @NonNull
    @Override
    public NotificationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Any type other than Normal inflates the shared paging footer layout.
        if (viewType != VIEW_TYPES.Normal) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_paging_footer, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(res, parent, false);
        }
        return new NotificationAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final NotificationAdapter.ViewHolder holder, int position) {
        final Notification notif = notifications.get(position);
        // For the footer only moreBtt is touched, since the row fields may be null in a holder
        // built from the footer layout.
        if (notif == null) {
            holder.moreBtt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pagingListener != null) {
                        pagingListener.more();
                    }
                }
            });
        } else {
            holder.notificationText.setText(notif.text);
            holder.notificationTime.setText(Utils.DateFormatter(notif.time, context.getResources().getString(R.string.date_time_format)));

            // Type comparison ignores case, and a type matching neither constant sets no icon and
            // no click handler during this bind.
            if (notif.type.equalsIgnoreCase(Notification.NOTIFICATION_TYPE_CHAT)) {
                holder.icon.setText(Notification.ICON_TYPE_CHAT);
                holder.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listenerChat != null) {
                            listenerChat.select(notif);
                        }
                    }
                });
            } else if (notif.type.equalsIgnoreCase(Notification.NOTIFICATION_TYPE_VC)) {
                holder.icon.setText(Notification.ICON_TYPE_VC);
                holder.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listenerVc != null) {
                            listenerVc.select(notif);
                        }
                    }
                });
            }

            // The background is set in both branches so a recycled row never keeps another
            // notification's background.
            if (notif.state) {
                holder.item.setBackgroundResource(R.drawable.white_button_background);
            } else {
                holder.item.setBackgroundResource(R.drawable.light_gray_medium_background);
            }
        }
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    /**
     * Returns the live list, including the trailing null footer entry when one was added.
     */
    public ArrayList<Notification> getNotifications() {
        return notifications;
    }

    /**
     * Only the fact that the two values differ is used.
     */
    private class VIEW_TYPES {
        public static final int Normal = 2;
        public static final int Footer = 3;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        @BindView(R2.id.notificationIcon)
        IconTextView icon;
        @Nullable
        @BindView(R2.id.notificationText)
        PSTextView notificationText;
        @Nullable
        @BindView(R2.id.notificationTime)
        PSTextView notificationTime;
        @Nullable
        @BindView(R2.id.item)
        LinearLayout item;
        @Nullable
        @BindView(R2.id.moreBtt)
        PSPager moreBtt;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
