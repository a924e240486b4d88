/*
 * Shows a full-screen background loaded with Glide and closes itself after three seconds. Back
 * closes it sooner and also cancels the pending timer.
 */
package com.zenlavex.floatingyoutube.activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenlavex.floatingyoutube.R;

public class FinishActivity extends AppCompatActivity {
    /**
     * Kept as a field so onBackPressed can cancel the timer started in onCreate.
     */
    CountDownTimer countDownTimer;
    @BindView(R.id.iv_bg_finish)
    ImageView ivBgFinish;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_finish);
        ButterKnife.bind(this);

        loadBackground();

        // Closes the screen by itself after three seconds.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                finish();
            }
        };
        countDownTimer.start();

    }

    private void loadBackground() {
        Glide.with(this).load(R.drawable.bg_seeyounexttime).into(ivBgFinish);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cancelling stops the timer's onFinish from calling finish() after back has already
        // acted.
        countDownTimer.cancel();
    }
}
