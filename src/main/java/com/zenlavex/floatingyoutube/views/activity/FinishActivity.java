/*
 * Shows a full-screen farewell image and text, colored for the current theme. It then closes
 * itself three seconds later with a CountDownTimer whose ticks do nothing.
 */
package com.zenlavex.floatingyoutube.views.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenlavex.floatingyoutube.R;

import unnamed.SettingsPrefs;

public class FinishActivity extends BaseActivity {

    CountDownTimer exitTimer;
    @BindView(R.id.es)
    ImageView ivSeeYou;
    @BindView(R.id.pn)
    TextView tvSeeYou;
    @BindView(R.id.ii)
    RelativeLayout rlBackgroundFinish;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features and fullscreen flags are set before super.onCreate and setContentView,
        // because requestWindowFeature must come before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a7);
        ButterKnife.bind(this);

        applyColors();
        loadImage();

        // 3000 ms in total with 1000 ms ticks; only onFinish acts, by calling finish.
        exitTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                finish();
            }
        };
        exitTimer.start();
    }

    private void applyColors() {
        // Text and background pick their colors from the dark-theme flag, the same pairing
        // ChooseColorActivity uses.
        final int textColor = getResources().getColor(SettingsPrefs.isDarkTheme()
                ? R.color.c5 : R.color.bu);
        final int back = getResources().getColor(SettingsPrefs.isDarkTheme()
                ? R.color.b3 : R.color.c5);

        tvSeeYou.setTextColor(textColor);
        rlBackgroundFinish.setBackgroundColor(back);
    }

    private void loadImage() {
        // Glide loads the drawable resource into the image view.
        Glide.with(this).load(R.drawable.bz).into(ivSeeYou);
    }
}
