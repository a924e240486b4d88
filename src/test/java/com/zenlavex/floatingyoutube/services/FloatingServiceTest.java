/*
 * Starts FloatingService with the extras the older screens send, then inspects its overlay
 * windows, its player WebView and its notifications. The PlayerPage shadow records every
 * javascript: URL the player receives. It also lets a test call the page bridge as the player page
 * would, so each test sets state through the bridge and reads back the last command sent. Saved
 * positions, history, and the loop, auto-play and server choices pass through Hawk keys, which
 * tests write before start or read afterwards.
 */
package com.zenlavex.floatingyoutube.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.zenlavex.floatingyoutube.ServerRule.idle;
import static com.zenlavex.floatingyoutube.ServerRule.nextActivity;
import static com.zenlavex.floatingyoutube.ServerRule.touch;
import static com.zenlavex.floatingyoutube.ServerRule.windows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import org.robolectric.RuntimeEnvironment;

import com.orhanobut.hawk.Hawk;
import com.zenlavex.floatingyoutube.R;
import com.zenlavex.floatingyoutube.ServerRule;
import com.zenlavex.floatingyoutube.activities.FullscreenActivity;
import com.zenlavex.floatingyoutube.models.ReplayVideoModel;
import com.zenlavex.floatingyoutube.models.VideoModel;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.PlayerWebView;

/** services.FloatingService started as the older screens start it, and FullscreenActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayerPage.class)
public class FloatingServiceTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * The service and its player are set by start and used by every test after it.
     */
    private FloatingService service;
    private PlayerWebView player;

    /**
     * Builds the start intent: one VideoModel per id under KEY_ARRAY_VIDEO, plus the playlist id
     * and flag. A playlist start passes no ids, so its list is empty.
     */
    private static Intent intent(boolean isPlaylist, String playlistId, String... ids) {
        ArrayList<VideoModel> list = new ArrayList<>();
        for (String id : ids) {
            list.add(new VideoModel(id));
        }
        Intent it = new Intent(RuntimeEnvironment.getApplication(), FloatingService.class);
        it.putExtra("KEY_ARRAY_VIDEO", list);
        it.putExtra("KEY_PLAYLIST_ID", playlistId);
        it.putExtra("KEY_IS_PLAYLIST", isPlaylist);
        return it;
    }

    private void start(Intent it) {
        // Runs create and then startCommand with flags 0 and start id 1. Idling afterwards lets
        // posted work finish before the player is read from FloatingService.getPlayer.
        service = Robolectric.buildService(FloatingService.class, it).create().startCommand(0, 1).get();
        idle();
        player = FloatingService.getPlayer();
    }

    /** The overlay window holding the given view id (popup, bubble, lock screen, close target). */
    private View window(int id) {
        // Returns the first added window whose tree holds the id, or null if none does, in which
        // case click fails with a NullPointerException.
        for (View v : windows()) {
            if (v.findViewById(id) != null) return v;
        }
        return null;
    }

    private void click(int id) {
        ServerRule.click(window(id).findViewById(id));
    }

    /**
     * Reports, through the YTPlayer bridge, first that the page is ready and then the given video
     * id.
     */
    private void ready(String videoId) throws Exception {
        PlayerPage.call(player, "YTPlayer", "setReady");
        PlayerPage.call(player, "YTPlayer", "getVideoId", videoId);
    }

    @Test
    public void startOpensWindowsResumesFetchesTitleAndStopEnds() throws Exception {
        ArrayList<ReplayVideoModel> replay = new ArrayList<>();
        // A saved position of 42.7 s for the first video, picked up when the service starts.
        replay.add(new ReplayVideoModel("kJQP7kiw5Fk", 42.7f));
        Hawk.put("KEY_ARRAY_REPLAY", replay);
        start(intent(false, "", "kJQP7kiw5Fk", "9bZkp7q19f0"));

        // The service goes foreground with id 777 at start, and later replaces it with id 27696
        // once the title is known.
        assertEquals(777, shadowOf(service).getLastForegroundNotificationId());
        // Four windows are added (popup, bubble, lock screen and close target), and only the popup
        // is visible at first.
        assertEquals(4, windows().size());
        View popup = window(R.id.rl_container_player);
        assertEquals(View.VISIBLE, popup.getVisibility());
        assertEquals(View.GONE, window(R.id.ripple_floating).getVisibility());
        assertEquals(View.GONE, window(R.id.iv_open_lock_screen).getVisibility());
        assertEquals(View.GONE, window(R.id.iv_close_floating).getVisibility());
        // The first video of the list is embedded in the page loaded with loadDataWithBaseURL.
        assertTrue(shadowOf(player).getLastLoadDataWithBaseURL().data.contains("embed/kJQP7kiw5Fk"));

        ready("kJQP7kiw5Fk");
        // Once the page is ready, the saved 42.7 becomes seekTo("42"), so the fraction is dropped.
        assertTrue(PlayerPage.loads(player).contains("javascript:player.seekTo(\"42\",true);"));
        TextView title = popup.findViewById(R.id.tv_title_video);
        // The title comes from the rule's server in the background, so the test waits for it; it
        // is also stored in the first history entry.
        assertTrue(ServerRule.await(() -> "Despacito".contentEquals(title.getText())));
        ArrayList<VideoModel> history = Hawk.get("KEY_ARRAY_HISTORY_VIDEO");
        assertEquals("kJQP7kiw5Fk", history.get(0).getVideoId());
        assertEquals("Despacito", history.get(0).getTitle());
        assertTrue(ServerRule.await(() -> shadowOf(service).getLastForegroundNotificationId() == 27696));
        Notification n = shadowOf(service).getLastForegroundNotification();
        assertEquals("Despacito", n.extras.getString(NotificationCompat.EXTRA_TITLE));
        assertEquals("Luis Fonsi", n.extras.getString(NotificationCompat.EXTRA_TEXT));

        assertEquals("Stop", n.actions[0].title.toString());
        // Sending the Stop action's PendingIntent and then idling removes the popup window and
        // stops the service.
        n.actions[0].actionIntent.send();
        idle();
        assertTrue(!windows().contains(popup));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void playlistLoadsByItsId() {
        // A playlist start with no video ids loads the page by its list id.
        start(intent(true, "PLSHAPE01"));
        assertTrue(shadowOf(player).getLastLoadDataWithBaseURL().data.contains("list=PLSHAPE01"));
    }

    @Test
    public void endOfVideoAdvancesLoopsOrPauses() throws Exception {
        start(intent(false, "", "kJQP7kiw5Fk", "9bZkp7q19f0"));
        ready("kJQP7kiw5Fk");

        // auto-play is on by default: the next video of the list
        PlayerPage.call(player, "YTPlayer", "setState", 0);
        // A state of 0 reports the end of the video; with auto-play on, the page reloads with the
        // second id.
        assertTrue(shadowOf(player).getLastLoadDataWithBaseURL().data.contains("embed/9bZkp7q19f0"));

        // Turning loop on stores KEY_LOOP and sends setLoop(true). The end of a video then replays
        // it with playVideo rather than advancing.
        click(R.id.btn_loop);
        assertEquals(true, Hawk.get("KEY_LOOP"));
        assertEquals("javascript:player.setLoop(true)", PlayerPage.lastLoad(player));
        PlayerPage.call(player, "YTPlayer", "setState", 0);
        assertEquals("javascript:player.playVideo()", PlayerPage.lastLoad(player));

        // With loop off again and auto-play off, the end of a video now pauses the player.
        click(R.id.btn_loop);
        click(R.id.btn_auto_play);
        assertEquals(false, Hawk.get("KEY_AUTO_PLAY"));
        PlayerPage.call(player, "YTPlayer", "setState", 0);
        assertEquals("javascript:player.pauseVideo()", PlayerPage.lastLoad(player));
    }

    @Test
    public void nextVideoAfterAResumeStartsAtZero() throws Exception {
        ArrayList<ReplayVideoModel> replay = new ArrayList<>();
        replay.add(new ReplayVideoModel("kJQP7kiw5Fk", 42.7f));
        Hawk.put("KEY_ARRAY_REPLAY", replay);
        start(intent(false, "", "kJQP7kiw5Fk", "9bZkp7q19f0"));
        ready("kJQP7kiw5Fk");
        PlayerPage.call(player, "YTPlayer", "setState", 0);
        // Clearing the recorded loads lets the check below see only the commands sent for the
        // second video, whose ready event seeks to 0. The resume position applies only to the
        // video it was saved for.
        PlayerPage.loads(player).clear();
        PlayerPage.call(player, "YTPlayer", "setReady");
        assertTrue(PlayerPage.loads(player).contains("javascript:player.seekTo(\"0\",true);"));
    }

    @Test
    public void closeBroadcastSavesPositionAndScreenOffPauses() throws Exception {
        start(intent(false, "", "kJQP7kiw5Fk"));
        ready("kJQP7kiw5Fk");
        Context app = RuntimeEnvironment.getApplication();

        // The player is reported as playing before the screen turns off, and the service answers
        // the screen-off broadcast with pauseVideo.
        PlayerPage.call(player, "YTPlayer", "setState", 1);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertEquals("javascript:player.pauseVideo()", PlayerPage.lastLoad(player));

        // The progress report of 12.5 is what the close broadcast saves as the replay position,
        // fraction kept, unlike the whole-second seek on resume.
        PlayerPage.call(player, "YTPlayer", "setProgress", "12.5");
        View popup = window(R.id.rl_container_player);
        // ACTION_CLOSE removes the popup window and writes the position as the first replay entry.
        app.sendBroadcast(new Intent("ACTION_CLOSE"));
        idle();
        ArrayList<ReplayVideoModel> replay = Hawk.get("KEY_ARRAY_REPLAY");
        assertEquals("kJQP7kiw5Fk", replay.get(0).getVideoIdReplay());
        assertEquals(12.5f, replay.get(0).getSecondReplay(), 0);
        assertTrue(!windows().contains(popup));
    }

    @Test
    public void screenOffKeepsPlayingWhenServerIsTwo() throws Exception {
        // With KEY_SERVER set to "2" before start, screen off sends playVideo instead of pausing.
        Hawk.put("KEY_SERVER", "2");
        start(intent(false, "", "kJQP7kiw5Fk"));
        PlayerPage.call(player, "YTPlayer", "setState", 1);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertEquals("javascript:player.playVideo()", PlayerPage.lastLoad(player));
    }

    @Test
    public void popupButtons() {
        start(intent(false, "", "kJQP7kiw5Fk"));
        View popup = window(R.id.rl_container_player);
        View bubble = window(R.id.ripple_floating);
        View lock = window(R.id.iv_open_lock_screen);

        // The lock button shows the lock window widened to MATCH_PARENT; tapping that window hides
        // it and restores WRAP_CONTENT.
        click(R.id.btn_lock_screen);
        assertEquals(View.VISIBLE, lock.getVisibility());
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, lock.getLayoutParams().width);
        click(R.id.iv_open_lock_screen);
        assertEquals(View.GONE, lock.getVisibility());
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, lock.getLayoutParams().width);

        ViewGroup container = popup.findViewById(R.id.rl_container_player);
        // Resize switches the player container between full width and the popup's measured width.
        click(R.id.btn_resize);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, container.getLayoutParams().width);
        click(R.id.btn_resize);
        assertEquals(popup.getMeasuredWidth(), container.getLayoutParams().width);

        // btn_floating hides the popup and shows the bubble in its place.
        click(R.id.btn_floating);
        assertEquals(View.GONE, popup.getVisibility());
        assertEquals(View.VISIBLE, bubble.getVisibility());

        // Closing from the popup stops the service and removes all four windows.
        click(R.id.btn_close_popup);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(windows().isEmpty()); // the hidden popup, lock and close windows too
    }

    @Test
    public void bubbleTapReopensHoldShowsCloseTargetAndDropCloses() {
        start(intent(false, "", "kJQP7kiw5Fk"));
        View popup = window(R.id.rl_container_player);
        View bubble = window(R.id.ripple_floating);
        View close = window(R.id.iv_close_floating);
        click(R.id.btn_floating);

        // A down and an up only 2 px apart count as a tap, which reopens the popup and hides the
        // bubble.
        touch(bubble, MotionEvent.ACTION_DOWN, 10, 10);
        touch(bubble, MotionEvent.ACTION_UP, 12, 12);
        idle();
        assertEquals(View.VISIBLE, popup.getVisibility());
        assertEquals(View.GONE, bubble.getVisibility());

        // drag to the right half: the bubble snaps to the right edge
        click(R.id.btn_floating);
        touch(bubble, MotionEvent.ACTION_DOWN, 10, 10);
        touch(bubble, MotionEvent.ACTION_MOVE, 250, 100);
        touch(bubble, MotionEvent.ACTION_UP, 250, 100);
        // 200 ms of idle lets the snap finish; the final x is the screen width minus the bubble's
        // width, flush with the edge.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) bubble.getLayoutParams();
        int screenWidth = service.getResources().getDisplayMetrics().widthPixels;
        assertEquals(screenWidth - bubble.getWidth(), params.x);

        // Holding down for 350 ms without moving shows the close target.
        touch(bubble, MotionEvent.ACTION_DOWN, 200, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        assertEquals(View.VISIBLE, close.getVisibility());
        int screenHeight = service.getResources().getDisplayMetrics().heightPixels;
        // Moving to the middle of the bottom edge, 5 px above it, and releasing there drops the
        // bubble on the close target, which stops the service.
        touch(bubble, MotionEvent.ACTION_MOVE, screenWidth / 2f, screenHeight - 5);
        touch(bubble, MotionEvent.ACTION_UP, screenWidth / 2f, screenHeight - 5);
        idle();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void fullscreenTakesThePlayerAndBackHandsItBack() {
        start(intent(false, "", "kJQP7kiw5Fk"));
        View popup = window(R.id.rl_container_player);
        ViewGroup container = popup.findViewById(R.id.rl_container_player);
        // Fullscreen removes the popup window and starts FullscreenActivity, which moves the same
        // player WebView into its rl_container.
        click(R.id.btn_fullscreen);
        assertTrue(!windows().contains(popup));

        Intent next = nextActivity();
        assertEquals(FullscreenActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<FullscreenActivity> screen = Robolectric.buildActivity(FullscreenActivity.class, next).setup();
        ViewGroup full = screen.get().findViewById(R.id.rl_container);
        assertSame(full, player.getParent());

        // Back hands the player back to the popup container, adds the popup window again, resumes
        // with playVideo and finishes the activity.
        screen.get().onBackPressed();
        idle();
        assertSame(container, player.getParent());
        assertTrue(windows().contains(popup));
        assertEquals("javascript:player.playVideo()", PlayerPage.lastLoad(player));
        assertTrue(screen.get().isFinishing());
    }
}
