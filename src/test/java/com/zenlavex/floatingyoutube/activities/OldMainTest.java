/*
 * Each test builds the older MainActivity under Robolectric and drives it through its tab buttons,
 * toolbar menu, search view, dialogs and the WebView client's onLoadResource callback. The tests
 * read the results from the shadow WebView's last loaded URL, from Hawk storage, from toasts, and
 * from the intents the activity starts; OldSplashTest.next gives the next activity's name. Answers
 * that arrive off the main thread are awaited through ServerRule.await and
 * ServerRule.awaitService. The package-private videos helper is also used by the other tests in
 * this package.
 */
package com.zenlavex.floatingyoutube.activities;

import static com.zenlavex.floatingyoutube.ServerRule.awaitService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.zenlavex.floatingyoutube.R;
import com.zenlavex.floatingyoutube.ServerRule;
import com.zenlavex.floatingyoutube.models.SuggestHistoryModel;
import com.zenlavex.floatingyoutube.models.VideoModel;
import com.zenlavex.floatingyoutube.services.FloatingService;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import unnamed.SuggestAdapter;
import unnamed.SuggestHistoryAdapter;

/** The older main screen: tabs, search, a tapped video or playlist, permission, offline, menu, back, /gc. */
@RunWith(RobolectricTestRunner.class)
public class OldMainTest {
    @Rule
    public ServerRule server = new ServerRule();


    /**
     * Casts the KEY_ARRAY_VIDEO extra back to the list type that was put in as a Serializable. It
     * returns null when the intent carries no such extra.
     */
    @SuppressWarnings("unchecked")
    static ArrayList<VideoModel> videos(Intent intent) {
        return (ArrayList<VideoModel>) intent.getSerializableExtra("KEY_ARRAY_VIDEO");
    }

    @Test
    public void tabsLoadTheirPagesAndConfigStoresServer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView web = main.findViewById(R.id.my_webview);
        assertEquals("https://www.youtube.com/", shadowOf(web).getLastLoadedUrl());
        int[] tabs = {R.id.btn_trending, R.id.btn_subscribe, R.id.btn_account};
        String[] pages = {"feed/trending", "feed/subscriptions", "feed/account"};
        for (int i = 0; i < tabs.length; i++) {
            ServerRule.click(main.findViewById(tabs[i]));
            assertEquals("https://m.youtube.com/" + pages[i], shadowOf(web).getLastLoadedUrl());
        }
        main.findViewById(R.id.btn_home).performClick();
        assertEquals("https://www.youtube.com/", shadowOf(web).getLastLoadedUrl());
        // The /gc answer is Base64 of the server's key "2"; an error would store "1".
        assertTrue(ServerRule.await(() -> "2".equals(Hawk.get("KEY_SERVER"))));
    }

    @Test
    public void searchListsSuggestionsAndStoresHistory() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServerRule.idle();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // Opening the search action shows the rv_search list even before any query is typed.
        toolbar.getMenu().performIdentifierAction(R.id.search_toolbar, 0);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.search_toolbar).getActionView();
        RecyclerView list = main.findViewById(R.id.rv_search);
        assertEquals(View.VISIBLE, list.getVisibility());

        search.setQuery("Despacito", false);
        // Suggestions arrive asynchronously, so the check waits until the adapter has become a
        // SuggestAdapter with two rows. 100 ms of looper time then lays out the rows so a view
        // holder exists at position 1.
        assertTrue(ServerRule.await(() -> list.getAdapter() instanceof SuggestAdapter && list.getAdapter().getItemCount() == 2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        WebView web = main.findViewById(R.id.my_webview);
        // The tapped suggestion is loaded as a mobile search with its space encoded as %20. It is
        // also stored first in the suggestion history.
        assertEquals("https://m.youtube.com/results?search_query=Despacito%20Remix", shadowOf(web).getLastLoadedUrl());
        ArrayList<SuggestHistoryModel> history = Hawk.get("KEY_ARRAY_SUGGEST_HISTORY");
        assertEquals("Despacito Remix", history.get(0).getHistory());

        // Clearing the query swaps back to the history adapter, which now holds the one stored
        // entry.
        search.setQuery("", false);
        assertTrue(list.getAdapter() instanceof SuggestHistoryAdapter);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void searchFromHistoryTabKeepsStoredHistoryAndLeavesWatchPage() {
        // One earlier entry is seeded. After a search is submitted offline the stored list has two
        // entries, so the seeded entry is kept and the new query is added to it.
        ArrayList<SuggestHistoryModel> stored = new ArrayList<>();
        stored.add(new SuggestHistoryModel());
        stored.get(0).setHistory("Earlier");
        Hawk.put("KEY_ARRAY_SUGGEST_HISTORY", stored);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServerRule.click(main.findViewById(R.id.btn_history));
        // Offline, opening the search does not load the stored history first.
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is removed only after the activity has been built, so setup itself ran
        // online.
        shadowOf(cm).setActiveNetworkInfo(null);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.search_toolbar, 0);
        ((SearchView) toolbar.getMenu().findItem(R.id.search_toolbar).getActionView()).setQuery("Despacito", true);
        ArrayList<SuggestHistoryModel> history = Hawk.get("KEY_ARRAY_SUGGEST_HISTORY");
        assertEquals(2, history.size());
        WebView web = main.findViewById(R.id.my_webview);
        // A watch URL seen while the history tab is open still sends the WebView back to the home
        // page.
        shadowOf(web).getWebViewClient().onLoadResource(web, "https://m.youtube.com/watch?v=JGwWNGJdvx8");
        assertEquals("https://www.youtube.com/", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void webViewThatCannotLoadShowsItsErrorDialog() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // The factory throws whenever a view named WebView is inflated, so setup takes the
        // activity's path for an unusable WebView. The factory has to be set before setup, because
        // setup inflates the layout. The thank button in the resulting dialog leads to
        // FinishActivity.
        controller.get().getLayoutInflater().setFactory((name, context, attrs) -> {
            if (name.equals("WebView")) throw new IllegalStateException("No WebView installed");
            return null;
        });
        MainActivity main = controller.setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_thank).performClick();
        assertEquals(FinishActivity.class.getName(), OldSplashTest.next(main));
    }

    @Test
    public void tappedVideoPlaysWithItsRelatedList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView web = main.findViewById(R.id.my_webview);
        // A watch URL with extra parameters, reported as a resource load, makes the activity
        // reload home and start FloatingService. The service gets 16 videos, with the tapped id
        // first.
        shadowOf(web).getWebViewClient().onLoadResource(web, "https://m.youtube.com/watch?v=JGwWNGJdvx8&t=1");
        assertEquals("https://www.youtube.com/", shadowOf(web).getLastLoadedUrl());
        Intent play = awaitService();
        assertEquals(FloatingService.class.getName(), play.getComponent().getClassName());
        ArrayList<VideoModel> list = videos(play);
        assertEquals(16, list.size());
        assertEquals("JGwWNGJdvx8", list.get(0).getVideoId());
        assertEquals("2Vv-BfVoq4g", list.get(1).getVideoId());
        // The read defaults to true, so this passes only when the extra is present and false.
        assertEquals(false, play.getBooleanExtra("KEY_IS_PLAYLIST", true));

        // A list parameter switches to playlist mode: the playlist id is passed on and
        // KEY_IS_PLAYLIST becomes true.
        shadowOf(web).getWebViewClient().onLoadResource(web, "https://m.youtube.com/watch?v=JGwWNGJdvx8&list=PLSHAPE01");
        play = awaitService();
        assertEquals("PLSHAPE01", play.getStringExtra("KEY_PLAYLIST_ID"));
        assertTrue(play.getBooleanExtra("KEY_IS_PLAYLIST", false));
    }

    @Test
    public void overlayPermissionDialogOpensSystemSettings() {
        // The overlay permission is denied before setup, so the activity shows its permission
        // dialog as soon as it is built.
        ShadowSettings.setCanDrawOverlays(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_allow_permission).performClick();
        // The allow button starts the system overlay-permission settings for a result. The test
        // pins both the action and the request code 1996.
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        assertEquals(1996, request.requestCode);
    }

    @Test
    public void offlineShowsPanelAndRefreshReloads() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved before it is cleared, so it can be restored before Refresh
        // is pressed.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_refresh).getVisibility());
        assertEquals("No Internet!", ShadowToast.getTextOfLatestToast());

        shadowOf(cm).setActiveNetworkInfo(online);
        main.findViewById(R.id.btn_refresh).performClick();
        // 5.1 s of looper time lets the work that Refresh posts run. After it, the panel is
        // hidden, the WebView is shown, and watch URLs are handled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
        assertEquals(View.GONE, main.findViewById(R.id.rl_refresh).getVisibility());
        WebView web = main.findViewById(R.id.my_webview);
        assertEquals(View.VISIBLE, web.getVisibility());
        shadowOf(web).getWebViewClient().onLoadResource(web, "https://m.youtube.com/watch?v=JGwWNGJdvx8");
        assertEquals("https://www.youtube.com/", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void menuAndBack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The gift menu item gives the same failure toast as the gift ad when no ad is ready.
        // Settings opens SettingActivity. Back on the main screen opens FinishActivity and
        // finishes the activity.
        shadowOf(main).clickMenuItem(R.id.trigger_toolbar);
        assertEquals("No gift. Try again later!", ShadowToast.getTextOfLatestToast());
        shadowOf(main).clickMenuItem(R.id.setting_toolbar);
        assertEquals(SettingActivity.class.getName(), OldSplashTest.next(main));
        main.onBackPressed();
        assertEquals(FinishActivity.class.getName(), OldSplashTest.next(main));
        assertTrue(main.isFinishing());
    }
}
