package ar.com.dorravan.doc24commons.controllers;

import static org.junit.Assert.assertEquals;

import android.content.Context;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesControllerTest {

    @Test
    public void endpointSettingIsReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        new SharedPreferencesController(context).saveWsEndpoint("http://127.0.0.1:1234");
        assertEquals("http://127.0.0.1:1234", new SharedPreferencesController(context).getWsEndpoint());
    }
}
