/*
 * Runs a foreground service that plays YouTube videos in a PlayerWebView shown in overlay windows
 * above other apps. The overlays are a draggable popup with controls, a minimized floating bubble,
 * a full-screen lock layer and a close target. onCreate posts a placeholder notification,
 * registers the screen-off and close receivers, and inflates every view; onStartCommand then reads
 * the video list or playlist id, attaches the overlays and gives the player its source and
 * listeners. Player callbacks drive looping, auto-advance and oEmbed lookups, which feed the Hawk
 * history and the media notification. All overlays share one static WindowManager and LayoutParams
 * object; cleanUp saves the resume second, detaches the windows and stops the service.
 */
package com.zenlavex.floatingyoutube.services;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.github.florent37.viewanimator.ViewAnimator;
import com.orhanobut.hawk.Hawk;
import com.skyfishjy.library.RippleBackground;
import com.zenlavex.floatingyoutube.R;
import com.zenlavex.floatingyoutube.activities.FullscreenActivity;
import com.zenlavex.floatingyoutube.models.ReplayVideoModel;
import com.zenlavex.floatingyoutube.models.VideoModel;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import unnamed.NetworkUtils;
import unnamed.PlayerWebView;
import unnamed.ServerSettings;

@SuppressLint("StaticFieldLeak")
public class FloatingService extends Service implements View.OnClickListener {

    /**
     * Overwritten from Hawk key "KEY_SERVER" in readIntent; ScreenOffReceiver compares it with "2"
     * to pick its screen-off behaviour.
     */
    public String server = "1";
    /**
     * Set on ACTION_UP of the bubble; a release less than 200 ms after touchDownTime, with under 5
     * px of movement, counts as a tap.
     */
    private long lastTapTime;
    private long touchDownTime;

    /**
     * Both flags are loaded from Hawk in initViews and written back on every toggle, so they carry
     * over to the next time the service starts.
     */
    private boolean loopEnabled;
    private boolean autoPlayEnabled;

    private ArrayList<VideoModel> historyList;
    /**
     * Holds at most one saved playback second per video id after cleanUp runs, persisted under
     * "KEY_ARRAY_REPLAY".
     */
    private ArrayList<ReplayVideoModel> replayList;
    /**
     * videoId and currentVideoId both receive the id the player reports; cleanUp saves the resume
     * second under videoId, and history entries use currentVideoId.
     */
    private String videoId;
    /**
     * Replaced by a new empty model in each OembedTask's onPreExecute, then filled from the oEmbed
     * response.
     */
    private VideoModel currentVideo;
    private String currentVideoId;

    private TextView titleView, loopLabel, autoPlayLabel;
    private ImageView loopIcon, autoPlayIcon;
    private RelativeLayout playerContainer;
    private LottieAnimationView loadingAnimation;

    /**
     * Static so that the static helpers attachViews, setFullscreenLayout and resumeFromFullscreen
     * can reach the overlays without an instance.
     */
    private static View popupView;
    private static View floatingView;
    private static View lockScreenView;
    private static View closeView;
    private ImageView closeIcon, openLockIcon, lockIcon;

    private Button moveButton;

    private LinearLayout loopButton, autoPlayButton, resizeButton, fullscreenButton;
    private RelativeLayout closePopupButton, lockScreenButton, floatingButton;
    /**
     * One shared params object; every overlay is added with it, so width, height, gravity or
     * position changes made for one view reach every later add or update that passes it.
     */
    private static WindowManager windowManager;
    private static WindowManager.LayoutParams windowParams;
    /**
     * touchStart and initialWindow track dragging the popup by its move button; dragStartRaw and
     * startWindow track dragging the bubble.
     */
    private int touchStartX, touchStartY, dragStartRawX, dragStartRawY;
    private int startWindowX, startWindowY;
    private int newWindowX, newWindowY, initialWindowX, initialWindowY;
    /**
     * Set only when the long-press runnable fires, and cleared on release; while it is false,
     * dragging never tests for the close target.
     */
    private boolean isCloseZoneVisible = false;
    /**
     * The close icon's normal size, captured on each touch down so the 1.5x enlargement over the
     * close zone can be undone.
     */
    private int iconWidth, iconHeight;
    /**
     * Raised while the finger is inside the close zone during a drag; on release it makes
     * onFloatingTouch tear the service down instead of snapping.
     */
    private boolean isOverCloseZone = false;
    /**
     * Filled in initViews and refreshed in onConfigurationChanged; snapping, close-zone bounds and
     * orientation clamping all read it.
     */
    private Point screenSize = new Point();
    private boolean isFullWidth = false;
    /**
     * Follows the last playing (1) or paused (2) state and decides whether minimizing or a
     * screen-off broadcast resumes or pauses playback.
     */
    private boolean wasPlaying = true;
    /**
     * playerSecond is updated by the progress listener every 500 ms while playing; replaySecond
     * comes from the player's replay query. cleanUp saves only when they differ and playerSecond
     * is non-zero.
     */
    private float playerSecond = 0;
    private float replaySecond = 0;
    /**
     * Replaced by the intent extra in readIntent, so it can be null afterwards; the code guards
     * before use.
     */
    private ArrayList<VideoModel> playlistVideos = new ArrayList<>();
    private static PlayerWebView player;
    private String playlistId;
    private boolean isPlaylist;
    private RippleBackground floatingRipple, lockRipple;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    private Notification notification;
    private ScreenOffReceiver screenOffReceiver;
    /**
     * Captured once, from the popup's first layout pass, and used by toggleResize to return from
     * full width.
     */
    private int popupWidth;
    /**
     * Created while the service is constructed, so the long-press runnable it posts runs on that
     * thread's looper.
     */
    Handler handler = new Handler();

    /**
     * Posted 300 ms after the bubble is touched and removed on release, so only a touch held past
     * 300 ms reveals the close target.
     */
    Runnable longPressRunnable = () -> showCloseZone();

    /**
     * Saves the resume point, releases the player and detaches all overlays before stopping.
     * Example: playerSecond 42.5 and replaySecond 10 for video "abc" drops any old "abc" entry,
     * appends {abc, 42.5} and persists the list.
     */
    private void cleanUp() {
        // lưu lại time hiện tại, kiểm tra có tồn tại chưa
        if (playerSecond != replaySecond && playerSecond != 0) {
            ReplayVideoModel model = new ReplayVideoModel();
            model.setVideoIdReplay(videoId);
            model.setSecondReplay(playerSecond);
            // An Iterator is used because removing from an ArrayList inside a for-each loop throws
            // ConcurrentModificationException; every entry with the same id is dropped, so only
            // the new one remains.
            Iterator<ReplayVideoModel> iterator = replayList.iterator();
            while (iterator.hasNext()) {
                ReplayVideoModel saved = iterator.next();
                if (TextUtils.equals(model.getVideoIdReplay(), saved.getVideoIdReplay())) {
                    iterator.remove();
                }
            }
            replayList.add(model);
            Hawk.put("KEY_ARRAY_REPLAY", replayList);
        }
        // The player is destroyed only while it still sits in its container, which it joins in
        // initViews.
        if (player.getParent() != null) {
            player.removeAllViews();
            player.destroy();
        }

        // Every view still attached is removed from the window manager, hidden ones included.
        if (popupView != null && popupView.getParent() != null) {
            windowManager.removeView(popupView);
        }
        if (floatingView != null && floatingView.getParent() != null) {
            windowManager.removeView(floatingView);
        }
        if (lockScreenView != null && lockScreenView.getParent() != null) {
            windowManager.removeView(lockScreenView);
        }
        if (closeView != null && closeView.getParent() != null) {
            windowManager.removeView(closeView);
        }

        floatingRipple.stopRippleAnimation();
        lockRipple.stopRippleAnimation();
        // Passing true also removes the foreground notification before the service stops itself.
        stopForeground(true);
        stopSelf();
    }

    /**
     * Receives the "ACTION_CLOSE" broadcast sent by the Stop action that buildNotification
     * attaches, and shuts everything down through cleanUp.
     */
    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ACTION_CLOSE".equals(intent.getAction())) {
                cleanUp();
            }
        }
    };

    /**
     * Runs from the long-press runnable; the visible flag lets ACTION_MOVE start testing for the
     * close zone.
     */
    private void showCloseZone() {
        isCloseZoneVisible = true;
        closeView.setVisibility(View.VISIBLE);
        updateCloseZonePosition();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null because the service is only started, never bound.
        return null;
    }

    public static PlayerWebView getPlayer() {
        return player;
    }

    /**
     * Picks the nearer horizontal edge by comparing x with half the screen width; with a 1080 px
     * wide screen, x 500 snaps left and x 600 snaps right.
     */
    private void snapToEdge(float x) {
        if (x <= screenSize.x / 2) {
            snapLeft();
        } else {
            snapRight();
        }
    }

    /**
     * A null string leaves replaySecond unchanged; otherwise Float.parseFloat converts it and
     * throws NumberFormatException on non-numeric text.
     */
    private void parseReplaySecond(int index, String replaySecondStr) {
        if (replaySecondStr != null) {
            replaySecond = Float.parseFloat(replaySecondStr);
        }
    }

    /**
     * Wires the player callbacks: the ready callback loads the video at secondLoad, and progress
     * updates feed playerSecond. The one-element array is a mutable playlist position shared with
     * the state lambda, since a lambda cannot reassign a captured local; each call starts a fresh
     * counter at 0.
     */
    private void setupPlayerListeners(long secondLoad) {
        player.setOnErrorListener(this::onPlayerError);
        player.setOnReadyListener(() -> loadPlayerVideo(secondLoad));
        player.setOnPlayerProgressListener(this::setPlayerSecond);
        final int[] index = {0};
        player.setOnStateChangeListener((state) -> onPlayerStateChanged(index, state));
    }

    /**
     * setFullscreenLayout(false) must run before attachViews so the shared params have size, type
     * and flags. On Android M and above, views are attached only when overlay permission is
     * granted. The floating, lock and close views are then hidden so only the popup shows, loop
     * and autoplay visuals are applied, and the source is chosen: playlist id first, else the
     * first listed video, else no source and no listeners.
     */
    private void readIntent(Intent intent) {
        server = Hawk.get("KEY_SERVER", server);
        playlistVideos = (ArrayList<VideoModel>) intent.getSerializableExtra("KEY_ARRAY_VIDEO");
        isPlaylist = intent.getBooleanExtra("KEY_IS_PLAYLIST", false);
        playlistId = intent.getStringExtra("KEY_PLAYLIST_ID");
        setFullscreenLayout(false);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                attachViews();
            }
        } else {
            attachViews();
        }

        floatingView.setVisibility(View.GONE);
        lockScreenView.setVisibility(View.GONE);
        closeView.setVisibility(View.GONE);

        if (loopEnabled) {
            loopIcon.setColorFilter(getResources().getColor(R.color.colorTextPopupActive));
            loopLabel.setTextColor(getResources().getColor(R.color.colorTextPopupActive));
            player.enableLoop();
        } else {
            loopIcon.setColorFilter(getResources().getColor(R.color.colorWhite));
            loopLabel.setTextColor(getResources().getColor(R.color.colorTextPopup));
            player.disableLoop();
        }

        if (autoPlayEnabled) {
            autoPlayIcon.setColorFilter(getResources().getColor(R.color.colorTextPopupActive));
            autoPlayLabel.setTextColor(getResources().getColor(R.color.colorTextPopupActive));
        } else {
            autoPlayIcon.setColorFilter(getResources().getColor(R.color.colorWhite));
            autoPlayLabel.setTextColor(getResources().getColor(R.color.colorTextPopup));
        }

        if (isPlaylist) {
            player.setPlaylist(playlistId);
            buildNotification();
            setupPlayerListeners(0);
        } else if ((playlistVideos != null && playlistVideos.size() > 0)) {
            player.setVideo(playlistVideos.get(0).getVideoId());
            buildNotification();
            if (replayList != null && replayList.size() > 0) {
                // resume from the saved second of this video, if any
                long secondLoad = 0;
                // Every matching entry overwrites secondLoad, so the last one wins; the float is
                // truncated, so a saved 42.7 for the first video resumes at 42.
                for (int i = 0; i < replayList.size(); i++) {
                    if (playlistVideos != null && playlistVideos.size() > 0) {
                        if (TextUtils.equals(replayList.get(i).getVideoIdReplay(), playlistVideos.get(0).getVideoId())) {
                            secondLoad = (long) replayList.get(i).getSecondReplay();
                        }
                    }
                }
                setupPlayerListeners(secondLoad);
            } else {
                setupPlayerListeners(0);
            }
        }
    }

    /**
     * An index at or past the list end does nothing. Otherwise the ready callback is reset to
     * start at 0, the thumbnail notification posted under id 27696 is cancelled and a fresh
     * builder is made; the new notification appears once ThumbnailTask finishes for the new video.
     */
    private void playVideoAt(PlayerWebView player, int index) {
        if (index < playlistVideos.size()) {
            player.setOnReadyListener(() -> loadPlayerVideo(0));
            player.setVideo(playlistVideos.get(index).getVideoId());
            player.play();
            notificationManager.cancel(27696);
            buildNotification();
        }
    }

    /**
     * Runs when the player reports the unstarted state (-1). It records the id, shows a toast when
     * offline, and otherwise fetches the video's oEmbed JSON from the base URL ServerSettings
     * returns, falling back to youtube.com.
     */
    private void loadVideoInfo(String videoId) {
        this.videoId = videoId;
        currentVideoId = videoId;
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "No Internet ! Please try again later!", Toast.LENGTH_SHORT).show();
        } else {
            new OembedTask().execute(ServerSettings.baseUrl("base_oembed", "https://www.youtube.com/") + "oembed?url=https://www.youtube.com/watch?v=" + videoId + "&format=json");
        }
    }

    /**
     * Rereads the list from Hawk before editing, so it works on the stored copy. remove drops an
     * element only if VideoModel.equals matches the id-only model; the new entry is then inserted
     * at index 0, newest first.
     */
    private void saveToHistory(String url, String title, String videoId) {
        historyList = Hawk.get("KEY_ARRAY_HISTORY_VIDEO", new ArrayList<>());
        historyList.remove(new VideoModel(videoId));
        VideoModel video = new VideoModel();
        video.setThumbUrl(url);
        video.setTitle(title);
        video.setVideoId(videoId);
        historyList.add(0, video);
        Hawk.put("KEY_ARRAY_HISTORY_VIDEO", historyList);
    }

    /**
     * Mutates the shared static params: MATCH_PARENT lets the lock layer cover the display,
     * WRAP_CONTENT suits the other overlays. From Android O, overlays must use
     * TYPE_APPLICATION_OVERLAY instead of TYPE_PHONE. The |= keeps existing flags, and
     * FLAG_NOT_FOCUSABLE lets key input reach the app underneath.
     */
    private static void setFullscreenLayout(boolean isFullscreen) {
        if (isFullscreen) {
            windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        windowParams.format = PixelFormat.TRANSLUCENT;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            windowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        windowParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    }

    // states: -1 unstarted, 0 ended, 1 playing, 2 paused
    private void onPlayerStateChanged(int[] index, int state) {
        // Progress polling runs only while playing; every other state stops it, and case 1
        // restarts it at 500 ms.
        if (state != 1) {
            player.stopProgressUpdates();
        }
        switch (state) {
            case -1:
                player.requestVideoId(this::loadVideoInfo);
                break;
            // End of a single-list video: loop replays, autoplay advances when the list has 2 to
            // 51 videos and otherwise replays the same index, and with neither set the player
            // pauses. Example: with 3 videos, the end of index 0 calls playVideoAt(1) and stores
            // 1. Playlist-id mode ignores this state.
            case 0:
                if (!isPlaylist) {
                    if (loopEnabled) {
                        player.play();
                    } else {
                        if (autoPlayEnabled) {
                            if (playlistVideos.size() > 1 && playlistVideos.size() < 52) {
                                playVideoAt(player, index[0] + 1);
                                index[0]++;
                            } else {
                                playVideoAt(player, index[0]);
                            }
                        } else {
                            player.pause();
                        }
                    }
                }
                break;
            case 1:
                wasPlaying = true;
                if (player != null) {
                    player.startProgressUpdates(500);
                }
                break;
            case 2:
                wasPlaying = false;
                break;
        }
    }

    /**
     * ACTION_DOWN records the start position and posts the long press. ACTION_MOVE drags the
     * bubble or, once the close zone is visible, pins it over the enlarged close icon. ACTION_UP
     * hides the close zone, tears down if released over it, reopens the popup on a quick tap, and
     * otherwise snaps to an edge.
     */
    private boolean onFloatingTouch(View v, MotionEvent event) {
        WindowManager.LayoutParams floatingParams = (WindowManager.LayoutParams) floatingView.getLayoutParams();
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownTime = System.currentTimeMillis();
                handler.postDelayed(longPressRunnable, 300);
                iconWidth = closeIcon.getLayoutParams().width;
                iconHeight = closeIcon.getLayoutParams().height;
                dragStartRawX = rawX;
                dragStartRawY = rawY;
                startWindowX = floatingParams.x;
                startWindowY = floatingParams.y;
                break;
            case MotionEvent.ACTION_UP:
                // Movement is measured from the raw down position, so a touch that wanders but
                // returns within 5 px still counts as a tap.
                int deltaX = rawX - dragStartRawX;
                int deltaY = rawY - dragStartRawY;

                isCloseZoneVisible = false;
                closeView.setVisibility(View.GONE);
                closeIcon.getLayoutParams().height = iconHeight;
                closeIcon.getLayoutParams().width = iconWidth;
                handler.removeCallbacks(longPressRunnable);

                // cleanUp detaches every view, so the method leaves here without snapping.
                if (isOverCloseZone) {
                    isOverCloseZone = false;
                    cleanUp();
                    break;
                }
                // Example: a down-up pair 150 ms apart with movement (3, 2) is a tap, so the
                // bubble hides and the popup returns; the same touch held 250 ms only snaps.
                if (Math.abs(deltaX) < 5 && Math.abs(deltaY) < 5) {
                    lastTapTime = System.currentTimeMillis();
                    if (lastTapTime - touchDownTime < 200) {
                        floatingView.setVisibility(View.GONE);
                        popupView.setVisibility(View.VISIBLE);
                        if (popupView.getParent() != null) {
                            windowManager.updateViewLayout(popupView, floatingParams);
                        }
                        if (floatingView.getParent() != null) {
                            windowManager.updateViewLayout(floatingView, floatingParams);
                        }
                    }
                }
                isOverCloseZone = false;
                if (floatingView.isShown() && floatingView != null) {
                    snapToEdge(rawX);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                deltaX = rawX - dragStartRawX;
                deltaY = rawY - dragStartRawY;
                newWindowX = startWindowX + deltaX;
                newWindowY = startWindowY + deltaY;
                if (isCloseZoneVisible) {
                    // Close-zone bounds: with a 1080x1920 screen and a 100 px icon, a finger with
                    // x from 390 to 690 and y at least 1770 is over the target.
                    int centerX = screenSize.x / 2;
                    int leftBoundX = centerX - (int) (1.5 * iconWidth);
                    int rightBoundX = centerX + (int) (1.5 * iconWidth);
                    int topBoundY = screenSize.y - (int) (1.5 * iconHeight);
                    if (rawX >= leftBoundX && rawX <= rightBoundX && rawY >= topBoundY) {
                        isOverCloseZone = true;

                        // Example: width 1080, icon 100 and density 3 (offset 75) give newX (1080
                        // - 150) / 2 = 465 and newY 1920 - (150 + 75) = 1695.
                        int newX = (int) ((screenSize.x - 1.5 * iconHeight) / 2);
                        int newY = (int) (screenSize.y - (1.5 * iconWidth + getBottomOffset()));
                        // The size check makes the enlargement and window move happen only on the
                        // first move event inside the zone, not on every one.
                        if (closeIcon.getLayoutParams().height == iconHeight) {
                            closeIcon.getLayoutParams().height = (int) (iconHeight * 1.5);
                            closeIcon.getLayoutParams().width = (int) (iconWidth * 1.5);
                            WindowManager.LayoutParams closeParams = (WindowManager.LayoutParams) closeView.getLayoutParams();
                            closeParams.x = newX;
                            closeParams.y = newY;
                            if (closeView.getParent() != null) {
                                windowManager.updateViewLayout(closeView, closeParams);
                            }
                        }
                        // snap the floating icon to the close icon
                        floatingParams.x = newX + Math.abs(closeView.getWidth() - floatingView.getWidth()) / 2;
                        floatingParams.y = newY + Math.abs(closeView.getHeight() - floatingView.getHeight()) / 2;
                        if (floatingView.getParent() != null) {
                            windowManager.updateViewLayout(floatingView, floatingParams);
                        }
                        // Leaving the switch here skips the ordinary drag update below, so the
                        // bubble stays pinned over the close icon while the finger is in the zone.
                        break;
                    } else {
                        // Outside the zone the icon returns to normal size and the close window is
                        // centered above the bottom offset again.
                        isOverCloseZone = false;
                        closeIcon.getLayoutParams().height = iconHeight;
                        closeIcon.getLayoutParams().width = iconWidth;

                        WindowManager.LayoutParams closeParams = (WindowManager.LayoutParams) closeView.getLayoutParams();
                        int newX = (screenSize.x - closeView.getWidth()) / 2;
                        int newY = (int) (screenSize.y - (closeView.getHeight() + getBottomOffset()));
                        closeParams.x = newX;
                        closeParams.y = newY;
                        if (closeView.getParent() != null) {
                            windowManager.updateViewLayout(closeView, closeParams);
                        }
                    }
                }
                // dragging the floating window around
                floatingParams.x = newWindowX;
                floatingParams.y = newWindowY;
                if (floatingView.getParent() != null) {
                    windowManager.updateViewLayout(floatingView, floatingParams);
                }
                break;
            default:
                break;
        }
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    private boolean onMoveTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialWindowX = windowParams.x;
                initialWindowY = windowParams.y;
                touchStartX = (int) (event.getRawX());
                touchStartY = (int) (event.getRawY());
                break;
            case MotionEvent.ACTION_MOVE:
                float offsetX = event.getRawX() - touchStartX;
                float offsetY = event.getRawY() - touchStartY;
                // Calculate the X and Y coordinates of the view.
                windowParams.x = initialWindowX + (int) offsetX;
                windowParams.y = initialWindowY + (int) offsetY;

                if (popupView.getParent() != null && popupView.isShown()) {
                    windowManager.updateViewLayout(popupView, windowParams);
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return true;
    }

    /**
     * Static entry point that re-adds any overlay detached by openFullscreen and resumes playback,
     * but only while FullscreenActivity.isFullscreen is true.
     */
    public static void resumeFromFullscreen() {
        if (FullscreenActivity.isFullscreen) {
            attachViews();
            player.play();
        }
    }

    /**
     * Target of the player progress listener; the last value reported before cleanUp becomes the
     * saved resume second.
     */
    private void setPlayerSecond(float second) {
        playerSecond = second;
    }

    /**
     * Ready callback: hides the loading animation and, in list mode, loads the player URL built
     * from secondLoad. It then asks the player for its replay second and current video id; the id
     * goes to reloadVideoInfo for metadata.
     */
    private void loadPlayerVideo(long secondLoad) {
        loadingAnimation.setVisibility(View.GONE);

        if (playlistVideos != null && playlistVideos.size() > 0) {
            player.loadUrl(PlayerWebView.buildPlayerUrl(secondLoad));
        }

        player.requestReplaySecond((index, second) -> {
            parseReplaySecond(index, second);
        });

        player.requestVideoId(videoId -> {
            reloadVideoInfo(videoId);
        });
    }

    private void reloadVideoInfo(String videoId) {
        this.videoId = videoId;
        currentVideoId = videoId;
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "No Internet ! Please try again later!", Toast.LENGTH_SHORT).show();
        } else {
            new OembedTask().execute(ServerSettings.baseUrl("base_oembed", "https://www.youtube.com/") + "oembed?url=https://www.youtube.com/watch?v=" + videoId + "&format=json");
        }
    }

    /**
     * Only list mode asks the player to recover; in playlist-id mode errors are left to the
     * player.
     */
    private void onPlayerError(String msg) {
        if (playlistVideos != null && playlistVideos.size() > 0) {
            player.recoverFromError();
        }
    }

    /**
     * Only on Android O and above: creates a channel with IMPORTANCE_NONE and puts the service in
     * the foreground under id 777 with a "preparing" notification until metadata arrives. Below O
     * nothing is posted here.
     */
    private void createForegroundNotification() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String CHANNEL_ID = "com.zenlavex.floatingyoutube";
            String channelName = getString(R.string.channel_name);
            NotificationChannel chan = new NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_NONE);
            chan.setLightColor(Color.BLUE);
            chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            assert manager != null;
            manager.createNotificationChannel(chan);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
            Notification notification = notificationBuilder.setOngoing(true)
                    .setSmallIcon(R.drawable.ic_notify)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(getString(R.string.preparing_video))
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .setVisibility(Notification.VISIBILITY_PRIVATE)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .build();
            startForeground(777, notification);
        }
    }

    /**
     * onCreate always runs before the first onStartCommand, so the views and windowParams that
     * readIntent needs exist by then.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        createForegroundNotification();
        registerReceivers();
        initViews();
    }

    /**
     * Loads saved settings and lists from Hawk, reads the screen size, creates fresh shared params
     * and inflates the four overlay layouts. The player fills its container, and the loading
     * animation is added after it so it sits centered on top until the player is ready.
     */
    private void initViews() {
        historyList = Hawk.get("KEY_ARRAY_HISTORY_VIDEO", new ArrayList<>());
        replayList = Hawk.get("KEY_ARRAY_REPLAY", new ArrayList<>());
        loopEnabled = Hawk.get("KEY_LOOP", false);
        autoPlayEnabled = Hawk.get("KEY_AUTO_PLAY", true);
        windowManager = ((WindowManager) getSystemService(Context.WINDOW_SERVICE));
        windowManager.getDefaultDisplay().getSize(screenSize);
        windowParams = new WindowManager.LayoutParams();

        popupView = View.inflate(this, R.layout.layout_player_popup, null);
        floatingView = View.inflate(this, R.layout.layout_player_floating, null);
        lockScreenView = View.inflate(this, R.layout.layout_player_lockscreen, null);
        closeView = View.inflate(this, R.layout.layout_player_close, null);

        moveButton = popupView.findViewById(R.id.btn_move);
        titleView = popupView.findViewById(R.id.tv_title_video);
        titleView.setSelected(true);

        closePopupButton = popupView.findViewById(R.id.btn_close_popup);
        floatingButton = popupView.findViewById(R.id.btn_floating);
        lockScreenButton = popupView.findViewById(R.id.btn_lock_screen);
        autoPlayButton = popupView.findViewById(R.id.btn_auto_play);
        loopButton = popupView.findViewById(R.id.btn_loop);
        resizeButton = popupView.findViewById(R.id.btn_resize);
        fullscreenButton = popupView.findViewById(R.id.btn_fullscreen);

        autoPlayIcon = popupView.findViewById(R.id.iv_auto_play);
        autoPlayLabel = popupView.findViewById(R.id.tv_auto_play);
        loopIcon = popupView.findViewById(R.id.iv_loop);
        loopLabel = popupView.findViewById(R.id.tv_loop);

        playerContainer = popupView.findViewById(R.id.rl_container_player);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        loadingAnimation = new LottieAnimationView(this);
        WindowManager.LayoutParams paramsAnimation = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        paramsAnimation.gravity = Gravity.CENTER;

        player = new PlayerWebView(this);
        playerContainer.addView(player, params);
        playerContainer.addView(loadingAnimation, paramsAnimation);

        loadingAnimation.setAnimation(getString(R.string.icon_loading));
        loadingAnimation.playAnimation();
        loadingAnimation.loop(true);
        // A rotation of -180 on the Y axis mirrors the loading animation horizontally.
        loadingAnimation.setRotationY(-180);

        popupView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so popupWidth reflects only the
                // popup's first measured width.
                popupView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                popupWidth = popupView.getMeasuredWidth();
            }
        });

        floatingRipple = floatingView.findViewById(R.id.ripple_floating);
        lockIcon = lockScreenView.findViewById(R.id.iv_lock_screen);
        lockRipple = lockScreenView.findViewById(R.id.ripple_lock_screen);
        openLockIcon = lockScreenView.findViewById(R.id.iv_open_lock_screen);
        closeIcon = closeView.findViewById(R.id.iv_close_floating);

        setClickListeners();

        setTouchListeners();
    }

    /**
     * The service is the one click handler; onClick tells the buttons apart by view id.
     */
    private void setClickListeners() {
        closePopupButton.setOnClickListener(this);
        floatingButton.setOnClickListener(this);
        lockScreenButton.setOnClickListener(this);
        autoPlayButton.setOnClickListener(this);
        loopButton.setOnClickListener(this);
        resizeButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        openLockIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close_popup:
                closePopup();
                break;

            case R.id.btn_floating:
                minimizeToFloating();
                break;

            case R.id.btn_lock_screen:
                showLockScreen();
                break;

            case R.id.btn_auto_play:
                toggleAutoPlay();
                break;

            case R.id.btn_loop:
                toggleLoop();
                break;

            case R.id.btn_resize:
                toggleResize();
                break;

            case R.id.btn_fullscreen:
                openFullscreen();
                break;

            case R.id.iv_open_lock_screen:
                unlockScreen();
                break;
            default:
                break;
        }
    }

    private void closePopup() {
        cleanUp();
    }

    /**
     * Reapplies the last known play or pause state, swaps the popup for the bubble, updates both
     * windows with the shared params and starts the bubble's ripple.
     */
    private void minimizeToFloating() {
        if (wasPlaying) {
            player.play();
        } else {
            player.pause();
        }
        floatingView.setVisibility(View.VISIBLE);
        popupView.setVisibility(View.GONE);
        if (popupView.getParent() != null) {
            windowManager.updateViewLayout(popupView, windowParams);
        }
        if (floatingView.getParent() != null) {
            windowManager.updateViewLayout(floatingView, windowParams);
        }
        floatingRipple.startRippleAnimation();
    }

    /**
     * Shows the lock layer, fades its icon in over 2 s, and switches the shared params to
     * MATCH_PARENT. The system UI flags hide the status and navigation bars while the layer covers
     * the screen.
     */
    private void showLockScreen() {
        lockScreenView.setVisibility(View.VISIBLE);
        ViewAnimator.animate(lockIcon).alpha(0, 1).duration(2000).start();
        setFullscreenLayout(true);
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        lockScreenView.setSystemUiVisibility(uiOptions);

        if (lockScreenView.getParent() != null) {
            windowManager.updateViewLayout(lockScreenView, windowParams);
        }
        lockRipple.startRippleAnimation();
    }

    /**
     * Reverses showLockScreen: the shared params return to WRAP_CONTENT before the now hidden lock
     * view is updated with them.
     */
    private void unlockScreen() {
        setFullscreenLayout(false);
        lockScreenView.setVisibility(View.GONE);

        if (lockScreenView.getParent() != null) {
            windowManager.updateViewLayout(lockScreenView, windowParams);
        }
        lockRipple.stopRippleAnimation();
    }

    /**
     * Changes only the flag, colors and Hawk value; onPlayerStateChanged reads the flag the next
     * time a video ends.
     */
    private void toggleAutoPlay() {
        if (autoPlayEnabled) {
            autoPlayIcon.setColorFilter(getResources().getColor(R.color.colorWhite));
            autoPlayLabel.setTextColor(getResources().getColor(R.color.colorTextPopup));
            autoPlayEnabled = false;
        } else {
            autoPlayIcon.setColorFilter(getResources().getColor(R.color.colorTextPopupActive));
            autoPlayLabel.setTextColor(getResources().getColor(R.color.colorTextPopupActive));
            autoPlayEnabled = true;
        }
        Hawk.put("KEY_AUTO_PLAY", autoPlayEnabled);
    }

    /**
     * Unlike autoplay, loop is also pushed to the player right away with enableLoop or
     * disableLoop.
     */
    private void toggleLoop() {
        if (loopEnabled) {
            loopIcon.setColorFilter(getResources().getColor(R.color.colorWhite));
            loopLabel.setTextColor(getResources().getColor(R.color.colorTextPopup));
            loopEnabled = false;
            player.disableLoop();
        } else {
            loopIcon.setColorFilter(getResources().getColor(R.color.colorTextPopupActive));
            loopLabel.setTextColor(getResources().getColor(R.color.colorTextPopupActive));
            loopEnabled = true;
            player.enableLoop();
        }
        Hawk.put("KEY_LOOP", loopEnabled);
    }

    /**
     * Expanding sets both the player container and the shared params to MATCH_PARENT. Shrinking
     * restores popupWidth, measured at the first layout, on the container and the popup's own
     * layout params.
     */
    private void toggleResize() {
        if (isFullWidth) {
            isFullWidth = false;
            ViewGroup.LayoutParams layoutParams = playerContainer.getLayoutParams();
            layoutParams.width = popupWidth;
            playerContainer.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParamsPopup = popupView.getLayoutParams();
            layoutParamsPopup.width = popupWidth;
            if (popupView.getParent() != null) {
                windowManager.updateViewLayout(popupView, layoutParamsPopup);
            }
        } else {
            isFullWidth = true;
            ViewGroup.LayoutParams layoutParams = playerContainer.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            playerContainer.setLayoutParams(layoutParams);
            windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            if (popupView.getParent() != null) {
                windowManager.updateViewLayout(popupView, windowParams);
            }
        }
    }

    /**
     * Detaches only overlays that are currently shown; hidden ones stay attached. The popup's
     * params become the shared params, so a later attachViews reuses its position and size.
     * FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service context.
     */
    private void openFullscreen() {
        if (popupView != null && popupView.isShown()) {
            windowManager.removeView(popupView);
            windowParams = (WindowManager.LayoutParams) popupView.getLayoutParams();
        }
        if (floatingView != null && floatingView.isShown()) {
            windowManager.removeView(floatingView);
        }
        if (lockScreenView != null && lockScreenView.isShown()) {
            windowManager.removeView(lockScreenView);
        }
        if (closeView != null && closeView.isShown()) {
            windowManager.removeView(closeView);
        }
        Intent intent = new Intent(this, FullscreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (windowManager == null) {
            return;
        }
        if (floatingView != null && floatingView.isShown()) {
            windowManager.getDefaultDisplay().getSize(screenSize);
            WindowManager.LayoutParams params = ((WindowManager.LayoutParams) floatingView.getLayoutParams());
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (params.y + (floatingView.getHeight() + getBottomOffset()) > screenSize.y) {
                    params.y = screenSize.y - (floatingView.getHeight() + getBottomOffset());
                    if (floatingView.getParent() != null) {
                        windowManager.updateViewLayout(floatingView, params);
                    }
                }
                if (params.x != 0 && params.x < screenSize.x) {
                    // Passing the full width makes snapToEdge always choose the right edge.
                    snapToEdge(screenSize.x);
                }
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (params.x > screenSize.x) {
                    snapToEdge(screenSize.x);
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setTouchListeners() {
        moveButton.setOnTouchListener(this::onMoveTouch);
        floatingView.setOnTouchListener(this::onFloatingTouch);
    }

    /**
     * Centers the close view horizontally above the bottom offset; a 1080 px screen and a 200 px
     * view give x 440. The window is updated only while the view is shown.
     */
    private void updateCloseZonePosition() {
        WindowManager.LayoutParams closeParams = (WindowManager.LayoutParams) closeView.getLayoutParams();
        int newX = (screenSize.x - closeView.getWidth()) / 2;
        int newY = (int) (screenSize.y - (closeView.getHeight() + getBottomOffset()));
        closeParams.x = newX;
        closeParams.y = newY;

        if (closeView != null && closeView.isShown()) {
            windowManager.updateViewLayout(closeView, closeParams);
        }
    }

    /**
     * Converts 25 dp to pixels, rounding up; a density of 2.625 gives 65.625, which becomes 66.
     */
    private int getBottomOffset() {
        return (int) Math.ceil(25 * getApplicationContext().getResources().getDisplayMetrics().density);
    }

    /**
     * The CountDownTimer serves as a 100 ms delay with empty ticks; params is captured when the
     * timer is created, and onFinish moves the bubble to x 0.
     */
    private void snapLeft() {
        new CountDownTimer(100, 5) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) floatingView.getLayoutParams();

            @Override
            public void onTick(long t) {

            }

            @Override
            public void onFinish() {
                params.x = 0;
                if (floatingView.getParent() != null) {
                    windowManager.updateViewLayout(floatingView, params);
                }
            }
        }.start();
    }

    /**
     * Same delayed move as snapLeft, ending flush with the right edge; a 1080 px screen and a 150
     * px bubble give x 930.
     */
    private void snapRight() {
        new CountDownTimer(100, 5) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) floatingView.getLayoutParams();

            @Override
            public void onTick(long t) {

            }

            @Override
            public void onFinish() {
                params.x = screenSize.x - floatingView.getWidth();
                if (floatingView.getParent() != null) {
                    windowManager.updateViewLayout(floatingView, params);
                }
            }
        }.start();
    }

    /**
     * Downloads the thumbnail off the main thread, then on the main thread sets it as the
     * notification's large icon and posts the notification as the foreground one under id 27696. A
     * failed download yields a null bitmap, so the notification is posted without a large icon.
     */
    class ThumbnailTask extends AsyncTask<String, Void, Bitmap> {
        protected Bitmap downloadThumbnail(String... urls) {
            URL url = null;
            try {
                url = new URL(urls[0]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                // try-with-resources closes the stream whether or not decoding succeeds, and
                // finally disconnects the connection afterwards.
                try (InputStream in = connection.getInputStream()) {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Depends on notificationBuilder having been created by buildNotification before the
         * oEmbed lookup completes.
         */
        protected void showThumbnail(Bitmap result) {
            super.onPostExecute(result);
            notificationBuilder.setLargeIcon(result);
            notification = notificationBuilder.build();
            startForeground(27696, notification);
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            return downloadThumbnail(strings);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            showThumbnail(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Fetches the oEmbed body on a background thread and parses it on the main thread. All three
     * keys are read before any state changes, so a missing key throws, is caught, and leaves
     * history, notification and title untouched. A null result or a body not starting with "{" is
     * ignored.
     */
    class OembedTask extends AsyncTask<String, Void, String> {
        protected String requestOembed(String... urls) {
            HttpClient httpclient = new DefaultHttpClient();
            HttpGet request = new HttpGet(urls[0]);
            try {
                HttpResponse response = httpclient.execute(request);
                HttpEntity entity = response.getEntity();
                return EntityUtils.toString(entity);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void handleOembedResponse(String result) {
            super.onPostExecute(result);
            if (result != null && result.startsWith("{")) {
                try {
                    JSONObject object = new JSONObject(result);
                    String title = object.getString("title");
                    String url = object.getString("thumbnail_url");
                    String subtitle = object.getString("author_name");

                    currentVideo.setTitle(title);
                    currentVideo.setThumbUrl(url);
                    saveToHistory(url, title, currentVideoId);

                    notificationBuilder.setContentTitle(title);
                    notificationBuilder.setContentText(subtitle);
                    // The thumbnail download posts the notification, so its title and text must be
                    // set on the builder first.
                    new ThumbnailTask().execute(url);
                    if (playlistVideos != null && playlistVideos.size() > 0 || isPlaylist) {
                        titleView.setText(title);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected String doInBackground(String... strings) {
            return requestOembed(strings);
        }

        @Override
        protected void onPostExecute(String result) {
            handleOembedResponse(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the request, giving each lookup a new model to fill.
            currentVideo = new VideoModel();
        }
    }

    /**
     * Only prepares the builder: a Stop action that broadcasts "ACTION_CLOSE", which closeReceiver
     * handles, on channel "FloatingTube". The notification is posted later, when ThumbnailTask has
     * its bitmap.
     */
    private void buildNotification() {
        Intent closeIntent = new Intent("ACTION_CLOSE");
        PendingIntent closePendingIntent = PendingIntent.getBroadcast(this, 0,
                closeIntent, 0);

        notificationManager = ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));
        String channelName = getString(R.string.channel_name);
        NotificationChannel channel = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = new NotificationChannel("FloatingTube", // Channel ID
                    channelName, // Channel name
                    NotificationManager.IMPORTANCE_HIGH // importance
            );
            notificationManager.createNotificationChannel(channel);
        }
        notificationBuilder = new NotificationCompat.Builder(this, "FloatingTube")
                .setSmallIcon(R.drawable.ic_notify)
                .addAction(R.drawable.ic_notify, "Stop", closePendingIntent)
                .setChannelId("FloatingTube")
                .setPriority(Notification.PRIORITY_MIN);
    }

    /**
     * Adds each overlay only if it is not already attached, so calling this again after
     * openFullscreen re-adds just the removed ones. TOP|START gravity is written into the shared
     * params before the close view is added, so the bubble added after it also measures x and y
     * from the top-left corner.
     */
    private static void attachViews() {
        if (popupView.getParent() == null) {
            windowManager.addView(popupView, windowParams);
        }
        if (lockScreenView.getParent() == null) {
            windowManager.addView(lockScreenView, windowParams);
        }
        if (closeView.getParent() == null) {
            windowParams.gravity = Gravity.TOP | Gravity.START;
            windowManager.addView(closeView, windowParams);
        }
        if (floatingView.getParent() == null) {
            windowManager.addView(floatingView, windowParams);
        }
    }

    /**
     * On screen off, when server is "2" the last state is reapplied, playing again if it was
     * playing; otherwise playback always pauses.
     */
    public class ScreenOffReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && Intent.ACTION_SCREEN_OFF.equals(intent.getAction())
                    && player != null) {

                if (TextUtils.equals(server, "2")) {
                    if (!wasPlaying) {
                        player.pause();
                    } else {
                        player.play();
                    }
                } else {
                    player.pause();
                }
            }
        }
    }

    /**
     * ACTION_SCREEN_OFF is delivered only to receivers registered at runtime, so both receivers
     * are registered here and removed in onDestroy.
     */
    private void registerReceivers() {
        screenOffReceiver = new ScreenOffReceiver();
        IntentFilter screenOffFilter = new IntentFilter();
        screenOffFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenOffReceiver, screenOffFilter);

        IntentFilter closeFilter = new IntentFilter("ACTION_CLOSE");
        registerReceiver(closeReceiver, closeFilter);
    }

    private void unregisterReceivers() {
        unregisterReceiver(screenOffReceiver);
        unregisterReceiver(closeReceiver);
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        readIntent(intent);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceivers();
        cleanUp();
        super.onDestroy();
    }
}
