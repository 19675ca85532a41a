/*
 * Checks that CommonApp.init gives an endpoint saved in shared preferences priority over the
 * server passed in, and stores the brand number given. The first init runs after
 * HostApp.clearStatics with nothing saved and gets the default. The second runs after a local
 * address is saved and gets that address.
 */
package ar.com.dorravan.doc24commons;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import ar.com.dorravan.doc24commons.controllers.SharedPreferencesController;
import ar.com.dorravan.ospat.HostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonAppTest {

    private static final String PRODUCTION = "https://api.telehealth.example";

    @Test
    public void initTakesTheEndpointSettingOverTheDefaultServer() {
        Context context = RuntimeEnvironment.getApplication();
        HostApp.clearStatics();
        CommonApp.init(context, PRODUCTION, 19);
        assertEquals(PRODUCTION, CommonApp.WS_ENDPOINT);

        // The saved setting outlives the first init, so only the second call sees it.
        new SharedPreferencesController(context).saveWsEndpoint("http://127.0.0.1:8089");
        CommonApp.init(context, PRODUCTION, 19);
        assertEquals("http://127.0.0.1:8089", CommonApp.WS_ENDPOINT);
        assertEquals(19, CommonApp.BRAND);
    }
}
