/*
 * Static app settings: a debug flag, the web service base URL, and a reassignable analytics
 * tracker ID.
 */
package ar.com.dorravan.ospat.constants;

public abstract class Flavor {
    public static final boolean DEBUG = false;

    public static final String WS_ENDPOINT = "https://api.clinic-service.example";

    public static class Analytics {
        public static String TRACKER_ID = "YOUR_TRACKER_ID";
    }
}
