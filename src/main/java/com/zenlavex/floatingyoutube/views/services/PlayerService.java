/*
 * Keeps a floating video player drawn over other apps through WindowManager: a popup window with a
 * web-based player, a queue list and controls, a small draggable bubble, a full-screen settings
 * overlay, a close target shown while dragging, and a sleep-timer popup. onCreate builds the views
 * and window layout params. onStartCommand either routes notification actions to the player or,
 * for an intent without an action, attaches the windows, creates a fresh player and loads the
 * requested video or list. Player callbacks advance the queue and save a resume second per video
 * to Hawk, while EventBus events change size, theme, locale and the queue. onDestroy stores the
 * popup position and removes the windows it added.
 */
package com.zenlavex.floatingyoutube.views.services;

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
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.github.florent37.viewanimator.ViewAnimator;
import com.orhanobut.hawk.Hawk;
import com.skyfishjy.library.RippleBackground;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.zenlavex.floatingyoutube.R;
import com.zenlavex.floatingyoutube.models.ReplayVideoModel;
import com.zenlavex.floatingyoutube.models.VideoModel;
import com.zenlavex.floatingyoutube.views.activity.MainActivity2;
import com.zenlavex.floatingyoutube.views.adapters.VideoAdapter;
import com.zenlavex.floatingyoutube.views.custom.PopupTimer;
import com.zenlavex.floatingyoutube.views.custom.TextViewScroll;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.HomeWatcher;
import unnamed.VideoItemTouchCallback;
import unnamed.LocaleHelper;
import unnamed.PlayerNotification;
import unnamed.SingleTapGestureListener;
import unnamed.SettingsPrefs;
import unnamed.TimeFormatter;
import unnamed.ScreenUtils;
import unnamed.TimerPrefs;
import unnamed.WindowSizeView;
import unnamed.BackKeyLayout;
import unnamed.YoutubePlayerView;
import org.greenrobot.eventbus.EventBus;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.LottieProperty;
import unnamed.BillingHelper;
import unnamed.ApiClient;
import unnamed.AddQueueEvent;
import unnamed.PremiumPurchasedEvent;
import unnamed.ThemeChangedEvent;
import unnamed.ChangeLocaleEvent;
import unnamed.ChangeSizeEvent;
import unnamed.DarkThemeEvent;
import unnamed.MoveVideoEvent;

/**
 * Acts as the touch listener for the popup's header buttons and controls strip, telling taps from
 * drags; the bubble layout uses its own anonymous listener instead.
 */
public class PlayerService extends Service implements View.OnTouchListener {

    /**
     * Full-screen overlay opened by the settings button; it stays attached once added and is
     * hidden by GONE plus a 0x0 size rather than by removal.
     */
    private View overlayView;
    private WindowManager.LayoutParams overlayParams;
    private ImageView overlayIcon;
    private RippleBackground overlayRipple;
    private ImageView overlayCloseButton;

    /**
     * A new instance is created on each timer-button press and added as its own window, so every
     * path that removes it first checks that it is attached.
     */
    private PopupTimer timerPopup;

    /**
     * Sleep-timer countdown in milliseconds; it starts as minutes * 60000 and startTimer subtracts
     * whole minutes until it reaches exactly 0.
     */
    private int timerRemainingMillis = 0;
    private HomeWatcher homeWatcher;
    /**
     * Close target shown while the bubble is dragged; its params are rebuilt on each drag start.
     */
    private View dragTarget;
    private WindowManager.LayoutParams dragTargetParams;
    /**
     * True when the last bubble MOVE ended over the close target; the UP handler then stops the
     * service and releaseResources skips saving the position.
     */
    private boolean closeOnDrop;
    /**
     * Horizontal reference that decides which edge the bubble snaps to: the finger's raw x on
     * bubble release, or the popup x plus 135dp on popup release.
     */
    private float lastRawX;
    private WindowManager windowManager;
    /**
     * Live params of the popup window during a header drag, read back from the view on each event.
     */
    private WindowManager.LayoutParams windowParams;
    /**
     * Layout used for the floating and expanded popup; its x and y start from the saved position.
     */
    private WindowManager.LayoutParams popupParams;
    /**
     * Landscape full-screen layout applied by expandPlayer; popupParams is left untouched so
     * restoreExpanded can return to it.
     */
    private WindowManager.LayoutParams fullParams;

    /**
     * Window position and finger position captured on ACTION_DOWN; each MOVE adds the finger delta
     * to the captured window position.
     */
    private int touchStartParamX, touchStartParamY;
    private float touchStartRawX, touchStartRawY;
    /**
     * Set only by the WindowSizeView callback and used as the bounds when clamping drags.
     */
    private int screenWidth;
    private int screenHeight;
    private View popupView;
    /**
     * Parent of the inflated popup layout; its back-key callback is routed to onBackPressed.
     */
    private BackKeyLayout rootContainer;
    private com.zenlavex.floatingyoutube.views.custom.RippleBackground rippleView;
    private RelativeLayout miniPlayerLayout;
    private RelativeLayout backgroundLayout;
    private RelativeLayout expandedControls;
    private RelativeLayout collapsedHeader;
    private RelativeLayout controlsLayout;
    private TextViewScroll titleText;
    /**
     * Null until the first showPopupWindow; each later start destroys it and creates a new one,
     * which is why several methods null-check it.
     */
    private YoutubePlayerView webPlayer;
    private RelativeLayout playerContainer;
    private RelativeLayout loadingOverlay;
    private LottieAnimationView animationView;
    private LinearLayout videoFrame;
    private ImageView closeButton;
    private ImageView toggleSizeButton;
    private ImageView settingsButton;
    private ImageView minimizeButton;
    private ImageView openAppButton;
    private ImageView sizeIcon;
    private TextView sizeLabel;
    private LinearLayout autoPlayButton;
    private ImageView playModeIcon;
    private TextView playModeLabel;
    private LinearLayout loopButton;
    private ImageView loopIcon;
    private TextView loopLabel;
    private LinearLayout timerButton;
    private ImageView timerIcon;
    private TextView timerLabel;
    private RelativeLayout maximizeButton;
    private LinearLayout controlBar;
    private ImageView moreIcon;
    private RecyclerView queueList;
    private SlidingUpPanelLayout slidingPanel;
    /**
     * Built on the same list object as playlist; after playlist is reassigned, setVideos has to
     * hand the adapter the new list.
     */
    private VideoAdapter videoAdapter;

    /**
     * True while the popup fills the screen with controls and queue; toggleExpanded flips it.
     */
    private boolean expandedMode = false;
    /**
     * backgroundMode is reloaded from "key_background" in handleIntent and only the value "2"
     * keeps playback going when the screen turns off.
     */
    private String keyVideoId, backgroundMode = "1";
    /**
     * Loop and auto-play are persisted in Hawk; fullscreenMode is set by expandPlayer and cleared
     * by restoreExpanded.
     */
    private boolean autoPlayEnabled, loopEnabled, fullscreenMode = false;
    private ArrayList<VideoModel> playlist = new ArrayList<>();
    private ArrayList<VideoModel> historyVideos = new ArrayList<>();
    /**
     * Saved resume seconds per video id; loaded in handleIntent and reloaded and rewritten on each
     * saveReplayEntry.
     */
    private ArrayList<ReplayVideoModel> replayList = new ArrayList<>();

    /**
     * timerHandler drives the user sleep timer and sleepHandler the countdown of startSleepTimer;
     * both post to the thread that created the service and are cleared in releaseResources.
     */
    private Handler timerHandler = new Handler(), sleepHandler = new Handler();
    /**
     * Index of the playing row, kept in step with the adapter by calling
     * updatePlayingPosition(old, new) before it changes.
     */
    private int playlistIndex = 0;
    private RelativeLayout.LayoutParams playerParams;
    /**
     * Last progress value from the player, saved under whichever video id the player then reports.
     */
    private float seekPosition = 0f;
    private String currentVideoId;
    private float currentSecond = 0f;
    /**
     * playingState follows the player's PLAY and PAUSE states and is read by ScreenOffReceiver;
     * playAllMode comes from the "play_all" extra.
     */
    private boolean playingState = true, playAllMode;
    private ScreenOffReceiver screenOffReceiver;

    /**
     * Shared by the bubble and header listeners: an event it reports becomes a button action,
     * anything else is handled as a drag.
     */
    private GestureDetector tapDetector;
    private WindowSizeView resizeWindow;

    /**
     * With backgroundMode "2" a screen-off event re-applies the last play or pause state; with any
     * other mode playback is paused.
     */
    public class ScreenOffReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null && intent.getAction().equals(Intent.ACTION_SCREEN_OFF) && webPlayer != null) {
                if (TextUtils.equals(backgroundMode, "2")) {
                    if (!playingState) {
                        webPlayer.pause();
                    } else {
                        webPlayer.play();
                    }
                } else {
                    webPlayer.pause();
                }
            }
        }
    }

    /**
     * The service is used only as a started service, so binding returns no binder.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Order matters: initViews creates windowManager and the views that initWindowParams and
     * startSleepTimer use, and onStartCommand later attaches windows with the params built here.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        registerScreenReceiver();

        EventBus.getDefault().register(this);

        PlayerNotification.startForegroundNotification(this);

        LocaleHelper.apply(this);

        initViews();
        initWindowParams();
        startSleepTimer();
    }

    /**
     * Reads the loop and auto-play flags, inflates the popup, settings overlay and close target,
     * and wires every listener; nothing is attached to the window here, that waits for
     * showPopupWindow.
     */
    private void initViews() {
        loopEnabled = Hawk.get("key_loop", false);
        autoPlayEnabled = Hawk.get("key_auto_play", true);

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        homeWatcher = new HomeWatcher(PlayerService.this);
        rootContainer = new BackKeyLayout(this);
        // With a non-null root, View.inflate attaches the layout and returns the root, so
        // popupView is rootContainer itself.
        popupView = View.inflate(PlayerService.this, R.layout.bh, rootContainer);
        rippleView = popupView.findViewById(R.id.hw);
        miniPlayerLayout = popupView.findViewById(R.id.ke);
        backgroundLayout = popupView.findViewById(R.id.kd);
        expandedControls = popupView.findViewById(R.id.kt);
        collapsedHeader = popupView.findViewById(R.id.kk);
        openAppButton = popupView.findViewById(R.id.e3);
        controlsLayout = popupView.findViewById(R.id.l2);
        titleText = popupView.findViewById(R.id.q8);

        titleText.setSelected(true);

        minimizeButton = popupView.findViewById(R.id.e5);
        settingsButton = popupView.findViewById(R.id.e1);
        toggleSizeButton = popupView.findViewById(R.id.eb);
        closeButton = popupView.findViewById(R.id.dm);
        playerContainer = popupView.findViewById(R.id.jl);
        animationView = popupView.findViewById(R.id.hh);
        videoFrame = popupView.findViewById(R.id.gf);
        sizeLabel = popupView.findViewById(R.id.ow);
        loadingOverlay = popupView.findViewById(R.id.it);
        sizeIcon = popupView.findViewById(R.id.f_);
        controlBar = popupView.findViewById(R.id.g8);
        autoPlayButton = popupView.findViewById(R.id.fx);
        playModeIcon = popupView.findViewById(R.id.d3);
        playModeLabel = popupView.findViewById(R.id.o9);
        loopButton = popupView.findViewById(R.id.g_);
        loopIcon = popupView.findViewById(R.id.e4);
        loopLabel = popupView.findViewById(R.id.oy);
        timerButton = popupView.findViewById(R.id.gg);
        timerIcon = popupView.findViewById(R.id.fa);
        timerLabel = popupView.findViewById(R.id.q7);
        maximizeButton = popupView.findViewById(R.id.k4);
        moreIcon = popupView.findViewById(R.id.dr);
        queueList = popupView.findViewById(R.id.lf);
        slidingPanel = popupView.findViewById(R.id.m7);

        // Inflated with no parent so it can be added later as a separate window.
        overlayView = View.inflate(PlayerService.this, R.layout.bf, null);
        overlayIcon = overlayView.findViewById(R.id.dd);
        overlayRipple = overlayView.findViewById(R.id.hv);
        overlayCloseButton = overlayView.findViewById(R.id.ea);

        // Also parentless, added as its own window by showPopupWindow.
        dragTarget = View.inflate(PlayerService.this, R.layout.bi, null);

        // Starts in the floating state: header shown, bubble and control bar hidden.
        miniPlayerLayout.setVisibility(View.GONE);
        collapsedHeader.setVisibility(View.VISIBLE);
        controlBar.setVisibility(View.GONE);

        // Built once per service and reused by both touch listeners.
        if (tapDetector == null) {
            tapDetector = new GestureDetector(getApplicationContext(), new SingleTapGestureListener());
        }

        slidingPanel = popupView.findViewById(R.id.m7);
        // The panel starts expanded and locked; toggleExpanded and restoreExpanded unlock it.
        slidingPanel.setTouchEnabled(false);
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        slidingPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    if (fullscreenMode) {
                        restoreExpanded();
                    } else if (miniPlayerLayout.getVisibility() == View.GONE) {
                        if (expandedMode) {
                            toggleExpanded();
                        }
                    }
                }
            }
        });

        // All six views share the service's onTouch, which dispatches on the view id.
        closeButton.setOnTouchListener(this);
        toggleSizeButton.setOnTouchListener(this);
        settingsButton.setOnTouchListener(this);
        minimizeButton.setOnTouchListener(this);
        controlsLayout.setOnTouchListener(this);
        openAppButton.setOnTouchListener(this);

        // Tapping the video frame opens the premium screen.
        videoFrame.setOnClickListener(PlayerService.this::openPremium);
        // Bubble touch handling: a tap restores the popup, and other events drag the bubble toward
        // the close target or an edge.
        miniPlayerLayout.setOnTouchListener(new View.OnTouchListener() {
            private WindowManager.LayoutParams dragParams;
            private float dragStartRawX;
            private int dragStartX;
            private float dragStartRawY;
            private int dragStartY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A tap restores the floating popup from the bubble at the saved size and stops
                // the ripple.
                if (tapDetector.onTouchEvent(event)) {
                    expandedControls.setVisibility(View.GONE);
                    dragTarget.setVisibility(View.GONE);

                    miniPlayerLayout.setVisibility(View.GONE);
                    collapsedHeader.setVisibility(View.VISIBLE);

                    // With nothing saved, the restored popup is 275dp by 220dp.
                    popupParams.width = Hawk.get("popup_view_width", ScreenUtils.dpToPx(275));
                    popupParams.height = Hawk.get("popup_view_height", ScreenUtils.dpToPx(220));
                    // Staying non-focusable lets key input and touches outside the popup reach the
                    // apps behind it.
                    popupParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

                    windowManager.updateViewLayout(popupView, popupParams);
                    rippleView.stop();
                    slidingPanel.setVisibility(View.VISIBLE);

                    // Re-lays the inner views for the current "key_size" setting.
                    applyPopupSize();
                } else {
                    // The window params are read fresh from the attached view on each event.
                    dragParams = (WindowManager.LayoutParams) popupView.getLayoutParams();

                    int action = event.getAction();

                    // The checks are inverted: MOVE is handled first, then UP, and DOWN last. Any
                    // other action is left unconsumed.
                    if (action != MotionEvent.ACTION_DOWN) {
                        if (action != MotionEvent.ACTION_UP) {
                            if (action != MotionEvent.ACTION_MOVE) {
                                return false;
                            }

                            // The close target only appears once the finger actually moves.
                            dragTarget.setVisibility(View.VISIBLE);

                            // New position is start plus finger delta; for example a start x of
                            // 100 with the finger moving from 300 to 350 gives 150.
                            int newX = dragStartX + (int) (event.getRawX() - dragStartRawX);
                            int newY = dragStartY + (int) (event.getRawY() - dragStartRawY);

                            // Clamps the 60dp bubble to 0..screenWidth-60dp; on a 1080px screen at
                            // density 3 that is 0..900.
                            if (newX < 0) {
                                dragParams.x = 0;
                            } else if (newX <= screenWidth - ScreenUtils.dpToPx(60)) {
                                dragParams.x = newX;
                            } else {
                                dragParams.x = screenWidth - ScreenUtils.dpToPx(60);
                            }

                            if (newY < 0) {
                                dragParams.y = 0;
                            } else if (newY <= screenHeight - ScreenUtils.dpToPx(60)) {
                                dragParams.y = newY;
                            } else {
                                dragParams.y = screenHeight - ScreenUtils.dpToPx(60);
                            }

                            // Center of the close area, matching the x of the target placed by
                            // initDragParams and 80dp above the screen bottom.
                            int desiredXCenter = ScreenUtils.getScreenWidth() / 2 - ScreenUtils.dpToPx(30);
                            int desiredYCenter = ScreenUtils.getScreenHeight() - ScreenUtils.dpToPx(80);

                            // Near the close target: snap onto it and close when released
                            if (dragParams.x + ScreenUtils.dpToPx(30) >= desiredXCenter - ScreenUtils.dpToPx(80) && dragParams.x + ScreenUtils.dpToPx(30) <= desiredXCenter + ScreenUtils.dpToPx(80) && dragParams.y + ScreenUtils.dpToPx(30) >= desiredYCenter - ScreenUtils.dpToPx(80) && dragParams.y + ScreenUtils.dpToPx(30) <= desiredYCenter + ScreenUtils.dpToPx(80)) {
                                // The bubble center (x+30dp, y+30dp) counts as over the target
                                // within 80dp on both axes; on a 1080px screen at density 3,
                                // desiredXCenter is 540-90 = 450 and the center x must lie in
                                // 210..690.
                                WindowManager.LayoutParams params = (WindowManager.LayoutParams) popupView.getLayoutParams();

                                // Snaps the bubble onto the target's own position, the same x and
                                // y that initDragParams gives the target.
                                params.x = ScreenUtils.getScreenWidth() / 2 - ScreenUtils.dpToPx(30);
                                params.y = ScreenUtils.getScreenHeight() - ScreenUtils.dpToPx(135);

                                windowManager.updateViewLayout(popupView, params);

                                closeOnDrop = true;
                            } else {
                                closeOnDrop = false;
                            }

                            windowManager.updateViewLayout(popupView, dragParams);

                            return true;
                        }

                        // On release the target hides; when the bubble was over it the service
                        // stops, otherwise the bubble slides to the edge nearer the finger.
                        dragTarget.setVisibility(View.GONE);

                        if (closeOnDrop) {
                            stopSelf();
                        }

                        lastRawX = event.getRawX();
                        snapToEdge(event.getRawX());

                        return true;
                    }
                    // On DOWN the start positions are recorded and the target's params are rebuilt
                    // for the current screen size; dragTarget must already be attached, or
                    // updateViewLayout throws.
                    dragStartX = dragParams.x;
                    dragStartY = dragParams.y;
                    dragStartRawX = event.getRawX();
                    dragStartRawY = event.getRawY();

                    initDragParams();

                    windowManager.updateViewLayout(dragTarget, dragTargetParams);

                    return true;
                }
                // A tap returns false, leaving the event unconsumed for the view's own handling.
                return false;
            }
        });

        // Settings overlay close, maximize, auto-play, loop and timer buttons each route to one
        // handler.
        overlayCloseButton.setOnClickListener(PlayerService.this::hideSettingsOverlay);
        maximizeButton.setOnClickListener(PlayerService.this::expandPlayer);
        autoPlayButton.setOnClickListener(PlayerService.this::toggleAutoPlay);
        loopButton.setOnClickListener(PlayerService.this::toggleLoop);
        timerButton.setOnClickListener(PlayerService.this::showTimerPopup);

        // Home removes the timer popup when it is showing, otherwise it acts like the back key.
        homeWatcher.setOnHomePressedListener(new HomeWatcher.HomeWatcherListener() {
            @Override
            public void onHomePressed() {
                if (timerPopup != null && timerPopup.isAttachedToWindow()) {
                    windowManager.removeView(timerPopup);
                } else {
                    PlayerService.this.onBackPressed();
                }
            }

            @Override
            public void onHomeLongPressed() {
            }
        });
        homeWatcher.startWatch();

        // The back key on the popup container runs the same back handling.
        rootContainer.setCallbackOnBackPressed(PlayerService.this::onBackPressed);

        videoAdapter = new VideoAdapter(this, playlist);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        queueList.setHasFixedSize(true);
        queueList.setLayoutManager(linearLayoutManager);
        queueList.setAdapter(videoAdapter);

        // Attaches VideoItemTouchCallback's row gestures to the queue list through
        // ItemTouchHelper.
        VideoItemTouchCallback callback = new VideoItemTouchCallback(videoAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(queueList);

        // Tapping a queue row plays that index.
        videoAdapter.setOnVideoClickListener(this::playIndex);

        // The accent color from SettingsPrefs tints the background, the open-app icon, the
        // animation and the ripple; Color.parseColor throws IllegalArgumentException for a string
        // it cannot parse.
        backgroundLayout.getBackground().setColorFilter(Color.parseColor(SettingsPrefs.getKeyColor()), PorterDuff.Mode.SRC_ATOP);
        openAppButton.setColorFilter(Color.parseColor(SettingsPrefs.getKeyColor()));

        // The "**" key path matches every animation layer, and the callback reads the preference
        // each time a value is requested.
        animationView.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new LottieValueCallback<ColorFilter>() {
            @Override
            public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
                return new PorterDuffColorFilter(Color.parseColor(SettingsPrefs.getKeyColor()), PorterDuff.Mode.SRC_ATOP);
            }
        });

        rippleView.setRippleColor(Color.parseColor(SettingsPrefs.getKeyColor()));
    }

    /**
     * Collapses to the bubble unless it is already showing, then opens MainActivity2 with the
     * premium action; FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a
     * service context.
     */
    private void openPremium(View v) {
        if (miniPlayerLayout.getVisibility() != View.VISIBLE) {
            minimizeToBubble();
        }

        Intent premiumIntent = new Intent(this, MainActivity2.class);
        premiumIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        premiumIntent.setAction("action_get_premium");
        startActivity(premiumIntent);

        // Resets the size toggle to the same image the collapsed state uses.
        Glide.with(this).load(SettingsPrefs.isDarkTheme() ? R.drawable.fa : R.drawable.f_).into(toggleSizeButton);
    }

    /**
     * The window stays attached; hiding it and shrinking it to zero size keeps it from covering
     * the screen.
     */
    private void hideSettingsOverlay(View v) {
        overlayView.setVisibility(View.GONE);

        overlayParams.width = ScreenUtils.dpToPx(0);
        overlayParams.height = ScreenUtils.dpToPx(0);

        windowManager.updateViewLayout(overlayView, overlayParams);

        overlayRipple.stopRippleAnimation();
    }

    /**
     * Switches the popup window to the landscape full-screen params, stretches the player and
     * frame and hides the controls; restoreExpanded reverses this.
     */
    private void expandPlayer(View v) {
        fullscreenMode = true;

        playerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        playerParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        videoFrame.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        playerContainer.updateViewLayout(webPlayer, playerParams);

        controlsLayout.setVisibility(View.GONE);
        controlBar.setVisibility(View.GONE);

        windowManager.updateViewLayout(popupView, fullParams);
    }

    /**
     * The color is chosen from the value before the flip, so it matches the new state: turning
     * auto-play on (old false) gives the accent color bv or bt, turning it off gives c0.
     */
    private void toggleAutoPlay(View v) {
        int color = getResources().getColor(SettingsPrefs.isDarkTheme() ? (!autoPlayEnabled ? R.color.bv : R.color.c0) : (!autoPlayEnabled ? R.color.bt : R.color.c0));

        autoPlayEnabled = !autoPlayEnabled;

        playModeIcon.setColorFilter(color);
        playModeLabel.setTextColor(color);

        Hawk.put("key_auto_play", autoPlayEnabled);
    }

    /**
     * Same flip-and-tint pattern as auto-play, and it also switches looping on the live player, so
     * webPlayer must exist.
     */
    private void toggleLoop(View v) {
        int color = getResources().getColor(SettingsPrefs.isDarkTheme() ? (!loopEnabled ? R.color.bv : R.color.c0) : (!loopEnabled ? R.color.bt : R.color.c0));

        loopEnabled = !loopEnabled;

        loopIcon.setColorFilter(color);
        loopLabel.setTextColor(color);

        if (loopEnabled) {
            webPlayer.enableLoop();
        } else {
            webPlayer.disableLoop();
        }

        Hawk.put("key_loop", loopEnabled);
    }

    /**
     * Each press builds a new PopupTimer and adds it as a centered, full-width, non-focusable
     * window.
     */
    private void showTimerPopup(View v) {
        timerPopup = new PopupTimer(this);
        timerPopup.setCallbackPopupTimer(new PopupTimer.OnTimerSelectListener() {
            @Override
            public void onTimerSelected(int minutes) {
                // On a choice the timer turns the accent color and the minutes become
                // milliseconds, for example 15 to 900000; pending ticks are cleared first so only
                // one countdown chain runs.
                int color = getResources().getColor(SettingsPrefs.isDarkTheme() ? R.color.bv : R.color.bt);

                timerIcon.setColorFilter(color);
                timerLabel.setTextColor(color);

                timerRemainingMillis = minutes * 60 * 1000;

                timerLabel.setText(TimeFormatter.formatDuration(timerRemainingMillis));

                timerHandler.removeCallbacksAndMessages(null);

                startTimer();

                dismissPopup();
            }

            @Override
            public void onDismiss() {
                dismissPopup();
            }

            @Override
            public void onTurnOff() {
                timerIcon.setColorFilter(getResources().getColor(R.color.c0));
                timerLabel.setTextColor(getResources().getColor(R.color.c0));

                timerLabel.setText("Timer");

                timerHandler.removeCallbacksAndMessages(null);

                dismissPopup();
            }

            // removeView on a view that is not attached throws, hence the check.
            private void dismissPopup() {
                if (timerPopup != null && timerPopup.isAttachedToWindow()) {
                    windowManager.removeView(timerPopup);
                }
            }
        });

        WindowManager.LayoutParams timerParams = new WindowManager.LayoutParams();

        timerParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        timerParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // TYPE_APPLICATION_OVERLAY is the overlay window type from API 26, and TYPE_PHONE is used
        // on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            timerParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            timerParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        timerParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        timerParams.format = PixelFormat.TRANSLUCENT;
        timerParams.gravity = Gravity.CENTER;

        windowManager.addView(timerPopup, timerParams);
    }

    /**
     * Ignored while TimerPrefs.canShowAd returns true or before a player exists; the adapter is
     * told the old and new index before playlistIndex changes.
     */
    private void playIndex(int index) {
        if (!TimerPrefs.canShowAd(PlayerService.this) && webPlayer != null) {
            videoAdapter.updatePlayingPosition(playlistIndex, index);
            playlistIndex = index;

            playVideoAt(webPlayer, index);

            videoAdapter.setCurrentVideoId(playlist.get(index).getVideoId());
            videoAdapter.setVideos(playlist);
        }
    }

    /**
     * For the header views, an event the tap detector does not report is handled as a drag, or
     * ignored while expanded, and a reported tap runs the button selected by the view id.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.dm:
            case R.id.e1:
            case R.id.e3:
            case R.id.e5:
            case R.id.eb:
            case R.id.l2:
                if (!tapDetector.onTouchEvent(event)) {
                    if (expandedMode) {
                        return true;
                    }

                    windowParams = (WindowManager.LayoutParams) popupView.getLayoutParams();

                    int action = event.getAction();
                    if (action != MotionEvent.ACTION_DOWN) {
                        if (action != MotionEvent.ACTION_UP) {
                            if (action != MotionEvent.ACTION_MOVE) {
                                return false;
                            }

                            // Same start-plus-delta arithmetic as the bubble, but clamped by the
                            // saved popup size, 275dp by 220dp by default.
                            int newX = touchStartParamX + (int) (event.getRawX() - touchStartRawX);
                            int newY = touchStartParamY + (int) (event.getRawY() - touchStartRawY);

                            if (newX < 0) {
                                windowParams.x = 0;
                            } else if (newX <= (screenWidth - Hawk.get("popup_view_width", ScreenUtils.dpToPx(275)))) {
                                windowParams.x = newX;
                            } else {
                                windowParams.x = screenWidth - Hawk.get("popup_view_width", ScreenUtils.dpToPx(275));
                            }

                            if (newY < 0) {
                                windowParams.y = 0;
                            } else if (newY <= (screenHeight - Hawk.get("popup_view_height", ScreenUtils.dpToPx(220)))) {
                                windowParams.y = newY;
                            } else {
                                windowParams.y = screenHeight - Hawk.get("popup_view_height", ScreenUtils.dpToPx(220));
                            }

                            windowManager.updateViewLayout(popupView, windowParams);

                            return true;

                        } else {
                            // On release, lastRawX becomes the popup x plus 135dp, roughly the
                            // middle of a default popup, which is what minimizeToBubble later
                            // snaps by.
                            lastRawX = windowParams.x + ScreenUtils.dpToPx(135);

                            return true;
                        }
                    } else {
                        // DOWN records the window and finger start points for the following MOVE
                        // events.
                        touchStartParamX = windowParams.x;
                        touchStartParamY = windowParams.y;
                        touchStartRawX = event.getRawX();
                        touchStartRawY = event.getRawY();

                        return true;
                    }
                }

                // The close button stops the service, the size toggle switches expanded mode,
                // settings opens the overlay, minimize goes to the bubble and the open-app button
                // opens the app; a tap on the controls strip does nothing.
                if (v.getId() == R.id.dm) {
                    stopSelf();
                } else if (v.getId() == R.id.eb) {
                    toggleExpanded();
                } else if (v.getId() == R.id.e1) {
                    overlayView.setVisibility(View.VISIBLE);

                    ViewAnimator.animate(overlayIcon).alpha(0, 1).duration(2000).start();

                    // The overlay also hides the status and navigation bars while shown.
                    overlayView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

                    overlayParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    overlayParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

                    windowManager.updateViewLayout(overlayView, overlayParams);

                    overlayRipple.startRippleAnimation();
                } else if (v.getId() == R.id.e5) {
                    minimizeToBubble();
                } else if (v.getId() != R.id.l2 && v.getId() == R.id.e3 && miniPlayerLayout.getVisibility() == View.GONE) {
                    if (miniPlayerLayout.getVisibility() == View.GONE) {
                        if (expandedMode) {
                            toggleExpanded();
                        }
                    }

                    Intent mainIntent = new Intent(this, MainActivity2.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(mainIntent);
                }
        }
        // Returning false lets the view's own touch handling run after a tap.
        return false;
    }

    /**
     * Entering expanded mode makes the window full screen and focusable, with the player
     * MATCH_PARENT by 225dp, the control bar and the translated labels; leaving returns to the
     * saved floating size.
     */
    private void toggleExpanded() {
        if (!expandedMode) {
            expandedMode = true;

            slidingPanel.setTouchEnabled(true);
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);

            expandedControls.setVisibility(View.VISIBLE);

            popupParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            popupParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Clearing FLAG_NOT_FOCUSABLE lets the full-screen window receive key input such as
            // back.
            popupParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

            playerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            playerParams.height = ScreenUtils.dpToPx(225);

            videoFrame.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(225)));

            playerContainer.updateViewLayout(webPlayer, playerParams);

            controlBar.setVisibility(View.VISIBLE);

            Glide.with(this).load(SettingsPrefs.isDarkTheme() ? R.drawable.fh : R.drawable.fg).into(toggleSizeButton);

            titleText.setSelected(true);
            controlsLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(40)));

            titleText.setVisibility(View.VISIBLE);

            loopLabel.setText(getResources().getString(R.string.loop));
            playModeLabel.setText(getResources().getString(R.string.dn));

            // The timer label is reset only when no countdown is running, so a remaining time
            // shown there is kept.
            if (timerRemainingMillis == 0) {
                timerLabel.setText(getResources().getString(R.string.dp));
            }
        } else {
            expandedMode = false;

            slidingPanel.setTouchEnabled(false);
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);

            expandedControls.setVisibility(View.GONE);

            popupParams.width = Hawk.get("popup_view_width", ScreenUtils.dpToPx(275));
            popupParams.height = Hawk.get("popup_view_height", ScreenUtils.dpToPx(220));
            // Assigning rather than OR-ing drops every other flag and leaves only
            // FLAG_NOT_FOCUSABLE.
            popupParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

            // applyPopupSize, called below, then replaces this frame size with the one for the
            // current "key_size".
            videoFrame.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtils.dpToPx(275), ScreenUtils.dpToPx(180)));

            controlBar.setVisibility(View.GONE);

            Glide.with(this).load(SettingsPrefs.isDarkTheme() ? R.drawable.fa : R.drawable.f_).into(toggleSizeButton);

            titleText.setSelected(true);

            applyPopupSize();
        }

        // One window update applies whichever branch ran.
        windowManager.updateViewLayout(popupView, popupParams);
    }

    /**
     * Hides the header and expanded controls, shrinks the window to a 60dp square bubble, starts
     * the ripple and slides the bubble to the edge chosen from lastRawX.
     */
    private void minimizeToBubble() {
        expandedControls.setVisibility(View.GONE);
        collapsedHeader.setVisibility(View.GONE);

        miniPlayerLayout.setVisibility(View.VISIBLE);

        popupParams.width = ScreenUtils.dpToPx(60);
        popupParams.height = ScreenUtils.dpToPx(60);
        popupParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        windowManager.updateViewLayout(popupView, popupParams);

        rippleView.start();

        slidingPanel.setVisibility(View.GONE);

        Glide.with(this).load(SettingsPrefs.isDarkTheme() ? R.drawable.fa : R.drawable.f_).into(toggleSizeButton);

        snapToEdge(lastRawX);
    }

    /**
     * Back steps out one layer at a time: the timer popup first, then landscape full screen, then
     * expanded mode; the adapter's popup is dismissed in every case.
     */
    private void onBackPressed() {
        if (this.timerPopup != null && this.timerPopup.isAttachedToWindow()) {
            windowManager.removeView(this.timerPopup);
        } else if (fullscreenMode) {
            restoreExpanded();
        } else if (miniPlayerLayout.getVisibility() == View.GONE && expandedMode) {
            toggleExpanded();
        }

        videoAdapter.dismissPopup();
    }

    /**
     * Returns from landscape full screen to the expanded layout: a full-screen focusable window, a
     * 225dp-high player and visible controls.
     */
    private void restoreExpanded() {
        slidingPanel.setTouchEnabled(true);
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);

        fullscreenMode = false;

        popupParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        popupParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        popupParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        playerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        playerParams.height = ScreenUtils.dpToPx(225);

        videoFrame.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(225)));

        playerContainer.updateViewLayout(webPlayer, playerParams);

        controlsLayout.setVisibility(View.VISIBLE);
        controlBar.setVisibility(View.VISIBLE);

        windowManager.updateViewLayout(popupView, popupParams);
    }

    /**
     * Ticks once a minute: 120000 becomes 60000 after the first minute and updates the label, then
     * reaches 0 after the second, which resets the UI and pauses the player.
     */
    private void startTimer() {
        timerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                timerRemainingMillis -= 60000;

                if (timerRemainingMillis == 0) {
                    timerIcon.setColorFilter(getResources().getColor(R.color.c0));
                    timerLabel.setTextColor(getResources().getColor(R.color.c0));

                    timerLabel.setText("Timer");

                    // Stops the chain here instead of posting the next tick.
                    timerHandler.removeCallbacksAndMessages(null);

                    if (webPlayer != null) {
                        webPlayer.pause();
                    }
                } else {
                    timerLabel.setText(TimeFormatter.formatDuration(timerRemainingMillis));

                    int color = getResources().getColor(SettingsPrefs.isDarkTheme() ? R.color.bv : R.color.bt);

                    timerIcon.setColorFilter(color);
                    timerLabel.setTextColor(color);

                    timerHandler.postDelayed(this, 60000);
                }
            }
        }, 60000);
    }

    /**
     * Skipped for premium users, and started only while TimerPrefs.canShowAd returns false.
     */
    private void startSleepTimer() {
        if (BillingHelper.isPremium(PlayerService.this))
            return;

        if (!TimerPrefs.canShowAd(PlayerService.this)) {
            // Counts down the saved interval each minute; when it runs out the frame is shown and playback paused
            sleepHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The remaining interval is saved on every tick, so a later service start
                    // continues from it; a saved 180000 reaches 0 on the third tick.
                    int newValue = TimerPrefs.getSavedInterval() - 60000;

                    TimerPrefs.saveInterval(newValue);

                    if (newValue <= 0) {
                        videoFrame.setVisibility(View.VISIBLE);

                        if (webPlayer != null) {
                            webPlayer.pause();
                        }
                    } else {
                        // Posts the next tick only while time remains; at zero the chain ends.
                        sleepHandler.postDelayed(this, 60000);
                    }
                }
            }, 60000);
        }
    }

    /**
     * Once BillingHelper confirms premium, the video frame is hidden and playback resumes.
     */
    @Subscribe
    public void onBuyPremium(PremiumPurchasedEvent event) {
        if (BillingHelper.isPremium(PlayerService.this)) {
            videoFrame.setVisibility(View.GONE);

            if (webPlayer != null) {
                webPlayer.play();
            }
        }
    }

    /**
     * Builds every window's layout params; the WindowSizeView is the only window attached during
     * onCreate, and it supplies screenWidth and screenHeight through updateScreenSize.
     */
    private void initWindowParams() {
        initDragParams();

        resizeWindow = new WindowSizeView(PlayerService.this, PlayerService.this::updateScreenSize);

        windowManager.addView(resizeWindow, resizeWindow.getWindowLayoutParams());

        popupParams = new WindowManager.LayoutParams();

        popupParams.width = Hawk.get("popup_view_width", ScreenUtils.dpToPx(275));
        popupParams.height = Hawk.get("popup_view_height", ScreenUtils.dpToPx(220));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            popupParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            popupParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        popupParams.gravity = Gravity.START | Gravity.TOP;

        // Restores the position that releaseResources saved, or 0,0 when none is stored.
        popupParams.x = Hawk.get("index_floating_x", 0);
        popupParams.y = Hawk.get("index_floating_y", 0);

        popupParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        popupParams.format = PixelFormat.TRANSLUCENT;

        fullParams = new WindowManager.LayoutParams();

        fullParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        fullParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Requests landscape orientation while this window is showing.
        fullParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            fullParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            fullParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // fullParams sets no FLAG_NOT_FOCUSABLE, so the full-screen player takes key focus.
        fullParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        fullParams.format = PixelFormat.TRANSLUCENT;

        overlayParams = new WindowManager.LayoutParams();

        overlayParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        overlayParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            overlayParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            overlayParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        overlayParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        overlayParams.format = PixelFormat.TRANSLUCENT;
    }

    /**
     * Only the rectangle's width and height are kept; the int argument is ignored.
     */
    private void updateScreenSize(Rect rect, int unused) {
        screenWidth = rect.width();
        screenHeight = rect.height();
    }

    /**
     * Builds new params for the close target centered horizontally near the bottom;
     * FLAG_DIM_BEHIND with dimAmount 0.3 dims what lies behind it while it shows.
     */
    private void initDragParams() {
        dragTargetParams = new WindowManager.LayoutParams();

        dragTargetParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dragTargetParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dragTargetParams.gravity = Gravity.START | Gravity.TOP;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            dragTargetParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            dragTargetParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        dragTargetParams.x = ScreenUtils.getScreenWidth() / 2 - ScreenUtils.dpToPx(30);
        dragTargetParams.y = ScreenUtils.getScreenHeight() - ScreenUtils.dpToPx(135);

        dragTargetParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dragTargetParams.format = PixelFormat.TRANSLUCENT;
        dragTargetParams.dimAmount = 0.3f;
    }

    /**
     * A finger at or left of mid-screen snaps left; on a 1080px screen, 540 still goes left.
     */
    private void snapToEdge(float rawX) {
        if (rawX <= ScreenUtils.getScreenWidth() / 2) {
            snapToLeftEdge();
        } else {
            snapToRightEdge();
        }
    }

    /**
     * Animates x from its current value to 0 over 500ms with deceleration, pushing each frame
     * through applyPopupXToLeft.
     */
    private void snapToLeftEdge() {
        if (popupView != null && popupView.isAttachedToWindow()) {
            int startX = ((WindowManager.LayoutParams) popupView.getLayoutParams()).x;

            ViewAnimator
                    .animate(popupView)
                    .custom(PlayerService.this::applyPopupXToLeft, startX, 0)
                    .interpolator(new DecelerateInterpolator())
                    .duration(500)
                    .start();
        }
    }

    /**
     * Runs once per animation frame; the attachment check skips updates once the window has been
     * removed.
     */
    private void applyPopupXToLeft(View unused, float x) {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) popupView.getLayoutParams();

        params.x = (int) x;

        if (popupView != null && popupView.isAttachedToWindow()) {
            windowManager.updateViewLayout(popupView, params);
        }
    }

    private void snapToRightEdge() {
        if (popupView != null && popupView.isAttachedToWindow()) {
            int startX = ((WindowManager.LayoutParams) popupView.getLayoutParams()).x;

            // The right target, screen width minus 60dp, keeps the 60dp bubble flush with the
            // right edge.
            ViewAnimator
                    .animate(popupView)
                    .custom(PlayerService.this::applyPopupXToRight, startX, ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(60))
                    .interpolator(new DecelerateInterpolator())
                    .duration(500)
                    .start();
        }
    }

    private void applyPopupXToRight(View unused, float x) {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) popupView.getLayoutParams();

        params.x = (int) x;

        if (popupView != null && popupView.isAttachedToWindow()) {
            windowManager.updateViewLayout(popupView, params);
        }
    }

    /**
     * Applies a new saved size only while the bubble is hidden, re-laying the inner views before
     * updating the window.
     */
    @Subscribe
    public void onChangeSize(ChangeSizeEvent event) {
        if (miniPlayerLayout.getVisibility() == View.GONE) {
            popupParams.width = Hawk.get("popup_view_width", ScreenUtils.dpToPx(275));
            popupParams.height = Hawk.get("popup_view_height", ScreenUtils.dpToPx(220));

            applyPopupSize();

            windowManager.updateViewLayout(popupView, popupParams);
        }
    }

    /**
     * A "key_size" of 0 gives a compact 170dp layout with a 170x96dp frame, a 20dp icon and the
     * title hidden; any other value, 1 by default, gives the 275dp layout.
     */
    private void applyPopupSize() {
        if (Hawk.get("key_size", 1) == 0) {
            controlsLayout.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtils.dpToPx(170), ScreenUtils.dpToPx(33)));
            titleText.setVisibility(View.GONE);

            videoFrame.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtils.dpToPx(170), ScreenUtils.dpToPx(96)));
            sizeIcon.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.dpToPx(20), ScreenUtils.dpToPx(20)));
            sizeLabel.setTextSize(10);
        } else {
            controlsLayout.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtils.dpToPx(275), ScreenUtils.dpToPx(40)));
            titleText.setVisibility(View.VISIBLE);

            videoFrame.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtils.dpToPx(275), ScreenUtils.dpToPx(179)));
            sizeIcon.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.dpToPx(50), ScreenUtils.dpToPx(50)));
            sizeLabel.setTextSize(14);
        }
    }

    /**
     * Any non-null intent refreshes the theme images; intents with an action come from the
     * notification buttons, and an intent without one is a request to show and play a video.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            refreshThemeImages();

            if (intent.getAction() != null) {
                if (intent.getAction().equals(PlayerNotification.actionPlay)) {
                    // Play is allowed only while TimerPrefs.canShowAd returns false.
                    if (!TimerPrefs.canShowAd(PlayerService.this) && webPlayer != null) {
                        webPlayer.play();
                    }
                } else if (intent.getAction().equals(PlayerNotification.actionPause)) {
                    if (webPlayer != null) {
                        webPlayer.pause();
                    }
                } else if (intent.getAction().equals(PlayerNotification.actionStop)) {
                    stopSelf();
                }
            } else {
                showPopupWindow();
                handleIntent(intent);
            }
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it.
        return Service.START_NOT_STICKY;
    }

    /**
     * Re-applies the accent color like initViews; the ripple is stopped and restarted around the
     * color change.
     */
    @Subscribe
    public void onEventChangeColor(ThemeChangedEvent event) {
        backgroundLayout.getBackground().setColorFilter(Color.parseColor(SettingsPrefs.getKeyColor()), PorterDuff.Mode.SRC_ATOP);
        openAppButton.setColorFilter(Color.parseColor(SettingsPrefs.getKeyColor()));

        animationView.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new LottieValueCallback<ColorFilter>() {
            @Override
            public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
                return new PorterDuffColorFilter(Color.parseColor(SettingsPrefs.getKeyColor()), PorterDuff.Mode.SRC_ATOP);
            }
        });

        rippleView.stop();
        rippleView.setRippleColor(Color.parseColor(SettingsPrefs.getKeyColor()));
        rippleView.start();
    }

    @Subscribe
    public void onEventChangeLocale(ChangeLocaleEvent event) {
        LocaleHelper.apply(this);
    }

    @Subscribe
    public void onEventDarkTheme(DarkThemeEvent event) {
        refreshThemeImages();
    }

    /**
     * Swaps the header icons and the background and text colors between the dark and light sets,
     * then rebinds the queue rows.
     */
    private void refreshThemeImages() {
        Glide.with(this).load(SettingsPrefs.isDarkTheme() ? R.drawable.f9 : R.drawable.f8).into(closeButton);
        Glide.with(this).load(SettingsPrefs.isDarkTheme() ? R.drawable.fa : R.drawable.f_).into(toggleSizeButton);
        Glide.with(this).load(SettingsPrefs.isDarkTheme() ? R.drawable.fc : R.drawable.fb).into(settingsButton);
        Glide.with(this).load(SettingsPrefs.isDarkTheme() ? R.drawable.fe : R.drawable.fd).into(minimizeButton);

        if (SettingsPrefs.isDarkTheme()) {
            controlsLayout.setBackgroundColor(getResources().getColor(R.color.c4));
            openAppButton.setColorFilter(getResources().getColor(R.color.c5));
            titleText.setTextColor(getResources().getColor(R.color.c5));
            playerContainer.setBackgroundColor(getResources().getColor(R.color.b3));
            videoFrame.setBackgroundColor(getResources().getColor(R.color.b3));
            sizeLabel.setTextColor(getResources().getColor(R.color.c5));
            controlBar.setBackgroundColor(getResources().getColor(R.color.b3));
            moreIcon.setColorFilter(getResources().getColor(R.color.c5));
        } else {
            controlsLayout.setBackgroundColor(getResources().getColor(R.color.c5));
            openAppButton.setColorFilter(getResources().getColor(R.color.bt));
            titleText.setTextColor(getResources().getColor(R.color.bu));
            playerContainer.setBackgroundColor(getResources().getColor(R.color.c5));
            videoFrame.setBackgroundColor(getResources().getColor(R.color.c2));
            sizeLabel.setTextColor(getResources().getColor(R.color.bu));
            controlBar.setBackgroundColor(getResources().getColor(R.color.c5));
            moreIcon.setColorFilter(getResources().getColor(R.color.bj));
        }

        videoAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a foreground notification with Play, Pause and Stop buttons that send actions back to
     * onStartCommand; the three intents differ in action, so they yield distinct PendingIntents
     * despite sharing request code 0.
     */
    private void showNotification(String title) {
        Intent playIntent = new Intent(this, PlayerService.class);
        playIntent.setAction(PlayerNotification.actionPlay);

        Intent pauseIntent = new Intent(this, PlayerService.class);
        pauseIntent.setAction(PlayerNotification.actionPause);

        Intent closeIntent = new Intent(this, PlayerService.class);
        closeIntent.setAction(PlayerNotification.actionStop);

        PendingIntent playPending = PendingIntent.getService(this, 0, playIntent, 0);
        PendingIntent pausePending = PendingIntent.getService(this, 0, pauseIntent, 0);
        PendingIntent closePending = PendingIntent.getService(this, 0, closeIntent, 0);

        CharSequence channelName = getString(R.string.ap);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and later a notification must belong to a channel, and the builder below
            // uses the same "TubeFloating" id.
            NotificationChannel channel = new NotificationChannel("TubeFloating", channelName, NotificationManager.IMPORTANCE_HIGH);

            channel.setLightColor(Color.BLUE);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            assert notificationManager != null;

            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "TubeFloating");

        builder.setOngoing(true).setSmallIcon(R.drawable.ht).setContentTitle(getResources().getString(R.string.af)).setContentText(title).addAction(R.drawable.ht, "Play", playPending).addAction(R.drawable.ht, "Pause", pausePending).addAction(R.drawable.ht, "Stop", closePending).setPriority(NotificationCompat.PRIORITY_MIN);

        Notification notification = builder.build();

        // Called on every title change, so the foreground notification is rebuilt each time.
        startForeground(PlayerNotification.secondaryId, notification);
    }

    /**
     * Adds each window only when it has no parent yet, because adding an already added view
     * throws; then it replaces any old player with a new 275x180dp one and applies the theme, loop
     * and size state.
     */
    private void showPopupWindow() {
        if (dragTarget.getParent() == null) {
            windowManager.addView(dragTarget, dragTargetParams);
        }

        if (popupView.getParent() == null) {
            windowManager.addView(popupView, popupParams);
        }

        if (overlayView.getParent() == null) {
            windowManager.addView(overlayView, overlayParams);
        }

        popupView.setVisibility(View.VISIBLE);
        dragTarget.setVisibility(View.GONE);
        overlayView.setVisibility(View.GONE);

        // The old player is detached and destroyed, so each start begins with a fresh player.
        if (webPlayer != null) {
            playerContainer.removeView(webPlayer);
            webPlayer.destroy();
            webPlayer.removeAllViews();
        }

        webPlayer = new YoutubePlayerView(this);

        playerParams = new RelativeLayout.LayoutParams(ScreenUtils.dpToPx(275), ScreenUtils.dpToPx(180));

        videoFrame.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtils.dpToPx(275), ScreenUtils.dpToPx(180)));
        playerContainer.addView(webPlayer, playerParams);

        webPlayer.setOnLoadWeb(new YoutubePlayerView.PageLoadListener() {
            @Override
            public void onPageStarted() {
                loadingOverlay.setVisibility(View.VISIBLE);

                // Here the dark theme is read straight from the Hawk key rather than through
                // SettingsPrefs.
                boolean isDarkTheme = Hawk.get("switch_dark_theme_", false);

                loadingOverlay.setBackgroundColor(getResources().getColor(isDarkTheme ? R.color.b3 : R.color.b9));
            }

            @Override
            public void onPageFinished() {
                loadingOverlay.setVisibility(View.GONE);
            }
        });

        boolean isDarkTheme = Hawk.get("switch_dark_theme_", false);

        webPlayer.setBackgroundColor(getResources().getColor(isDarkTheme ? R.color.b3 : R.color.b9));
        collapsedHeader.setBackgroundColor(getResources().getColor(isDarkTheme ? R.color.b3 : R.color.b9));
        loadingOverlay.setBackgroundColor(getResources().getColor(isDarkTheme ? R.color.b3 : R.color.b9));

        // Unlike the toggles, these colors follow the current flag values directly, with no flip.
        int loopColor = getResources().getColor(SettingsPrefs.isDarkTheme() ? (loopEnabled ? R.color.bv : R.color.c0) : (loopEnabled ? R.color.bt : R.color.c0));
        int autoPlayColor = getResources().getColor(SettingsPrefs.isDarkTheme() ? (autoPlayEnabled ? R.color.bv : R.color.c0) : (autoPlayEnabled ? R.color.bt : R.color.c0));

        loopIcon.setColorFilter(loopColor);
        loopLabel.setTextColor(loopColor);
        playModeIcon.setColorFilter(autoPlayColor);
        playModeLabel.setTextColor(autoPlayColor);

        if (loopEnabled) {
            webPlayer.enableLoop();
        } else {
            webPlayer.disableLoop();
        }

        applyPopupSize();
    }

    /**
     * Reads the background mode, saved resume seconds and extras; "play_all" replaces the queue
     * with the serialized list and starts at row 0, which requires that list to be non-empty,
     * otherwise only "key_video_id" is loaded.
     */
    private void handleIntent(Intent intent) {
        backgroundMode = Hawk.get("key_background", "1");
        replayList = Hawk.get("key_array_replay", new ArrayList<ReplayVideoModel>());
        playAllMode = intent.getBooleanExtra("play_all", false);
        keyVideoId = intent.getStringExtra("key_video_id");

        videoAdapter.setCurrentVideoId(keyVideoId);

        if (playAllMode) {
            // Replaces the list reference, so the adapter is handed the new list through
            // setVideos.
            playlist = (ArrayList<VideoModel>) intent.getSerializableExtra("array_video_play");
            playlistIndex = 0;
            videoAdapter.setSelectedPosition(0);
            webPlayer.setVideo(playlist.get(0).getVideoId());
            titleText.setText(playlist.get(0).getTitle());

            showNotification(playlist.get(0).getTitle());

            videoAdapter.setVideos(playlist);

            restoreReplayPosition(0);
            videoAdapter.setCurrentVideoId(playlist.get(0).getVideoId());
        } else {
            webPlayer.setVideo(keyVideoId);
        }

        // Fetches title and metadata for the requested id, which also adds or selects its queue
        // row.
        fetchVideoInfo(keyVideoId);

        // While TimerPrefs.canShowAd returns true, the frame covers the player and playback is
        // paused.
        if (TimerPrefs.canShowAd(PlayerService.this)) {
            videoFrame.setVisibility(View.VISIBLE);
            webPlayer.pause();
        } else {
            videoFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Registers all four player listeners again; the ready listener captures startSecond, so the
     * most recent call decides where the next ready event seeks.
     */
    private void setPlayerListeners(int startSecond) {
        if (webPlayer != null) {
            webPlayer.setOnErrorListener(PlayerService.this::onPlayerError);
            webPlayer.setOnReadyListener(() -> loadVideoPosition(startSecond));
            webPlayer.setOnPlayerProgressListener(PlayerService.this::onPlayerProgress);
            webPlayer.setOnStateChangeListener(PlayerService.this::onPlayerStateChange);
        }
    }

    private void onPlayerError(String s) {
        // On a player error, playback skips to the queue's next item, as auto-play does.
        playNextInQueue();
    }

    /** Plays the queue's next video, if one exists (auto-play and a player error). */
    private void playNextInQueue() {
        if (playlist != null && playlistIndex + 1 < playlist.size()) {
            playVideoAt(webPlayer, playlistIndex + 1);
            videoAdapter.updatePlayingPosition(playlistIndex, playlistIndex + 1);
            playlistIndex++;
        }
    }

    /**
     * After seeking, it subscribes to the player's data and asks for the current video id.
     */
    private void loadVideoPosition(int startSecond) {
        // startSecond is the saved second from restoreReplayPosition (0 when none).
        webPlayer.loadUrl(YoutubePlayerView.seekTo(startSecond));
        webPlayer.setOnDataListener(PlayerService.this::setReplayPosition);
        webPlayer.requestVideoId(PlayerService.this::onVideoIdChanged);
    }

    /**
     * Keeps the second reported by the player; Float.parseFloat throws for non-numeric text.
     */
    private void setReplayPosition(int unused, String replaySecond) {
        if (replaySecond != null) {
            currentSecond = Float.parseFloat(replaySecond);
        }
    }

    private void onVideoIdChanged(String videoId) {
        Log.e("PlayerService", "initYoutubePlayer: getVideoId()");
        currentVideoId = videoId;
    }

    /**
     * Fires every 500ms while playing and saves the latest progress under the id the player then
     * reports.
     */
    private void onPlayerProgress(float progress) {
        seekPosition = progress;
        webPlayer.requestVideoId(PlayerService.this::saveReplayPosition);
    }

    private void saveReplayPosition(String videoId) {
        saveReplayEntry(videoId, seekPosition);
    }

    /**
     * States follow the YouTube IFrame API codes: -1 unstarted, 0 ended, 1 playing, 2 paused, 3
     * buffering, 5 cued; progress updates stop in every state except playing.
     */
    private void onPlayerStateChange(int state) {
        if (state != 1) {
            webPlayer.stopProgressTimer();
        }
        switch (state) {
            case -1:
                Log.e("PlayerService", "initYoutubePlayer: UNSTARTED");
                webPlayer.requestVideoId(PlayerService.this::onVideoIdLoaded);
                break;
            case 0:
                Log.e("PlayerService", "initYoutubePlayer: END");

                // A finished video's saved position is reset to 0 so it starts from the beginning
                // next time. The index is -1 after the playing row 0 was removed.
                if (playlist != null && playlistIndex >= 0 && playlistIndex < playlist.size()) {
                    saveReplayEntry(playlist.get(playlistIndex).getVideoId(), 0f);
                }

                // At the end, loop replays, otherwise auto-play moves on and otherwise playback
                // pauses; resumePlayback can still pause afterwards.
                if (loopEnabled) {
                    webPlayer.play();
                } else if (autoPlayEnabled) {
                    playNextInQueue();
                } else {
                    webPlayer.pause();
                }
                resumePlayback();
                break;
            case 1:
                Log.e("PlayerService", "initYoutubePlayer: PLAY");
                playingState = true;
                webPlayer.startProgressUpdates(500);
                resumePlayback();
                break;
            case 2:
                Log.e("PlayerService", "initYoutubePlayer: PAUSE");
                playingState = false;
                break;
            case 3:
                Log.e("PlayerService", "initYoutubePlayer: BUF");
                break;
            case 5:
                Log.e("PlayerService", "initYoutubePlayer: CUED");
                break;
        }
    }

    /**
     * On an unstarted state in single-video mode, the reported id is fetched so its title and
     * queue row follow what the player actually loaded.
     */
    private void onVideoIdLoaded(String videoId) {
        currentVideoId = videoId;

        if (!playAllMode) {
            fetchVideoInfo(videoId);
        }
    }

    /**
     * Requests metadata for the watch URL and, for a body starting with "{", reads title,
     * thumbnail_url and author_name; other bodies and network failures are ignored, and a missing
     * key throws a JSONException that the catch swallows.
     */
    private void fetchVideoInfo(String videoId) {
        ApiClient
                .getService()
                .getVideoInfo("https://www.youtube.com/watch?v=" + videoId)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        VideoModel videoItem = new VideoModel();

                        if (response.body() != null && response.body().startsWith("{")) {
                            try {
                                JSONObject info = new JSONObject(response.body());
                                String title = info.getString("title");
                                String thumbnail = info.getString("thumbnail_url");
                                String channel = info.getString("author_name");

                                videoItem.setIsPlaylist(false);
                                videoItem.setTitle(title);
                                videoItem.setThumbUrl(thumbnail);
                                videoItem.setChannelTitle(channel);
                                videoItem.setVideoId(videoId);

                                // The video is stored in history and shown in the title and
                                // notification before the queue is touched.
                                saveToHistory(videoItem);

                                titleText.setText(title);

                                showNotification(title);

                                if (playlist.size() > 0) {
                                    // A video already in the queue is not inserted again: its
                                    // row, found by searching from the end (so the last duplicate
                                    // wins), becomes the playing one and wires the new player.
                                    for (int i = playlist.size() - 1; i >= 0; i--) {
                                        if (TextUtils.equals(playlist.get(i).getVideoId(), videoId)) {
                                            videoAdapter.updatePlayingPosition(playlistIndex, i);
                                            playlistIndex = i;
                                            restoreReplayPosition(i);

                                            videoAdapter.setVideos(playlist);
                                            return;
                                        }
                                    }
                                }

                                // A new video goes right after the saved "position_video_playing"
                                // row; with a saved 2 and five rows it lands at 3 and becomes the
                                // playing row, and an index past the end throws into the catch,
                                // leaving the queue unchanged.
                                int playingPos = Hawk.get("position_video_playing", 0);

                                if (playlist.size() >= 1) {
                                    playlist.add(playingPos + 1, videoItem);
                                    videoAdapter.updatePlayingPosition(playlistIndex, playingPos + 1);
                                    playlistIndex = playingPos + 1;
                                    restoreReplayPosition(playingPos + 1);
                                } else {
                                    // With an empty queue the video becomes row 0 and
                                    // playlistIndex keeps its value.
                                    playlist.add(0, videoItem);
                                    restoreReplayPosition(0);
                                }
                                videoAdapter.setVideos(playlist);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                    }
                });
    }

    /**
     * Looks up the saved second for playlist[index], falling back to 0; a saved 42.7 is truncated
     * to 42. When saved entries exist but the queue is empty, no listeners are registered.
     */
    private void restoreReplayPosition(int index) {
        if (replayList.size() > 0) {
            if (playlist.size() > 0) {
                setPlayerListeners(0);

                for (int i = 0; i < replayList.size(); i++) {
                    if (TextUtils.equals(replayList.get(i).getVideoIdReplay(), playlist.get(index).getVideoId())) {
                        setPlayerListeners((int) replayList.get(i).getSecondReplay());
                        break;
                    }
                }
            }
        } else {
            setPlayerListeners(0);
        }
    }

    /**
     * Loads, plays and labels the row, then rewires the player listeners with the row's saved
     * second and marks it current in the adapter.
     */
    private void playVideoAt(YoutubePlayerView player, int index) {
        if (playlist != null && playlist.size() > 0 && index < playlist.size()) {
            player.setVideo(playlist.get(index).getVideoId());
            player.play();
            titleText.setText(playlist.get(index).getTitle());
            showNotification(playlist.get(index).getTitle());

            restoreReplayPosition(index);

            videoAdapter.setCurrentVideoId(playlist.get(index).getVideoId());
        }
    }

    /**
     * Pauses the player while TimerPrefs.canShowAd returns true, and otherwise does nothing.
     */
    private void resumePlayback() {
        if (TimerPrefs.canShowAd(PlayerService.this) && webPlayer != null) {
            webPlayer.pause();
        }
    }

    /**
     * Reloads the history, removes any entry equal to a model built from the same id, and puts the
     * item first, so the newest video sits at index 0.
     */
    private void saveToHistory(VideoModel item) {
        historyVideos = Hawk.get("key_array_history_video", new ArrayList<>());
        historyVideos.remove(new VideoModel(item.getVideoId()));
        historyVideos.add(0, item);

        Hawk.put("key_array_history_video", historyVideos);
    }

    /**
     * Queued videos are appended at the end and the adapter is refreshed.
     */
    @Subscribe
    public void onAddQueue(AddQueueEvent event) {
        if (event.hasVideo()) {
            playlist.add(event.getVideo());

            videoAdapter.setVideos(playlist);
        }
    }

    /**
     * Takes the playing index from the event without checking its range.
     */
    @Subscribe
    public void onMoveVideo(MoveVideoEvent event) {
        playlistIndex = event.getPosition();
    }

    /**
     * ACTION_SCREEN_OFF is delivered only to receivers registered at runtime, so it is registered
     * here rather than in the manifest.
     */
    private void registerScreenReceiver() {
        screenOffReceiver = new ScreenOffReceiver();

        IntentFilter filter = new IntentFilter();

        filter.addAction(Intent.ACTION_SCREEN_OFF);

        registerReceiver(screenOffReceiver, filter);
    }

    private void unregisterScreenReceiver() {
        unregisterReceiver(screenOffReceiver);
    }

    /**
     * Saves the popup position unless the service was closed by dropping the bubble on the target,
     * then stops watching Home, destroys the player, removes each attached window, leaves the
     * foreground state and clears the queue and both handlers.
     */
    private void releaseResources() {
        // After a drop on the close target the previously saved position stays, so the target
        // location is never stored.
        if (!closeOnDrop) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) popupView.getLayoutParams();

            if (params != null) {
                Hawk.put("index_floating_x", params.x);
                Hawk.put("index_floating_y", params.y);
            } else {
                Hawk.put("index_floating_x", 0);
                Hawk.put("index_floating_y", 0);
            }
        }

        homeWatcher.stopWatch();

        if (webPlayer != null && webPlayer.getParent() != null) {
            webPlayer.destroy();
            webPlayer.removeAllViews();
        }

        if (overlayView != null && overlayView.isAttachedToWindow()) {
            windowManager.removeView(overlayView);
        }

        if (dragTarget != null && dragTarget.isAttachedToWindow()) {
            windowManager.removeView(dragTarget);
        }

        if (popupView.getParent() != null && popupView.isAttachedToWindow()) {
            windowManager.removeView(popupView);
        }

        if (resizeWindow != null && resizeWindow.isAttachedToWindow()) {
            windowManager.removeView(resizeWindow);
        }

        if (timerPopup != null && timerPopup.isAttachedToWindow()) {
            windowManager.removeView(timerPopup);
        }

        // Passing true also removes the foreground notification.
        stopForeground(true);
        playlist.clear();
        timerHandler.removeCallbacksAndMessages(null);
        sleepHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Reloads the saved list, deletes every entry for the id, scanning from the end so removals do
     * not shift unvisited indices, and appends the new one; each id keeps at most one entry and
     * the newest save is last.
     */
    private void saveReplayEntry(String videoId, float position) {
        replayList = Hawk.get("key_array_replay", new ArrayList<>());

        ReplayVideoModel entry = new ReplayVideoModel();

        entry.setVideoIdReplay(videoId);
        entry.setSecondReplay(position);

        if (replayList.size() > 0) {
            for (int i = replayList.size() - 1; i >= 0; i--) {
                if (TextUtils.equals(replayList.get(i).getVideoIdReplay(), videoId)) {
                    replayList.remove(i);
                }
            }
        }

        replayList.add(entry);

        Hawk.put("key_array_replay", replayList);
    }

    /**
     * Unregisters the receiver and EventBus before releasing the windows and the player.
     */
    @Override
    public void onDestroy() {
        unregisterScreenReceiver();

        EventBus.getDefault().unregister(this);

        releaseResources();

        super.onDestroy();
    }
}
