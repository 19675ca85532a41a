package ar.com.dorravan.doc24commons.broadcasts;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.activities.WaitingRoomActivity;

/**
 * Receives "com.assistcard.medicoonline.broadcast.mediccall" (a doctor is calling) while a screen of the app is
 * open, and brings the waiting room to the front; a waiting room without a consultation looks up the active one.
 */
public class MedicCallBroadcast extends BroadcastReceiver {

    public static final String ACTION = "com.assistcard.medicoonline.broadcast.mediccall";

    @Override
    public void onReceive(Context context, Intent intent) {
        Activity current = CommonApp.getCurrentActivity();
        if (current instanceof WaitingRoomActivity && !current.isFinishing())
            return;

        WaitingRoomActivity.ALREADY_CALL = true;

        Intent waitingRoom = new Intent(context, WaitingRoomActivity.class);
        waitingRoom.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(waitingRoom);
    }
}
