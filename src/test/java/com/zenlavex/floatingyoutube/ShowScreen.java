package com.zenlavex.floatingyoutube;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start command (see README): starts the app under Robolectric and prints what each screen
 * shows, following the screens it opens. Not a test: surefire runs it only when named
 * (-Dtest=ShowScreen). -Dscreen names another activity, -Dlink shares a link to the app.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowScreen {
    private static final String PACKAGE = "com.zenlavex.floatingyoutube";

    @Test
    public void show() throws Exception {
        String screen = System.getProperty("screen", "views.activity.HowToUseActivity");
        String link = System.getProperty("link", "");
        Intent intent;
        if (!link.isEmpty()) {
            intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, link);
            screen = "views.activity.MainActivity2";
        } else {
            intent = new Intent(Intent.ACTION_MAIN);
        }
        Class<?> cls = Class.forName(screen.startsWith(PACKAGE) ? screen : PACKAGE + "." + screen);
        intent.setClassName(PACKAGE, cls.getName());
        Activity activity = Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get();
        for (int i = 0; i < 4 && activity != null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            print(activity);
            Intent next = shadowOf(activity).getNextStartedActivity();
            activity = null;
            if (next != null && next.getComponent() != null) {
                Class<?> nextClass = Class.forName(next.getComponent().getClassName());
                if (Activity.class.isAssignableFrom(nextClass)) {
                    activity = Robolectric.buildActivity(nextClass.asSubclass(Activity.class), next).setup().get();
                } else {
                    System.out.println("== then starts " + next.getComponent().getClassName());
                }
            }
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = "#" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = "#" + view.getId();
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
