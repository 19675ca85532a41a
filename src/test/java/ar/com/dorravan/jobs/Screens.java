package ar.com.dorravan.jobs;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.DataSetObserver;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.model.Consultation;
import ar.com.dorravan.doc24commons.model.User;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowToast;

/** What the job tests do on a screen (run its looper in real time, wait, find a text, tap it) and with the active consultations */
final class Screens {

    static final long WAIT_MS = 20000;

    private Screens() {
    }

    /** Runs the main looper with its clock moving on in step with real time (timers, delayed posts, answers) */
    static void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Types the text in the search box while the search of an earlier text waits for the server; the returned cell
     * holds the number of suggestions that the box's list was last told of
     */
    static int[] typeWhileASearchWaits(AutoCompleteTextView box, String text) throws InterruptedException {
        int[] told = {0};
        box.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                told[0] = box.getAdapter().getCount();
            }
        });
        box.setText("Zzzz");
        Thread.sleep(500);
        box.setText(text);
        return told;
    }

    static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + WAIT_MS;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                fail(what + " (within " + WAIT_MS / 1000 + " s; last toast: " + ShadowToast.getTextOfLatestToast() + ")");
            run(50);
        }
    }

    /** Waits for a shown text on the screen and clicks the view that handles clicks on it, as a finger would */
    static void click(Activity activity, String text) {
        AtomicReference<View> target = new AtomicReference<>();
        waitUntil("\"" + text + "\" shows", () -> {
            target.set(find(activity.getWindow().getDecorView(), text));
            return target.get() != null;
        });
        View view = target.get();
        while (!view.hasOnClickListeners() && view.getParent() instanceof View)
            view = (View) view.getParent();
        assertTrue("\"" + text + "\" can be tapped", view.performClick());
    }

    static View find(View view, String text) {
        if (!view.isShown())
            return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text))
            return view;
        if (view instanceof ViewGroup) {
            List<View> children = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                children.add(((ViewGroup) view).getChildAt(i));
            for (View child : children) {
                View found = find(child, text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    static Consultation activeConsultation(User user, int id) {
        for (Object o : activeConsultations(user))
            if (((Consultation) o).id == id)
                return (Consultation) o;
        return null;
    }

    static List<?> activeConsultations(User user) {
        AtomicReference<Object> answer = new AtomicReference<>();
        CommonApp.controller().getActiveConsultations(user, (e, list) -> answer.set(e != null ? e : list));
        waitUntil("the server answers", () -> answer.get() != null);
        if (answer.get() instanceof Exception)
            throw new AssertionError("active consultations", (Exception) answer.get());
        return (List<?>) answer.get();
    }

    /** No consultation in progress for the account (another test may have left one) */
    static void endActiveConsultations(User user) {
        for (Object o : activeConsultations(user)) {
            AtomicReference<Object> done = new AtomicReference<>();
            CommonApp.controller().cancelConsultation(user, (Consultation) o, e -> done.set(e != null ? e : "ok"));
            waitUntil("the server cancels", () -> done.get() != null);
        }
    }
}
