/*
 * Turns a shared link into VideoModel results delivered through ExtractCallback. extractLink first
 * cancels any lookup still running, then sends links containing a list parameter to a background
 * PlaylistTask that scrapes an HTML page with Jsoup. Other links go to a Retrofit request whose
 * body is read as JSON. The request and playlistTask fields hold the latest lookup, so a newer
 * link replaces an older one and the cancelled one reports nothing.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.zenlavex.floatingyoutube.models.VideoModel;

import java.util.ArrayList;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoLinkExtractor {

    private final ExtractCallback callback;
    private final Context context;
    /**
     * Latest single-video request, kept only so cancel can stop it; it is not cleared after it
     * completes.
     */
    private Call<String> request;
    private PlaylistTask playlistTask;

    public VideoLinkExtractor(Context context, ExtractCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void extractLink(String link) {
        // Stopping the previous lookup first means only the newest link can reach the callback.
        cancel();
        if (link.contains("list=")) {
            // For example, a link ending in list=PL1 becomes list=PL1&index=1, and this longer
            // form is what gets fetched and logged.
            link = link + "&index=1";
            playlistTask = new PlaylistTask();
            playlistTask.execute(link);
        } else {
            fetchVideo(YoutubeLinkUtils.extractVideoId(link));
        }
        // Logged as soon as work is started, before any result, for both branches.
        EventLogger.log(context, "link_extract_start", link);
    }

    public void cancel() {
        if (request != null) request.cancel();
        // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so deliverResult never
        // runs for it.
        if (playlistTask != null) playlistTask.cancel(true);
    }

    private void fetchVideo(final String videoId) {
        request = ApiClient.getInstance().getPage("https://www.youtube.com/watch?v=" + videoId);
        request.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                VideoModel video = new VideoModel();
                // A null body or one not starting with a brace is treated as a failed lookup
                // rather than parsed.
                if (response.body() != null && response.body().startsWith("{")) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        // getString throws when a key is missing, which the catch turns into
                        // onError.
                        String title = jsonObject.getString("title");
                        String thumbnail = jsonObject.getString("thumbnail_url");
                        String channel = jsonObject.getString("author_name");
                        video.setTitle(title);
                        video.setThumbUrl(thumbnail);
                        video.setChannelTitle(channel);
                        video.setVideoId(videoId);
                        callback.onVideo(video);
                    } catch (Exception e) {
                        callback.onError();
                        e.printStackTrace();
                    }
                } else {
                    callback.onError();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A cancelled lookup (a newer link replaced it) reports nothing, like a cancelled
                // PlaylistTask.
                if (!call.isCanceled()) callback.onError();
            }
        });
    }

    class PlaylistTask extends AsyncTask<String, Object, VideoModel> {
        /**
         * Set on the background thread and read later in deliverResult for logging and in the
         * error note.
         */
        private String url = "";

        private PlaylistTask() {}

        @Override
        protected VideoModel doInBackground(String... params) {
            return parsePlaylist(params);
        }

        protected VideoModel parsePlaylist(String... params) {
            try {
                url = params[0];
                Document doc = Jsoup.connect(ServerSettings.pageUrl(url)).get();
                Elements elementsList = doc.select("li.yt-uix-scroller-scroll-unit.vve-check");
                // Guarantees the get(0) used for the playlist thumbnail below; the message carries
                // the whole page HTML into the report made in the catch.
                if (elementsList.size() <= 0) {
                    throw new RuntimeException("empty Elements: '" + url + "', doc: " + doc.html());
                }
                ArrayList<VideoModel> videoPlaylist = new ArrayList<>();
                for (int i = 0; i < elementsList.size(); i++) {
                    Element element = elementsList.get(i);
                    VideoModel video = new VideoModel();
                    video.setIsPlaylist(false);
                    video.setTitle(element.attr("data-video-title"));
                    video.setThumbUrl(element.attr("data-thumbnail-url"));
                    video.setVideoId(element.attr("data-video-id"));
                    video.setChannelTitle(element.attr("data-video-username"));
                    video.setIndexPlaylist(element.attr("data-index"));
                    videoPlaylist.add(video);
                }

                // first() yields null when a block is missing, and the resulting
                // NullPointerException is caught below, ending in a null result and onError.
                Element playlistInfoElement = doc.select("div.playlist-info").first();
                String playlistTitle = playlistInfoElement.getElementsByTag("h3").text();
                String playlistChannel = playlistInfoElement.select("ul.playlist-details").select("li.author-attribution").first().text();
                String playlistThumb = elementsList.get(0).attr("data-thumbnail-url");
                String playlistId = doc.select("div.playlist-header-content").first().attr("data-full-list-id");

                VideoModel playlist = new VideoModel();
                playlist.setTitle(playlistTitle);
                playlist.setChannelTitle(playlistChannel);
                playlist.setThumbUrl(playlistThumb);
                // Size is the number of scraped items, not a count read from the page.
                playlist.setSizePlaylist(elementsList.size());
                playlist.setArrVideoPlaylist(videoPlaylist);
                playlist.setIsPlaylist(true);
                playlist.setPlaylistId(playlistId);
                return playlist;
            } catch (Exception e) {
                // Attaches the requested link so the report shows which playlist failed.
                e.addSuppressed(new Throwable("youtubeLink: '" + url + "'"));
                ErrorReporter.report(e);
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(VideoModel playlist) {
            deliverResult(playlist);
        }

        protected void deliverResult(VideoModel playlist) {
            // Calls AsyncTask's own onPostExecute before notifying the callback.
            super.onPostExecute(playlist);
            // Null means parsePlaylist caught an exception; the error is logged as an event
            // besides the callback.
            if (playlist == null) {
                callback.onError();
                EventLogger.log(context, "link_extract_error", url);
            } else {
                callback.onPlaylist(playlist);
                EventLogger.log(context, "link_extract_playlist", url);
            }
        }
    }

    /**
     * Receives the outcome of extractLink; playlist results and playlist errors arrive through
     * onPostExecute on the main thread.
     */
    public interface ExtractCallback {
        void onError();

        void onVideo(VideoModel video);

        void onPlaylist(VideoModel playlist);
    }
}
