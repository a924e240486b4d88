/*
 * Screen that takes a pasted or shared link, resolves it through VideoLinkExtractor, and offers to
 * play the result in PlayerService as one video or as a whole playlist. Every edit to the link
 * field goes through fetchVideoAfterDelay. That method cancels the previous lookup, waits on the
 * shared Handler and then calls requestVideo. The answer comes back through videoCallback, which
 * fills either the video card or the playlist list. A handful of show/hide helpers switch the
 * progress bar, message, action button, clear button and result panels between these states. The
 * last link that resolved is kept in Hawk under key_send and restored on start.
 */
package com.zenlavex.floatingyoutube.views.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.hawk.Hawk;
import com.zenlavex.floatingyoutube.R;
import com.zenlavex.floatingyoutube.models.VideoModel;
import com.zenlavex.floatingyoutube.views.adapters.HistoryVideoAdapter;
import com.zenlavex.floatingyoutube.views.dialog.PermissionDialog;
import com.zenlavex.floatingyoutube.views.services.PlayerService;

import java.util.ArrayList;

import unnamed.AdHelper;
import unnamed.AdLoadCallback;
import unnamed.AdViewUtils;
import unnamed.ScreenUtils;
import unnamed.SettingsPrefs;
import unnamed.VideoLinkExtractor;
import unnamed.YoutubeLinkUtils;

public class SendActivity extends BaseActivity {

    @BindView(R.id.ok)
    TextView tvDetail;
    @BindView(R.id.i2)
    RelativeLayout rlAdsLink;
    @BindView(R.id.qd)
    TextView tvToolbar;
    @BindView(R.id.ir)
    RelativeLayout rlBackgroundPasteUrl;
    @BindView(R.id.d8)
    ImageView ivBackSend;
    @BindView(R.id.i8)
    RelativeLayout rlBackSend;
    @BindView(R.id.kq)
    LinearLayout rlSend;
    @BindView(R.id.dw)
    ImageView ivHowToUse;
    @BindView(R.id.k8)
    RelativeLayout rlHowToUse;
    @BindView(R.id.c1)
    EditText edtLinkUrl;
    @BindView(R.id.dk)
    ImageView ivClearText;
    @BindView(R.id.jg)
    RelativeLayout rlClearText;
    @BindView(R.id.kh)
    RelativeLayout rlPasteLink;
    @BindView(R.id.f5)
    ImageView ivThumb;
    @BindView(R.id.f6)
    RoundedImageView ivThumbChannel;
    @BindView(R.id.q8)
    TextView tvTitle;
    @BindView(R.id.o_)
    TextView tvChannelTitle;
    @BindView(R.id.ap)
    TextView btnGetVideo;
    @BindView(R.id.hh)
    ProgressBar pbLoading;
    @BindView(R.id.k9)
    RelativeLayout rlInfoVideo;
    @BindView(R.id.om)
    TextView tvDuration;
    @BindView(R.id.ja)
    RelativeLayout rlBackgroundTitle;
    @BindView(R.id.ld)
    RecyclerView rvPlaylist;
    @BindView(R.id.jm)
    RelativeLayout rlContainerPlaylist;
    private PermissionDialog permissionDialog;
    /**
     * Created in onCreate with videoCallback, so every lookup result lands in that callback;
     * cancelled before each new lookup and in onDestroy.
     */
    private VideoLinkExtractor videoFetcher;
    /**
     * Built on the thread that constructs the activity, so delayed lookups posted here run on the
     * main thread and may touch views.
     */
    private Handler handler = new Handler();

    /**
     * Receives exactly one of onVideo, onPlaylist or onError per lookup. Each handler returns
     * early when the activity is finishing, so a late result never touches a closing screen.
     */
    VideoLinkExtractor.ExtractCallback videoCallback = new VideoLinkExtractor.ExtractCallback() {

        @Override
        public void onVideo(VideoModel video) {
            if (isFinishing()) return;

            hideKeyboard();
            hideLoading();
            // The link is stored only after it resolved, so key_send always holds the last working
            // link for fillLinkFromIntent to restore.
            saveLink();

            tvTitle.setText(video.getTitle());
            tvChannelTitle.setText(video.getChannelTitle());
            Glide.with(getApplicationContext()).load(video.getThumbUrl())
                    .into(ivThumb);
            tvDuration.setVisibility(View.GONE);

            // One listener is shared by the card and the button, so tapping either starts the same
            // video.
            View.OnClickListener clickListener = v -> {
                playSingleVideo(video, v);
            };
            rlInfoVideo.setOnClickListener(clickListener);
            btnGetVideo.setOnClickListener(clickListener);
            // The button text comes from string resource di here and dh for playlists, which tells
            // the two result kinds apart on the same button.
            btnGetVideo.setText(R.string.di);
            btnGetVideo.setVisibility(View.VISIBLE);
            rlInfoVideo.setVisibility(View.VISIBLE);
        }

        private void playSingleVideo(VideoModel video, View v) {
            // Only the video id is sent, with play_all false; PlayerService is started as a
            // foreground service via ContextCompat so it can keep playing after this screen
            // closes.
            Intent intent = new Intent(SendActivity.this, PlayerService.class);
            intent.putExtra("play_all", false);
            intent.putExtra("key_video_id", video.getVideoId());
            ContextCompat.startForegroundService(SendActivity.this, intent);
        }

        @Override
        public void onPlaylist(VideoModel playlist) {
            if (isFinishing()) return;

            hideKeyboard();
            hideLoading();
            saveLink();

            HistoryVideoAdapter adapter = new HistoryVideoAdapter(SendActivity.this, playlist.getArrVideoPlaylist(), true, false);
            // The card is not made visible here; it stays hidden from hideResultViews, and only
            // the playlist container and button appear.
            rvPlaylist.setAdapter(adapter);

            // Replaces any listener left from an earlier single-video result, so the button now
            // plays the whole list.
            btnGetVideo.setOnClickListener(v -> {
                playAllVideos(playlist, v);
            });
            btnGetVideo.setText(R.string.dh);
            btnGetVideo.setVisibility(View.VISIBLE);
            rlContainerPlaylist.setVisibility(View.VISIBLE);
        }

        private void playAllVideos(VideoModel playlist, View v) {
            Intent intent = new Intent(SendActivity.this, PlayerService.class);
            intent.putExtra("play_all", true);
            intent.putExtra("array_video_play", playlist.getArrVideoPlaylist());
            ContextCompat.startForegroundService(SendActivity.this, intent);

            // Moves the playlist to the front of the stored history. remove drops the first entry
            // equal to it (by VideoModel.equals) and add(0, …) puts it first, so the list stays
            // most-recent-first without that duplicate.
            ArrayList<VideoModel> listHistory = Hawk.get("key_array_history_video", new ArrayList<>());
            listHistory.remove(playlist);
            listHistory.add(0, playlist);
            Hawk.put("key_array_history_video", listHistory);
        }

        @Override
        public void onError() {
            if (isFinishing()) return;

            hideLoading();
            // Goes through showMessage, which also offers a retry button because this message
            // differs from string dl.
            showMessage(getString(R.string.g1));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ButterKnife bind must follow setContentView, since it looks up the views by id in
        // the layout just set.
        setContentView(R.layout.a8);
        ButterKnife.bind(this);

        // The fetcher must exist before fillLinkFromIntent. Setting the text fires the watcher,
        // which calls videoFetcher.cancel().
        videoFetcher = new VideoLinkExtractor(this, videoCallback);
        initViews();
        loadAd();
        // Setting the text here fires afterTextChanged, so a lookup of the restored link starts
        // 500 ms after the screen opens.
        fillLinkFromIntent();
        hideKeyboard();
    }

    private void initViews() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlContainerPlaylist.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Fixes the playlist height to the screen height minus five dp amounts totalling 252 dp
        // (48 + 75 + 95 + 24 + 10), each converted by ScreenUtils.dpToPx. For example, if those
        // come to 756 px on a 1920 px screen, the list gets 1164 px.
        params.height = ScreenUtils.getScreenHeight() - ScreenUtils.dpToPx(48f) - ScreenUtils.dpToPx(75f) - ScreenUtils.dpToPx(95f) - ScreenUtils.dpToPx(24f) - ScreenUtils.dpToPx(10f);
        rlContainerPlaylist.setLayoutParams(params);

        rvPlaylist.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvPlaylist.setLayoutManager(mLayoutManager);

        permissionDialog = new PermissionDialog(this);
        edtLinkUrl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Debounces typing: each change clears the pending lookup and re-arms a 500 ms
                // delay, so three quick keystrokes lead to one lookup 500 ms after the last.
                fetchVideoAfterDelay(500);
            }
        });
    }

    private void fillLinkFromIntent() {
        String link = null;
        if (getIntent() != null) {
            // An incoming link_send extra takes priority; the stored key_send value is used only
            // when the extra is absent or empty.
            link = getIntent().getStringExtra("link_send");
        }
        if (TextUtils.isEmpty(link)) {
            link = Hawk.get("key_send", "");
        }
        edtLinkUrl.setText(link);
        // Puts the cursor at the end of the restored text.
        edtLinkUrl.setSelection(link.length());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume rather than once, so a theme or key-colour change made on another
        // screen shows when the user comes back.
        applyThemeColors();
        // Checked on every resume so that returning from system settings with the permission
        // granted dismisses a dialog still on screen.
        checkOverlayPermission();
    }

    @Override
    public void onDestroy() {
        // A pending or running lookup must not outlive this screen (a rotation makes a new one).
        handler.removeCallbacksAndMessages(null);
        videoFetcher.cancel();
        super.onDestroy();
    }

    private void applyThemeColors() {
        int color = getResources().getColor(SettingsPrefs.isDarkTheme() ? R.color.b3 : R.color.c5);
        rlBackgroundPasteUrl.setBackgroundColor(color);

        color = getResources().getColor(SettingsPrefs.isDarkTheme() ? R.color.c5 : R.color.bu);
        tvToolbar.setTextColor(color);
        tvTitle.setTextColor(color);

        color = getResources().getColor(SettingsPrefs.isDarkTheme() ? R.color.c5 : R.color.c0);
        ivBackSend.setColorFilter(color);
        edtLinkUrl.setTextColor(color);

        rlBackgroundTitle.setBackgroundColor(SettingsPrefs.isDarkTheme() ? 0x10FFFFFF : 0x10000000);

        color = getResources().getColor(SettingsPrefs.isDarkTheme() ? R.color.bh : R.color.c5);
        rvPlaylist.setBackgroundColor(color);

        // The button tint is parsed from the stored key-colour string with Color.parseColor and
        // drawn over its background with SRC_ATOP.
        btnGetVideo.getBackground().setColorFilter(Color.parseColor(SettingsPrefs.getKeyColor()), PorterDuff.Mode.SRC_ATOP);
    }

    private void checkOverlayPermission() {
        // Before API 23 (M) there is no runtime overlay permission, so nothing is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(SendActivity.this)) {
                requestOverlayPermission();
            } else {
                if (permissionDialog != null && permissionDialog.isShowing()) {
                    permissionDialog.dismiss();
                }
            }
        }
    }

    private void requestOverlayPermission() {
        if (!permissionDialog.isShowing()) {
            permissionDialog.show();
        }
        // The listener is set on every call, even when the dialog is already showing, so the
        // dialog's action always leads to openOverlaySettings.
        permissionDialog.setListener(() -> openOverlaySettings());
    }

    private void openOverlaySettings() {
        try {
            Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName()));
            // Request code 1996 is matched in onActivityResult, which prompts again if the
            // permission is still missing. A new-task flag would return the result cancelled at
            // once.
            startActivityForResult(myIntent, 1996);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the overlay-settings request is handled. If the permission is still missing on
        // return, the dialog is shown again.
        if (requestCode == 1996) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(SendActivity.this)) {
                    requestOverlayPermission();
                }
            }
        }
    }

    /**
     * These ids match the three clickable views the binding class wires to this method: back,
     * how-to-use and clear text.
     */
    @OnClick({R.id.i8, R.id.k8, R.id.jg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.i8:
                onBackPressed();
                break;
            case R.id.k8:
                startActivity(new Intent(SendActivity.this, HowToUseActivity.class));
                break;
            case R.id.jg:
                // Clearing the text fires the watcher. With the field empty, showMessage then
                // falls back to resetInfoViews.
                edtLinkUrl.setText("");
                break;
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses the link field's window token, so this works whether or not the field currently has
        // focus.
        imm.hideSoftInputFromWindow(edtLinkUrl.getWindowToken(), 0);
    }

    private void loadAd() {
        // Loads the ad under slot __ad_link; only a successful load leads to showAd, and a failure
        // adds nothing beyond the base callback.
        AdHelper.loadAd(this, "__ad_link", new AdLoadCallback() {
            @Override
            public void onAdFailed() {
                super.onAdFailed();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                showAd();
            }
        });
    }

    private void showAd() {
        // The load callback can arrive after the screen starts closing, so rendering is skipped
        // then.
        if (isFinishing()) {
            return;
        }
        // Renders into rlAdsLink only when ads are enabled and the slot reports ready.
        if (AdHelper.isAdEnabled(this) && AdHelper.isAdReady(this, "__ad_link")) {
            AdHelper.renderAd(this, "__ad_link", rlAdsLink, R.layout.az);
            AdViewUtils.applyStyle(this, rlAdsLink, SettingsPrefs.isDarkTheme(), true);
        }
    }

    private void resetInfoViews() {
        // Unlike hideResultViews, the clear button is hidden outright here, which fits because
        // this runs only when the field is empty.
        rlClearText.setVisibility(View.INVISIBLE);
        rlInfoVideo.setVisibility(View.GONE);
        tvDetail.setVisibility(View.GONE);
        btnGetVideo.setVisibility(View.GONE);
        rlContainerPlaylist.setVisibility(View.GONE);
    }

    private void showMessage(String message) {
        // An empty field means there is nothing to report on, so every panel is hidden instead of
        // showing the message.
        if (TextUtils.isEmpty(edtLinkUrl.getText())) {
            resetInfoViews();
            return;
        }

        tvDetail.setVisibility(View.VISIBLE);
        tvDetail.setText(message);
        btnGetVideo.setText(R.string.gi);
        // The retry button is hidden only for string dl, the message fetchVideoAfterDelay shows
        // when no link is found, since retrying the same text would find nothing. Other messages,
        // such as the error text, keep the button.
        btnGetVideo.setVisibility(TextUtils.equals(getString(R.string.dl), message) ? View.GONE : View.VISIBLE);
        // Overrides any play listener from an earlier result, so the button now retries the lookup
        // at once.
        btnGetVideo.setOnClickListener(this::onGetVideoClicked);

        rlInfoVideo.setVisibility(View.GONE);
        rlContainerPlaylist.setVisibility(View.GONE);

        rlClearText.setVisibility(TextUtils.isEmpty(edtLinkUrl.getText()) ? View.INVISIBLE : View.VISIBLE);
    }

    private void onGetVideoClicked(View v) {
        // A delay of 0 still posts through the Handler, so the retry takes the same
        // cancel-then-request path as typing.
        fetchVideoAfterDelay(0);
    }

    private void hideResultViews() {
        tvDetail.setVisibility(View.GONE);
        btnGetVideo.setVisibility(View.GONE);
        rlInfoVideo.setVisibility(View.GONE);
        rlContainerPlaylist.setVisibility(View.GONE);

        rlClearText.setVisibility(TextUtils.isEmpty(edtLinkUrl.getText()) ? View.INVISIBLE : View.VISIBLE);
    }

    private void showLoading() {
        hideResultViews();
        pbLoading.setVisibility(View.VISIBLE);
        // Overrides the clear-button state set by hideResultViews, so the field cannot be cleared
        // while loading.
        rlClearText.setVisibility(View.INVISIBLE);
    }

    private void hideLoading() {
        pbLoading.setVisibility(View.GONE);
        rlClearText.setVisibility(TextUtils.isEmpty(edtLinkUrl.getText()) ? View.INVISIBLE : View.VISIBLE);
    }

    private void fetchVideoAfterDelay(int delay) {
        // Drop any pending or running lookup before scheduling a new one
        handler.removeCallbacksAndMessages(null);

        // Cancels both the timer and any lookup already running, so a stale result cannot
        // overwrite the panels for newer text.
        videoFetcher.cancel();
        hideLoading();
        // Pulls the link out of whatever the field holds. An empty result shows string dl without
        // starting a lookup.
        String link = YoutubeLinkUtils.extractLink(edtLinkUrl.getText());
        if (TextUtils.isEmpty(link)) {
            showMessage(getString(R.string.dl));
        } else {
            hideResultViews();
            // The link is captured now, so later edits don't change what this scheduled request
            // fetches; the next edit removes this callback instead.
            handler.postDelayed(() -> requestVideo(link), delay);
        }
    }

    private void requestVideo(String link) {
        // The progress bar appears only when the request actually starts, not during the debounce
        // wait.
        showLoading();
        videoFetcher.extractLink(link);
    }

    public void saveLink() {
        // Skips a null or empty field, so a stored link is never overwritten with blank text.
        if (edtLinkUrl != null && !TextUtils.isEmpty(edtLinkUrl.getText())) {
            Hawk.put("key_send", edtLinkUrl.getText().toString());
        }
    }
}
