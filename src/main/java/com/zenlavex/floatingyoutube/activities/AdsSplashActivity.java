/*
 * Shows a full-screen "_ad_start" ad with a six-second countdown, or closes straight away when
 * AdManager says no ad may be shown. Fonts come from the Calligraphy-wrapped context, and onCreate
 * binds the views before setupAd picks one of the two paths. finish() is not overridden here, so
 * closing only ends this activity and starts nothing else.
 */
package com.zenlavex.floatingyoutube.activities;

import android.content.Context;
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

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import unnamed.AdManager;
import unnamed.BillingHelper;

public class AdsSplashActivity extends AppCompatActivity {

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
    /**
     * Becomes true only in onFinish; onBackPressed checks it.
     */
    private boolean adFinished = false;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // These calls must come before setContentView, because requestWindowFeature is refused
        // once content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_full);
        ButterKnife.bind(this);

        loadBackground();
        setupAd();
    }

    // Back is ignored until the countdown has ended.
    @Override
    public void onBackPressed() {
        if (adFinished) {
            super.onBackPressed();
        }
    }

    private void setupAd() {
        // When canShowAd returns false, there is no ad to wait for: the screen closes at once.
        if (AdManager.canShowAd(this, "_ad_start")) {
            AdManager.showAd(this, "_ad_start", rlAds, R.layout.layout_ads_full);
            tvTimeAds.setText(String.valueOf(secondsLeft));
            // The label follows secondsLeft, which drops by one per tick, rather than
            // millisUntilFinished.
            CountDownTimer countDownTimer = new CountDownTimer(6000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    secondsLeft -= 1;
                    tvTimeAds.setText(String.valueOf(secondsLeft));
                }

                @Override
                public void onFinish() {
                    // Back is let through from here on, and the close icon is shown so a tap can
                    // also finish.
                    adFinished = true;
                    imgClose.setVisibility(View.VISIBLE);
                    tvTimeAds.setVisibility(View.INVISIBLE);
                }
            };
            countDownTimer.start();

            // Both listeners are set now, while the close icon is only made visible in onFinish.
            imgClose.setOnClickListener(this::onCloseClick);
            tvGoAdFree.setOnClickListener(this::onRemoveAdsClick);
        } else {
            // Calling finish() inside onCreate ends the activity before it is shown. In this
            // branch no countdown or listeners are set up.
            finish();
        }
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onRemoveAdsClick(View view) {
        // When BillingHelper invokes the callback with purchaseInfo, the screen finishes even if
        // the countdown has not ended.
        BillingHelper.purchase(this, getString(R.string.sku_remove_ads), purchaseInfo -> finish());
    }

    private void loadBackground() {
        Glide.with(this).load(R.drawable.bg_ads_new).into(ivBgAds);
    }


}
