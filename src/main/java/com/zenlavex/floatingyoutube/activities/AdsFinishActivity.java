/*
 * Shows a full-screen "_ad_exit" ad on the way out and then hands over to FinishActivity. onCreate
 * binds the views, loads the background and calls setupAd. setupAd shows the ad in rlAds with no
 * canShowAd check and starts a six-second countdown. When the countdown ends, adFinished lets back
 * through and the close icon is made visible. The close icon and a purchase callback both call
 * finish(), which is overridden to open FinishActivity.
 */
package com.zenlavex.floatingyoutube.activities;

import android.content.Intent;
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

import unnamed.AdManager;
import unnamed.BillingHelper;

public class AdsFinishActivity extends AppCompatActivity {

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
     * Seconds shown on the label. It starts at 6 to match the 6000 ms timer, and only onTick
     * lowers it.
     */
    int secondsLeft = 6;
    /**
     * Set only by the timer's onFinish; onBackPressed reads it.
     */
    boolean adFinished;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features are requested before super.onCreate and setContentView, because Android
        // rejects requestWindowFeature once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_full);
        ButterKnife.bind(this);

        loadBackground();
        setupAd();
    }

    @Override
    public void finish() {
        super.finish();
        startActivity(new Intent(this, FinishActivity.class));
    }

    // Back is ignored until the countdown has ended.
    @Override
    public void onBackPressed() {
        if (adFinished) {
            super.onBackPressed();
        }
    }

    private void setupAd() {
        AdManager.showAd(this, "_ad_exit", rlAds, R.layout.layout_ads_full);
        tvTimeAds.setText(String.valueOf(secondsLeft));
        // The label follows secondsLeft, which each tick lowers by one, rather than
        // millisUntilFinished.
        CountDownTimer countDownTimer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                secondsLeft -= 1;
                tvTimeAds.setText(String.valueOf(secondsLeft));
            }

            @Override
            public void onFinish() {
                // From here on back may close the screen, and the close icon is shown so a tap can
                // close it too.
                adFinished = true;
                imgClose.setVisibility(View.VISIBLE);
                tvTimeAds.setVisibility(View.INVISIBLE);
            }
        };
        countDownTimer.start();

        // Both listeners are attached now. The close icon is only made visible in onFinish.
        imgClose.setOnClickListener(this::onCloseClick);
        tvGoAdFree.setOnClickListener(this::onRemoveAdsClick);
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onRemoveAdsClick(View view) {
        // When BillingHelper invokes the callback with purchaseInfo, finish() runs even if the
        // countdown is still going, so FinishActivity opens at once.
        BillingHelper.purchase(this, getString(R.string.sku_remove_ads), purchaseInfo -> finish());
    }

    private void loadBackground() {
        Glide.with(this).load(R.drawable.bg_ads_new).into(ivBgAds);
    }



}
