/*
 * Receives text shared with ACTION_SEND, sorts it into a playlist link, a single-video link or
 * anything else, and wires the play button to send a list of VideoModel to FloatingService. Each
 * onResume first requires the overlay permission, blocking the screen with a dialog until it is
 * granted, and only then parses the intent. For a single-video link, UrlFetchTask downloads
 * related videos off the main thread and builds a list with the shared video first. The videoId,
 * videoList and videoModel fields are written by handleSharedIntent and onPreExecute and later
 * read by parseResponse.
 */
package com.zenlavex.floatingyoutube.activities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlavex.floatingyoutube.R;
import com.zenlavex.floatingyoutube.models.VideoModel;
import com.zenlavex.floatingyoutube.services.FloatingService;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import unnamed.AdListener;
import unnamed.AdManager;
import unnamed.NetworkUtils;
import unnamed.ServerSettings;
import unnamed.ServiceUtils;

public class SendActivity extends AppCompatActivity {
  /**
   * Holds the shared video itself; it is reset in onPreExecute and given videoId when the list is
   * built, and both parse branches insert it at index 0.
   */
  private VideoModel videoModel;
  /**
   * Filled by the fallback branch of parseResponse and also passed by playPlaylist.
   */
  private ArrayList<VideoModel> videoList;
  /**
   * Id taken from the shared link by handleSharedIntent and read later by parseResponse; it stays
   * empty until a link is parsed.
   */
  private String videoId = "";

  private Dialog permissionDialog;
  private Dialog notFoundDialog;
  private ProgressDialog loadingDialog;

  @BindView(R.id.tv_link_url)
  TextView tvLinkUrl;
  @BindView(R.id.btn_play)
  TextView btnPlay;
  @BindView(R.id.tv_detail)
  TextView tvDetail;
  @BindView(R.id.rl_ads_link)
  RelativeLayout rlAdsLink;

  private boolean adsLoaded = false;

  @Override
  protected void attachBaseContext(Context newBase) {
    // Wrapping the base context lets Calligraphy apply its fonts to the views this activity
    // inflates.
    super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
  }

  @TargetApi(Build.VERSION_CODES.M)
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request code 2 matches the two overlay-settings launches below; while the permission is
    // still denied, the settings screen opens again.
    if (requestCode == 2) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (!Settings.canDrawOverlays(this)) {
          checkOverlayPermission();
        }
      }
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // The permission dialog must be built here, because onResume, which runs after onCreate, shows
    // or dismisses it.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_paste_url);
    ButterKnife.bind(this);
    loadAdsSettings();
    createPermissionDialog();
  }

  @RequiresApi(api = Build.VERSION_CODES.M)
  @Override
  public void onResume() {
    super.onResume();
    // handleSharedIntent runs on every resume once permission exists, so coming back from settings
    // or the how-to screen parses the same intent again and may start another fetch.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (!Settings.canDrawOverlays(this)) {
        Log.e("SendActivity", "onResume: DINIED");
        showPermissionDialog();
      } else {
        Log.e("SendActivity", "onResume: GRANTED");
        // The dialog is still open when the user comes back from settings after granting, so it is
        // closed before parsing.
        if (permissionDialog.isShowing()) {
          permissionDialog.dismiss();
        }
        handleSharedIntent();
      }
    } else {
      handleSharedIntent();
    }
  }

  @RequiresApi(api = Build.VERSION_CODES.M)
  public void checkOverlayPermission() {
    // Launches the same settings screen as requestOverlayPermission; a failure to start it is only
    // printed.
    if (!Settings.canDrawOverlays(this)) {
      try {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:" + getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(intent, 2);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  // Fetches the related videos of a shared link and sets up the play button
  class UrlFetchTask extends AsyncTask<String, Void, String> {

    private void playVideoList(ArrayList<VideoModel> videos, View view) {
      startFloatingService(videos, "", false);
    }

    /**
     * videoList holds just the shared video here, filled by the fallback branch of parseResponse.
     */
    private void playSingleVideo(View view) {
      startFloatingService(videoList, "", false);
    }

    @Override
    protected void onPreExecute() {
      // Runs on the UI thread before the download. Recreating videoList and videoModel means a
      // repeat fetch after a resume starts empty, and because the dialog cannot be cancelled, only
      // dismissLoadingDialog closes it.
      super.onPreExecute();
      videoList = new ArrayList<VideoModel>();
      videoModel = new VideoModel();
      if (!isFinishing()) {
        loadingDialog = new ProgressDialog(SendActivity.this);
        loadingDialog.setTitle("Loading");
        loadingDialog.setCancelable(false);
        loadingDialog.show();
      }
    }

    @Override
    protected String doInBackground(String... urls) {
      // Runs off the main thread; AsyncTask hands the returned string to onPostExecute on the UI
      // thread.
      return downloadContent(urls);
    }

    @Override
    protected void onPostExecute(String result) {
      parseResponse(result);
    }

    protected String downloadContent(String... params) {
      // Returns the response body as a string, or "" on an I/O failure, which parseResponse then
      // takes as any other body: the shared video plays alone.
      HttpClient mHttpClient = new DefaultHttpClient();
      // params[0] is the single related-videos URL built by handleSharedIntent.
      HttpGet mHttpGet = new HttpGet(params[0]);
      try {
        HttpResponse mHttpResponse = mHttpClient.execute(mHttpGet);
        return EntityUtils.toString(mHttpResponse.getEntity());
      } catch (IOException e) {
        e.printStackTrace();
        return "";
      } finally {
        // Shutting down in finally releases the connection on success and on failure.
        mHttpClient.getConnectionManager().shutdown();
      }
    }

    protected void parseResponse(String result) {
      super.onPostExecute(result);
      if (result != null) {
        // Only a body starting with "{" is parsed as JSON; anything else, including "" from a
        // failed download, falls to the else branch.
        if (result.startsWith("{")) {
          ArrayList<VideoModel> videos = new ArrayList<>();
          try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray jsonArray = jsonObject.getJSONArray("items");
            for (int i = 0; i < jsonArray.length(); i++) {
              // These locals shadow the outer videoModel and videoId fields. Each item needs
              // id.videoId, snippet.title and snippet.thumbnails.default.url, or the JSONException
              // handler drops the whole list and the shared video plays alone.
              VideoModel videoModel = new VideoModel();
              JSONObject item = jsonArray.getJSONObject(i);
              String videoId = item.getJSONObject("id").getString("videoId");
              JSONObject snippet = item.getJSONObject("snippet");
              String title = snippet.getString("title");
              String url = snippet.getJSONObject("thumbnails").getJSONObject("default").getString(
                  "url");
              videoModel.setTitle(title);
              videoModel.setThumbUrl(url);
              videoModel.setVideoId(videoId);
              videos.add(videoModel);
              // The button becomes visible for each parsed item, so with an empty items array it
              // stays hidden as handleSharedIntent left it.
              btnPlay.setVisibility(View.VISIBLE);
            }
            // The loop locals are out of scope here, so videoModel and videoId are the fields: for
            // items r1, r2 the list becomes [shared, r1, r2].
            videoModel.setVideoId(videoId);
            videos.add(0, videoModel);
            dismissLoadingDialog();
            // The lambda captures this call's local list, so a later fetch does not change what an
            // existing listener plays.
            btnPlay.setOnClickListener(view -> playVideoList(videos, view));
          } catch (JSONException e) {
            e.printStackTrace();
            // Re-entering with "" takes the else branch, which closes the dialog and sets up
            // single-video playback; items already added to videos are discarded.
            parseResponse("");
          }
        } else {
          dismissLoadingDialog();
          videoModel.setVideoId(videoId);
          // Index 0 keeps the shared video first, the same as in the JSON branch.
          videoList.add(0, videoModel);
          btnPlay.setVisibility(View.VISIBLE);
          btnPlay.setOnClickListener(view -> playSingleVideo(view));
        }
      }
    }
  }

  private void createPermissionDialog() {
    permissionDialog = new Dialog(this);
    permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    permissionDialog.setContentView(R.layout.layout_dialog_permission);
    // The dialog cannot be closed by the user; only onResume dismisses it once the permission is
    // granted.
    permissionDialog.setCanceledOnTouchOutside(false);
    permissionDialog.setCancelable(false);
  }

  @RequiresApi(api = Build.VERSION_CODES.M)
  private void showPermissionDialog() {
    Button btnAllowPermission = permissionDialog.findViewById(R.id.btn_allow_permission);
    btnAllowPermission.setOnClickListener(view -> requestOverlayPermission(view));
    permissionDialog.show();
  }

  private void showNotFoundDialog(View view) {
    // Also changes the detail text on the main screen, not just in the dialog.
    tvDetail.setText("Link wrong !");
    notFoundDialog = new Dialog(this);
    notFoundDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    notFoundDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    notFoundDialog.setContentView(R.layout.layout_video_not_found);
    TextView tvNotFound = notFoundDialog.findViewById(R.id.tv_not_found);
    TextView tvLinkWrong = notFoundDialog.findViewById(R.id.tv_link_wrong);
    Button buttonHowToUse = notFoundDialog.findViewById(R.id.btn_how_to_use);
    ImageView ivHand = notFoundDialog.findViewById(R.id.iv_hand);
    ImageView btnClose = notFoundDialog.findViewById(R.id.btn_close);
    tvNotFound.setText("Video Not Found");
    tvLinkWrong.setText(getString(R.string.video_not_found));
    ivHand.setImageResource(R.drawable.cursor_hand_howtousebutton);
    btnClose.setImageResource(R.drawable.ic_close_popuprate);
    btnClose.setOnClickListener(view1 -> dismissNotFoundDialog(view1));
    buttonHowToUse.setOnClickListener(view1 -> openHowToUse(view1));
    notFoundDialog.show();
  }

  private void dismissNotFoundDialog(View view) {
    notFoundDialog.dismiss();
  }

  private void openHowToUse(View view) {
    Intent intent = new Intent(this, HowToUseActivity.class);
    startActivity(intent);
  }

  private void playPlaylist(String playListId, View view) {
    startFloatingService(videoList, playListId, true);
  }

  private void startFloatingService(ArrayList<VideoModel> data, String playListId,
      boolean isPlaylist) {
    // Any running FloatingService is stopped before the new start intent with the chosen list is
    // sent.
    ServiceUtils.stopService(this, FloatingService.class);
    Intent it = new Intent(this, FloatingService.class);
    it.putExtra("KEY_ARRAY_VIDEO", data);
    it.putExtra("KEY_PLAYLIST_ID", playListId);
    it.putExtra("KEY_IS_PLAYLIST", isPlaylist);
    // From Android O, a service started this way must use startForegroundService and then call
    // startForeground soon after.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      startForegroundService(it);
    } else {
      startService(it);
    }
    // The button is disabled for 3000 ms so repeated taps do not restart the service back to back;
    // the Handler posts the re-enable on this thread's looper.
    btnPlay.setEnabled(false);
    new Handler().postDelayed(() -> enablePlayButton(), 3000);
  }

  private void enablePlayButton() {
    btnPlay.setEnabled(true);
  }

  @SuppressLint("SetTextI18n")
  private void handleSharedIntent() {
    // Hidden by default; each branch below decides whether to show it.
    btnPlay.setVisibility(View.GONE);
    Intent intent = getIntent();
    String action = intent.getAction();
    String type = intent.getType();
    String videoUrl = null;
    // Only ACTION_SEND with text/plain is handled; any other intent leaves the link text empty and
    // the button hidden.
    if (Intent.ACTION_SEND.equals(action) && type != null) {
      if ("text/plain".equals(type)) {
        videoUrl = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (videoUrl != null) {
          Log.e("SendActivity", "onCreate: " + videoUrl);
          // Checked first, so a watch link that also carries list= is treated as a playlist.
          if (videoUrl.contains("list=")) {
            btnPlay.setVisibility(View.VISIBLE);
            tvLinkUrl.setText(videoUrl);
            tvDetail.setText("1 link pasted");
            videoId = videoUrl.split("=")[1].split("&")[0];
            // Same example gives "PL1"; a link ending in "list=" splits into one part, because
            // Java drops the trailing empty string, so the id is "".
            String playListId =
                videoUrl.split("list=").length > 1 ? videoUrl.split("list=")[1].split("&")[0] : "";
            btnPlay.setOnClickListener(view -> playPlaylist(playListId, view));
          } else if (videoUrl.contains("https://youtu.be/") || videoUrl.contains(
              "https://www.youtube.com/")) {
            tvLinkUrl.setText(videoUrl);
            tvDetail.setText("1 link pasted");
            String[] schemeParts = videoUrl.split("//");
            String afterScheme = schemeParts[1];
            String[] parts = afterScheme.split("/");
            if (parts.length > 1) {
              videoId = parts[1].startsWith("watch?v=") ? parts[1].substring(8).split("&")[0] : parts[1].split("\\?")[0];
              btnPlay.setVisibility(View.GONE);
              UrlFetchTask urlFetchTask = new UrlFetchTask();
              // The id is URI-encoded before it is appended to the related-videos path;
              // parseResponse then decides what the button plays.
              urlFetchTask.execute(
                  new String[]{ServerSettings.baseUrl("base_related", "https://service.example/") + "api/mp3_download/relateto/"
                      + Uri.encode(videoId)});
            }
          } else {
            // Text that is neither a playlist nor a recognised video link still shows the button,
            // but it opens the not-found dialog.
            tvLinkUrl.setText(videoUrl);
            tvDetail.setText("1 link pasted");
            btnPlay.setVisibility(View.VISIBLE);
            btnPlay.setOnClickListener(view -> showNotFoundDialog(view));
          }
        }
      }
    }
  }

  @RequiresApi(api = Build.VERSION_CODES.M)
  private void requestOverlayPermission(View view) {
    try {
      Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
          Uri.parse("package:" + getPackageName()));
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivityForResult(intent, 2);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void dismissLoadingDialog() {
    // Skips dismissing while the activity is finishing; the catch absorbs the exception dismiss
    // can throw once the window is gone.
    if (loadingDialog.isShowing() && !this.isFinishing()) {
      try {
        loadingDialog.dismiss();
      } catch (Exception e) {
        Log.e("SendActivity", "onPostExecute: Dialog.dismiss when activity destroy");
      }
    }
  }

  private void loadAdsSettings() {

    Log.e("SendActivity", "loadNativaAdsSettings()... ");
    // The ad loads asynchronously, and showAds runs only from the success callback.
    AdManager.loadAd(this, "_ad_link", new AdListener() {
      @Override
      public void onAdLoaded() {
        super.onAdLoaded();
        Log.e("SendActivity", "onAdLoaded()...ADS_LINK ");
        showAds();
      }

      @Override
      public void onAdError() {
        super.onAdError();
        Log.e("SendActivity", "onAdError()...ADS_LINK ");
      }
    });
  }

  private void showAds() {
    Log.e("SendActivity", "showAds: ");
    // The ad is placed into rlAdsLink only when a network and a loaded ad are both available.
    if (NetworkUtils.isNetworkAvailable(this) && AdManager.isAdAvailable(this, "_ad_link")) {
      AdManager.showAd(this, "_ad_link", rlAdsLink, R.layout.layout_ads_setting);
    }
  }
}
