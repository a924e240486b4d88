/*
 * Starts PlayerService through Robolectric's ServiceController with the extras the app sends, and
 * checks its overlay window, what the player is told to load, the foreground notification and the
 * state saved in Hawk. Private fields of the service (webPlayer, popupView, playlist,
 * playlistIndex, timerPopup, dragTarget) are read by reflection, so renaming any of them breaks
 * these tests. Commands reach the player as javascript: strings recorded by PlayerPage, and page
 * events go back through page(). tearDown destroys the controller so windows and receivers of one
 * test are gone before the next.
 */
package com.zenlavex.floatingyoutube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.zenlavex.floatingyoutube.ServerRule.idle;
import static com.zenlavex.floatingyoutube.ServerRule.nextActivity;
import static com.zenlavex.floatingyoutube.ServerRule.touch;
import static com.zenlavex.floatingyoutube.ServerRule.windows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.zenlavex.floatingyoutube.models.ReplayVideoModel;
import com.zenlavex.floatingyoutube.services.PlayerPage;
import com.zenlavex.floatingyoutube.models.VideoModel;
import com.zenlavex.floatingyoutube.views.activity.MainActivity2;
import com.zenlavex.floatingyoutube.views.custom.PopupTimer;
import com.zenlavex.floatingyoutube.views.services.PlayerService;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import unnamed.AddQueueEvent;
import unnamed.BillingHelper;
import org.greenrobot.eventbus.EventBus;
import unnamed.ChangeSizeEvent;
import unnamed.DarkThemeEvent;
import unnamed.PlayerNotification;
import unnamed.PremiumPurchasedEvent;
import unnamed.TimerPrefs;
import unnamed.YoutubePlayerView;

/**
 * The floating player (views.services.PlayerService) started as the program starts it. The
 * YouTube page does not run here: the player WebView records what it is told to load, and the
 * tests answer through its "YTPlayer" bridge as the IFrame API page would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayerPage.class)
public class PlayerServiceTest {

    /**
     * The exact scripts for play and pause; most command checks compare the last load against
     * them.
     */
    private static final String PLAY = "javascript:player.playVideo()";
    private static final String PAUSE = "javascript:player.pauseVideo()";
    /**
     * The video id most tests start; the first test shows the title and channel its info answer
     * supplies.
     */
    private static final String RICK = "dQw4w9WgXcQ";

    @Rule
    public ServerRule server = new ServerRule();

    private ServiceController<PlayerService> controller;
    private PlayerService service;

    @After
    public void tearDown() {
        // Tests that destroy the service themselves set controller to null, so it is not destroyed
        // twice.
        if (controller != null) {
            controller.destroy();
        }
    }

    // ---- helpers -------------------------------------------------------------------------

    private PlayerService start(Intent intent) {
        // create then startCommand with flags 0 and startId 1, as the system delivers a first
        // start.
        controller = Robolectric.buildService(PlayerService.class, intent).create().startCommand(0, 1);
        service = controller.get();
        // Posted work from the start is run before the caller reads state.
        idle();
        return service;
    }

    /**
     * Starts one video (on the running service, if one is) and waits for its info, whose answer
     * installs the player's listeners.
     */
    private PlayerService startVideo(String videoId) {
        Intent intent = new Intent().putExtra("key_video_id", videoId).putExtra("play_all", false);
        // A running service gets another startCommand with startId 2 and the new intent, as a
        // later start from the app would; otherwise a new service is built.
        if (controller == null) start(intent); else controller.withIntent(intent).startCommand(0, 2);
        // The condition is a non-empty saved history, with an empty list as default while the key
        // is absent.
        ServerRule.await(() -> !Hawk.get("key_array_history_video", new ArrayList<VideoModel>()).isEmpty());
        return service;
    }

    private PlayerService startAll(String... ids) {
        ArrayList<VideoModel> list = new ArrayList<>();
        for (String id : ids) {
            VideoModel video = new VideoModel(id);
            // Titles are given here so title checks work without an info answer.
            video.setTitle("title " + id);
            list.add(video);
        }
        // the extras the app's play-all callers send: no key_video_id
        return start(new Intent().putExtra("play_all", true).putExtra("array_video_play", list));
    }

    private void action(String action) {
        // Notification actions arrive as an intent whose action is the command, through another
        // startCommand on the same service.
        controller.withIntent(new Intent(action)).startCommand(0, 2);
        idle();
    }

    private YoutubePlayerView player() {
        // The field must be named webPlayer and hold a YoutubePlayerView; a rename fails every
        // test that reads it.
        return ReflectionHelpers.getField(service, "webPlayer");
    }

    private List<String> loads() {
        return PlayerPage.loads(player());
    }

    private String lastLoad() {
        return PlayerPage.lastLoad(player());
    }

    private String loadedPage() {
        // The HTML last handed to loadDataWithBaseURL; tests search it for the embed path of the
        // video being loaded.
        return shadowOf((WebView) player()).getLastLoadDataWithBaseURL().data;
    }

    /** Calls the page bridge ("YTPlayer") as the IFrame API page does. */
    private void page(String method, Object... args) throws Exception {
        // Calls a bridge method by name with these arguments; page("setState", 0) is what these
        // tests use to end the current video.
        PlayerPage.call(player(), "YTPlayer", method, args);
    }

    private View popup() {
        return ReflectionHelpers.getField(service, "popupView");
    }

    private <T extends View> T find(int id) {
        return popup().findViewById(id);
    }

    private WindowManager.LayoutParams windowParams() {
        // The popup's layout params are the WindowManager ones, so x, width and screenOrientation
        // describe the window itself.
        return (WindowManager.LayoutParams) popup().getLayoutParams();
    }

    private static void tap(View view) {
        // Down and up at one point make a tap rather than a drag.
        touch(view, MotionEvent.ACTION_DOWN, 10, 10);
        touch(view, MotionEvent.ACTION_UP, 10, 10);
        idle();
    }

    private static String todayKey() {
        // The key for the device's current day in yyyyMMdd form, so every calendar day gets its
        // own key.
        return "key_timer_" + new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    private String notificationText() {
        Notification n = shadowOf(service).getLastForegroundNotification();
        // String.valueOf gives "null" for missing text instead of throwing.
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    private static String actions(Notification n) {
        StringBuilder names = new StringBuilder();
        for (Notification.Action a : n.actions) {
            // Titles joined by single spaces, for example "Play Pause Stop" for three actions.
            names.append(a.title).append(' ');
        }
        return names.toString().trim();
    }

    // ---- 1. start -----------------------------------------------------------------------

    @Test
    public void startOpensWindowLoadsVideoResumesAndRecordsHistory() throws Exception {
        ArrayList<ReplayVideoModel> replay = new ArrayList<>();
        // A saved resume point of 42.7 seconds for this id; the test expects seekTo(42) after
        // setReady, so the fraction is dropped.
        replay.add(new ReplayVideoModel(RICK, 42.7f));
        Hawk.put("key_array_replay", replay);

        startVideo(RICK);

        // The popup must be among the windows added to the WindowManager.
        assertTrue(windows().contains(popup()));
        assertTrue(loadedPage().contains("youtube.com/embed/" + RICK));
        // The title comes from the info answer, so it is awaited rather than read once.
        assertTrue(ServerRule.await(() -> "Never gonna give you up".contentEquals(((TextView) find(R.id.q8)).getText())));

        Notification n = shadowOf(service).getLastForegroundNotification();
        assertEquals("Play Pause Stop", actions(n));
        assertEquals("Never gonna give you up", notificationText());
        // FLAG_ONGOING_EVENT keeps the notification from being swiped away while the service runs.
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // The newest entry sits at index 0, with channel and thumbnail filled from the info
        // answer.
        ArrayList<VideoModel> history = Hawk.get("key_array_history_video");
        assertEquals(RICK, history.get(0).getVideoId());
        assertEquals("Rick Astley", history.get(0).getChannelTitle());
        assertTrue(history.get(0).getThumbUrl().contains(RICK));

        // The resume seek comes only once the page reports ready, and play is the last command,
        // after the seek.
        page("setReady");
        assertTrue(loads().contains(YoutubePlayerView.seekTo(42)));
        assertEquals(PLAY, lastLoad());
    }

    // ---- 2. play all and the queue ----------------------------------------------------------

    private RecyclerView queue() {
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the list goes
        // through ServerRule.laidOut first.
        return ServerRule.laidOut(find(R.id.lf));
    }

    private View row(int position) {
        // A row that is not laid out makes this throw a NullPointerException and fails the test
        // here.
        return queue().findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void playAllListsQueueTapPlaysAndMarksRemoveTakesOut() {
        startAll(RICK, "kJQP7kiw5Fk", "9bZkp7q19f0");

        // Play all starts with the first entry of the list.
        assertTrue(loadedPage().contains("embed/" + RICK));
        assertEquals(3, queue().getAdapter().getItemCount());
        // ef is visible on the playing row only: after the tap on row 1 it moves from row 0 to row
        // 1.
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.ef).getVisibility());

        row(1).performClick();
        idle();
        assertTrue(loadedPage().contains("embed/kJQP7kiw5Fk"));
        assertEquals("title kJQP7kiw5Fk", ((TextView) find(R.id.q8)).getText().toString());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.ef).getVisibility());
        assertEquals(View.GONE, row(0).findViewById(R.id.ef).getVisibility());

        // kf on row 2 opens a popup window; ko in its content removes that row, leaving 2 rows and
        // the video gone from the service's playlist.
        row(2).findViewById(R.id.kf).performClick();
        PopupWindow more = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        more.getContentView().findViewById(R.id.ko).performClick();
        idle();
        assertEquals(2, queue().getAdapter().getItemCount());
        ArrayList<VideoModel> playlist = ReflectionHelpers.getField(service, "playlist");
        // contains depends on VideoModel equality for a new instance with the same id.
        assertFalse(playlist.contains(new VideoModel("9bZkp7q19f0")));
    }

    @Test
    public void dragReordersAndSwipeRemoves() {
        startAll(RICK, "kJQP7kiw5Fk", "9bZkp7q19f0");
        // The same list object the service edits, so its changes show here without reading it
        // again.
        ArrayList<VideoModel> playlist = ReflectionHelpers.getField(service, "playlist");
        RecyclerView list = queue();
        // the touch helper the service attached to the queue hands drags and swipes to its callback
        ItemTouchHelper.Callback touch = ReflectionHelpers.getField(list.getItemDecorationAt(0), "mCallback");

        // Row 0 dropped on row 2 in one call: with A, B, C standing for the three ids, [A, B, C]
        // becomes [B, C, A], and the playing A ends at index 2.
        touch.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(2));
        idle();
        assertEquals(Arrays.asList("kJQP7kiw5Fk", "9bZkp7q19f0", RICK), ids(playlist));
        // MoveVideoEvent: the playing video (row 0) is now at 2, so auto-play goes on from there
        assertEquals(2, (int) ReflectionHelpers.getField(service, "playlistIndex"));

        // Swiping row 0, now B, removes it: [B, C, A] becomes [C, A].
        touch.onSwiped(queue().findViewHolderForAdapterPosition(0), ItemTouchHelper.START);
        idle();
        assertEquals(Arrays.asList("9bZkp7q19f0", RICK), ids(playlist));
    }

    @Test
    public void afterRemovalsAutoPlayGoesOnWithTheVideoAfterThePlayingOne() throws Exception {
        // With A, B, C for the three ids: B is tapped and plays at index 1; removing A makes B row
        // 0 and index 0.
        startAll("JGwWNGJdvx8", "2Vv-BfVoq4g", "lp-EO5I60KA");
        row(1).performClick(); // Perfect plays
        idle();
        row(0).findViewById(R.id.kf).performClick(); // Shape of You: Remove
        shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.ko).performClick();
        idle();
        assertEquals(0, (int) ReflectionHelpers.getField(service, "playlistIndex")); // Perfect, now row 0
        ItemTouchHelper.Callback touch = ReflectionHelpers.getField(queue().getItemDecorationAt(0), "mCallback");
        // Swiping away the playing row 0 leaves index -1 by MoveVideoEvent's rule, so the end of
        // the video goes on from row 0, now C.
        touch.onSwiped(queue().findViewHolderForAdapterPosition(0), ItemTouchHelper.START); // Perfect, playing
        idle();
        // The playing video ends; the next load must be C.
        page("setState", 0);
        assertTrue(loadedPage().contains("embed/lp-EO5I60KA"));
    }

    @Test
    public void replayingAQueuedVideoWiresThePlayerOnItsRow() throws Exception {
        startAll(RICK, "kJQP7kiw5Fk", "9bZkp7q19f0");
        row(1).performClick();
        idle();
        // started again (e.g. from History): it is row 0 of the queue
        startVideo(RICK);
        // RICK plays again as row 0, so its end must load row 1, kJQP7kiw5Fk.
        page("setState", 0);
        assertTrue(loadedPage().contains("embed/kJQP7kiw5Fk"));
    }

    @Test
    public void aNewVideoPlaysAfterThePlayingRowAndAutoPlayGoesOnFromIt() throws Exception {
        startAll(RICK, "kJQP7kiw5Fk");
        // With a queue A, B playing A at index 0, a single new video N goes after the playing row,
        // [A, N, B], so ending N loads B.
        startVideo("9bZkp7q19f0");
        page("setState", 0);
        assertTrue(loadedPage().contains("embed/kJQP7kiw5Fk"));
    }

    private static List<String> ids(List<VideoModel> list) {
        // Ids copied in list order so a whole list can be compared with Arrays.asList.
        List<String> ids = new ArrayList<>();
        for (VideoModel v : list) {
            ids.add(v.getVideoId());
        }
        return ids;
    }

    // ---- 3. notification actions ------------------------------------------------------------

    @Test
    public void notificationPausePlayAndStop() {
        startVideo(RICK);
        // Each action is a separate startCommand; its effect shows as the last script loaded.
        action(PlayerNotification.actionPause);
        assertEquals(PAUSE, lastLoad());
        action(PlayerNotification.actionPlay);
        assertEquals(PLAY, lastLoad());

        action(PlayerNotification.actionStop);
        // Stop makes the service stop itself; the controller is destroyed here and set to null so
        // tearDown skips it.
        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy();
        controller = null;
        assertTrue(windows().isEmpty()); // the popup and the size watcher
    }

    // ---- 4. window --------------------------------------------------------------------------

    @Test
    public void dragTapExpandBackAndFullscreen() {
        startVideo(RICK);
        View header = find(R.id.l2);
        int x = windowParams().x;
        // Dragging l2 by 30 across and 50 down moves the window's x by 30; only x is checked.
        touch(header, MotionEvent.ACTION_DOWN, 10, 10);
        touch(header, MotionEvent.ACTION_MOVE, 40, 60);
        touch(header, MotionEvent.ACTION_UP, 40, 60);
        assertEquals(x + 30, windowParams().x);

        // Tapping eb shows kt and widens the window to MATCH_PARENT.
        tap(find(R.id.eb));
        assertEquals(View.VISIBLE, find(R.id.kt).getVisibility());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, windowParams().width);

        // k4 sets the window to landscape; the first back leaves g8 showing and width still
        // MATCH_PARENT, the second hides kt and restores the saved popup width.
        find(R.id.k4).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, windowParams().screenOrientation);
        back();
        assertEquals(View.VISIBLE, find(R.id.g8).getVisibility());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, windowParams().width);

        back();
        assertEquals(View.GONE, find(R.id.kt).getVisibility());
        // The expected width is the saved popup_view_width, or 275 dp in pixels when none was
        // saved.
        assertEquals((int) Hawk.get("popup_view_width", unnamed.ScreenUtils.dpToPx(275)), windowParams().width);
    }

    private void back() {
        // Only the key release is sent, and it is enough for the popup to react.
        popup().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void homeCollapsesExpandedWindow() {
        startVideo(RICK);
        tap(find(R.id.eb));
        // The same broadcast and reason value HomeWatcher matches for the Home key; the expanded
        // kt must be hidden after it.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        idle();
        assertEquals(View.GONE, find(R.id.kt).getVisibility());
    }

    @Test
    public void minimiseToBubbleTapRestoresDropOnTargetCloses() {
        startVideo(RICK);
        // e5 shrinks the window to 60 dp with bubble ke showing; tapping ke hides it again and
        // shows kk.
        tap(find(R.id.e5));
        View bubble = find(R.id.ke);
        assertEquals(View.VISIBLE, bubble.getVisibility());
        assertEquals(unnamed.ScreenUtils.dpToPx(60), windowParams().width);

        tap(bubble);
        assertEquals(View.GONE, bubble.getVisibility());
        assertEquals(View.VISIBLE, find(R.id.kk).getVisibility());

        tap(find(R.id.e5));
        WindowManager.LayoutParams p = windowParams();
        // The drop point is the screen centre minus 30 dp across and 135 dp above the bottom;
        // where dpToPx(30) is 30, a 1080-pixel-wide screen gives x 510.
        int targetX = unnamed.ScreenUtils.getScreenWidth() / 2 - unnamed.ScreenUtils.dpToPx(30);
        int targetY = unnamed.ScreenUtils.getScreenHeight() - unnamed.ScreenUtils.dpToPx(135);
        touch(bubble, MotionEvent.ACTION_DOWN, 0, 0);
        // The move offset is the target minus the window's current position, so the bubble ends on
        // the target.
        touch(bubble, MotionEvent.ACTION_MOVE, targetX - p.x, targetY - p.y);
        // dragTarget is shown while the bubble is dragged.
        assertEquals(View.VISIBLE, ((View) ReflectionHelpers.getField(service, "dragTarget")).getVisibility());
        touch(bubble, MotionEvent.ACTION_UP, targetX - p.x, targetY - p.y);
        // Releasing over the target stops the service.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void openAppButtonOpensMainScreen() {
        startVideo(RICK);
        tap(find(R.id.e3));
        Intent next = nextActivity();
        assertEquals(MainActivity2.class.getName(), next.getComponent().getClassName());
        // The main screen opens with no action, unlike the get_premium path in the budget test.
        assertNull(next.getAction());
    }

    // ---- 5. controls ------------------------------------------------------------------------

    @Test
    public void autoPlayAndLoopToggleAndEndOfVideo() throws Exception {
        startVideo(RICK);
        page("setReady");

        // fx stores key_auto_play as false; with loop also off, the end of the video leaves pause
        // as the last command.
        find(R.id.fx).performClick();
        assertFalse(Hawk.get("key_auto_play", true));
        page("setState", 0);
        assertEquals(PAUSE, lastLoad()); // neither loop nor auto-play: it stops

        // g_ stores key_loop as true, and the next end plays the video again.
        find(R.id.g_).performClick();
        assertTrue(Hawk.get("key_loop", false));
        page("setState", 0);
        assertEquals(PLAY, lastLoad()); // a looped video repeats
    }

    @Test
    public void sleepTimerPausesAfterItsTimeAndTurnsOff() {
        startVideo(RICK);
        // gg opens timerPopup as a window of its own; nw closes it and starts a timer labelled
        // 0h15'.
        find(R.id.gg).performClick();
        idle();
        PopupTimer timer = ReflectionHelpers.getField(service, "timerPopup");
        assertTrue(windows().contains(timer));

        timer.findViewById(R.id.nw).performClick();
        idle();
        assertFalse(windows().contains(timer));
        TextView label = find(R.id.q7);
        assertEquals("0h15'", label.getText().toString());

        // After 14 of the 15 minutes one minute is left, shown as 0h01'.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14));
        assertEquals("0h01'", label.getText().toString());
        // The last minute ends the timer: the label returns to Timer and the player is paused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals("Timer", label.getText().toString());
        assertEquals(PAUSE, lastLoad());

        // Opening the popup and clicking o1, then opening it again and clicking qe, leaves Timer
        // shown and no new load in six hours, so no timer runs.
        find(R.id.gg).performClick();
        idle();
        timer = ReflectionHelpers.getField(service, "timerPopup");
        timer.findViewById(R.id.o1).performClick();
        find(R.id.gg).performClick();
        idle();
        timer = ReflectionHelpers.getField(service, "timerPopup");
        timer.findViewById(R.id.qe).performClick();
        idle();
        assertEquals("Timer", label.getText().toString());
        int before = loads().size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(6));
        assertEquals(before, loads().size());
    }

    @Test
    public void popupSizeFollowsChangeSizeEvent() {
        startVideo(RICK);
        // The sizes are stored before the event is posted, because the event itself carries only a
        // flag.
        Hawk.put("popup_view_width", 333);
        Hawk.put("popup_view_height", 222);
        // With key_size 0 the window takes the stored 333 by 222 and q8 is hidden, as the
        // assertions below check.
        Hawk.put("key_size", 0);
        EventBus.getDefault().post(new ChangeSizeEvent(true));
        assertEquals(333, windowParams().width);
        assertEquals(222, windowParams().height);
        assertEquals(View.GONE, find(R.id.q8).getVisibility()); // the compact size hides the title
    }

    // ---- 6. end of video, error, progress ----------------------------------------------------

    @Test
    public void endGoesToNextProgressSavesSecond() throws Exception {
        startAll(RICK, "kJQP7kiw5Fk");
        // The end of the first queued video loads the second and plays it.
        page("setState", 0);
        assertTrue(loadedPage().contains("embed/kJQP7kiw5Fk"));
        assertEquals(PLAY, lastLoad());

        // setProgress followed by getVideoId yields a replay entry at the end of key_array_replay
        // that pairs kJQP7kiw5Fk with 12.5 seconds.
        page("setProgress", "12.5");
        page("getVideoId", "kJQP7kiw5Fk");
        ArrayList<ReplayVideoModel> replay = Hawk.get("key_array_replay");
        ReplayVideoModel last = replay.get(replay.size() - 1);
        assertEquals("kJQP7kiw5Fk", last.getVideoIdReplay());
        // Floats are compared within a tolerance of 0.001.
        assertEquals(12.5f, last.getSecondReplay(), 0.001);
    }

    @Test
    public void errorPlaysTheQueuesNextVideo() throws Exception {
        startAll(RICK, "kJQP7kiw5Fk");
        // An error reported as "150" on a queue moves on to the next video and marks its row with
        // ef.
        page("setError", "150");
        assertTrue(loadedPage().contains("embed/kJQP7kiw5Fk"));
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.ef).getVisibility());
    }

    @Test
    public void autoPlayShowsTheNextTitleInTheNotification() throws Exception {
        startAll(RICK, "kJQP7kiw5Fk");
        page("setState", 0);
        // The notification text follows the title of the auto-played video.
        assertEquals("title kJQP7kiw5Fk", notificationText());
    }

    // ---- 7. the free daily budget -----------------------------------------------------------

    @Test
    public void budgetUsedUpCoversAndPausesPremiumOpensOfferPurchaseResumes() {
        // Today's budget is 0: cover gf shows right away and the player is paused.
        Hawk.put(todayKey(), 0);
        startVideo(RICK);

        View cover = find(R.id.gf);
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertEquals(PAUSE, lastLoad());
        // A Play action is refused, so pause stays the last command.
        action(PlayerNotification.actionPlay);
        assertEquals(PAUSE, lastLoad()); // play refused

        cover.performClick();
        // Tapping the cover opens MainActivity2 with action_get_premium.
        Intent next = nextActivity();
        assertEquals(MainActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals("action_get_premium", next.getAction());

        // The event alone changes nothing while billing still reports no purchase.
        EventBus.getDefault().post(new PremiumPurchasedEvent());
        assertEquals(View.VISIBLE, cover.getVisibility()); // still unpaid: nothing changes

        // Once billing reports a purchase, the same event hides the cover and plays.
        BillingHelper.setPurchasedForTest(true);
        EventBus.getDefault().post(new PremiumPurchasedEvent());
        assertEquals(View.GONE, cover.getVisibility());
        assertEquals(PLAY, lastLoad());
    }

    @Test
    public void budgetCountsDownWhilePlayingUntilUsedUp() {
        // 120000 ms is two minutes: after one minute 60000 is stored and the cover stays hidden;
        // after the second it reaches zero, the cover shows, the player pauses and
        // TimerPrefs.canShowAd turns true.
        Hawk.put(todayKey(), 120000);
        startVideo(RICK);
        View cover = find(R.id.gf);
        assertEquals(View.GONE, cover.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(60000, (int) Hawk.get(todayKey()));
        assertEquals(View.GONE, cover.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertEquals(PAUSE, lastLoad());
        assertTrue(TimerPrefs.canShowAd(service));
    }

    @Test
    public void paidUserHasNoCountdown() {
        // Paid: five minutes pass and the stored 60000 stays as it was, so no countdown runs.
        BillingHelper.setPurchasedForTest(true);
        Hawk.put(todayKey(), 60000);
        startVideo(RICK);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals(60000, (int) Hawk.get(todayKey()));
        assertEquals(View.GONE, find(R.id.gf).getVisibility());
    }

    @Test
    public void newDayStartsAFreshBudget() {
        // Yesterday's used-up key does not carry over: the cover stays hidden and the saved
        // interval is the full 86400000 ms, 24 hours.
        Date yesterday = new Date(System.currentTimeMillis() - 24L * 3600 * 1000);
        Hawk.put("key_timer_" + new SimpleDateFormat("yyyyMMdd").format(yesterday), 0);
        startVideo(RICK);
        assertEquals(View.GONE, find(R.id.gf).getVisibility());
        assertEquals(86400000, TimerPrefs.getSavedInterval());
    }

    @Test
    public void dayComesFromNetworkTimeOnceSynced() throws Exception {
        // The device's day is used up, but with the server clock two days ahead the day is a
        // different one whose budget is fresh.
        Hawk.put(todayKey(), 0); // the device's day is used up
        long twoDays = 2L * 24 * 3600 * 1000;
        // Synced, as MainActivity2's TimeSyncTask does, to the replacement server's clock.
        server.server().setClockOffset(twoDays);
        // TimeUtils is set up against the rule's time server with a 5000 ms connection timeout, so
        // the day comes from network time.
        unnamed.TimeUtils.build().withNtpHost(server.server().ntpHost()).withLoggingEnabled(false)
                .withConnectionTimeout(5000).initialize();
        startVideo(RICK);
        assertEquals(View.GONE, find(R.id.gf).getVisibility());
        assertEquals(86400000, TimerPrefs.getSavedInterval());
    }

    // ---- 8. screen off ----------------------------------------------------------------------

    @Test
    public void screenOffPausesUnlessBackgroundPlayIsAllowed() throws Exception {
        startVideo(RICK);
        // setState 1 comes before the screen-off broadcast, which then leaves pause as the last
        // command.
        page("setState", 1);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertEquals(PAUSE, lastLoad());

        controller.destroy();
        controller = null;
        // key_background is set to "2" before a fresh start; screen off then leaves play as the
        // last command.
        Hawk.put("key_background", "2");
        startVideo(RICK);
        page("setState", 1);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertEquals(PLAY, lastLoad());
    }

    // ---- 9. events from other screens ---------------------------------------------------------

    @Test
    public void eventsRetintQueueAndLocale() {
        startAll(RICK);
        // Assertions follow each post with no idle, so the service handles these events while they
        // are posted.
        Hawk.put("switch_dark_theme_", true);
        EventBus.getDefault().post(new DarkThemeEvent());
        // The dark theme gives l2 a background of colour c4.
        assertEquals(service.getResources().getColor(R.color.c4),
                ((android.graphics.drawable.ColorDrawable) find(R.id.l2).getBackground()).getColor());

        // AddQueueEvent appends a video, taking one queued item to two.
        AddQueueEvent add = new AddQueueEvent();
        VideoModel extra = new VideoModel("kJQP7kiw5Fk");
        add.setVideo(extra);
        EventBus.getDefault().post(add);
        assertEquals(2, queue().getAdapter().getItemCount());

        // key_color "#00FF00" gives e3 a colour filter of 0xFF00FF00, with full alpha added.
        Hawk.put("key_color", "#00FF00");
        EventBus.getDefault().post(new unnamed.ThemeChangedEvent());
        assertEquals(0xFF00FF00, ((android.graphics.PorterDuffColorFilter) ((android.widget.ImageView) find(R.id.e3)).getColorFilter()).getColor());

        // The default Locale is saved and restored because the locale event changes it for the
        // whole JVM, which would carry into later tests.
        java.util.Locale before = java.util.Locale.getDefault();
        try {
            Hawk.put("key_language_code", "vi");
            EventBus.getDefault().post(new unnamed.ChangeLocaleEvent());
            assertEquals("vi", service.getResources().getConfiguration().getLocales().get(0).getLanguage());
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    // ---- 10. loop, a second start, a long drag ---------------------------------------------------

    @Test
    public void loopOnTellsThePlayerToLoop() {
        startVideo(RICK);
        find(R.id.g_).performClick();
        // Turning loop on sends setLoop(true) to the player.
        assertEquals("javascript:player.setLoop(true)", lastLoad());
    }

    @Test
    public void aSecondStartReplacesThePlayerInItsContainer() {
        startVideo(RICK);
        YoutubePlayerView first = player();
        startVideo("kJQP7kiw5Fk");
        // After a second start the earlier player view has no parent, so it was taken out of its
        // container.
        assertNull(first.getParent());
    }

    @Test
    public void aSecondPlayAllAutoPlaysFromItsFirstVideo() throws Exception {
        startAll(RICK, "kJQP7kiw5Fk", "9bZkp7q19f0");
        // Row 2 plays; a new play all then replaces the queue with D, E, and ending D must load E,
        // so auto-play starts from the new list rather than the old index 2.
        row(2).performClick();
        idle();
        ArrayList<VideoModel> list = new ArrayList<>(Arrays.asList(new VideoModel("JGwWNGJdvx8"), new VideoModel("2Vv-BfVoq4g")));
        controller.withIntent(new Intent().putExtra("play_all", true).putExtra("array_video_play", list)).startCommand(0, 2);
        idle();
        page("setState", 0);
        assertTrue(loadedPage().contains("embed/2Vv-BfVoq4g"));
    }

    @Test
    public void aDragPastThePlayingRowKeepsAutoPlayOnItsNext() throws Exception {
        startAll(RICK, "kJQP7kiw5Fk", "9bZkp7q19f0");
        row(1).performClick();
        idle();
        RecyclerView list = queue();
        ItemTouchHelper.Callback touch = ReflectionHelpers.getField(list.getItemDecorationAt(0), "mCallback");
        // B plays at row 1; dragging row 0 (A) onto row 2 gives [B, C, A], so B is row 0 and its
        // end must load C.
        touch.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(2));
        idle();
        page("setState", 0); // kJQP7kiw5Fk, now row 0, ends
        assertTrue(loadedPage().contains("embed/9bZkp7q19f0"));
    }

    // ---- 11. the player view on its own ---------------------------------------------------------

    @Test
    public void pageLoadsWithoutLoadListener() {
        // A bare YoutubePlayerView with no load listener; the WebViewClient callbacks must run
        // without throwing.
        YoutubePlayerView web = new YoutubePlayerView(RuntimeEnvironment.getApplication());
        web.setVideo(RICK);
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        // The test has no assertion, so it passes when neither callback throws.
        client.onPageStarted(web, "https://www.youtube.com/player_api", null);
        client.onPageFinished(web, "https://www.youtube.com/player_api");
    }
}
