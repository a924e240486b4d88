/*
 * Shows one ad whose key arrives in the launching Intent. If the caller says the ad is already
 * loaded, it is shown at once; otherwise it is loaded first while a spinner is visible. Once the
 * ad is shown, a five-second countdown replaces the close icon and blocks back navigation through
 * the shared backAllowed flag, which the timer's onFinish clears again. The close icon goes
 * through onBackPressed, so it obeys the same gate. The ad-free link opens a purchase offer tied
 * to the ad key. Colors follow the dark-theme setting.
 */
package com.zenlavex.floatingyoutube.views.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.zenlavex.floatingyoutube.R;

import unnamed.AdHelper;
import unnamed.AdLoadCallback;
import unnamed.AdViewUtils;
import unnamed.PurchaseOfferManager;
import unnamed.SettingsPrefs;

public class AdActivity extends BaseActivity {

    @BindView(R.id.dc)
    ImageView ivBgAds;
    @BindView(R.id.ct)
    ImageView imgClose;
    @BindView(R.id.q6)
    TextView tvTimeAds;
    @BindView(R.id.or)
    TextView tvGoAdFree;
    @BindView(R.id.i0)
    RelativeLayout rlAds;
    @BindView(R.id.q9)
    TextView tvTitleAds;
    @BindView(R.id.hh)
    LottieAnimationView pbLoading;
    @BindView(R.id.bj)
    RelativeLayout contentView;

    /**
     * Starts true so back works while the ad is still loading; showAd sets it false and the
     * countdown's onFinish sets it true again.
     */
    private boolean backAllowed = true;
    /**
     * Copied from extra_ad_reload; when true, showAd asks AdHelper to reload the same key after
     * displaying it.
     */
    private boolean reloadAd;
    private String adKey;
    private CountDownTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a2);
        ButterKnife.bind(this);

        applyTheme();
        loadAdFromIntent();
    }

    private void applyTheme() {
        final int textColor = getResources().getColor(SettingsPrefs.isDarkTheme()
                ? R.color.c5 : R.color.bb);

        contentView.setBackgroundResource(SettingsPrefs.isDarkTheme()
                ? R.color.b3 : R.color.b8);
        imgClose.setImageResource(SettingsPrefs.isDarkTheme()
                ? R.drawable.ek : R.drawable.ej);
        tvTimeAds.setTextColor(textColor);
        tvGoAdFree.setTextColor(textColor);
        tvTitleAds.setTextColor(textColor);
    }

    private void loadAdFromIntent() {
        if (getIntent() == null) {
            finish();
        }
        adKey = getIntent().getStringExtra("extra_ad_key");
        boolean ready = getIntent().getBooleanExtra("extra_ad_loaded", false);
        reloadAd = getIntent().getBooleanExtra("extra_ad_reload", false);
        // A missing or empty key leaves nothing to load or show, so the screen closes without
        // calling AdHelper.
        if (TextUtils.isEmpty(adKey)) {
            finish();
            return;
        }
        // extra_ad_loaded defaults to false, so callers that omit it get the load path with the
        // spinner.
        if (ready) {
            showAd(adKey);
        } else {
            loadAd(adKey);
        }
    }

    private void loadAd(final String adKey) {
        pbLoading.setVisibility(View.VISIBLE);
        AdHelper.loadAd(this, adKey, new AdLoadCallback() {
            @Override
            public void onAdLoaded() {
                showAd(adKey);
            }

            @Override
            public void onAdFailed() {
                // On load failure the user sees a short toast and the screen closes; backAllowed
                // is still true at this point.
                Toast.makeText(AdActivity.this, R.string.d7,
                        Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private void showAd(String adKey) {
        // A load callback can arrive after the screen has started finishing, for example after
        // back was pressed during loading, and showing then would attach the ad to a closing
        // screen.
        if (isFinishing()) {
            return;
        }
        pbLoading.setVisibility(View.GONE);
        // Blocking back before the countdown starts keeps the ad on screen for the full five
        // seconds.
        backAllowed = false;
        startCountdown();
        AdHelper.showAd(this, adKey, rlAds, R.layout.az);
        AdViewUtils.styleAdView(this, rlAds, SettingsPrefs.isDarkTheme(), true);
        if (reloadAd) {
            AdHelper.reload(this, adKey);
        }
    }

    private void startCountdown() {
        tvTimeAds.setVisibility(View.VISIBLE);
        imgClose.setVisibility(View.GONE);
        // 5000 ms in total with a tick every 1000 ms.
        timer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division plus one rounds the remaining time up: 4990 ms shows 5 and 990
                // ms shows 1, so 0 never appears while counting.
                tvTimeAds.setText(String.valueOf(millisUntilFinished / 1000 + 1));
            }

            @Override
            public void onFinish() {
                backAllowed = true;
                tvTimeAds.setVisibility(View.GONE);
                imgClose.setVisibility(View.VISIBLE);
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // A countdown still running must not outlive the screen.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @OnClick(R.id.or)
    public void onRemoveAdClicked() {
        // The offer id joins a fixed prefix with the ad key, so the key banner gives
        // AD_FREE_banner; finish is passed as the callback.
        new PurchaseOfferManager(this, this::finish)
                .showOffer("AD_FREE_" + adKey);
    }

    @OnClick(R.id.ct)
    public void onCloseClicked() {
        // Routing through onBackPressed makes the close icon obey the same backAllowed gate as the
        // system back button.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // While the countdown runs, the press is swallowed instead of closing the screen.
        if (backAllowed) {
            super.onBackPressed();
        }
    }
}
