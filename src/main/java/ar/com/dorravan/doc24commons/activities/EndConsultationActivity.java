/*
 * Closing screen after a consultation. It shows its layout, hides the notification counter when
 * the options menu is built and ignores the back button. The only way out is the exit button,
 * which calls the base class's kickout and then closes the screen.
 */
package ar.com.dorravan.doc24commons.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.elements.PSNotificationCount;

import butterknife.BindView;
import butterknife.OnClick;

public class EndConsultationActivity extends AuthActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end_consultation);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonApp.sendScreenToAnalytics(getApplication(), "End Consultation");
    }

    @BindView(R2.id.iconNotification)
    PSNotificationCount iconNotification;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Hides the counter on this screen, then defers to the base class to build the menu
        // itself.
        this.iconNotification.setVisibility(View.GONE);
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Wired by the view binding to btn_exit, and it is the only exit because onBackPressed does
     * nothing.
     */
    @OnClick(R2.id.btn_exit)
    public void callExit() {
        super.kickout();
        finish();
    }
}
