/*
 * Walks through the app's screens under Robolectric, one screen at a time. It builds an intent for
 * the chosen start activity, or a shared-text intent when a link is given, and puts it in a queue.
 * For each queued activity it builds the activity, lets the main looper and background answers
 * settle, prints the visible view tree and any new dialogs, optionally clicks one button found by
 * its resource id name, and queues the activities that screen started. The queue is handled first
 * in, first out and capped at four intents, so screens that keep starting each other still end the
 * run. The static PRINTED set is shared across all screens so each dialog prints once.
 */
package com.zenlavex.floatingyoutube;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.ArrayDeque;

/**
 * The start command (see README): starts the app under Robolectric and prints what each screen
 * shows, following the screens it opens. Not a test: surefire runs it only when named
 * (-Dtest=ShowScreen). -Dscreen names another activity, -Dlink shares a link to the app.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowScreen {
    /**
     * Prefixes short class names given in -Dscreen, and is the package used both for the intent
     * component and for resource id lookups.
     */
    private static final String PACKAGE = "com.zenlavex.floatingyoutube";

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void show() throws Exception {
        String screen = System.getProperty("screen", "views.activity.SplashActivity");
        String link = System.getProperty("link", "");
        // The launcher's Start button is pressed on a first start (-Dpress= to press nothing).
        String press = System.getProperty("press", "au");
        ShadowSettings.setCanDrawOverlays(false); // as on a first start: the permission is not granted yet
        System.out.println("== replacement server at " + server.baseUrl());
        Intent intent;
        // A non-empty link overrides -Dscreen: the app receives an ACTION_SEND text/plain intent
        // aimed at MainActivity2.
        if (!link.isEmpty()) {
            intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, link);
            screen = "views.activity.MainActivity2";
        } else {
            intent = new Intent(Intent.ACTION_MAIN);
        }
        // A name that already starts with the package is used as given; otherwise
        // "views.activity.SplashActivity" becomes
        // com.zenlavex.floatingyoutube.views.activity.SplashActivity. An unknown name throws
        // ClassNotFoundException and ends the run.
        Class<?> cls = Class.forName(screen.startsWith(PACKAGE) ? screen : PACKAGE + "." + screen);
        intent.setClassName(PACKAGE, cls.getName());
        ArrayDeque<Intent> next = new ArrayDeque<>();
        next.add(intent);
        // Every polled intent counts toward the four, including non-activity components that are
        // only printed, because i++ also runs after continue.
        for (int i = 0; i < 4 && !next.isEmpty(); i++) {
            Intent start = next.poll();
            Class<?> nextClass = Class.forName(start.getComponent().getClassName());
            if (!Activity.class.isAssignableFrom(nextClass)) {
                System.out.println("== then starts " + nextClass.getName());
                continue;
            }
            // setup() runs the activity through create, start and resume, and makes it visible.
            // Five seconds of looper time then run the delayed main-thread posts.
            Activity activity = Robolectric.buildActivity(nextClass.asSubclass(Activity.class), start).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // Answers from the replacement server arrive on other threads: give them real time.
            for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; ) {
                // Each 50 ms sleep is followed by draining the main looper, so callbacks posted
                // from other threads run on it; that gives about 40 rounds in the two seconds.
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            print(activity);
            // getIdentifier returns 0 for an unknown name, and an empty -Dpress skips the lookup;
            // in both cases nothing is pressed. isShown also needs every ancestor to be visible.
            int pressId = press.isEmpty() ? 0 : activity.getResources().getIdentifier(press, "id", PACKAGE);
            View button = pressId == 0 ? null : activity.findViewById(pressId);
            if (button != null && button.isShown()) {
                System.out.println("== press #" + press);
                button.performClick();
                // The looper is idled after the click so handlers posted by the click run before
                // the started activities are collected.
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Started screens come most recent first: follow them in the order they were started.
            ArrayDeque<Intent> started = new ArrayDeque<>();
            // Implicit intents without a component cannot be resolved to a class here, so they are
            // dropped. push adds at the front, which reverses the most-recent-first order, and
            // addAll then appends the intents in the order they were started.
            for (Intent s; (s = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (s.getComponent() != null) started.push(s);
            }
            next.addAll(started);
        }
    }

    /**
     * ShadowDialog.getShownDialogs also returns dialogs from earlier screens, so this set, kept
     * for the whole run, stops them from printing again.
     */
    private static final java.util.Set<Dialog> PRINTED = new java.util.HashSet<>();

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "");
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Set.add returns false for a dialog that was already printed, so only new dialogs
            // that are still showing get printed.
            if (dialog.isShowing() && PRINTED.add(dialog)) {
                System.out.println("== over it: " + dialog.getClass().getName());
                print(dialog.getWindow().getDecorView(), "");
            }
        }
    }

    /**
     * Prints the tree depth-first, indenting two spaces per level. A view that is not VISIBLE is
     * skipped along with its whole subtree. A view without an id or text prints no line, but its
     * children are still visited. For example, a TextView with id title and text Hi one level down
     * prints as "  TextView #title "Hi"".
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws a RuntimeException for an id that has no resource
                // entry, such as a generated id; the raw number is printed instead.
                id = "#" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = "#" + view.getId();
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // A WebView shows no text, so the URL that Robolectric's shadow last recorded for it is
        // printed in place of text.
        if (view instanceof WebView) {
            text = " loaded " + shadowOf((WebView) view).getLastLoadedUrl();
        }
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
