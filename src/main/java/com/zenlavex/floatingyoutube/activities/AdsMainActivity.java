/*
 * Puts a full-screen "_ad_play" ad between the caller and FloatingService. loadIntentExtras copies
 * the launching Intent's video list, playlist id and playlist flag into fields. setupAd then
 * either shows the ad with a six-second countdown or finishes at once. finish() is overridden, so
 * the close icon, the purchase callback and the no-ad branch all pass the same three extras on to
 * FloatingService and report the close to AdManager.
 */
package com.zenlavex.floatingyoutube.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenlavex.floatingyoutube.R;
import com.zenlavex.floatingyoutube.models.VideoModel;
import com.zenlavex.floatingyoutube.services.FloatingService;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import unnamed.AdManager;
import unnamed.BillingHelper;

public class AdsMainActivity extends AppCompatActivity {

    @BindView(R.id.iv_bg_ads)
    ImageView ivBgAds;

    @BindView(R.id.img_close)
    ImageView imgClose;

    @BindView(R.id.tv_time_ads)
    TextView tvTimeAds;

    @BindView(R.id.tv_go_ad_free)
    TextView tvGoAdFree;

    @BindView(R.id.rl_ads)
    RelativeLayout rlAds;

    /**
     * Starts at 6 alongside the 6000 ms timer, and only onTick lowers it.
     */
    private int secondsLeft = 6;
    private boolean adFinished = false;
    private boolean isPlaylist;
    /**
     * This field and playlistId are overwritten in loadIntentExtras with the Intent's values.
     * Either can end up null when its extra is absent.
     */
    private ArrayList<VideoModel> videoList = new ArrayList<>();
    private String playlistId = "";

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy, so the fonts it is set up with apply to this
        // screen's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_full);
        ButterKnife.bind(this);

        loadBackground();
        // Extras are read before setupAd, which finishes at once when no ad may be shown. Only
        // finish() uses them.
        loadIntentExtras();
        setupAd();
    }

    private void loadIntentExtras() {
        Intent intent = getIntent();
        // This cast is unchecked, so the sender must put an ArrayList of VideoModel under this
        // key. A missing extra leaves videoList null.
        videoList = (ArrayList<VideoModel>) intent.getSerializableExtra("KEY_ARRAY_VIDEO");
        // Defaults to false when the extra is absent.
        isPlaylist = intent.getBooleanExtra("KEY_IS_PLAYLIST", false);
        playlistId = intent.getStringExtra("KEY_PLAYLIST_ID");
    }

    // Hands the videos on to the floating player once the ad screen closes.
    @Override
    public void finish() {
        // The service Intent reuses the same three keys the Intent arrived with, so
        // FloatingService reads them as if sent by the original caller.
        super.finish();
        Intent intent = new Intent(this, FloatingService.class);
        intent.putExtra("KEY_ARRAY_VIDEO", videoList);
        intent.putExtra("KEY_PLAYLIST_ID", playlistId);
        intent.putExtra("KEY_IS_PLAYLIST", isPlaylist);
        // From Android O on, starting a service from the background needs startForegroundService,
        // and the service must then call startForeground itself shortly after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }

        // This runs on each finish, including the branch where canShowAd refused and no ad was
        // shown.
        AdManager.onAdClosed(this, "_ad_play");
    }

    // Back is ignored until the countdown has ended.
    @Override
    public void onBackPressed() {
        if (adFinished) {
            super.onBackPressed();
        }
    }

    private void setupAd() {
        // When canShowAd returns false, there is no ad to wait for: the screen finishes at once.
        if (AdManager.canShowAd(this, "_ad_play")) {
            AdManager.showAd(this, "_ad_play", rlAds, R.layout.layout_ads_full);
            tvTimeAds.setText(String.valueOf(secondsLeft));
            // The label follows secondsLeft, which each tick lowers by one, rather than
            // millisUntilFinished.
            CountDownTimer countDownTimer = new CountDownTimer(6000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    secondsLeft--;
                    tvTimeAds.setText(String.valueOf(secondsLeft));
                }

                @Override
                public void onFinish() {
                    // From here on back may close the screen, and the close icon appears so a tap
                    // can finish it too.
                    adFinished = true;
                    imgClose.setVisibility(View.VISIBLE);
                    tvTimeAds.setVisibility(View.INVISIBLE);
                }
            };
            countDownTimer.start();

            imgClose.setOnClickListener(this::onCloseClick);
            tvGoAdFree.setOnClickListener(this::onRemoveAdsClick);
        } else {
            // This call runs inside onCreate but still goes through the overridden finish(), so
            // the videos reach FloatingService with no ad shown.
            finish();
        }

    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onRemoveAdsClick(View view) {
        // When BillingHelper calls back with purchaseInfo, finish() runs even mid-countdown, so
        // the videos go to the player right after a purchase.
        BillingHelper.purchase(this, getString(R.string.sku_remove_ads), purchaseInfo -> finish());
    }

    private void loadBackground() {
        Glide.with(this).load(R.drawable.bg_ads_new).into(ivBgAds);
    }


}
