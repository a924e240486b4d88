/*
 * Drives SendActivity under Robolectric against ServerRule's server. Each test opens the screen
 * with a link in the link_send extra or saved under Hawk's key_send. It then moves the main
 * looper's clock with idle() past the 500 ms wait that follows the last text change, after which a
 * lookup starts. Lookups are counted from the Analytics log tag, and ServerRule.await waits for
 * answers that arrive off the main thread. Results are checked on the views, on the PlayerService
 * intents the screen sends, and on what it writes back to Hawk: key_send and the play history.
 */
package com.zenlavex.floatingyoutube.views.activity;

import static com.zenlavex.floatingyoutube.ServerRule.nextActivity;
import static com.zenlavex.floatingyoutube.ServerRule.nextService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.orhanobut.hawk.Hawk;
import com.zenlavex.floatingyoutube.R;
import com.zenlavex.floatingyoutube.ServerRule;
import com.zenlavex.floatingyoutube.models.VideoModel;
import com.zenlavex.floatingyoutube.views.services.PlayerService;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The paste/share link screen against the replacement server, which the rule points every base
 * address at (video info, related lists, playlist pages).
 */
@RunWith(RobolectricTestRunner.class)
public class SendActivityTest {
    /**
     * The ID after v= is what the play intents carry as key_video_id, and the server answers for
     * it with the title and author checked in the second test.
     */
    private static final String VIDEO = "https://www.youtube.com/watch?v=dQw4w9WgXcQ";

    /**
     * Public and annotated so JUnit sets the rule up and tears it down around every test.
     */
    @Rule
    public ServerRule server = new ServerRule();

    private ActivityController<SendActivity> controller;
    private SendActivity activity;

    @Before
    public void setUp() {
        // Starts each test with an empty log, so lookups() sees only this test's analytics events.
        ShadowLog.clear();
    }

    @After
    public void tearDown() {
        // Only the latest controller is held, so a test that opens a second screen destroys the
        // first itself before calling open again.
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * A null argument leaves the extra out, so the screen falls back to the link saved under
     * key_send; setup() takes the activity through create, start, resume and visible before the
     * views are read.
     */
    private void open(String shared) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendActivity.class);
        if (shared != null) intent.putExtra("link_send", shared);
        controller = Robolectric.buildActivity(SendActivity.class, intent).setup();
        activity = controller.get();
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        ServerRule.click(view(id));
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private boolean shown(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Runs every main-looper task that falls due within ms of the shadow clock; the timing checks
     * below rely on this clock, not on real time.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The links the extractor was asked to look up (its analytics events). */
    private static List<String> lookups() {
        List<String> links = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            if (item.msg.startsWith("link_extract_start: ")) links.add(item.msg.substring(20));
        }
        return links;
    }

    @Test
    public void sharedOrSavedLinkFillsTheFieldAndIsLookedUpOnceAfterTyping() {
        // No extra is given below, so this saved value is what fills the field.
        Hawk.put("key_send", "https://youtu.be/kJQP7kiw5Fk");
        open(null);
        assertEquals("https://youtu.be/kJQP7kiw5Fk", text(R.id.c1));
        idle(500);
        assertEquals(List.of("https://youtu.be/kJQP7kiw5Fk"), lookups());
        controller.pause().stop().destroy();
        ShadowLog.clear();

        open("Look at this " + VIDEO + " please");
        assertEquals("Look at this " + VIDEO + " please", text(R.id.c1));
        // The whole shared text fills the field, but the lookup is made for the link alone, and
        // only once the wait after opening has passed: none by 400 ms, one by 600 ms.
        idle(400);
        assertEquals(List.of(), lookups());
        idle(200);
        assertEquals(List.of(VIDEO), lookups());
        ShadowLog.clear();

        EditText field = view(R.id.c1);
        // Worked timing: the second change comes 300 ms after the first and restarts the wait. 499
        // ms later (799 ms after the first change) no lookup has run, and 1 ms more gives exactly
        // 500 ms and a lookup of the second link only.
        field.setText("https://youtu.be/9bZkp7q19f0");
        idle(300);
        field.setText("https://youtu.be/JGwWNGJdvx8");
        idle(499);
        assertTrue(lookups().isEmpty());
        idle(1);
        assertEquals(List.of("https://youtu.be/JGwWNGJdvx8"), lookups());
        // The server answers on another thread, so await polls until the condition holds; Shape of
        // You is the title the server gives for this ID.
        assertTrue(ServerRule.await(() -> shown(R.id.k9)));
        assertEquals("Shape of You", text(R.id.q8));
    }

    @Test
    public void videoLinkShowsItsCardSavesTheLinkAndPlays() {
        open(VIDEO);
        idle(500);
        // While the answer is pending, hh is shown and nothing has been saved yet; key_send is
        // written only once the video is found.
        assertTrue(shown(R.id.hh));
        assertNull(Hawk.get("key_send"));

        assertTrue(ServerRule.await(() -> shown(R.id.k9)));
        assertFalse(shown(R.id.hh));
        assertEquals("Never gonna give you up", text(R.id.q8));
        assertEquals("Rick Astley", text(R.id.o_));
        assertEquals(activity.getString(R.string.di), text(R.id.ap));
        assertEquals(VIDEO, Hawk.get("key_send"));

        click(R.id.ap);
        Intent service = nextService();
        assertEquals(PlayerService.class.getName(), service.getComponent().getClassName());
        // The default of true makes this fail if the extra is missing, so the single-video button
        // must send play_all explicitly as false.
        assertFalse(service.getBooleanExtra("play_all", true));
        assertEquals("dQw4w9WgXcQ", service.getStringExtra("key_video_id"));

        click(R.id.k9);
        assertEquals("dQw4w9WgXcQ", nextService().getStringExtra("key_video_id"));
    }

    @SuppressWarnings("unchecked")
    private ArrayList<VideoModel> playAll() {
        click(R.id.ap);
        Intent service = nextService();
        // The default of false makes this pass only if play_all is present and true.
        assertTrue(service.getBooleanExtra("play_all", false));
        return (ArrayList<VideoModel>) service.getSerializableExtra("array_video_play");
    }

    @Test
    public void playlistLinksListTheirVideosAndPlayAllKeepsOneHistoryEntryEach() {
        String mix = "https://www.youtube.com/playlist?list=PLMIX0002";
        open(mix);
        idle(500);
        assertTrue(ServerRule.await(() -> shown(R.id.jm)));
        // A playlist link with no index is looked up with "&index=1" added, as the expected value
        // shows.
        assertEquals(List.of(mix + "&index=1"), lookups());
        ArrayList<VideoModel> played = playAll();
        assertEquals(4, played.size());
        assertEquals("CevxZvSJLk8", played.get(3).getVideoId());
        controller.pause().stop().destroy();

        String link = "https://www.youtube.com/watch?v=JGwWNGJdvx8&list=PLSHAPE01";
        open(link);
        idle(500);
        assertTrue(ServerRule.await(() -> shown(R.id.jm)));
        RecyclerView list = view(R.id.ld);
        // three videos and the ad row at position 2
        assertEquals(4, list.getAdapter().getItemCount());
        // Without a layout pass the RecyclerView has no child rows, and getChildAt(0) would return
        // null.
        ServerRule.laidOut(list);
        assertEquals("Shape of You", ((TextView) list.getChildAt(0).findViewById(R.id.q8)).getText().toString());
        // Playlist results set text dh on ap, where a single video set di.
        assertEquals(activity.getString(R.string.dh), text(R.id.ap));
        assertEquals(link, Hawk.get("key_send"));
        played = playAll();
        // The adapter held four items, but only the three videos go to the service; the ad row is
        // left out.
        assertEquals(3, played.size());
        assertEquals("JGwWNGJdvx8", played.get(0).getVideoId());

        // played again after another video: moved first, no second copy
        List<VideoModel> history = Hawk.get("key_array_history_video");
        // Worked trace: after the two playlists the history is [PLSHAPE01, PLMIX0002]. Inserting a
        // video first gives [kJQP7kiw5Fk, PLSHAPE01, PLMIX0002], and playing PLSHAPE01 again moves
        // it to the front with no duplicate: [PLSHAPE01, kJQP7kiw5Fk, PLMIX0002].
        history.add(0, new VideoModel("kJQP7kiw5Fk"));
        Hawk.put("key_array_history_video", history);
        playAll();
        history = Hawk.get("key_array_history_video");
        assertEquals(3, history.size());
        assertEquals("kJQP7kiw5Fk", history.get(1).getVideoId());
        assertEquals("Ed Sheeran hits", history.get(0).getTitle());
        assertEquals(3, history.get(0).getSizePlaylist());
        assertEquals("PLMIX0002", history.get(2).getPlaylistId());
    }

    @Test
    public void noLinkUnknownVideoAndCancelledLookupShowTheirMessages() throws Exception {
        // Text with no link shows message dl and hides ap.
        open("just some words");
        assertEquals(activity.getString(R.string.dl), text(R.id.ok));
        assertFalse(shown(R.id.ap));

        EditText field = view(R.id.c1);
        // The server does not know this ID, so the answer gives message g1 with text gi on ap.
        // Clicking ap looks the link up again: the typed link plus the retry make two lookups.
        field.setText("https://youtu.be/zzzzzzzzzzz");
        idle(500);
        assertTrue(ServerRule.await(() -> shown(R.id.ok)));
        assertEquals(activity.getString(R.string.g1), text(R.id.ok));
        assertEquals(activity.getString(R.string.gi), text(R.id.ap));
        click(R.id.ap);
        assertEquals(2, lookups().size());
        assertTrue(ServerRule.await(() -> shown(R.id.ok)));

        // a lookup in flight (to a server that never answers) is cancelled by the next change
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            Hawk.put("base_oembed", "http://127.0.0.1:" + silent.getLocalPort() + "/");
            field.setText(VIDEO);
            idle(500);
            assertTrue(shown(R.id.hh));
            field.setText("no link here");
            // The condition never holds, so await spends its whole wait, giving a late answer time
            // to arrive before the checks below show that it changed nothing.
            ServerRule.await(() -> false);
        }
        assertEquals(activity.getString(R.string.dl), text(R.id.ok));
        assertFalse(shown(R.id.k9));
        assertNull(Hawk.get("key_send"));
    }

    @Test
    public void backHowToUseClearAndTheAdRow() {
        open(VIDEO);
        // Clicking jg empties the field, hides ok and removes every child of i2.
        click(R.id.jg);
        assertEquals("", text(R.id.c1));
        assertFalse(shown(R.id.ok));
        assertEquals(0, ((android.view.ViewGroup) view(R.id.i2)).getChildCount());

        // nextActivity returns the intent the click started, here for HowToUseActivity.
        click(R.id.k8);
        Intent next = nextActivity();
        assertEquals(HowToUseActivity.class.getName(), next.getComponent().getClassName());

        click(R.id.i8);
        assertTrue(activity.isFinishing());
    }
}
