/*
 * Gives each Robolectric test reset process-wide state and a local HTTP server, plus shared
 * helpers that drive the main looper and read what the app started. JUnit calls before() ahead of
 * each test and after() once it ends, so server holds a running instance only between those calls.
 * Hawk is cleared before point() writes the server's address into it, so the order inside before()
 * matters. Most helpers rest on idle(): click() and await() run queued main-looper work so that
 * posted callbacks and replies land before a test asserts.
 */
package com.zenlavex.floatingyoutube;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.orhanobut.hawk.Hawk;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.BillingHelper;
import unnamed.ReplacementServer;
import unnamed.TimeUtils;

/**
 * What every test starts from: an empty Hawk, clicks enabled, no network time yet, a fresh event
 * bus, the overlay permission granted, and the replacement server (stubs/unnamed) on 127.0.0.1 with
 * a free port, every base address pointing at it (so no test reaches another host). Billing goes
 * back to unpaid afterwards. Also the small helpers the tests share.
 */
public class ServerRule extends ExternalResource {
    /**
     * Assigned in before() and stopped in after(); it is null before the first test starts, so
     * server() and baseUrl() only make sense inside a running test.
     */
    private ReplacementServer server;

    @Override
    protected void before() throws IOException {
        // butterknife's debouncing listener re-enables clicks through a main-looper post; a test
        // ending before that post ran would leave the static flag off and drop the next test's clicks.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Reset to null so a value stored by an earlier test in the same JVM does not carry over
        // into this one.
        ReflectionHelpers.setStaticField(TimeUtils.class, "offsetMillis", null);
        // A player service an earlier test left running stays on the bus: start from a fresh bus.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ShadowSettings.setCanDrawOverlays(true);
        // Cleared before point() runs, because point() writes into the same store and its keys
        // must survive the reset.
        Hawk.deleteAll();
        // Port 0 lets the OS choose a free port, so the real address has to be read back from the
        // server through baseUrl() and ntpHost().
        server = new ReplacementServer(Paths.get(ReplacementServer.DEFAULT_DATA)).start(0);
        point();
    }

    @Override
    protected void after() {
        server.stop();
        // Billing is reset only here, after the test, so a test that sets purchased must do it
        // itself before building its activity.
        BillingHelper.setPurchasedForTest(false);
    }

    public ReplacementServer server() {
        return server;
    }

    public String baseUrl() {
        return server.baseUrl();
    }

    /** Stores this server's address under every base-address key. */
    public void point() {
        // A test that puts another address under one of these keys can call point() again to send
        // every key back to this server.
        for (String key : ReplacementServer.KEYS) {
            Hawk.put(key, server.baseUrl());
        }
        Hawk.put("base_ntp", server.ntpHost());
    }

    /**
     * A second server on 127.0.0.1 that answers every request with this body, for a reply the
     * replacement server never gives (an item or a page with parts missing). The test stops it.
     */
    public static HttpServer answering(String body) throws IOException {
        // Port 0 picks a free port; after() does not know about this server, so it keeps running
        // until the caller stops it.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            // The body is encoded inside the handler so the length passed to sendResponseHeaders
            // is the UTF-8 byte count, which differs from body.length() for any non-ASCII text.
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        http.start();
        return http;
    }

    public static void idle() {
        // Runs the tasks due now on the paused main looper; work scheduled for a later time stays
        // queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks, then lets the main looper run what the click posted. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Measures and lays the view out on a 1080 x 4000 screen (so a list binds its rows). */
    public static <T extends View> T laidOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        return view;
    }

    /** Sends the view one touch event at (x, y). */
    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now and metaState is 0; each call sends one event, so
        // a drag needs separate calls for DOWN, MOVE and UP.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Recycled after dispatch because obtain() hands out pooled events.
        event.recycle();
    }

    /** Closes every dialog shown so far (the offer a screen opens at start, ...). */
    public static void dismissDialogs() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) dialog.dismiss();
    }

    /** The next service started by anyone (null when none). */
    public static Intent nextService() {
        // getNextStartedService pops the intent from the queue, so each started service is
        // returned once and a second call gives the next one or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    /** The next service started, waiting up to 5 s for one started after a reply. */
    public static Intent awaitService() {
        // peekNextStartedService does not consume, so the intent stays queued for nextService() to
        // pop; if none arrives within 5 s this returns null.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        return nextService();
    }

    /** The next activity started by anyone (null when none). */
    public static Intent nextActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The views added to the window manager (the overlay windows). */
    public static List<View> windows() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    /** Runs the main looper until the condition holds (a reply arrived) or 5 s pass. */
    public static boolean await(BooleanSupplier condition) {
        // Wall-clock deadline: with a 20 ms sleep per pass, the condition is checked at most about
        // 250 times (5000 / 20) before giving up.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the runner still sees it, and stops waiting with
                // false instead of looping again.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }
}
