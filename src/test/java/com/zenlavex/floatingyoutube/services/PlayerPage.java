/*
 * Shadows WebView so tests can watch and drive the player page without a browser. Every loadUrl is
 * recorded and every loadDataWithBaseURL counted before the normal shadow behavior runs, and the
 * static helpers read these records back through Shadow.extract. call reaches the JavaScript
 * interface the player registered under a name and invokes its method by reflection. It then
 * idles, so replies posted to the main thread have run before the test checks the result.
 */
package com.zenlavex.floatingyoutube.services;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zenlavex.floatingyoutube.ServerRule;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

/**
 * Test helper (shadow, with @Config(shadows = PlayerPage.class)): records every URL a WebView
 * loads (the player's javascript: commands) and answers through a page bridge as the IFrame player
 * page would.
 */
@Implements(WebView.class)
public class PlayerPage extends ShadowWebView {
    /**
     * Each WebView gets its own shadow, so these records never mix two players.
     */
    private final List<String> loads = new ArrayList<>();
    private int pages;

    @Implementation
    @Override
    protected void loadUrl(String url) {
        loads.add(url);
        // Calling super keeps the base shadow's own record of the loaded URL.
        super.loadUrl(url);
    }

    @Implementation
    @Override
    protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        pages++;
        // Calling super keeps getLastLoadDataWithBaseURL working, which the service tests read.
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    /** How many pages (loadDataWithBaseURL) this WebView was asked to load. */
    public static int pages(WebView web) {
        return ((PlayerPage) Shadow.extract(web)).pages;
    }

    /** Every URL this WebView was asked to load, oldest first. */
    public static List<String> loads(WebView web) {
        return ((PlayerPage) Shadow.extract(web)).loads;
    }

    public static String lastLoad(WebView web) {
        List<String> loads = loads(web);
        // Returns null when nothing has been loaded yet, rather than throwing.
        return loads.isEmpty() ? null : loads.get(loads.size() - 1);
    }

    /** Calls a method of the bridge the page sees under that name, then runs the posted reply. */
    public static void call(WebView web, String bridge, String method, Object... args) throws Exception {
        Object target = shadowOf(web).getJavascriptInterface(bridge);
        for (Method m : target.getClass().getDeclaredMethods()) {
            // Matches by name and argument count only and takes the first such method;
            // setAccessible lets methods that aren't public be called.
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                m.invoke(target, args);
                ServerRule.idle();
                return;
            }
        }
        // With no method of that name and argument count, the test fails with an AssertionError.
        throw new AssertionError("no bridge method " + method);
    }

    /** The first WebView in a view tree. */
    public static WebView find(View view) {
        // Searches depth-first, checking a view before its children, so the first WebView in child
        // order is returned, or null if there is none.
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
