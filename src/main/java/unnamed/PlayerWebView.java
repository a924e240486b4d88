/*
 * Keeps the last video or playlist id it was given so it can recover after a player error, and
 * moves the page's replay answer from the JavaScript thread to the main thread. setVideo and
 * setPlaylist each clear the other id, so one mode is active at a time, and setVideo also re-arms
 * the single reload. requestReplaySecond stores the listener before asking the page, whose answer
 * comes back through ReplayBridge.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

/**
 * The WebView player FloatingService drives: the project's IFrame API player (YoutubePlayerView)
 * with the few calls the older service makes on top. The page answers the replay-second request
 * through the "PlayerWebView" bridge.
 */
public class PlayerWebView extends FloatingView {

    private String videoId;
    private String playlistId;
    /**
     * Set by the one reload of a single video and cleared by setVideo, so every newly set video
     * gets one retry.
     */
    private boolean recovered;
    /**
     * Holds the latest requester; an answer goes to whichever listener is stored when it arrives.
     */
    private ReplaySecondListener replaySecondListener;

    public PlayerWebView(Context context) {
        super(context);
        // The older service shows nothing while a page loads.
        setOnLoadWeb(new PageLoadListener() {
            @Override
            public void onPageFinished() {
            }

            @Override
            public void onPageStarted() {
            }
        });
        // The bridge name must match the object the script in requestReplaySecond calls,
        // "PlayerWebView.setReplaySecond".
        addJavascriptInterface(new ReplayBridge(), "PlayerWebView");
    }

    /**
     * The script that seeks the loaded player to second and plays on from there. The caller
     * passes it to loadUrl.
     */
    public static String buildPlayerUrl(long second) {
        // Returns the same script as seekTo(second), for example seekTo(42) for second 42.
        return seekTo(second);
    }

    @Override
    public void setVideo(String videoId) {
        this.videoId = videoId;
        // Clearing playlistId sends recoverFromError down the single-video branch for this video.
        playlistId = null;
        recovered = false;
        super.setVideo(videoId);
    }

    @Override
    public void setPlaylist(String playlistId) {
        this.playlistId = playlistId;
        videoId = null;
        super.setPlaylist(playlistId);
    }

    public void stopProgressUpdates() {
        stopProgressTimer();
    }

    /**
     * Asks the page for the playlist index and the second the player stands at; the answer comes
     * to the listener on the main thread. A new call replaces the previous listener.
     */
    public void requestReplaySecond(ReplaySecondListener listener) {
        this.replaySecondListener = listener;
        // String(...) turns the time into text for the String parameter of the bridge; for example
        // 12.5 seconds arrives as "12.5", and the index arrives as an int.
        loadUrl("javascript:PlayerWebView.setReplaySecond(player.getPlaylistIndex(), String(player.getCurrentTime()))");
    }

    /**
     * After a player error: a playlist skips to its next video; a single video is loaded once
     * more (only once, so a video that cannot play does not reload forever).
     */
    public void recoverFromError() {
        if (playlistId != null) {
            // A playlist error always moves to the next video; no retry count is kept for
            // playlists.
            playNext();
        } else if (videoId != null && !recovered) {
            recovered = true;
            // The parent's setVideo is called directly, so recovered is not reset as it would be
            // by the override.
            super.setVideo(videoId);
        }
    }

    class ReplayBridge {
        @JavascriptInterface
        public void setReplaySecond(final int index, final String second) {
            // JavascriptInterface methods run on a WebView background thread, so the answer is
            // posted to the main looper before the listener is touched.
            new Handler(Looper.getMainLooper()).post(() -> {
                // The listener is read when the posted task runs, so one replaced in between
                // receives this answer.
                if (replaySecondListener != null) {
                    replaySecondListener.onReplaySecond(index, second);
                }
            });
        }
    }

    /**
     * Receives the playlist index and the time as the page formats it, for example "42.7".
     */
    public interface ReplaySecondListener {
        void onReplaySecond(int index, String second);
    }
}
