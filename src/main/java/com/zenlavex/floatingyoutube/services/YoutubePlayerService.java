/*
 * Runs a floating YouTube player as a foreground service drawn in an overlay window. onCreate
 * builds the overlay views and receivers. Each onStartCommand takes a video list from the intent,
 * looks up a saved resume second for the first video and initializes the player. The player loads
 * that video once ready and moves through the list as videos end. Player callbacks track position,
 * video id and duration, which are written to a Hawk-stored replay list on close, and each loaded
 * video is pushed to the front of a stored history list.
 */
package com.zenlavex.floatingyoutube.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.NotificationTarget;
import com.github.florent37.viewanimator.ViewAnimator;
import com.orhanobut.hawk.Hawk;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;
import com.skyfishjy.library.RippleBackground;
import com.zenlavex.floatingyoutube.R;
import com.zenlavex.floatingyoutube.models.ReplayVideoModel;
import com.zenlavex.floatingyoutube.models.VideoModel;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.OverlayRootLayout;

public class YoutubePlayerService extends Service implements View.OnClickListener, View.OnTouchListener {

    /**
     * Reread from Hawk key KEY_SERVER on every start command; the screen-off receiver compares it
     * with "2".
     */
    public String serverType = "1";
    private NotificationManager notificationManager;

    private ScreenStateReceiver screenReceiver;
    /**
     * Kept in step by onStateChange: PLAYING sets it, PAUSED clears it.
     */
    private boolean isPlaying = true;
    private RelativeLayout lockLayout;

    private ImageView lockScreenView;

    private YouTubePlayerView playerView;
    /**
     * videoDuration, currentSecond and currentVideoId come from player callbacks and are read by
     * saveProgressAndClose to decide what to store.
     */
    private float videoDuration;
    private float currentSecond = 0;
    private String currentVideoId;
    private YouTubePlayer youTubePlayer;
    /**
     * Resume points loaded in setupView; onStartCommand searches it and saveProgressAndClose
     * replaces entries before storing it back.
     */
    private ArrayList<ReplayVideoModel> replayList;
    private ArrayList<VideoModel> historyList;
    /**
     * Replaced by the intent extra on each start command; playIndex in initPlayer indexes into it.
     */
    private ArrayList<VideoModel> videoList = new ArrayList<>();

    /**
     * Window position and finger position captured on ACTION_DOWN; ACTION_MOVE adds the finger's
     * travel to the saved window position.
     */
    private int initialX;
    private int initialY;
    private float touchStartRawX;
    private float touchStartRawY;

    private View overlayView;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private RelativeLayout viewLayout;
    private RelativeLayout iconLayout;
    private RelativeLayout topBar;
    private TextView titleView;
    private LottieAnimationView loadingView;
    private RelativeLayout bottomLayout;
    private OverlayRootLayout overlayRoot;
    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts on the same broadcast that the notification's close button sends, shutting down
            // as the overlay close button does.
            if ("ACTION_CLOSE".equals(intent.getAction())) {
                saveProgressAndClose();
            }
        }
    };
    private RippleBackground ripple;
    private RippleBackground lockRipple;
    private ImageView screenView;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        createNotification();
        registerReceivers();
        // Runs before any onStartCommand, which writes to titleView and playerView created here.
        setupView();
    }

    @Override
    public void onDestroy() {

        // saveProgressAndClose may run here a second time after a close. An overlay that is
        // already gone is not removed again, and other failures are caught inside it.
        unregisterReceivers();

        saveProgressAndClose();
        hideLockScreen();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("YoutubePlayerService", "onStartCommand: ");
        // The stored value wins; the current field value is only the fallback when the key has
        // nothing stored.
        serverType = Hawk.get("KEY_SERVER", serverType);
        // A missing extra leaves videoList null, so the title and notification steps below are
        // skipped.
        videoList = (ArrayList<VideoModel>) intent.getSerializableExtra("KEY_ARRAY_VIDEO");
        if (videoList != null && videoList.size() > 0) {
            titleView.setText(videoList.get(0).getTitle());
            showNotification(0);

        }

        // Looks for a resume point for the first video. With three saved entries and a match at
        // index 1, the player starts from that entry's second and the loop stops. With no match, i
        // reaches 2 and the player starts from 0. If videoList is null or empty, nothing in this
        // loop calls initPlayer.
        if (replayList != null && replayList.size() > 0) {
            for (int i = 0; i < replayList.size(); i++) {
                if (videoList != null && videoList.size() > 0) {
                    if (TextUtils.equals(replayList.get(i).getVideoIdReplay(), videoList.get(0).getVideoId())) {
                        initPlayer(replayList.get(i).getSecondReplay());
                        break;
                    } else if (i == replayList.size() - 1) {
                        initPlayer(0);
                    }
                }
            }
        } else {
            // No saved resume points at all: the first video starts from the beginning.
            initPlayer(0);

        }
        // START_NOT_STICKY: the system does not restart the service after killing it unless a new
        // start intent arrives.
        return START_NOT_STICKY;
    }

    private void createNotification() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            Log.e("YoutubePlayerService", "createNotification: ");
            Notification notification = new NotificationCompat.Builder(this, "FloatingTube").setSmallIcon(R.drawable.ic_notify).setContentTitle("FloatingTube")
                    .setContentText("FloatingTube").setChannelId("FloatingTube").setPriority(NotificationCompat.PRIORITY_MIN).build();
            startForeground(48696, notification);
        }
    }

    private void initPlayer(final float second) {
        // Controls stay hidden until the PLAYING state turns them on in onStateChange.
        playerView.getPlayerUIController().showUI(false);
        playerView.initialize(new YouTubePlayerInitListener() {
            @Override
            public void onInitSuccess(@NonNull final YouTubePlayer youTubePlayer) {
                // A one-element array lets the anonymous listener change the position; it starts
                // at 0 each time initPlayer runs.
                final int[] playIndex = {0};
                youTubePlayer.addListener(new AbstractYouTubePlayerListener() {

                    @Override
                    public void onReady() {
                        // The service field is set only here, so pausePlayer and resumePlayer
                        // called earlier hit a null player and catch the exception.
                        YoutubePlayerService.this.youTubePlayer = youTubePlayer;
                        loadingView.setVisibility(View.GONE);
                        if (videoList != null && videoList.size() > 0) {
                            // second is the resume point chosen in onStartCommand, so only the
                            // first video can start part way.
                            youTubePlayer.loadVideo(videoList.get(0).getVideoId(), second);
                            addToHistory(0);
                        }
                    }

                    @Override
                    public void onStateChange(@NonNull PlayerConstants.PlayerState state) {
                        super.onStateChange(state);
                        switch (state) {
                            case PLAYING:
                                isPlaying = true;
                                playerView.getPlayerUIController().showUI(true);
                                break;
                            case PAUSED:
                                isPlaying = false;
                                break;
                            case ENDED:
                                // With 2 to 51 videos, an ended video moves on. For a list of 3
                                // ending at index 0, index 1 plays and playIndex becomes 1. After
                                // the last video, playVideoAt gets an index equal to the size and
                                // loads nothing. Any other size replays the video at the current
                                // index.
                                if (videoList.size() > 1 && videoList.size() < 52) {
                                    playVideoAt(youTubePlayer, playIndex[0] + 1);
                                    playIndex[0] = playIndex[0] + 1;
                                } else {
                                    playVideoAt(youTubePlayer, playIndex[0]);
                                }
                                break;
                        }
                    }

                    @Override
                    public void onCurrentSecond(float second) {
                        super.onCurrentSecond(second);
                        currentSecond = second;
                    }

                    @Override
                    public void onVideoId(@NonNull String videoId) {
                        super.onVideoId(videoId);
                        currentVideoId = videoId;
                    }

                    @Override
                    public void onVideoDuration(float duration) {
                        super.onVideoDuration(duration);
                        videoDuration = duration;
                    }
                });
                // Registered once per successful initialization, after the player exists.
                setupFullScreenListener();
            }
        }, true);

        if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            playerView.getPlayerUIController().showYouTubeButton(false);
        }
        // The overlay is added only when it is not on screen, so a second start command reuses the
        // window. On Android M and later it is added only when overlay permission is granted.
        if (overlayView != null && !overlayView.isShown()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    windowManager.addView(overlayView, layoutParams);
                }
            } else {
                windowManager.addView(overlayView, layoutParams);
            }
        }
    }

    private void addToHistory(int position) {
        // Works on the list currently stored under the key rather than the copy loaded in
        // setupView.
        historyList = Hawk.get("KEY_ARRAY_HISTORY_VIDEO", new ArrayList<VideoModel>());
        // Removes the first entry equal to a model built from just the video id, so matching
        // depends on VideoModel's equals. The video then goes in at index 0, so history runs
        // newest first.
        historyList.remove(new VideoModel(videoList.get(position).getVideoId()));
        VideoModel model = new VideoModel();
        model.setThumbUrl(videoList.get(position).getThumbUrl());
        model.setTitle(videoList.get(position).getTitle());
        model.setVideoId(videoList.get(position).getVideoId());
        // The stored copy keeps only the thumbnail, title and id of the list entry.
        historyList.add(0, model);
        Hawk.put("KEY_ARRAY_HISTORY_VIDEO", historyList);
    }

    private void playVideoAt(YouTubePlayer youTubePlayer, int i) {
        // An index past the end returns without touching player, title, notification or history.
        if (i < videoList.size()) {
            youTubePlayer.loadVideo(videoList.get(i).getVideoId(), 0);
            playerView.getPlayerUIController().setVideoTitle(videoList.get(i).getTitle());
            titleView.setText(videoList.get(i).getTitle());
            // Clears the current custom notification before showNotification posts one for the new
            // video.
            notificationManager.cancel(27696);
            showNotification(i);
            addToHistory(i);
        } else {
            return;
        }
    }

    private void setupView() {
        // Loads the replay list here so onStartCommand can search it.
        loadSavedLists();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        overlayRoot = new OverlayRootLayout(this);
        // With a root given, View.inflate attaches the layout to overlayRoot and returns
        // overlayRoot, so overlayView and overlayRoot are the same view in the window calls below.
        overlayView = View.inflate(this, R.layout.layout_window_video, overlayRoot);
        iconLayout = overlayView.findViewById(R.id.rl_icon);
        topBar = overlayView.findViewById(R.id.rl_top);
        viewLayout = overlayView.findViewById(R.id.rl_view);
        Button moveButton = overlayView.findViewById(R.id.btn_move);
        RelativeLayout closeLayout = overlayView.findViewById(R.id.rl_close);
        RelativeLayout floatLayout = overlayView.findViewById(R.id.rl_float);
        lockLayout = overlayView.findViewById(R.id.rl_lock);
        titleView = overlayView.findViewById(R.id.tv_title_video);
        titleView.setSelected(true);
        ripple = overlayView.findViewById(R.id.ripple);
        ripple.startRippleAnimation();
        lockRipple = overlayView.findViewById(R.id.ripple_lock);
        lockScreenView = overlayView.findViewById(R.id.iv_lock_screen);
        bottomLayout = overlayView.findViewById(R.id.rl_bottom);
        screenView = overlayView.findViewById(R.id.iv_screen);
        playerView = overlayView.findViewById(R.id.youtube_player);
        loadingView = overlayView.findViewById(R.id.pb_loading);
        // The window starts wrap-sized at position 0,0; later handlers edit this same object and
        // apply it with updateViewLayout.
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // FLAG_NOT_FOCUSABLE leaves key input and focus with whatever window is underneath the
        // overlay.
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        moveButton.setOnClickListener(this);
        // onTouch returns false, so dragging this button does not swallow its click.
        moveButton.setOnTouchListener(this);
        iconLayout.setOnTouchListener(this);
        iconLayout.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        floatLayout.setOnClickListener(this);
        lockLayout.setOnClickListener(this);
        lockScreenView.setOnClickListener(this);
    }

    private void showNotification(int position) {
        Log.e("YoutubePlayerService", "createNotification: " + position);
        RemoteViews remoteView = new RemoteViews(getPackageName(), R.layout.layout_notification);
        if (videoList != null && videoList.size() > 0) {
            remoteView.setTextViewText(R.id.tv_noti_active, videoList.get(position).getTitle());
        }
        // The broadcast goes to closeReceiver, which calls saveProgressAndClose.
        PendingIntent closeIntent = PendingIntent.getBroadcast(this, 0,
                new Intent("ACTION_CLOSE"), 0);
        remoteView.setOnClickPendingIntent(R.id.btn_close, closeIntent);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        CharSequence name = getString(R.string.channel_name);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Creating a channel with an id that already exists does not add a second channel.
            NotificationChannel channel = new NotificationChannel("FloatingTube", name, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        Notification notification = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_notify)
                .setContentTitle("FloatingTube")
                .setContentText("FloatingTube")
                .setContent(remoteView)
                .setChannelId("FloatingTube")
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .build();
        // The same id is used on every call, so each call replaces the shown notification.
        startForeground(27696, notification);
        // The thumbnail loads asynchronously; when ready, NotificationTarget sets it on the remote
        // view and reposts the notification under the same id.
        NotificationTarget mNotificationTarget = new NotificationTarget(this, R.id.iv_noti_active, remoteView, notification, 27696);
        if (videoList != null && videoList.size() > 0) {
            Glide.with(this)
                    .asBitmap()
                    .load(videoList.get(position).getThumbUrl())
                    .into(mNotificationTarget);
        }
    }

    private void loadSavedLists() {
        historyList = Hawk.get("KEY_ARRAY_HISTORY_VIDEO", new ArrayList<VideoModel>());
        // Empty lists are the defaults when a key has no stored value.
        replayList = Hawk.get("KEY_ARRAY_REPLAY", new ArrayList<ReplayVideoModel>());
    }

    private void setupFullScreenListener() {
        playerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                topBar.setVisibility(View.GONE);
                // Entering full screen fills the display and asks for landscape; exiting restores
                // wrap size and portrait on the same params object.
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
                layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                layoutParams.format = PixelFormat.TRANSLUCENT;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                }
                windowManager.updateViewLayout(overlayView, layoutParams);
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                topBar.setVisibility(View.VISIBLE);
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                layoutParams.format = PixelFormat.TRANSLUCENT;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                }
                windowManager.updateViewLayout(overlayView, layoutParams);
            }
        });
    }

    // Luu va dong dich vu
    private void saveProgressAndClose() {
        // Any exception skips the rest of this block, including stopSelf, and is only printed.
        try {
            // Stores a resume point only for a position other than 0 and other than the full
            // duration.
            if (currentSecond !=videoDuration && currentSecond != 0) {
                ReplayVideoModel replayModel = new ReplayVideoModel();
                replayModel.setVideoIdReplay(currentVideoId);
                replayModel.setSecondReplay(currentSecond);
                // Drops every older entry for this id before appending, so each id keeps at most
                // one resume point.
                for (Iterator<ReplayVideoModel> iterator = replayList.iterator(); iterator.hasNext(); ) {
                    ReplayVideoModel saved = iterator.next();
                    if (TextUtils.equals(replayModel.getVideoIdReplay(), saved.getVideoIdReplay())) {
                        iterator.remove();
                    }
                }
                replayList.add(replayModel);
                Hawk.put("KEY_ARRAY_REPLAY", replayList);
            }
            playerView.release();
            if (overlayRoot.getParent() != null) {
                windowManager.removeView(overlayRoot);
            }
            stopSelf();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Icon expands to the player, float collapses the player to the icon, lock hides both
        // behind a full-screen lock layer, and the lock image undoes that.
        switch (view.getId()) {
            case R.id.rl_icon:
                viewLayout.setVisibility(View.VISIBLE);
                iconLayout.setVisibility(View.GONE);
                break;
            case R.id.rl_close:
                saveProgressAndClose();
                break;
            case R.id.rl_float:
                viewLayout.setVisibility(View.GONE);
                iconLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_lock:
                viewLayout.setVisibility(View.GONE);
                iconLayout.setVisibility(View.GONE);
                ripple.setVisibility(View.GONE);
                lockRipple.setVisibility(View.VISIBLE);
                lockScreenView.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                screenView.setVisibility(View.VISIBLE);
                // Runs after the lock views are made visible, then stretches the window over the
                // screen.
                showFullscreenOverlay();
                break;
            case R.id.iv_lock_screen:
                screenView.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                iconLayout.setVisibility(View.VISIBLE);
                ripple.setVisibility(View.VISIBLE);
                // A fresh params object puts the window back at 0,0 in wrap size, dropping the
                // drag position and the full-screen size.
                resetOverlayParams();
                hideLockScreen();
                break;
        }

    }

    private void resetOverlayParams() {
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        windowManager.updateViewLayout(overlayRoot, layoutParams);
    }

    /**
     * Fades the lock image in over 2000 ms while the window is resized to fill the screen; the
     * ripple starts after the layout update.
     */
    private void showFullscreenOverlay() {
        ViewAnimator.animate(screenView)
                .alpha(0, 1)
                .duration(2000)
                .start();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // Hides the navigation and status bars while the lock layer covers the screen.
        overlayView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide navigation bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        windowManager.updateViewLayout(overlayView, layoutParams);
        lockRipple.startRippleAnimation();
    }


    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (view.getId()) {
            case R.id.rl_icon:
            case R.id.btn_move:
                // Only the drag button and the collapsed icon move the window.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        initialX = layoutParams.x;
                        initialY = layoutParams.y;
                        touchStartRawX = event.getRawX();
                        touchStartRawY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        double moveX = event.getRawX() - touchStartRawX;
                        double moveY = event.getRawY() - touchStartRawY;
                        // Example: window x 100, finger down at raw x 300 and now at 350 gives x
                        // 150.
                        layoutParams.x = initialX + (int) moveX;
                        layoutParams.y = initialY + (int) moveY;
                        try {
                            // An update on a window that is no longer attached throws; the error
                            // is printed instead of ending the gesture.
                            windowManager.updateViewLayout(overlayRoot, layoutParams);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
                break;
        }
        // Returning false lets the view handle the event too, so taps still reach onClick.
        return false;
    }

    private void hideLockScreen() {
        // Only hides the lock image and stops its ripple; the window size is left as it is.
        screenView.setVisibility(View.GONE);
        lockRipple.stopRippleAnimation();
    }

    // player controls used on screen state changes
    private void pausePlayer() {
        // Caught because youTubePlayer stays null until onReady; failures are only printed.
        try {
            youTubePlayer.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resumePlayer() {
        try {
            youTubePlayer.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // registers screen state and close receivers
    private void registerReceivers() {
            // Screen on and off broadcasts both reach ScreenStateReceiver, which only acts on
            // screen off.
            screenReceiver = new ScreenStateReceiver();
            IntentFilter screenStateFilter = new IntentFilter();
            screenStateFilter.addAction(Intent.ACTION_SCREEN_ON);
            screenStateFilter.addAction(Intent.ACTION_SCREEN_OFF);
            registerReceiver(screenReceiver, screenStateFilter);

        // register close receiver

        IntentFilter closeFilter = new IntentFilter("ACTION_CLOSE");
        registerReceiver(closeReceiver, closeFilter);
    }

    // unRegisters screen state receiver
    private void unregisterReceivers() {

            unregisterReceiver(screenReceiver);


        // unRegisters close receiver
        unregisterReceiver(closeReceiver);
    }

    //receive screen state intent
    public class ScreenStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // on screen off: server "2" keeps a playing video going, otherwise the player pauses
            if (intent != null && Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                if (TextUtils.equals(serverType, "2")) {
                    if (!isPlaying) {
                        pausePlayer();
                    } else {
                        resumePlayer();
                    }
                } else {
                    pausePlayer();
                }

            }
        }

    }

}
