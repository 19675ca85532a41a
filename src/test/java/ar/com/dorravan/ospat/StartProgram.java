package ar.com.dorravan.ospat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import ar.com.dorravan.ospat.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * README's start command: the host's part of starting the app. Robolectric, standing for the device,
 * starts App (as HostApp: the API stand-in on 127.0.0.1 and the app's `endpoint` setting pointing at it)
 * and the manifest's launcher activity, waits (bounded) for the home screen and prints what it shows;
 * then logs the seeded patient in through the brand's own login (phone + DNI, then password) and prints each
 * screen and the home screen again.
 * Not a test (surefire runs only *Test classes): `mvn -B -q test -Dtest=StartProgram`.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class StartProgram {

    private static final long WAIT_MS = 20000;

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> first = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        print("started", Robolectric.buildActivity(first, launcher).setup().get());

        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, next(last)).setup();
        HostApp.idle(1000);
        print("home, logged out", home.get());

        // the login bar opens the brand's login: phone + DNI of the seeded patient of stubs/server/apistub/seed.json
        home.get().findViewById(R.id.loginBar).performClick();
        Activity membership = open(home.get());
        print("login, membership", membership);
        ((EditText) membership.findViewById(R.id.userPhoneNumber)).setText(System.getProperty("start.phone", HostApp.PHONE));
        ((EditText) membership.findViewById(R.id.userDocumentNumber)).setText(System.getProperty("start.dni", HostApp.DNI));
        HostApp.idle(100);
        membership.findViewById(R.id.nextIcon).performClick();
        Activity login = open(membership);
        print("login", login);
        ((EditText) login.findViewById(R.id.passEditText)).setText(System.getProperty("start.password", HostApp.PASSWORD));
        login.findViewById(R.id.enterBtt).performClick();
        for (long end = System.currentTimeMillis() + WAIT_MS; !login.isFinishing() && System.currentTimeMillis() < end; )
            HostApp.idle(100);
        if (!login.isFinishing())
            throw new AssertionError("the login screen did not close within " + WAIT_MS + " ms");

        home.pause().resume();
        HostApp.idle(1000);
        print("home, logged in", home.get());
    }

    private static Activity last;

    /** The screen that {@code from} starts (bounded wait), set up as the device would */
    private static Activity open(Activity from) throws ClassNotFoundException {
        Intent next = next(from);
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    private static Intent next(Activity from) {
        Intent next = null;
        for (long end = System.currentTimeMillis() + WAIT_MS; next == null && System.currentTimeMillis() < end; HostApp.idle(100))
            next = shadowOf(from).getNextStartedActivity();
        if (next == null)
            throw new AssertionError("no screen after " + from.getClass().getSimpleName() + " within " + WAIT_MS + " ms");
        return next;
    }

    /** Prints the screen: the activity and the texts it shows, with those of its open dialogs */
    private static void print(String step, Activity activity) {
        last = activity;
        HostApp.idle(300);
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing() && dialog.getOwnerActivity() == activity)
                collect(dialog.getWindow().getDecorView(), texts);
        System.out.println("== " + step + ": " + activity.getClass().getName());
        for (String text : texts)
            System.out.println("   " + text);
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown())
            return;
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty())
                texts.add(text.replace('\n', ' '));
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
