package ar.com.dorravan.doc24commons.model;

/**
 * A push notification kept in the local SQLite table (see NotificationDataSource). state true means
 * unread: it is stored as 1, the value of NOTIFICATION_UNREAD.
 */
public class Notification {
    /** Push types, as the "type" of the push data. */
    public static final String NOTIFICATION_TYPE_CHAT = "chat";
    public static final String NOTIFICATION_TYPE_VC = "vc";

    /** Values of the state column. */
    public static final int NOTIFICATION_READ = 0;
    public static final int NOTIFICATION_UNREAD = 1;

    /** Icons (Iconify) of each type in the notification list. */
    public static final String ICON_TYPE_CHAT = "{fa-comments}";
    public static final String ICON_TYPE_VC = "{fa-video-camera}";

    /** Rows per page of the notification list. */
    public static final int PAGE_SIZE = 20;

    public int id;
    public int idConsultation;
    public String type;
    public String text;
    public long time;
    public boolean state;
}
