/*
 * Gives the rest of the code one entry point for the stored session user and notification records,
 * passing every call straight to one of two data sources. Each data source is built from the
 * Context given at construction and opened on its first use. It is then kept in a field and reused
 * by later calls on the same instance, so callers need no open step of their own. User methods go
 * to the session source and notification methods go to the notification source.
 */
package ar.com.dorravan.doc24commons.controllers;

import android.content.Context;

import ar.com.dorravan.doc24commons.model.Notification;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.persistent.NotificationDataSource;
import ar.com.dorravan.doc24commons.persistent.SessionDataSource;

import java.util.ArrayList;

public class DbController {

    private SessionDataSource session;

    private NotificationDataSource notification;

    /**
     * Context kept only to build the data sources lazily; the field is set once in the constructor
     * and not cleared afterwards.
     */
    private Context c;

    public DbController(Context c) {
        this.c = c;
    }

    /**
     * Returns the session source, creating and opening it on the first call; a null field is the
     * only sign that it has not been opened yet, and notification() below follows the same
     * pattern.
     */
    private SessionDataSource session() {
        if (session == null) {
            session = new SessionDataSource(c);
            session.open();
        }
        return session;
    }

    private NotificationDataSource notification() {
        if (notification == null) {
            notification = new NotificationDataSource(c);
            notification.open();
        }
        return notification;
    }

    /* ---------- User ---------- */

    public User getCurrentUser() {
        return session().getCurrentSession();
    }

    public boolean saveUser(User u) {
        return session().createSession(u);
    }

    public void removeUser() {
        session().deleteSession();
    }

    public void updateUser(User u) {
        session().updateUser(u);
    }

    /* ---------- NOTIFICATIONS ---------- */

    public Notification getNotificatiobById(int id) {
        return notification().getNotificationById(id);
    }

    public ArrayList<Notification> getAllNotification() {
        return notification().getAllNotification();
    }

    public ArrayList<Notification> getAllNotification(int limit) {
        return notification().getAllNotification(limit);
    }

    public boolean createNotification(Notification n) {
        return notification().createNotification(n);
    }

    public void deleteNotificationById(int id) {
        notification().deleteNoticationByID(id);
    }

    public void deleteAllNotifications() {
        notification().deleteAllNotifications();
    }

    public void setNotificationRead(int id, int status) {
        notification().setNotificationRead(id, status);
    }

    public int getChatIfExist(int idChat) {
        return notification().getChatIfExist(idChat);
    }

    public int getNotifVcIfExist(int attIdAtt) {
        return notification().getNotifVcIfExist(attIdAtt);
    }

    public int getTotalNotification() {
        return notification().getTotalNotification();
    }


    public int getTotalNotificationUnread() {
        return notification().getTotalNotificationUnread();
    }

}
