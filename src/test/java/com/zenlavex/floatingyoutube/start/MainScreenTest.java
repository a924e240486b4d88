/*
 * Drives MainActivity2 under Robolectric and checks what it shows and starts. It covers the
 * start-up offer and overlay-permission dialogs, the home page in its WebView, the bottom-bar tabs
 * and their tints, the toolbar links and shared links. It also covers watch URLs that the WebView
 * client turns into PlayerService starts, and back handling. Each test builds one fresh activity
 * through start, after seeding Hawk keys or shadow settings that the activity reads during setup.
 * Results are read from Robolectric shadows: lastUrl from the WebView shadow and shown from the
 * list of shown dialogs. ServerRule's helpers click, drain started intents and wait for background
 * work.
 */
package com.zenlavex.floatingyoutube.start;

import static com.zenlavex.floatingyoutube.ServerRule.nextActivity;
import static com.zenlavex.floatingyoutube.ServerRule.nextService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.sun.net.httpserver.HttpServer;
import com.zenlavex.floatingyoutube.R;
import com.zenlavex.floatingyoutube.ServerRule;
import com.zenlavex.floatingyoutube.models.VideoModel;
import com.zenlavex.floatingyoutube.views.activity.MainActivity2;
import com.zenlavex.floatingyoutube.views.activity.SendActivity;
import com.zenlavex.floatingyoutube.views.activity.SettingActivity;
import com.zenlavex.floatingyoutube.views.dialog.PermissionDialog;
import com.zenlavex.floatingyoutube.views.dialog.ProDialog;
import com.zenlavex.floatingyoutube.views.services.PlayerService;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import unnamed.BillingHelper;

/** The main screen as the launcher opens it: offer, permission, page, bottom bar, toolbar, links, back. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The JUnit rule wraps every test in this class; the tests never use the field itself, only
     * ServerRule's static helpers.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * setup() runs the activity through create, start and resume, so start-up dialogs, the first
     * page load and any start-up service have already happened when a test begins asserting.
     */
    static MainActivity2 start(Intent intent) {
        return Robolectric.buildActivity(MainActivity2.class, intent).setup().get();
    }

    static void click(MainActivity2 activity, int id) {
        ServerRule.click(activity.findViewById(id));
    }

    /**
     * Reports only the last URL the activity passed to the WebView, as recorded by its shadow.
     */
    static String lastUrl(MainActivity2 activity) {
        return shadowOf((WebView) activity.findViewById(R.id.wv_youtube)).getLastLoadedUrl();
    }

    /**
     * ShadowDialog keeps every dialog shown during the test, dismissed ones included, so the
     * isShowing check is what limits this to dialogs still on screen; a ProDialog shown at launch
     * and later dismissed stays in the list but no longer counts.
     */
    private static boolean shown(Class<? extends Dialog> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) return true;
        }
        return false;
    }

    @Test
    public void opensWithTheOfferAndHomePageAndAsksForTheOverlayPermission() {
        // Reporting that overlays are not allowed is the condition under which the activity must
        // show PermissionDialog at start.
        ShadowSettings.setCanDrawOverlays(false);
        MainActivity2 activity = start(null);
        assertTrue(shown(ProDialog.class));
        assertEquals("https://www.youtube.com/", lastUrl(activity));

        // Both dialogs are up at once, and the permission dialog is the latest, so it must have
        // been shown after the offer.
        Dialog permission = ShadowDialog.getLatestDialog();
        assertTrue(permission instanceof PermissionDialog);
        assertTrue(permission.isShowing());
        permission.findViewById(R.id.i3).performClick();
        // The click must start the overlay-permission settings screen for a result, and the
        // request code must be exactly 1996.
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.intent.getAction());
        assertEquals(1996, settings.requestCode);
    }

    @Test
    public void offlineStartOffersRefreshAndKeepsTheStoredKey() throws InterruptedException {
        // The seeded 7 differs from the key the server holds, so a fetch made despite the missing
        // network would show up as a change.
        Hawk.put("key_background", "7"); // the server's key (videos.tsv) is 2
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the activity sees that there is no connection, which must
        // bring up the refresh layout and the toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity2 activity = start(null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_layout_refresh).getVisibility());
        assertEquals("No Internet!", ShadowToast.getTextOfLatestToast());
        // The sleep followed by draining the main looper gives any late background answer time to
        // reach the main thread before the stored key is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("7", Hawk.get("key_background"));
    }

    @Test
    public void premiumUserGetsNoOfferAndNoVip() {
        // Marks the purchase as owned before launch, so neither start-up dialog may appear and the
        // VIP entry must be hidden.
        BillingHelper.setPurchasedForTest(true);
        MainActivity2 activity = start(null);
        assertFalse(shown(ProDialog.class));
        assertFalse(shown(PermissionDialog.class));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_vip).getVisibility());
    }

    @Test
    public void bottomBarSwitchesPagesAndTints() {
        ArrayList<VideoModel> history = new ArrayList<>();
        VideoModel video = new VideoModel();
        video.setVideoId("kJQP7kiw5Fk");
        video.setTitle("Despacito");
        history.add(video);
        // One saved video, so the History tab later must list exactly one row.
        Hawk.put("key_array_history_video", history);
        MainActivity2 activity = start(null);
        // PorterDuffColorFilter is compared with equals, so an icon counts as selected only when
        // both the colour and the SRC_ATOP mode match.
        PorterDuffColorFilter selected = new PorterDuffColorFilter(Color.parseColor("#3478F5"), PorterDuff.Mode.SRC_ATOP);

        // The three arrays line up by index: clicking tabIds[i] must load pages[i] and tint
        // iconIds[i]. For i = 0 that is the trending tab, the trending feed URL and iv_trending.
        String[] pages = {"https://m.youtube.com/feed/trending", "https://m.youtube.com/feed/subscriptions",
                "https://m.youtube.com/feed/account", "https://www.youtube.com/"};
        int[] tabIds = {R.id.rl_trending, R.id.rl_subscriber, R.id.rl_account, R.id.rl_home};
        int[] iconIds = {R.id.iv_trending, R.id.iv_subscribe, R.id.iv_account, R.id.iv_home};
        for (int i = 0; i < tabIds.length; i++) {
            click(activity, tabIds[i]);
            assertEquals(pages[i], lastUrl(activity));
            assertEquals(selected, ((ImageView) activity.findViewById(iconIds[i])).getColorFilter());
            // The History icon must stay untinted whichever web tab is selected.
            assertFalse(selected.equals(((ImageView) activity.findViewById(R.id.iv_history)).getColorFilter()));
        }

        // Unlike the other tabs, History loads no URL; it swaps the WebView for the native list
        // and hides the no-data view because one entry exists.
        click(activity, R.id.rl_history);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.history_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.wv_youtube).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_no_data).getVisibility());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_history)).getAdapter().getItemCount());
        assertEquals(selected, ((ImageView) activity.findViewById(R.id.iv_history)).getColorFilter());
    }

    @Test
    public void tappedVideoStepsBackAndStartsThePlayer() {
        MainActivity2 activity = start(null);
        WebView web = activity.findViewById(R.id.wv_youtube);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Drains any service started during launch, so later nextService calls see only what
        // onLoadResource causes.
        nextService();

        // Calling onLoadResource directly mimics the page fetching a watch URL. The id must come
        // from the v parameter, a single video is played, and the WebView goes back to the home
        // page.
        client.onLoadResource(web, "https://m.youtube.com/watch?v=kJQP7kiw5Fk&feature=home");
        Intent play = nextService();
        assertEquals(PlayerService.class.getName(), play.getComponent().getClassName());
        assertEquals("kJQP7kiw5Fk", play.getStringExtra("key_video_id"));
        assertFalse(play.getBooleanExtra("play_all", true));
        assertEquals("https://www.youtube.com/", lastUrl(activity));

        // A list parameter that comes with an index still plays only the video named by v.
        client.onLoadResource(web, "https://m.youtube.com/watch?v=JGwWNGJdvx8&list=PLSHAPE01&index=3");
        play = nextService();
        assertEquals("JGwWNGJdvx8", play.getStringExtra("key_video_id"));
        assertFalse(play.getBooleanExtra("play_all", true));

        // Other resources pass.
        client.onLoadResource(web, "https://m.youtube.com/static/app.js");
        // A resource that is not a watch URL starts no service.
        assertNull(nextService());
    }

    @Test
    public void playlistWithoutIndexIsReadAndPlayedAll() {
        MainActivity2 activity = start(null);
        WebView web = activity.findViewById(R.id.wv_youtube);
        nextService();
        // A list parameter without an index makes the activity read the playlist in the
        // background, so the service start is awaited rather than checked at once.
        shadowOf(web).getWebViewClient().onLoadResource(web, "https://m.youtube.com/watch?v=kJQP7kiw5Fk&list=PLMIX0002");
        assertTrue(ServerRule.await(() -> shadowOf(activity).peekNextStartedService() != null));
        Intent play = nextService();
        assertTrue(play.getBooleanExtra("play_all", false));
        // The whole playlist reaches the service as a serializable list: four videos, with Roar
        // fourth.
        List<VideoModel> videos = (List<VideoModel>) play.getSerializableExtra("array_video_play");
        assertEquals(4, videos.size());
        assertEquals("Roar", videos.get(3).getTitle());
        // The playlist is also saved at the head of the history, with its list id, its title and
        // the playlist flag.
        ArrayList<VideoModel> history = Hawk.get("key_array_history_video");
        assertEquals("PLMIX0002", history.get(0).getPlaylistId());
        assertEquals("Party mix", history.get(0).getTitle());
        assertTrue(history.get(0).isPlaylist());
    }

    @Test
    public void playlistPageWithoutItsInfoStillPlays() throws IOException {
        // A page with one list item that carries a video id and title but no playlist details.
        // base_page points the activity's page fetch at this local server.
        HttpServer page = ServerRule.answering("<ol><li class=\"yt-uix-scroller-scroll-unit vve-check\""
                + " data-video-id=\"kJQP7kiw5Fk\" data-video-title=\"Despacito\"></li></ol>");
        Hawk.put("base_page", "http://127.0.0.1:" + page.getAddress().getPort() + "/");
        MainActivity2 activity = start(null);
        WebView web = activity.findViewById(R.id.wv_youtube);
        nextService();
        shadowOf(web).getWebViewClient().onLoadResource(web, "https://m.youtube.com/watch?v=kJQP7kiw5Fk&list=PLBARE");
        boolean played = ServerRule.await(() -> shadowOf(activity).peekNextStartedService() != null);
        // The server is stopped before the assertion, so it shuts down even when the wait failed.
        page.stop(0);
        assertTrue(played);
        List<VideoModel> videos = (List<VideoModel>) nextService().getSerializableExtra("array_video_play");
        assertEquals("Despacito", videos.get(0).getTitle());
    }

    @Test
    public void toolbarOpensSettingsSendAndOffer() {
        MainActivity2 activity = start(null);
        // At launch the settings icon shows and the trigger entry is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_setting_news).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_trigger).getVisibility());

        click(activity, R.id.rl_setting_news);
        assertEquals(SettingActivity.class.getName(),
                nextActivity().getComponent().getClassName());
        click(activity, R.id.rl_play_link);
        assertEquals(SendActivity.class.getName(),
                nextActivity().getComponent().getClassName());
        // The gift needs ads, which the stand-in never enables.
        click(activity, R.id.rl_trigger);
        assertNull(nextActivity());

        // The offer shown at launch is dismissed first, so shown(ProDialog) below can only be true
        // because of the VIP click.
        ServerRule.dismissDialogs();
        click(activity, R.id.rl_vip);
        assertTrue(shown(ProDialog.class));
    }

    @Test
    public void sharedLinkReachesSendAtStartAndLater() {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://youtu.be/kJQP7kiw5Fk");
        // The controller is kept so that newIntent can hand further intents to the same running
        // activity.
        ActivityController<MainActivity2> controller = Robolectric.buildActivity(MainActivity2.class, share).setup();
        MainActivity2 activity = controller.get();
        // A text/plain ACTION_SEND at launch is forwarded to SendActivity, with the shared text
        // under link_send unchanged.
        Intent send = nextActivity();
        assertEquals(SendActivity.class.getName(), send.getComponent().getClassName());
        assertEquals("https://youtu.be/kJQP7kiw5Fk", send.getStringExtra("link_send"));

        // A later share delivered through onNewIntent must take the same path.
        controller.newIntent(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=JGwWNGJdvx8"));
        send = nextActivity();
        assertEquals("https://www.youtube.com/watch?v=JGwWNGJdvx8", send.getStringExtra("link_send"));

        ServerRule.dismissDialogs();
        // The custom action action_get_premium, delivered as a new intent, must open the offer.
        controller.newIntent(new Intent("action_get_premium"));
        assertTrue(shown(ProDialog.class));
    }

    @Test
    public void refreshAfterAnErrorReloadsAndBackClosesSearchThenAsksTwice() {
        MainActivity2 activity = start(null);
        WebView web = activity.findViewById(R.id.wv_youtube);
        // The request reports a subresource (isForMainFrame false) and the error argument is null,
        // yet the refresh layout must still appear.
        shadowOf(web).getWebViewClient().onReceivedError(web, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://www.youtube.com/"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        }, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_layout_refresh).getVisibility());
        // Loading about:blank first means the home URL read afterwards can only come from the
        // refresh.
        web.loadUrl("about:blank");
        click(activity, R.id.btn_refresh);
        // Runs main-looper tasks posted up to three seconds ahead, so delayed work started by the
        // refresh has run before visibility and URL are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_layout_refresh).getVisibility());
        assertEquals("https://www.youtube.com/", lastUrl(activity));

        click(activity, R.id.rl_toolbar_search);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_container).getVisibility());
        // Back presses act in order: the first closes search, the second only shows the aj toast,
        // the third finishes; neither of the first two may finish the activity.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.search_container).getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.aj), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
