/*
 * Starts YoutubePlayerService with a list of titled videos whose thumbnails point at the rule's
 * server, then drives its single overlay window and the library player inside it. The PlayerPage
 * shadow records the javascript: commands the player receives and lets tests answer through the
 * YTPlayer bridge. Each test therefore reports a page event and checks the command or view change
 * that follows. Resume positions, history and replay saves go through Hawk, and the window's
 * LayoutParams show its changes in size, position and orientation.
 */
package com.zenlavex.floatingyoutube.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.zenlavex.floatingyoutube.ServerRule.idle;
import static com.zenlavex.floatingyoutube.ServerRule.windows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import com.orhanobut.hawk.Hawk;
import com.zenlavex.floatingyoutube.R;
import com.zenlavex.floatingyoutube.ServerRule;
import com.zenlavex.floatingyoutube.models.ReplayVideoModel;
import com.zenlavex.floatingyoutube.models.VideoModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** services.YoutubePlayerService: its overlay window with the library player. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayerPage.class)
public class YoutubePlayerServiceTest {
    @Rule
    public ServerRule server = new ServerRule();

    private YoutubePlayerService service;
    private View window;
    private WebView web;

    /**
     * Each id becomes a VideoModel titled "Title <id>" with a thumbnail URL on the rule's server.
     * The last added window is taken as the player window and its first WebView as the player;
     * both are null if no window was added.
     */
    private void start(String... ids) {
        ArrayList<VideoModel> list = new ArrayList<>();
        for (String id : ids) {
            VideoModel v = new VideoModel(id);
            v.setTitle("Title " + id);
            v.setThumbUrl(server.baseUrl() + "vi/" + id + "/default.jpg");
            list.add(v);
        }
        Intent it = new Intent(RuntimeEnvironment.getApplication(), YoutubePlayerService.class);
        it.putExtra("KEY_ARRAY_VIDEO", list);
        service = Robolectric.buildService(YoutubePlayerService.class, it).create().startCommand(0, 1).get();
        idle();
        List<View> views = windows();
        window = views.isEmpty() ? null : views.get(views.size() - 1);
        web = window == null ? null : PlayerPage.find(window);
    }

    private void click(int id) {
        ServerRule.click(window.findViewById(id));
    }

    /**
     * Returns the window's current layout params; the tests read them again after each action
     * because the service changes them.
     */
    private WindowManager.LayoutParams params() {
        return (WindowManager.LayoutParams) window.getLayoutParams();
    }

    @Test
    public void startOpensWindowResumesRecordsHistoryAndNotifies() throws Exception {
        ArrayList<ReplayVideoModel> replay = new ArrayList<>();
        // Both listed videos have saved positions, but only the first video's 30 s is used when
        // the player is ready.
        replay.add(new ReplayVideoModel("kJQP7kiw5Fk", 30f));
        replay.add(new ReplayVideoModel("9bZkp7q19f0", 12f));
        Hawk.put("KEY_ARRAY_REPLAY", replay);
        start("kJQP7kiw5Fk", "9bZkp7q19f0");

        assertTrue(window.findViewById(R.id.youtube_player) != null);
        assertEquals("Title kJQP7kiw5Fk", ((TextView) window.findViewById(R.id.tv_title_video)).getText().toString());
        // The foreground notification uses the custom layout_notification content view and has id
        // 27696 from the start.
        assertEquals(27696, shadowOf(service).getLastForegroundNotificationId());
        Notification n = shadowOf(service).getLastForegroundNotification();
        assertEquals(R.layout.layout_notification, n.contentView.getLayoutId());

        PlayerPage.call(web, "YTPlayer", "setReady");
        // When ready, the player loads the first video at its saved 30 s, hides the progress bar
        // and records the video first in history.
        assertTrue(PlayerPage.loads(web).contains("javascript:player.loadVideoById('kJQP7kiw5Fk',30.0)"));
        assertEquals(View.GONE, window.findViewById(R.id.pb_loading).getVisibility());
        ArrayList<VideoModel> history = Hawk.get("KEY_ARRAY_HISTORY_VIDEO");
        assertEquals("kJQP7kiw5Fk", history.get(0).getVideoId());

        // the end of the first video plays the next one and records it
        PlayerPage.call(web, "YTPlayer", "setState", 0);
        // After the end event the second video loads from 0.0 even though 12 s was saved for it,
        // and it becomes the newest history entry.
        assertTrue(PlayerPage.loads(web).contains("javascript:player.loadVideoById('9bZkp7q19f0',0.0)"));
        history = Hawk.get("KEY_ARRAY_HISTORY_VIDEO");
        assertEquals("9bZkp7q19f0", history.get(0).getVideoId());
    }

    @Test
    public void collapseExpandLockUnlockDragAndFullscreen() throws Exception {
        start("kJQP7kiw5Fk");
        View view = window.findViewById(R.id.rl_view);
        View icon = window.findViewById(R.id.rl_icon);

        // rl_float collapses the window to its icon, and tapping the icon expands it again.
        click(R.id.rl_float);
        assertEquals(View.GONE, view.getVisibility());
        assertEquals(View.VISIBLE, icon.getVisibility());
        click(R.id.rl_icon);
        assertEquals(View.VISIBLE, view.getVisibility());

        // the library's controls (with its full-screen button) show once the video plays
        PlayerPage.call(web, "YTPlayer", "setReady");
        PlayerPage.call(web, "YTPlayer", "setState", 1);
        ArrayList<View> buttons = new ArrayList<>();
        window.findViewsWithText(buttons, "Full screen", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // The library's full-screen button, found by its content description, hides the top bar,
        // widens the window and switches to landscape. A second click restores the bar and
        // portrait.
        buttons.get(0).performClick();
        assertEquals(View.GONE, window.findViewById(R.id.rl_top).getVisibility());
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params().width);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, params().screenOrientation);
        buttons.get(0).performClick();
        assertEquals(View.VISIBLE, window.findViewById(R.id.rl_top).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, params().screenOrientation);

        // Lock shows the full-width cover; tapping the cover hides it and returns the window to
        // WRAP_CONTENT.
        click(R.id.rl_lock);
        assertEquals(View.VISIBLE, window.findViewById(R.id.iv_screen).getVisibility());
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params().width);
        click(R.id.iv_lock_screen);
        assertEquals(View.GONE, window.findViewById(R.id.iv_screen).getVisibility());
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, params().width);

        View move = window.findViewById(R.id.btn_move);
        // Moving by (30, 50) from the down point moves the window by the same amount; the asserted
        // x 30 and y 50 mean the window starts at 0, 0 here.
        ServerRule.touch(move, MotionEvent.ACTION_DOWN, 10, 10);
        ServerRule.touch(move, MotionEvent.ACTION_MOVE, 40, 60);
        assertEquals(30, params().x);
        assertEquals(50, params().y);
    }

    @Test
    public void screenOffPausesAndCloseSavesTheSecond() throws Exception {
        start("kJQP7kiw5Fk");
        PlayerPage.call(web, "YTPlayer", "setReady");
        PlayerPage.call(web, "YTPlayer", "setState", 1);
        // The video id and progress are reported so that the close broadcast has something to
        // save.
        PlayerPage.call(web, "YTPlayer", "getVideoId", "kJQP7kiw5Fk");
        PlayerPage.call(web, "YTPlayer", "setProgress", "21.5");
        Context app = RuntimeEnvironment.getApplication();

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        // Screen off, while the player is playing, sends pauseVideo.
        assertEquals("javascript:player.pauseVideo()", PlayerPage.lastLoad(web));

        // Close saves 21.5 as the replay position, removes the window and stops the service.
        app.sendBroadcast(new Intent("ACTION_CLOSE"));
        idle();
        ArrayList<ReplayVideoModel> replay = Hawk.get("KEY_ARRAY_REPLAY");
        assertEquals("kJQP7kiw5Fk", replay.get(0).getVideoIdReplay());
        assertEquals(21.5f, replay.get(0).getSecondReplay(), 0);
        assertFalse(windows().contains(window));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void resumeMatchLaterInTheListLoadsThePlayerOnce() throws Exception {
        ArrayList<ReplayVideoModel> replay = new ArrayList<>();
        replay.add(new ReplayVideoModel("9bZkp7q19f0", 12f));
        replay.add(new ReplayVideoModel("kJQP7kiw5Fk", 30f));
        Hawk.put("KEY_ARRAY_REPLAY", replay);
        start("kJQP7kiw5Fk");
        // Only one page is loaded, and the saved 30 s is found even though it is the second replay
        // entry, so the replay list is matched by video id rather than by position.
        assertEquals(1, PlayerPage.pages(web));
        PlayerPage.call(web, "YTPlayer", "setReady");
        assertTrue(PlayerPage.loads(web).contains("javascript:player.loadVideoById('kJQP7kiw5Fk',30.0)"));
    }

    @Test
    public void closeWithoutOverlayPermissionStops() {
        // Even with overlay permission denied, the close broadcast still stops the service.
        ShadowSettings.setCanDrawOverlays(false);
        start("kJQP7kiw5Fk");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("ACTION_CLOSE"));
        idle();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
