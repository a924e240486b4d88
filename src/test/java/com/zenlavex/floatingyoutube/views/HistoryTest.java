/*
 * Seeds a history list under key_array_history_video, opens MainActivity2 and switches to the
 * History tab. From there it drives rv_history: row contents, playing a video, the playlist
 * dialog, the per-row popup with its add and remove actions, play all and clear. openHistory
 * builds one controller per activity, and tearDown destroys it. The row helpers lay the list out
 * before each lookup, so adapter changes from earlier clicks are visible. Service starts are read
 * with nextService, dialogs through ShadowDialog, the popup through the application's shadow, and
 * queueing through an EventBus subscription held by the test object itself.
 */
package com.zenlavex.floatingyoutube.views;

import static com.zenlavex.floatingyoutube.ServerRule.click;
import static com.zenlavex.floatingyoutube.ServerRule.nextService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.orhanobut.hawk.Hawk;
import com.zenlavex.floatingyoutube.R;
import com.zenlavex.floatingyoutube.ServerRule;
import com.zenlavex.floatingyoutube.models.VideoModel;
import com.zenlavex.floatingyoutube.views.activity.MainActivity2;
import com.zenlavex.floatingyoutube.views.dialog.PlaylistVideoDialog;
import com.zenlavex.floatingyoutube.views.services.PlayerService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AddQueueEvent;
import org.greenrobot.eventbus.EventBus;

/**
 * The main screen's History tab: the list (views.adapters.HistoryVideoAdapter), its playlist
 * dialog, the more popup with its remove dialog, play all and clear.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Kept so that tearDown can pause, stop and destroy the activity after each test.
     */
    private ActivityController<MainActivity2> controller;
    private MainActivity2 activity;
    private RecyclerView list;
    /**
     * Filled by onAddQueue while this object is registered on the default EventBus; only
     * moreAddStartsThePlayerOrQueuesInTheRunningOne registers it.
     */
    private final List<AddQueueEvent> queued = new ArrayList<>();

    @Subscribe
    public void onAddQueue(AddQueueEvent event) {
        queued.add(event);
    }

    @After
    public void tearDown() {
        // The default bus outlives each test, so the test object is taken off it; the isRegistered
        // check covers tests that never registered.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        // controller stays null when a test never called openHistory.
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Each entry carries a title, a channel and a thumbnail URL; the id may be null, as it is for
     * the playlist entry.
     */
    private static VideoModel video(String id, String title, String channel) {
        VideoModel v = new VideoModel(id);
        v.setTitle(title);
        v.setChannelTitle(channel);
        v.setThumbUrl("http://127.0.0.1:1/vi/" + id + "/default.jpg");
        return v;
    }

    /** [video A, playlist P(B, C, A), video D]: newest first as the app stores it. */
    private static ArrayList<VideoModel> history() {
        // The playlist repeats the first entry's video dQw4w9WgXcQ, which lets play all show that
        // repeats are dropped.
        VideoModel playlist = video(null, "Ed Sheeran hits", "Ed Sheeran");
        playlist.setIsPlaylist(true);
        playlist.setPlaylistId("PLSHAPE01");
        ArrayList<VideoModel> items = new ArrayList<>();
        items.add(video("JGwWNGJdvx8", "Shape of You", "Ed Sheeran"));
        items.add(video("2Vv-BfVoq4g", "Perfect", "Ed Sheeran"));
        items.add(video("dQw4w9WgXcQ", "Never gonna give you up", "Rick Astley"));
        playlist.setArrVideoPlaylist(items);
        // The size is set apart from the items; the playlist row must show this 3 as its count.
        playlist.setSizePlaylist(3);
        ArrayList<VideoModel> history = new ArrayList<>();
        history.add(video("dQw4w9WgXcQ", "Never gonna give you up", "Rick Astley"));
        history.add(playlist);
        history.add(video("kJQP7kiw5Fk", "Despacito", "Luis Fonsi"));
        return history;
    }

    private void openHistory(ArrayList<VideoModel> saved) {
        // A null list leaves Hawk untouched, so the caller decides whether any history exists.
        if (saved != null) Hawk.put("key_array_history_video", saved);
        controller = Robolectric.buildActivity(MainActivity2.class).setup();
        activity = controller.get();
        // Start-up dialogs are closed first, so only dialogs opened by the test remain showing.
        ServerRule.dismissDialogs();
        click(activity.findViewById(R.id.rl_history));
        list = ServerRule.laidOut(activity.findViewById(R.id.rv_history));
    }

    private View row(int position) {
        ServerRule.laidOut(list);
        // findViewHolderForAdapterPosition returns null for positions not laid out, so the list is
        // laid out again before each lookup.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String title(int position) {
        return ((TextView) row(position).findViewById(R.id.q8)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<String> ids(Intent service) {
        ArrayList<String> ids = new ArrayList<>();
        for (VideoModel v : (ArrayList<VideoModel>) service.getSerializableExtra("array_video_play")) {
            ids.add(v.getVideoId());
        }
        return ids;
    }

    private PopupWindow openMore(int position) {
        click(row(position).findViewById(R.id.kf));
        Application app = RuntimeEnvironment.getApplication();
        // Popup windows are tracked on the application's shadow; the latest one is the popup this
        // click opened.
        return shadowOf(app).getLatestPopupWindow();
    }

    @Test
    public void listShowsVideosPlaylistsAndTheEmptyView() {
        openHistory(history());
        // three entries and the ad row at position 2, collapsed while no ad is ready
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Never gonna give you up", title(0));
        assertEquals("Rick Astley", ((TextView) row(0).findViewById(R.id.o_)).getText().toString());
        // The same view is gone on the video row and visible on the playlist row, whose count text
        // reads 3.
        assertEquals(View.GONE, row(0).findViewById(R.id.g9).getVisibility());
        assertEquals("Ed Sheeran hits", title(1));
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.g9).getVisibility());
        assertEquals("3", ((TextView) row(1).findViewById(R.id.pr)).getText().toString());
        assertEquals(0, row(2).getHeight());
        assertEquals("Despacito", title(3));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_no_data).getVisibility());
        // The first activity is destroyed before a second one is built from an empty store.
        controller.pause().stop().destroy();

        Hawk.delete("key_array_history_video");
        openHistory(null);
        // With the key deleted the adapter has no rows at all, not even the extra one, and the
        // no-data view shows.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_no_data).getVisibility());
    }

    @Test
    public void tapVideoPlaysItAndTapPlaylistOpensItsDialogWhosePlayAllPlaysIt() {
        openHistory(history());
        // Row 3 is Despacito, because position 2 holds the extra row; tapping it plays that single
        // video.
        click(row(3));
        Intent service = nextService();
        assertEquals(PlayerService.class.getName(), service.getComponent().getClassName());
        assertFalse(service.getBooleanExtra("play_all", true));
        assertEquals("kJQP7kiw5Fk", service.getStringExtra("key_video_id"));

        // Tapping the playlist row opens PlaylistVideoDialog instead of starting the player. Its
        // list has four rows for the three videos.
        click(row(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PlaylistVideoDialog);
        assertTrue(dialog.isShowing());
        assertEquals("Ed Sheeran hits", ((TextView) dialog.findViewById(R.id.qb)).getText().toString());
        assertEquals("3 videos", ((TextView) dialog.findViewById(R.id.pr)).getText().toString());
        assertEquals(4, ((RecyclerView) dialog.findViewById(R.id.ld)).getAdapter().getItemCount());

        // Playing from the dialog sends the playlist's videos in stored order and closes the
        // dialog.
        click(dialog.findViewById(R.id.ed));
        service = nextService();
        assertTrue(service.getBooleanExtra("play_all", false));
        assertEquals(List.of("JGwWNGJdvx8", "2Vv-BfVoq4g", "dQw4w9WgXcQ"), ids(service));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void moreAddStartsThePlayerOrQueuesInTheRunningOne() {
        openHistory(history());
        // With no PlayerService reported as running, adding starts the service for row 0's video.
        click(openMore(0).getContentView().findViewById(R.id.hz));
        assertEquals("dQw4w9WgXcQ", nextService().getStringExtra("key_video_id"));

        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(activity, PlayerService.class);
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // Reporting PlayerService as running turns the same action into queueing: no service
        // start, one AddQueueEvent with row 3's video, and the popup closed.
        shadowOf(am).setServices(List.of(running));
        // Registering only now means queued holds events from the second add alone.
        EventBus.getDefault().register(this);
        PopupWindow popup = openMore(3);
        click(popup.getContentView().findViewById(R.id.hz));
        assertNull(nextService());
        assertEquals(1, queued.size());
        assertEquals("kJQP7kiw5Fk", queued.get(0).getVideo().getVideoId());
        assertFalse(popup.isShowing());
    }

    @Test
    public void moreRemoveAsksAndRemovesTheEntry() {
        openHistory(history());
        // The first dialog closes without removing anything, so all three saved entries remain.
        click(openMore(3).getContentView().findViewById(R.id.ko));
        Dialog ask = ShadowDialog.getLatestDialog();
        click(ask.findViewById(R.id.as));
        assertFalse(ask.isShowing());
        assertEquals(3, Hawk.get("key_array_history_video", new ArrayList<>()).size());

        // Confirming removes Despacito. The store keeps the video and the playlist in order, and
        // the adapter shows 3 rows: two entries plus the extra row.
        click(openMore(3).getContentView().findViewById(R.id.ko));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.aw));
        ArrayList<VideoModel> saved = Hawk.get("key_array_history_video");
        assertEquals(2, saved.size());
        assertEquals("dQw4w9WgXcQ", saved.get(0).getVideoId());
        assertTrue(saved.get(1).isPlaylist());
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void removingTheLastEntryShowsTheNoDataView() {
        ArrayList<VideoModel> one = new ArrayList<>();
        // A single entry; removing it must empty the store and bring up the no-data view.
        one.add(history().get(0));
        openHistory(one);
        assertEquals(View.GONE, activity.findViewById(R.id.rl_no_data).getVisibility());
        click(openMore(0).getContentView().findViewById(R.id.ko));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.aw));
        assertTrue(Hawk.get("key_array_history_video", new ArrayList<>()).isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_no_data).getVisibility());
    }

    @Test
    public void playAllExpandsPlaylistsAndDropsRepeats() {
        openHistory(history());
        // Expected order worked from history(): the plain videos dQw4w9WgXcQ and kJQP7kiw5Fk come
        // first, then the playlist's JGwWNGJdvx8 and 2Vv-BfVoq4g. The playlist's dQw4w9WgXcQ is
        // dropped because it is already present.
        click(activity.findViewById(R.id.ki));
        Intent service = nextService();
        assertTrue(service.getBooleanExtra("play_all", false));
        assertEquals(List.of("dQw4w9WgXcQ", "kJQP7kiw5Fk", "JGwWNGJdvx8", "2Vv-BfVoq4g"), ids(service));
    }

    @Test
    public void clearHistoryYesEmptiesNoKeeps() {
        openHistory(history());
        // The first button keeps all three entries and four rows; the second round empties both
        // the store and the list and shows the no-data view.
        click(activity.findViewById(R.id.je));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ar));
        assertEquals(3, Hawk.get("key_array_history_video", new ArrayList<>()).size());
        assertEquals(4, list.getAdapter().getItemCount());

        click(activity.findViewById(R.id.je));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.av));
        assertTrue(Hawk.get("key_array_history_video", new ArrayList<>()).isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_no_data).getVisibility());
    }
}
