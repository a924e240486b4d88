/*
 * Shows a launch screen tinted for the current theme, waits on AdHelper.load, then either reveals
 * a start button with a policy link or moves straight on. openMainActivity is the only exit: it
 * opens the main screen, adds the how-to-use screen while key_tip is not stored as true, and shows
 * the __it_start ad when AdHelper reports it enabled and ready.
 */
package com.zenlavex.floatingyoutube.views.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.orhanobut.hawk.Hawk;
import com.zenlavex.floatingyoutube.R;

import unnamed.AdHelper;
import unnamed.AppLinks;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.value.LottieValueCallback;
import unnamed.SettingsPrefs;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.au)
    Button btnStart;
    @BindView(R.id.p9)
    TextView tvPolicyClick;
    @BindView(R.id.p8)
    TextView tvPolicy;
    @BindView(R.id.ga)
    LinearLayout llPolicy;
    @BindView(R.id.j8)
    RelativeLayout rlBackgroundSplash;
    @BindView(R.id.gj)
    LottieAnimationView lottieLogo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // no title bar, fullscreen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Window features must be requested before setContentView, so these calls come first.
        // ButterKnife.bind must follow setContentView because it finds views in the content, and
        // applyLogoColor uses those bound fields.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ab);
        ButterKnife.bind(this);
        applyLogoColor();
        startSplashFlow();
    }

    private void applyLogoColor() {
        int backgroundColor = getResources().getColor(
                SettingsPrefs.isDarkTheme() ? R.color.b3 : R.color.c5);
        rlBackgroundSplash.setBackgroundColor(backgroundColor);

        // KeyPath("**") matches every layer, so the whole animation is recoloured. SRC_ATOP keeps
        // each layer's shape and replaces its colour. getValue rereads the key colour on each
        // call, and the string must be one Color.parseColor accepts, such as #RRGGBB.
        lottieLogo.addValueCallback(new KeyPath("**"),
                LottieProperty.COLOR_FILTER,
                new LottieValueCallback<ColorFilter>() {
                    @Override
                    public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
                        return new PorterDuffColorFilter(
                                Color.parseColor(SettingsPrefs.getKeyColor()),
                                PorterDuff.Mode.SRC_ATOP);
                    }
                });
    }

    private void startSplashFlow() {
        AdHelper.load(this, "__it_start", () -> showStartButton());
    }

    private void showStartButton() {
        // key_splash defaults to true, so a first launch shows the start button. Once the button
        // stores false, later launches skip straight to the main screen.
        boolean showSplash = Hawk.get("key_splash", true);
        if (showSplash) {
            btnStart.setVisibility(View.VISIBLE);
            llPolicy.setVisibility(View.VISIBLE);
        } else {
            openMainActivity();
        }
    }

    @OnClick({R.id.au, R.id.p9})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.au:
                Hawk.put("key_splash", false);
                openMainActivity();
                break;
            case R.id.p9:
                try {
                    // Any exception, for example when no app can open the link, is only printed,
                    // and the splash stays on screen.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppLinks.getPolicyUrl(this))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void openMainActivity() {
        // HowToUseActivity starts after MainActivity2, so it opens on top of it. finish then
        // removes the splash so Back does not return to it.
        startActivity(new Intent(this, MainActivity2.class));
        if (!Hawk.get("key_tip", false)) {
            startActivity(new Intent(this, HowToUseActivity.class));
        }
        if (AdHelper.isEnabled(this) && AdHelper.isReady(this,"__it_start")) {
            AdHelper.show(this,"__it_start");
        }
        finish();
    }

}
