// Stand-in for the old android-youtube-player library (PierfrancescoSoffritti), not served: its player view, handing on to the project's IFrame API player (unnamed.YoutubePlayerView).
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.ui.PlayerUIController;

import java.util.ArrayList;
import java.util.List;

import unnamed.YoutubePlayerView;

public class YouTubePlayerView extends FrameLayout {

    private final YoutubePlayerView web;
    private final LinearLayout controls;
    private final TextView titleView;
    private final List<AbstractYouTubePlayerListener> listeners = new ArrayList<>();
    private final List<YouTubePlayerFullScreenListener> fullScreenListeners = new ArrayList<>();
    private boolean fullScreen;
    private YouTubePlayerInitListener initListener;

    private final YouTubePlayer player = new YouTubePlayer() {
        @Override
        public void loadVideo(String videoId, float startSeconds) {
            web.loadUrl("javascript:player.loadVideoById('" + videoId + "'," + startSeconds + ")");
        }

        @Override
        public void play() {
            web.play();
        }

        @Override
        public void pause() {
            web.pause();
        }

        @Override
        public boolean addListener(AbstractYouTubePlayerListener listener) {
            return listeners.add(listener);
        }
    };

    private final PlayerUIController uiController = new PlayerUIController() {
        @Override
        public void showUI(boolean show) {
            controls.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        @Override
        public void showYouTubeButton(boolean show) {
            // this stand-in has no "open in YouTube" button
        }

        @Override
        public void setVideoTitle(String title) {
            titleView.setText(title);
        }
    };

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        web = new YoutubePlayerView(context);
        addView(web, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // the library's controls: the title and the full-screen button
        controls = new LinearLayout(context);
        controls.setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        controls.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ImageView fullScreenButton = new ImageView(context);
        fullScreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        fullScreenButton.setContentDescription("Full screen");
        fullScreenButton.setOnClickListener(v -> toggleFullScreen());
        controls.addView(fullScreenButton);
        addView(controls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public PlayerUIController getPlayerUIController() {
        return uiController;
    }

    /**
     * Loads the IFrame player page with no video. When the page's player is up, the init listener
     * gets the player and then the player's listeners hear onReady. As in the library, a later
     * call replaces the init listener of an earlier one.
     */
    public void initialize(YouTubePlayerInitListener initListener, boolean handleNetworkEvents) {
        // handleNetworkEvents is ignored here; in the library, true registers a network receiver
        // that resumes the player when the connection comes back.
        this.initListener = initListener;
        web.setOnLoadWeb(new YoutubePlayerView.PageLoadListener() {
            @Override
            public void onPageFinished() {
            }

            @Override
            public void onPageStarted() {
            }
        });
        web.setOnReadyListener(() -> {
            YouTubePlayerInitListener pending = this.initListener;
            this.initListener = null;
            if (pending != null) {
                pending.onInitSuccess(player);
            }
            for (AbstractYouTubePlayerListener l : new ArrayList<>(listeners)) {
                l.onReady();
            }
        });
        web.setOnStateChangeListener(this::dispatchState);
        web.setOnPlayerProgressListener(second -> {
            for (AbstractYouTubePlayerListener l : new ArrayList<>(listeners)) {
                l.onCurrentSecond(second);
            }
        });
        web.setVideo("");
    }

    public void addFullScreenListener(YouTubePlayerFullScreenListener listener) {
        fullScreenListeners.add(listener);
    }

    public void release() {
        listeners.clear();
        fullScreenListeners.clear();
        web.destroy();
    }

    // IFrame API states: -1 unstarted, 0 ended, 1 playing, 2 paused, 3 buffering, 5 cued
    private void dispatchState(int state) {
        PlayerConstants.PlayerState playerState;
        switch (state) {
            case -1: playerState = PlayerConstants.PlayerState.UNSTARTED; break;
            case 0: playerState = PlayerConstants.PlayerState.ENDED; break;
            case 1: playerState = PlayerConstants.PlayerState.PLAYING; break;
            case 2: playerState = PlayerConstants.PlayerState.PAUSED; break;
            case 3: playerState = PlayerConstants.PlayerState.BUFFERING; break;
            case 5: playerState = PlayerConstants.PlayerState.VIDEO_CUED; break;
            default: playerState = PlayerConstants.PlayerState.UNKNOWN; break;
        }
        if (playerState == PlayerConstants.PlayerState.PLAYING) {
            web.startProgressUpdates(500);
            web.requestVideoId(id -> {
                for (AbstractYouTubePlayerListener l : new ArrayList<>(listeners)) {
                    l.onVideoId(id);
                }
            });
            web.setOnDataListener((quality, length) -> {
                float duration;
                try {
                    duration = Float.parseFloat(length);
                } catch (Exception e) {
                    duration = 0;
                }
                for (AbstractYouTubePlayerListener l : new ArrayList<>(listeners)) {
                    l.onVideoDuration(duration);
                }
            });
        } else {
            web.stopProgressTimer();
        }
        for (AbstractYouTubePlayerListener l : new ArrayList<>(listeners)) {
            l.onStateChange(playerState);
        }
    }

    /**
     * Only flips the flag and tells the listeners; unlike the library, which also resizes the view
     * to match its parent on entering full screen, this changes no layout.
     */
    private void toggleFullScreen() {
        fullScreen = !fullScreen;
        for (YouTubePlayerFullScreenListener l : new ArrayList<>(fullScreenListeners)) {
            if (fullScreen) {
                l.onYouTubePlayerEnterFullScreen();
            } else {
                l.onYouTubePlayerExitFullScreen();
            }
        }
    }
}
