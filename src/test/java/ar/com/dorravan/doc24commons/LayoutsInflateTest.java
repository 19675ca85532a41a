package ar.com.dorravan.doc24commons;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import ar.com.dorravan.doc24commons.persistent.SQLiteHelper;

/**
 * Inflates every layout of both packages through its ViewBinding class (which also checks that
 * each id the binding needs is there with its view type), in a context with the app's theme.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsInflateTest {

    private static final String[] BINDING_PACKAGES = {
            "ar.com.dorravan.ospat.databinding",
            "ar.com.dorravan.doc24commons.databinding"
    };

    /** Some custom views read the session (CommonApp.controller()); no server is called. */
    @Before
    public void setUp() throws Exception {
        Field instance = SQLiteHelper.class.getDeclaredField("_instance");
        instance.setAccessible(true);
        instance.set(null, null); // a helper of an earlier test holds that test's context
        CommonApp.init(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1", 19);
        CommonApp.initializeApp();
    }

    @Test
    public void everyLayoutInflatesWithItsBinding() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        int bound = 0;

        for (Field field : R.layout.class.getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int.class) continue;
            String layout = field.getName();
            String bindingName = toCamelCase(layout) + "Binding";
            boolean found = false;
            for (String pkg : BINDING_PACKAGES) {
                Class<?> binding;
                try {
                    binding = Class.forName(pkg + "." + bindingName);
                } catch (ClassNotFoundException e) {
                    continue;
                }
                found = true;
                bound++;
                try {
                    inflate(binding, inflater, new FrameLayout(context));
                } catch (Throwable t) {
                    Throwable cause = t instanceof InvocationTargetException ? t.getCause() : t;
                    Throwable root = cause;
                    while (root.getCause() != null && root.getCause() != root) root = root.getCause();
                    failures.add(layout + " (" + pkg + "." + bindingName + "): " + cause
                            + (root != cause ? " <- " + root : ""));
                }
            }
            // Layouts of the libraries have no binding of ours; only our own names must have one.
            if (!found && isOwnLayout(layout)) failures.add(layout + ": no binding class " + bindingName);
        }

        assertTrue("no binding class was found", bound > 0);
        assertTrue(failures.size() + " layouts failed:\n" + String.join("\n", failures), failures.isEmpty());
    }

    private static void inflate(Class<?> binding, LayoutInflater inflater, ViewGroup parent) throws Exception {
        try {
            Method inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            inflate.invoke(null, inflater, parent, false);
        } catch (NoSuchMethodException e) {
            // a <merge> layout: its binding attaches to the parent
            Method inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
            inflate.invoke(null, inflater, parent);
        }
    }

    /** activity_add_person -> ActivityAddPerson */
    private static String toCamelCase(String name) {
        StringBuilder out = new StringBuilder();
        for (String part : name.split("_")) {
            if (part.isEmpty()) continue;
            out.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return out.toString();
    }

    /** Our layouts' names start with one of these; the libraries' layouts (abc_, design_, ...) do not. */
    private static boolean isOwnLayout(String name) {
        for (String prefix : new String[] {"activity_", "adapter_", "attach_", "bar_", "chat_", "content_",
                "dialog_", "element_", "fragment_", "item_"}) {
            if (name.startsWith(prefix)) return true;
        }
        return false;
    }
}
