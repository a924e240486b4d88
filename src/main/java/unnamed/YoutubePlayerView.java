/*
 * Plays one video or playlist in a WebView by loading a generated page that embeds the YouTube
 * iframe player, then steers it by loading javascript: URLs that call the page's global player
 * object. Events flow back through JsBridge, registered as the page object YTPlayer, which hands
 * each call to the main looper before invoking the matching listener. Control calls only take
 * effect after the page has created player, which the ready listener signals; setVideo and
 * setPlaylist replace the page, while the Java-side listeners and flags stay. Requests that expect
 * a reply send their script first and store the listener second, and the reply arrives later as a
 * posted task.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class YoutubePlayerView extends WebView {

    /**
     * Each player keeps its own flag. It is written from the bridge thread and is true only while
     * the last reported state was 1.
     */
    public volatile boolean isPlaying;
    /**
     * Listeners are read on the main thread when a posted bridge task runs; ready, state, error,
     * progress and page-load events are dropped while their listener is null.
     */
    private ProgressListener progressListener;
    private StateListener stateListener;
    private ReadyListener readyListener;
    private ErrorListener errorListener;
    private DataListener dataListener;
    private VideoIdListener videoIdListener;
    private PageLoadListener pageLoadListener;
    /**
     * Read when the ready event arrives; because the ready listener runs in an earlier posted
     * task, it can clear this flag to stop the automatic play for that load.
     */
    public boolean autoPlay = true;

    public YoutubePlayerView(Context context) {
        super(context);

        initWebView();
    }

    private void initWebView() {
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);

        // JavaScript is disabled by default, enable it
        getSettings().setJavaScriptEnabled(true);

        // Enable chrome://inspect debugging from Chrome
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // Allow video to autoplay
        getSettings().setMediaPlaybackRequiresUserGesture(false);

        // Every page request from this view presents this desktop browser identity instead of the
        // WebView default.
        String desktopUserAgent = "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:64.0) Gecko/20100101 Firefox/64.0";
        getSettings().setUserAgentString(desktopUserAgent);

        // Bridge so the player page can call back into this view
        addJavascriptInterface(new JsBridge(), "YTPlayer");

        setWebChromeClient(new WebChromeClient());

        // Returning true for moves consumes drags before the WebView sees them, so the page cannot
        // be scrolled or dragged, while down and up still reach it as taps.
        setOnTouchListener((view, event) -> isMoveEvent(view, event));

        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (pageLoadListener != null) {
                    pageLoadListener.onPageStarted();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels a navigation, so any URL other than the bare embed
                // address reported here is not loaded and this view keeps its generated player
                // page.
                return !TextUtils.equals(url, "https://www.youtube.com/embed/");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (pageLoadListener != null) {
                    pageLoadListener.onPageFinished();
                }
            }
        });

        setLongClickable(true);
        // Every long click is reported as handled, so the WebView's own long-press handling does
        // not start.
        setOnLongClickListener(view -> consumeLongClick(view));
    }

    private static boolean consumeLongClick(View view) {
        return true;
    }

    private static boolean isMoveEvent(View view, MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_MOVE;
    }

    /**
     * The base URL gives the generated page a youtube.com origin for the player script and iframe;
     * loading it discards the previous page, its player and its progress timer.
     */
    public void setVideo(String videoId) {
        loadDataWithBaseURL("https://www.youtube.com/player_api", buildVideoHtml(videoId), "text/html", "UTF-8", null);
    }

    public void setPlaylist(String playlistId) {
        loadDataWithBaseURL("https://www.youtube.com/player_api", buildPlaylistHtml(playlistId), "text/html", "UTF-8", null);
    }

    /**
     * Each control call runs against the global player; before the page's API-ready function has
     * created it, the script throws inside the page and nothing reaches Java.
     */
    public void enableLoop() {
        loadUrl("javascript:player.setLoop(true)");
    }

    public void disableLoop() {
        loadUrl("javascript:player.setLoop(false)");
    }

    public void play() {
        loadUrl("javascript:player.playVideo()");
    }

    public void pause() {
        loadUrl("javascript:player.pauseVideo()");
    }

    public void setQuality(String quality) {
        // The quality is placed between single quotes exactly as given.
        loadUrl("javascript:player.setPlaybackQuality('" + quality + "')");
    }

    public void playNext() {
        loadUrl("javascript:player.nextVideo()");
    }

    /**
     * This only builds the script that seeks to the given second. The caller must pass it to
     * loadUrl.
     */
    public static String seekTo(long seconds) {
        // seekTo(90) returns javascript:player.seekTo("90",true); with the seconds quoted as a
        // string.
        return "javascript:player.seekTo(\"" + seconds + "\",true);";
    }

    /**
     * The reply reaches setData with the fixed value 12 as quality and the duration as length,
     * then dataListener on the main thread; storing the listener after the request is in time
     * because that reply is a posted task.
     */
    public void setOnDataListener(DataListener listener) {
        loadUrl("javascript:YTPlayer.setData(12, player.getDuration())");
        this.dataListener = listener;
    }

    public void startProgressUpdates(int updateInterval) {
        // Intervals are raised to at least 100 ms. A new call clears the running timer chain
        // first, so window.progto holds the only one and stopProgressTimer stops it.
        if (updateInterval < 100) {
            updateInterval = 100;
        }
        // Each tick reports player.getCurrentTime() through setProgress and reschedules itself,
        // replacing window.progto; with an interval of 50 the timer runs every 100 ms.
        loadUrl("javascript:clearTimeout(window.progto);"
                + "function updateProg(){"
                + "YTPlayer.setProgress(player.getCurrentTime()),"
                + "window.progto=setTimeout(updateProg," + String.valueOf(updateInterval) + ")"
                + "}updateProg();");
    }

    /**
     * The value of getVideoData()['video_id'] comes back through the bridge's getVideoId and,
     * after a posted hop, reaches the listener stored on the next line.
     */
    public void requestVideoId(VideoIdListener listener) {
        loadUrl("javascript:window.YTPlayer.getVideoId(player.getVideoData()['video_id'])");
        this.videoIdListener = listener;
    }

    public void stopProgressTimer() {
        loadUrl("javascript:clearTimeout(window.progto);");
    }

    public void setOnStateChangeListener(StateListener listener) {
        this.stateListener = listener;
    }

    public void setOnReadyListener(ReadyListener listener) {
        this.readyListener = listener;
    }

    public void setOnErrorListener(ErrorListener listener) {
        this.errorListener = listener;
    }

    public void setOnPlayerProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    /**
     * Only stores the listener; nothing is requested, unlike requestVideoId.
     */
    public void setOnGetVideoId(VideoIdListener listener) {
        this.videoIdListener = listener;
    }

    /**
     * The video id is URI-encoded into the embed URL, and enablejsapi=1 lets the API script attach
     * YT.Player to the iframe with id player. The script wires the player's ready, error and state
     * events to the YTPlayer bridge and cancels every click that reaches this document in the
     * capture phase.
     */
    private String buildVideoHtml(String videoId) {
        return "<!DOCTYPE HTML>"
                + "<html>"
                + "  <head>"
                + "    <script src=\"https://www.youtube.com/iframe_api\"></script>"
                + "    <style type=\"text/css\">"
                + "        html, body {"
                + "            margin: 0px;"
                + "            padding: 0px;"
                + "            border: 0px;"
                + "            width: 100%;"
                + "            height: 100%;"
                + "            touch-action: none;"
                + "            -ms-touch-action: none;"
                + "        }"
                + "    </style>"
                + "  </head>"
                + "  <body>"
                + "    <iframe style=\"display: block;\" id=\"player\" frameborder=\"0\" "
                + " width=\"100%\" height=\"100%\""
                + "        src=\"https://www.youtube.com/embed/"
                + Uri.encode(videoId)
                + "?enablejsapi=1&autoplay=1&iv_load_policy=3&fs=0&rel=0\">"
                + "    </iframe>"
                + "    <script type=\"text/javascript\">"
                + "      var tag = document.createElement('script');"
                + "      tag.src = \"https://www.youtube.com/iframe_api\";"
                + "      var firstScriptTag = document.getElementsByTagName('script')[0];"
                + "      firstScriptTag.parentNode.insertBefore(tag, firstScriptTag);"
                + "      var player;"
                + "      function onYouTubeIframeAPIReady() {"
                + "          player = new YT.Player('player', {"
                + "              events: {"
                + "            'onReady': onPlayerReady,"
                + "            'onError': onPlayerError,"
                + "            'onStateChange': onPlayerStateChange"
                + "              }"
                + "          });"
                + "      }"
                + "\t   function onPlayerReady(event) {"
                + "          YTPlayer.setReady();"
                + "      }"
                + "\t   function onPlayerError(event) {"
                + "          YTPlayer.setError(event.data);"
                + "      }"
                + "      function onPlayerStateChange(event) {"
                + "          YTPlayer.setState(event.data);"
                + "        }"
                + "\t   document.addEventListener('click',function(t){t.preventDefault(),t.stopPropagation()},!0);"
                + "        var videoElement = document.getElementById(\"videoElement\");"
                + "      videoElement.requestFullscreen();"
                + "    </script>"
                + "</body>"
                + "</html>";
    }

    /**
     * Same page as buildVideoHtml, except the embed URL takes the encoded list id as ?list= with
     * no video id, and the body has no touch-action rule.
     */
    private String buildPlaylistHtml(String listId) {
        return "<!DOCTYPE HTML>"
                + "<html>"
                + "  <head>"
                + "    <script src=\"https://www.youtube.com/iframe_api\"></script>"
                + "    <style type=\"text/css\">"
                + "        html, body {"
                + "            margin: 0px;"
                + "            padding: 0px;"
                + "            border: 0px;"
                + "            width: 100%;"
                + "            height: 100%;"
                + "        }"
                + "    </style>"
                + "  </head>"
                + "  <body>"
                + "    <iframe style=\"display: block;\" id=\"player\" frameborder=\"0\" width=\"100%\" height=\"100%\""
                + "        src=\"https://www.youtube.com/embed/?list="
                + Uri.encode(listId)
                + "&enablejsapi=1&autoplay=1&iv_load_policy=3&fs=0&rel=0\">"
                + "    </iframe>"
                + "    <script type=\"text/javascript\">"
                + "      var tag = document.createElement('script');"
                + "      tag.src = \"https://www.youtube.com/iframe_api\";"
                + "      var firstScriptTag = document.getElementsByTagName('script')[0];"
                + "      firstScriptTag.parentNode.insertBefore(tag, firstScriptTag);"
                + "      var player;"
                + "      function onYouTubeIframeAPIReady() {"
                + "          player = new YT.Player('player', {"
                + "              events: {"
                + "            'onReady': onPlayerReady,"
                + "            'onError': onPlayerError,"
                + "            'onStateChange': onPlayerStateChange"
                + "              }"
                + "          });"
                + "      }"
                + "\t   function onPlayerReady(event) {"
                + "          YTPlayer.setReady();"
                + "      }"
                + "\t   function onPlayerError(event) {"
                + "          YTPlayer.setError(event.data);"
                + "      }"
                + "      function onPlayerStateChange(event) {"
                + "          YTPlayer.setState(event.data);"
                + "        }"
                + "\t   document.addEventListener('click',function(t){t.preventDefault(),t.stopPropagation()},!0);"
                + "        var videoElement = document.getElementById(\"videoElement\");"
                + "      videoElement.requestFullscreen();"
                + "    </script>"
                + "</body>"
                + "</html>";
    }

    public void setOnLoadWeb(PageLoadListener listener) {
        this.pageLoadListener = listener;
    }

    class JsBridge {
        @JavascriptInterface
        public void setState(final int state) {
            if (state == 1) {
                isPlaying = true;
            } else {
                isPlaying = false;
            }

            // isPlaying is set before the post, so when the state listener runs the flag already
            // reflects this state or a newer one.
            new Handler(Looper.getMainLooper()).post(() -> dispatchState(state));
        }

        private void dispatchState(int state) {
            if (stateListener != null) {
                stateListener.onStateChange(state);
            }
        }

        @JavascriptInterface
        public void setReady() {
            // Two posts to the same looper run in order: the ready listener first, then the
            // autoplay check.
            new Handler(Looper.getMainLooper()).post(() -> notifyReady());
            new Handler(Looper.getMainLooper()).post(() -> autoPlayIfEnabled());
        }

        private void notifyReady() {
            if (readyListener != null) {
                readyListener.onReady();
            }
        }

        private void autoPlayIfEnabled() {
            if(autoPlay) {
                play();
            }
        }

        @JavascriptInterface
        public void setError(final String error) {
            new Handler(Looper.getMainLooper()).post(() -> notifyError(error));
        }

        private void notifyError(String error) {
            if (errorListener != null) {
                errorListener.onError(error);
            }
        }

        private void dispatchData(int quality, String value) {
            dataListener.receivedData(quality, value);
        }

        @JavascriptInterface
        public void setData(final int quality, final String length) {
            new Handler(Looper.getMainLooper()).post(() -> dispatchData(quality, length));
        }

        @JavascriptInterface
        public void setProgress(final String seconds) {
            new Handler(Looper.getMainLooper()).post(() -> dispatchProgress(seconds));
        }

        /**
         * Any value that Float.parseFloat rejects, including null, is reported as 0: "12.5" gives
         * 12.5f, "abc" gives 0f.
         */
        private void dispatchProgress(String seconds) {
            if (progressListener != null) {
                try {
                    progressListener.onPlayerProgress(Float.parseFloat(seconds));
                } catch (Exception ex) {
                    progressListener.onPlayerProgress(0f);
                }
            }
        }

        private void dispatchVideoId(String id) {
            videoIdListener.getVideoId(id);
        }

        @JavascriptInterface
        public void getVideoId(final String id) {
            new Handler(Looper.getMainLooper()).post(() -> dispatchVideoId(id));
        }
    }

    /**
     * Called from the WebViewClient on the main thread; each load, including the generated player
     * pages, reports a start before its finish.
     */
    public interface PageLoadListener {
        void onPageFinished();

        void onPageStarted();
    }

    /**
     * Receives the raw state number from the player's state-change event; the same number also
     * sets isPlaying.
     */
    public interface StateListener {
        void onStateChange(int newState);
    }

    public interface ReadyListener {
        void onReady();
    }

    /**
     * Receives the data of the player's error event.
     */
    public interface ErrorListener {
        void onError(String error);
    }

    public interface VideoIdListener {
        void getVideoId(String videoId);
    }

    /**
     * Receives player.getCurrentTime() at each timer tick, or 0 when the reported text does not
     * parse.
     */
    public interface ProgressListener {
        void onPlayerProgress(float seconds);
    }

    /**
     * Receives the fixed value 12 as quality and the player's duration as length, as requested by
     * setOnDataListener.
     */
    public interface DataListener {
        void receivedData(int quality, String length);
    }
}
