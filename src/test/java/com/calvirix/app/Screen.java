package com.calvirix.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.text.AnnotatedString;
import androidx.test.core.app.ApplicationProvider;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Test and start helper: runs the main looper against real time, and reads what a screen shows. */
public final class Screen {

    private Screen() {
    }

    /** Gives the app a signing certificate, as an installed app has (the launcher screen logs its hash). */
    public static void signApp() {
        Context app = ApplicationProvider.getApplicationContext();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(new byte[]{0x30, 0x01})};
    }

    /** Runs the main looper, its clock moving with real time, for the given milliseconds. */
    public static void run(long millis) {
        long last = System.currentTimeMillis();
        long end = last + millis;
        do {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
        } while (last < end);
    }

    /** Runs the main looper until the activity shows the text, for at most ten seconds. */
    public static boolean waitFor(Activity activity, String text) {
        for (int i = 0; i < 100; i++) {
            if (String.join("\n", texts(activity)).contains(text)) {
                return true;
            }
            run(100);
        }
        return false;
    }

    /** The visible texts of the activity's views and Compose nodes, in tree order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    /** Clicks the first clickable Compose node that shows the text (merged from its children), as a tap would. */
    public static void click(Activity activity, String text) {
        node(activity, text, SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        run(100);
    }

    /** Types the text into the Compose text field that shows the label, as the keyboard would. */
    public static void type(Activity activity, String label, String text) {
        node(activity, label, SemanticsActions.INSTANCE.getSetText()).getAction()
                .invoke(new AnnotatedString(text, Collections.emptyList(), Collections.emptyList()));
        run(100);
    }

    private static <T> T node(Activity activity, String text, SemanticsPropertyKey<T> action) {
        SemanticsNode node = find(root(activity.getWindow().getDecorView()).getSemanticsOwner().getRootSemanticsNode(),
                text, action);
        if (node == null) {
            throw new AssertionError("nothing to act on shows " + text + " in " + texts(activity));
        }
        return node.getConfig().get(action);
    }

    private static SemanticsNode find(SemanticsNode node, String text, SemanticsPropertyKey<?> action) {
        List<AnnotatedString> shown = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (shown != null && node.getConfig().contains(action) && shown.stream().anyMatch(s -> s.getText().equals(text))) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text, action);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static ViewRootForTest root(View view) {
        if (view instanceof ViewRootForTest) {
            return (ViewRootForTest) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewRootForTest found = root(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ViewRootForTest) {
            collect(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static void collect(SemanticsNode node, List<String> out) {
        List<AnnotatedString> text = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (text != null) {
            for (AnnotatedString s : text) {
                out.add(s.getText());
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            collect(child, out);
        }
    }
}
