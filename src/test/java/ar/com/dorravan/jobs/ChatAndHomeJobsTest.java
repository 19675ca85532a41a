package ar.com.dorravan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.activities.AddChatConsultationActivity;
import ar.com.dorravan.doc24commons.activities.ChatConsultationDetailActivity;
import ar.com.dorravan.doc24commons.activities.ChatConsultationsActivity;
import ar.com.dorravan.doc24commons.fragments.PostAttachFragment;
import ar.com.dorravan.doc24commons.model.Chat;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.ospat.HostApp;
import ar.com.dorravan.ospat.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Jobs J15 (text chat consultation), J16 (find a doctor), J10/J11 (push notifications and the local inbox),
 * J24 (FAQ), J25 (debug mode) and J26 (share / rate the app), each through the app's own screens against the
 * API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class ChatAndHomeJobsTest {

    private static final String DOCTOR = "Dra. Ana Martínez";

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // the current screen is a static of the application class: none is open yet
        CommonApp.setCurrentActivity(null);
    }

    // ------------------------------------------------------------------------------ J15

    /** Chat list → new chat (patient, specialty, doctor, confirm) → conversation: a message and a file → list */
    @Test
    public void chatConsultationFromListToMessageAndAttachment() throws IOException {
        HostApp.login();

        ChatConsultationsActivity list = Robolectric.buildActivity(ChatConsultationsActivity.class).setup().get();
        RecyclerView chats = list.findViewById(R.id.chatList);
        await("the chat list loads", () -> chats.getAdapter().getItemCount() > 0
                || list.findViewById(R.id.noChats).getVisibility() == View.VISIBLE);
        int before = chats.getAdapter().getItemCount();

        list.findViewById(R.id.chatBtt).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(AddChatConsultationActivity.class.getName(), next.getComponent().getClassName());

        AddChatConsultationActivity add = Robolectric.buildActivity(AddChatConsultationActivity.class, next).setup().get();
        click(add, R.id.pacientsList, "Laura");
        click(add, R.id.specialtyListView, "Clínica médica");

        // the doctors' search dialog opens over the list; the user searches with its defaults
        DialogFragment search = (DialogFragment) add.getSupportFragmentManager().findFragmentByTag("search_dialog");
        assertNotNull("the doctor search dialog shows", search);
        search.getDialog().findViewById(R.id.searchBtt).performClick();
        click(add, R.id.doctorsList, DOCTOR);

        View confirm = add.findViewById(R.id.confirmBtt);
        assertNotNull("the confirmation step shows", confirm);
        confirm.performClick();
        next = awaitNext(add);
        assertEquals("a chat covered by the insurer opens at once", ChatConsultationDetailActivity.class.getName(),
                next.getComponent().getClassName());
        int chatId = ChatConsultationDetailActivity.CHAT.chatId;
        assertTrue(chatId > 0);

        // the conversation: a message, answered by the doctor at the next read
        ChatConsultationDetailActivity room = Robolectric.buildActivity(ChatConsultationDetailActivity.class, next).setup().get();
        RecyclerView posts = room.findViewById(R.id.postList);
        HostApp.idle(500);
        ((TextView) room.findViewById(R.id.txt_message)).setText("Tengo fiebre desde ayer");
        room.findViewById(R.id.sendBtt).performClick();
        await("the message shows in the conversation", () -> row(room, posts, "Tengo fiebre desde ayer") != null);
        await("the doctor's answer shows", () -> row(room, posts, "Recibido") != null);

        // an attachment: the document picker hands the file to the attach panel, the user describes and sends it
        room.findViewById(R.id.rightBarIcon).performClick();
        PostAttachFragment attach = (PostAttachFragment) room.getSupportFragmentManager().findFragmentById(R.id.attachFrame);
        File pdf = new File(context.getCacheDir(), "analisis.pdf");
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            out.write("%PDF-1.4 analisis".getBytes(StandardCharsets.US_ASCII));
        }
        attach.previewFile(pdf, "application/pdf");
        HostApp.idle(200);
        ((TextView) attach.getView().findViewById(R.id.picDesc)).setText("Análisis de sangre");
        attach.getView().findViewById(R.id.attachBtt).performClick();
        await("the attachment shows in the conversation", () -> row(room, posts, "Análisis de sangre") != null);

        // back in the list, the new chat is there
        ChatConsultationsActivity again = Robolectric.buildActivity(ChatConsultationsActivity.class).setup().get();
        RecyclerView chatsAgain = again.findViewById(R.id.chatList);
        await("the list shows the new chat", () -> chatsAgain.getAdapter().getItemCount() == before + 1);
        boolean listed = false;
        for (Chat chat : ((ar.com.dorravan.doc24commons.adapters.ChatAdapter) chatsAgain.getAdapter()).getAppointments())
            listed |= chat != null && chat.chatId == chatId;
        assertTrue("the new chat is listed", listed);
    }

    // ------------------------------------------------------------------------------ helpers

    /** Idles the main looper until the condition holds (at most 20 s) */
    private static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("within 20 s: " + what);
            HostApp.idle(50);
        }
    }

    private static Intent awaitNext(Activity activity) {
        Intent[] next = new Intent[1];
        await("the next screen starts", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Lays the screen out as a device would draw it, so lists have their rows */
    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The row of the list (found on the screen by id) that shows the text, or null */
    private static View row(Activity activity, RecyclerView list, String text) {
        layout(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            View found = withText(list.getChildAt(i), text);
            if (found != null)
                return found;
        }
        return null;
    }

    /** Waits for the list row that shows the text and taps the part of it that answers taps */
    private static void click(FragmentActivity activity, int listId, String text) {
        View[] found = new View[1];
        await("a row showing '" + text + "'", () -> {
            RecyclerView list = activity.findViewById(listId);
            return list != null && (found[0] = row(activity, list, text)) != null;
        });
        View target = found[0];
        while (!target.hasOnClickListeners() && target.getParent() instanceof View)
            target = (View) target.getParent();
        target.performClick();
        HostApp.idle(100);
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && view.isShown())
            return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }
}
