/*
 * Loads a "_ad_trigger" ad first and shows it full-screen only after loading succeeds.
 * setupRewardAd passes a callback to AdManager.loadAd. On load the callback runs setupAd, which
 * checks canShowAd, shows the ad in rlAds and starts a six-second countdown. On failure the screen
 * finishes and a short toast says there is no gift. No flag records the end of the countdown, and
 * onBackPressed is not overridden here.
 */
package com.zenlavex.floatingyoutube.activities;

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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenlavex.floatingyoutube.R;

import unnamed.AdManager;
import unnamed.AdStateCallback;
import unnamed.BillingHelper;

public class AdsTriggerActivity extends AppCompatActivity {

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
     * Starts at 6 to match the 6000 ms timer, and onTick lowers it by one per tick.
     */
    private int secondsLeft = 6;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_full);
        ButterKnife.bind(this);

        loadBackground();
        setupRewardAd();
    }

    private void setupRewardAd() {
        // Inside the anonymous callback, plain this is the callback itself, so the activity is
        // reached as AdsTriggerActivity.this.
        AdManager.loadAd(this, "_ad_trigger", new AdStateCallback() {
            @Override
            public void onAdLoaded() {
                // The super calls are kept so that any handling in AdStateCallback itself still
                // runs before the activity reacts.
                super.onAdLoaded();
                AdsTriggerActivity.this.setupAd();
            }

            @Override
            public void onAdFailed() {
                super.onAdFailed();
                // finish() only requests the close, so the toast can still use this activity as
                // its context on the next line.
                AdsTriggerActivity.this.finish();
                Toast.makeText(AdsTriggerActivity.this, "No gift. Try again later!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onRemoveAdsClick(View view) {
        // When BillingHelper calls back with purchaseInfo, the screen finishes even mid-countdown.
        BillingHelper.purchase(this, getString(R.string.sku_remove_ads), purchaseInfo -> finish());
    }

    private void setupAd() {
        if (AdManager.canShowAd(this, "_ad_trigger")) {
            AdManager.showAd(this, "_ad_trigger", rlAds, R.layout.layout_ads_full);
            tvTimeAds.setText(String.valueOf(secondsLeft));
            // The label follows secondsLeft, lowered once per tick, rather than
            // millisUntilFinished.
            CountDownTimer countDownTimer = new CountDownTimer(6000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    secondsLeft -= 1;
                    tvTimeAds.setText(String.valueOf(secondsLeft));
                }

                @Override
                public void onFinish() {
                    // Showing the close icon and hiding the number are the only effects of the
                    // countdown ending. Back is not tied to them.
                    imgClose.setVisibility(View.VISIBLE);
                    tvTimeAds.setVisibility(View.INVISIBLE);
                }
            };
            countDownTimer.start();

            // Both listeners are attached now, while the close icon is made visible only in
            // onFinish.
            imgClose.setOnClickListener(this::onCloseClick);
            tvGoAdFree.setOnClickListener(this::onRemoveAdsClick);
        }
    }

    private void loadBackground() {
        Glide.with(this).load(R.drawable.bg_ads_new).into(ivBgAds);
    }


}
