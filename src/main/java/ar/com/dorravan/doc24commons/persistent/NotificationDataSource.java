/*
 * Reads and writes rows of the notification table through the shared SQLiteHelper. A caller builds
 * the source, calls open to get the writable database, then uses the query and update methods, and
 * calls close when done. Every method other than the constructor and open works on the db field
 * that open sets. All row-returning queries turn rows into Notification objects through
 * cursorToNotification. createNotification stores the boolean state as 1 or 0, and reading maps
 * only 1 back to true.
 */
package ar.com.dorravan.doc24commons.persistent;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ar.com.dorravan.doc24commons.model.Notification;

import java.util.ArrayList;

public class NotificationDataSource {

    private SQLiteDatabase db;
    private SQLiteHelper helper;

    /**
     * Every data source built from any context shares the same helper, through
     * SQLiteHelper.instance.
     */
    public NotificationDataSource(Context context) {
        helper = SQLiteHelper.instance(context);
    }

    /**
     * This must run before any query or write, because db stays null until it does.
     */
    public void open() {
        db = helper.getWritableDatabase();
    }

    public void close() {
        db.close();
    }

    /**
     * Columns are looked up by name, so the cursor must come from a query that selects them all,
     * such as SELECT *, and must already sit on a row.
     */
    private Notification cursorToNotification(Cursor cursor) {

        Notification notification = new Notification();

        notification.id = cursor.getInt(cursor.getColumnIndex(SQLiteHelper.NOTIFICATION_COLUMN_ID));
        notification.idConsultation = cursor.getInt(cursor.getColumnIndex(SQLiteHelper.NOTIFICATION_COLUMN_ID_CONSULTATION));
        notification.type = cursor.getString(cursor.getColumnIndex(SQLiteHelper.NOTIFICATION_COLUMN_TYPE));
        notification.text = cursor.getString(cursor.getColumnIndex(SQLiteHelper.NOTIFICATION_COLUMN_MESSAGE));
        notification.time = cursor.getLong(cursor.getColumnIndex(SQLiteHelper.NOTIFICATION_COLUMN_DATETIME));
        notification.state = cursor.getInt(cursor.getColumnIndex(SQLiteHelper.NOTIFICATION_COLUMN_STATE)) == 1;

        return notification;
    }

    public void deleteAllNotifications() {
        db.delete(SQLiteHelper.TABLE_NOTIFICATION, null, null);
    }

    public void deleteNoticationByID(int id) {
        // The id goes straight into the WHERE clause. A missing id deletes nothing and raises no
        // error.
        db.delete(SQLiteHelper.TABLE_NOTIFICATION, SQLiteHelper.NOTIFICATION_COLUMN_ID + "=" + id, null);
    }

    /**
     * read is stored as given. cursorToNotification treats only 1 as read, so 0 and any other
     * value read back as false.
     */
    public void setNotificationRead(int id, int read) {
        ContentValues values = new ContentValues();
        values.put(SQLiteHelper.NOTIFICATION_COLUMN_STATE, read);

        db.update(SQLiteHelper.TABLE_NOTIFICATION, values, SQLiteHelper.NOTIFICATION_COLUMN_ID + "=" + id, null);
    }

    /**
     * _id is not put into values, so SQLite assigns the next autoincrement id. The method returns
     * true only when insert gives a row id other than -1. An exception is printed and reported as
     * false.
     */
    public boolean createNotification(Notification notification) {
        ContentValues values = new ContentValues();
        values.put(SQLiteHelper.NOTIFICATION_COLUMN_ID_CONSULTATION, notification.idConsultation);
        values.put(SQLiteHelper.NOTIFICATION_COLUMN_TYPE, notification.type);
        values.put(SQLiteHelper.NOTIFICATION_COLUMN_MESSAGE, notification.text);
        values.put(SQLiteHelper.NOTIFICATION_COLUMN_DATETIME, notification.time);
        values.put(SQLiteHelper.NOTIFICATION_COLUMN_STATE, notification.state ? 1 : 0);

        boolean set = false;

        try {
            set = db.insert(SQLiteHelper.TABLE_NOTIFICATION, null, values) != -1;
        } catch (Exception e){
            e.printStackTrace();
        }

        return set;
    }

    public Notification getNotificationById(int id) {
        // A bound parameter carries the id. After moveToFirst, an empty result is detected by
        // count and returns null.
        Cursor cursor = db.rawQuery("SELECT * FROM " + SQLiteHelper.TABLE_NOTIFICATION + " WHERE " + SQLiteHelper.NOTIFICATION_COLUMN_ID + "=?", new String[]{String.valueOf(id)});
        cursor.moveToFirst();

        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }

        Notification notification = cursorToNotification(cursor);
        cursor.close();
        return notification;
    }

    public ArrayList<Notification> getAllNotification() {

        ArrayList<Notification> notifications = new ArrayList<>();
        // Rows come newest first, ordered by descending autoincrement id. The loop maps the
        // current row and stops at isLast, so an empty table returns an empty list.
        Cursor cursor = db.rawQuery("SELECT * FROM " + SQLiteHelper.TABLE_NOTIFICATION + " ORDER BY " + SQLiteHelper.NOTIFICATION_COLUMN_ID + " DESC", null);
        cursor.moveToFirst();

        if (cursor.getCount() > 0) {
            do {
                notifications.add(cursorToNotification(cursor));
                if (cursor.isLast()) {
                    break;
                }
                cursor.moveToNext();
            } while (true);
        }
        cursor.close();

        return notifications;
    }

    public ArrayList<Notification> getAllNotification(int page) {

        ArrayList<Notification> notifications = new ArrayList<>();
        // page is zero-based, and OFFSET is page times PAGE_SIZE. Page 0 returns the first
        // PAGE_SIZE newest rows, and page 2 skips 2 × PAGE_SIZE rows before taking the next
        // PAGE_SIZE.
        Cursor cursor = db.rawQuery("SELECT * FROM " + SQLiteHelper.TABLE_NOTIFICATION + " ORDER BY " + SQLiteHelper.NOTIFICATION_COLUMN_ID + " DESC LIMIT " + Notification.PAGE_SIZE + " OFFSET " + (page * Notification.PAGE_SIZE), null);
        cursor.moveToFirst();

        if(cursor.getCount() > 0) {
            do {
                notifications.add(cursorToNotification(cursor));
                if (cursor.isLast()) {
                    break;
                }
                cursor.moveToNext();
            } while (true);
        }
        cursor.close();

        return notifications;
    }

    public int getChatIfExist(int idConsultation) {
        // Returns the id of the first chat notification for this consultation, or 0 when none
        // exists. 0 can mean "none" because autoincrement ids start at 1.
        Cursor cursor = db.rawQuery("SELECT * FROM " + SQLiteHelper.TABLE_NOTIFICATION + " WHERE " + SQLiteHelper.NOTIFICATION_COLUMN_TYPE + " = '" + Notification.NOTIFICATION_TYPE_CHAT + "' AND " + SQLiteHelper.NOTIFICATION_COLUMN_ID_CONSULTATION + " = " + idConsultation ,null);
        cursor.moveToFirst();

        if (cursor.getCount() > 0) {
            Notification notification = cursorToNotification(cursor);
            cursor.close();
            return notification.id;
        } else {
            cursor.close();
            return 0;
        }
    }

    public int getNotifVcIfExist(int idConsultation) {
        // Works like getChatIfExist but matches the video-call notification type.
        Cursor cursor = db.rawQuery("SELECT * FROM " + SQLiteHelper.TABLE_NOTIFICATION + " WHERE " + SQLiteHelper.NOTIFICATION_COLUMN_TYPE + " = '" + Notification.NOTIFICATION_TYPE_VC + "' AND " + SQLiteHelper.NOTIFICATION_COLUMN_ID_CONSULTATION + " = " + idConsultation ,null);
        cursor.moveToFirst();

        if (cursor.getCount() > 0) {
            Notification notification = cursorToNotification(cursor);
            cursor.close();
            return notification.id;
        } else {
            cursor.close();
            return 0;
        }
    }

    public int getTotalNotification() {

        // COUNT(*) yields a single row, so getInt(0) on the first row is the table's size.
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + SQLiteHelper.TABLE_NOTIFICATION, null);
        cursor.moveToFirst();

        if (cursor.getCount() > 0) {
            int total = cursor.getInt(0);
            cursor.close();
            return total;
        } else {
            cursor.close();
            return 0;
        }
    }

    public int getTotalNotificationUnread() {

        // Counts rows whose state equals Notification.NOTIFICATION_UNREAD.
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + SQLiteHelper.TABLE_NOTIFICATION + " WHERE " + SQLiteHelper.NOTIFICATION_COLUMN_STATE + " = " + Notification.NOTIFICATION_UNREAD, null);
        cursor.moveToFirst();

        if (cursor.getCount() > 0) {
            int total = cursor.getInt(0);
            cursor.close();
            return total;
        } else {
            cursor.close();
            return 0;
        }
    }
}
