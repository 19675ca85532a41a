package ar.com.dorravan.doc24commons.activities;

import android.os.Bundle;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.interfaces.AuthSessionClosed;
import ar.com.dorravan.doc24commons.model.User;

/**
 * This kind of class will define a procedure for killing the session in case something it goes worng with it. If the controller has no
 * current user the session is closed.
 */
public class AuthActivity extends BaseActivity implements AuthSessionClosed
{

    protected User user;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final User auxUser = CommonApp.controller().getCurrentUser();

        if (auxUser == null) {
            kickout();
            finish();
            return;
        }

        //Create instance of the current user
        user = auxUser;
    }

    /** Clears the session and all the stored notifications */
    @Override public void kickout()
    {
        CommonApp.controller().clearSession();
        CommonApp.controller().deleteAllNotifications();
    }

    protected void closeSession()
    {
        CommonApp.controller().clearSession();
        finish();
    }
}
