/*
 * Exercises MainActivity2's search panel and the background key fetched at start. Each change to
 * the field queries the suggestion service and fills rv_search. Choosing a row, using its arrow or
 * pressing Enter loads a results URL and puts the query at the front of key_array_suggest_history.
 * The list falls back to that saved history when no suggestion matches. Tests redirect services
 * through Hawk keys such as base_suggest and base_key before the activity needs them, and use
 * ServerRule.await for answers that arrive on background threads.
 */
package com.zenlavex.floatingyoutube.start;

import static com.zenlavex.floatingyoutube.start.MainScreenTest.click;
import static com.zenlavex.floatingyoutube.start.MainScreenTest.lastUrl;
import static com.zenlavex.floatingyoutube.start.MainScreenTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.sun.net.httpserver.HttpServer;
import com.zenlavex.floatingyoutube.R;
import com.zenlavex.floatingyoutube.ServerRule;
import com.zenlavex.floatingyoutube.models.SuggestModel;
import com.zenlavex.floatingyoutube.views.activity.MainActivity2;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.TimeUtils;

/** Search with the suggestion service and the background key, answered by the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndKeyTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Lays the list out again on every call, so rows the adapter has just delivered exist as child
     * views before getChildAt reads them.
     */
    private static RecyclerView rows(MainActivity2 activity) {
        return ServerRule.laidOut(activity.findViewById(R.id.rv_search));
    }

    private static String rowText(MainActivity2 activity, int index) {
        return ((TextView) rows(activity).getChildAt(index).findViewById(R.id.p3)).getText().toString();
    }

    private static int count(MainActivity2 activity) {
        return rows(activity).getAdapter().getItemCount();
    }

    /**
     * Every search test starts from an open panel; the visibility check fails early if the toolbar
     * click stops opening it.
     */
    private static MainActivity2 openSearch() {
        MainActivity2 activity = start(null);
        click(activity, R.id.rl_toolbar_search);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_container).getVisibility());
        return activity;
    }

    @Test
    public void typingListsSuggestionsAndChoosingOneSearchesAndRemembersIt() {
        MainActivity2 activity = openSearch();
        EditText field = activity.findViewById(R.id.edt_search);
        // setText fires the field's text handling, and the two suggestions arrive asynchronously,
        // hence the wait on the adapter count.
        field.setText("desp");
        assertTrue(ServerRule.await(() -> count(activity) == 2));
        assertEquals("Despacito", rowText(activity, 0));
        assertEquals("Despacito Remix", rowText(activity, 1));

        // The arrow copies the row into the field.
        rows(activity).getChildAt(1).findViewById(R.id.ds).performClick();
        assertEquals("Despacito Remix", field.getText().toString());
        // Copying the row into the field changes it, which sends a new query that narrows the list
        // to a single row.
        assertTrue(ServerRule.await(() -> count(activity) == 1));

        rows(activity).getChildAt(0).performClick();
        // Spaces are encoded as %20, so the query Despacito Remix becomes
        // search_query=Despacito%20Remix. Choosing a row also hides the suggestion list.
        assertEquals("https://m.youtube.com/results?search_query=Despacito%20Remix", lastUrl(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.rv_search).getVisibility());
        ArrayList<SuggestModel> saved = Hawk.get("key_array_suggest_history");
        assertEquals("Despacito Remix", saved.get(0).getSuggest());

        // Enter searches the typed words; the newest search comes first.
        field.setText("hello world");
        // Only a key-down event is sent, so the search must fire on key-down.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("https://m.youtube.com/results?search_query=hello%20world", lastUrl(activity));
        saved = Hawk.get("key_array_suggest_history");
        // Newest first: hello world at index 0 pushes Despacito Remix to index 1.
        assertEquals("hello world", saved.get(0).getSuggest());
        assertEquals("Despacito Remix", saved.get(1).getSuggest());

        // The clear button empties the field.
        click(activity, R.id.jf);
        assertEquals("", field.getText().toString());
        // After emptying the field the clear control must be INVISIBLE exactly, not GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.rl_clear_search).getVisibility());
    }

    @Test
    public void noMatchShowsTheSavedSearchesAndNoNetworkShowsTheToast() {
        SuggestModel old = new SuggestModel();
        old.setSuggest("queen");
        ArrayList<SuggestModel> saved = new ArrayList<>();
        saved.add(old);
        Hawk.put("key_array_suggest_history", saved);
        MainActivity2 activity = openSearch();
        EditText field = activity.findViewById(R.id.edt_search);
        field.setText("desp");
        // Two suggestions first show that the network path works before the no-match case is
        // tried.
        assertTrue(ServerRule.await(() -> count(activity) == 2));
        field.setText("zzz");
        // zzz gets no suggestions, so the list must show the single saved search instead.
        assertTrue(ServerRule.await(() -> count(activity) == 1 && rowText(activity, 0).equals("queen")));

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // With no active network the query is not sent and a toast appears, with text different
        // from the launch-time one.
        field.setText("desp");
        assertEquals("No Internet! Please try again later!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedOrMalformedAnswerLeavesTheListAsItWas() throws Exception {
        MainActivity2 activity = openSearch();
        EditText field = activity.findViewById(R.id.edt_search);
        field.setText("desp");
        assertTrue(ServerRule.await(() -> count(activity) == 2));

        // AtomicIntegers, because the handler runs on the HTTP server's thread while the test
        // reads and changes the values.
        AtomicInteger status = new AtomicInteger(404);
        AtomicInteger hits = new AtomicInteger();
        // Port 0 lets the system pick a free port, read back through getAddress.
        HttpServer bad = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        bad.createContext("/", exchange -> {
            byte[] body = "no suggestions here".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status.get(), body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            // The counter rises only after the response is closed, so hits reaching n means n
            // answers have gone out.
            hits.incrementAndGet();
        });
        bad.start();
        try {
            // From now on suggestion requests go to this server. The first answer is a 404 and the
            // second a 200 whose body is not suggestion data; neither may change the two rows.
            Hawk.put("base_suggest", "http://127.0.0.1:" + bad.getAddress().getPort() + "/");
            field.setText("despa");
            assertTrue(ServerRule.await(() -> hits.get() == 1));
            status.set(200);
            field.setText("despac");
            assertTrue(ServerRule.await(() -> hits.get() == 2));
            // The sleep and idle let any result posted to the main thread land before the list is
            // checked.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            bad.stop(0);
        }
        assertEquals(2, count(activity));
        assertEquals("Despacito", rowText(activity, 0));
    }

    @Test
    public void reopenedSearchHandlesEachKeystrokeOnce() {
        // Opening, closing with back and reopening must still handle each keystroke once: with no
        // network, one typed character must add exactly one toast.
        MainActivity2 activity = openSearch();
        activity.onBackPressed();
        click(activity, R.id.rl_toolbar_search);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        int shown = ShadowToast.shownToastCount();
        ((EditText) activity.findViewById(R.id.edt_search)).setText("d");
        assertEquals(shown + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void startStoresTheDecodedBackgroundKey() {
        // With no key seeded, the activity fetches it at start and stores the value as the string
        // 2.
        start(null); // the server's key (videos.tsv) is 2
        assertTrue(ServerRule.await(() -> Hawk.contains("key_background")));
        assertEquals("2", Hawk.get("key_background"));
        // and the network-time sync has asked the server's clock
        assertTrue(ServerRule.await(TimeUtils::hasNetworkTime));
    }

    @Test
    public void failedKeyCallStoresOne() throws IOException {
        int closedPort;
        // Binding to port 0 and closing at once yields a port nothing listens on, so the key call
        // fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Hawk.put("base_key", "http://127.0.0.1:" + closedPort + "/");
        start(null);
        // A failed call stores 1, so key_background ends up set either way.
        assertTrue(ServerRule.await(() -> Hawk.contains("key_background")));
        assertEquals("1", Hawk.get("key_background"));
    }
}
