/*
 * Full-screen launch screen that plays a looping animation, starts loading the "_ad_start" native
 * ad and moves on after a wait of splashDuration milliseconds. A stored flag picks the path. When
 * it is true, the wait ends by showing the start button and policy row, and tapping start opens
 * SlideActivity; otherwise the wait ends by opening MainActivity directly. On either path the ad
 * screen is launched on top only if the ad has loaded by then, and stored purchase data is then
 * restored or re-checked through the billing helper.
 */
package com.zenlavex.floatingyoutube.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.android.billingclient.api.Purchase;
import com.orhanobut.hawk.Hawk;
import com.zenlavex.floatingyoutube.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import unnamed.AdsConfig;
import unnamed.BillingHelper;
import unnamed.NativeAdCallback;
import unnamed.NativeAdManager;

public class SplashActivity extends AppCompatActivity {

    @BindView(R.id.iv_splash)
    LottieAnimationView ivSplash;
    @BindView(R.id.btn_start)
    Button btnStart;
    @BindView(R.id.ll_policy)
    LinearLayout llPolicy;
    @BindView(R.id.tv_policy)
    TextView tvPolicy;
    @BindView(R.id.tv_policy_click)
    TextView tvPolicyClick;
    /**
     * Wait in milliseconds, set in onCreate before either timer starts: 7000 when ads are on, 2000
     * otherwise.
     */
    int splashDuration;


    private void setupSplashAnimation() {
        String url = getString(R.string.youtubelinkbackground);
        // The animation name comes from a string resource, and loop(true) keeps it replaying for
        // the whole wait.
        ivSplash.setAnimation(url);
        ivSplash.playAnimation();
        ivSplash.loop(true);
    }

    private void onStartClick(View view) {
        startActivity(new Intent(SplashActivity.this, SlideActivity.class));
        // The ad screen is started after SlideActivity so it lies above it, and the splash then
        // finishes so Back cannot return here.
        if (AdsConfig.shouldShowAds() && NativeAdManager.isAdLoaded(SplashActivity.this, "_ad_start")) {
            startActivity(new Intent(SplashActivity.this, AdsSplashActivity.class));
        }
        finish();
    }

    @OnClick(R.id.tv_policy_click)
    public void onClick(View view) {
        // Only the policy link is bound to this handler. A failure to open the page, such as no
        // browser being installed, is caught and printed.
        switch (view.getId()) {
            case R.id.tv_policy_click:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://studio.example/policy"));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void loadSplashAd() {
        Log.e("SplashActivity", "loadNativeAdSplash()...");
        // The callback only logs; whether the ad is shown is decided by isAdLoaded when the wait
        // ends, so an ad that loads after that point is not shown from this screen.
        NativeAdManager.loadAd(this, "_ad_start", new NativeAdCallback() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("SplashActivity", "onAdLoaded()...ADS_START ");
            }

            @Override
            public void onAdError() {
                super.onAdError();
                Log.e("SplashActivity", "onAdError()...ADS_START ");
            }
        });

    }

    private void setupStartButton() {
        // A missing value counts as true, so a fresh install takes the first branch.
        boolean isFirstTime = Hawk.get("KEY_SPLASH", true);
        if (isFirstTime) {
            Hawk.put("KEY_SPLASH", true);
            // Only onFinish matters, and the 1000 ms tick interval drives an empty onTick. With
            // ads on, the button and policy row appear after 7 s.
            new CountDownTimer(splashDuration, 1000) {

                public void onTick(long millisUntilFinished) {

                }

                public void onFinish() {
                    btnStart.setVisibility(View.VISIBLE);
                    llPolicy.setVisibility(View.VISIBLE);
                }
            }.start();
            // The listener is attached now, although the button stays hidden until the timer ends.
            btnStart.setOnClickListener(view -> onStartClick(view));
        } else {
            Hawk.put("KEY_SPLASH", false);
            // Hides the start button and policy texts, so only the animation shows before the
            // automatic move to MainActivity.
            btnStart.setVisibility(View.INVISIBLE);
            tvPolicy.setVisibility(View.GONE);
            tvPolicyClick.setVisibility(View.GONE);
            startMainAfterDelay();
        }
    }

    private void startMainAfterDelay() {
        new CountDownTimer(splashDuration, 1000) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                Intent i = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(i);
                if (AdsConfig.shouldShowAds() && NativeAdManager.isAdLoaded(SplashActivity.this, "_ad_start")) {
                    startActivity(new Intent(SplashActivity.this, AdsSplashActivity.class));
                }
                finish();
            }
        }.start();
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before content is set, and the full-screen flag
        // hides the status bar during the splash.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // Computed before setupStartButton because its timers read this value.
        splashDuration = AdsConfig.shouldShowAds() ? 7000 : 2000;
        setupSplashAnimation();
        loadSplashAd();
        setupStartButton();

        // Use the stored purchase if there is one, otherwise hand the context to the billing helper
        Purchase savedPurchase = Hawk.get("prefplanpurchased");
        if (savedPurchase != null) {
            BillingHelper.restorePurchase(savedPurchase);
        } else {
            BillingHelper.checkPurchases(getApplicationContext());
        }
    }
}
