/*
 * Declares what an implementing app supplies: its version name, notification icons, restarting,
 * tracking the current activity, opening main screens, waiting-room images, a nav bar icon and
 * analytics screen reporting.
 */
package ar.com.dorravan.doc24commons.interfaces;

import android.app.Activity;
import android.content.Context;

public interface PSApp {

    String getAppVersionName();

    int getNotificationIconSmall();

    int getNotificationIconLarge();

    void restartApp();

    void setCurrentActivity(Activity activy);

    Activity getCurrentActivity();

    void callMainActivity();

    void CallMainDocCalling();

    int[] getWatingRoomImages();

    int getIconNavBar();
    
    void sendScreenToAnalytics(Context context, String screenName);

    Class<?> getMainActivityReference();


}
