/*
 * Settings screen whose buttons are bound in onCreate and routed by view id through onClick. They
 * open a how-to screen, a privacy page, a share chooser, a feedback dialog, a rating dialog or an
 * about dialog. The rating dialog records the bar's value in ratingValue, and its submit button
 * uses that value to choose between the feedback dialog and the store listing. A native ad under
 * the key "_ad_setting" is requested at creation and placed into rlAdsSetting once its callback
 * reports it loaded. The two dialog fields are set only by their show methods, so their dismiss
 * helpers work only after those have run.
 */
package com.zenlavex.floatingyoutube.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.zenlavex.floatingyoutube.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import unnamed.AdsConfig;
import unnamed.NativeAdCallback;
import unnamed.NativeAdManager;

public class SettingActivity extends AppCompatActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn_how_to_use)
    Button btnHowToUse;
    @BindView(R.id.btn_private_policy)
    Button btnPrivatePolicy;
    @BindView(R.id.btn_share)
    Button btnShare;
    @BindView(R.id.btn_feedback)
    Button btnFeedback;
    @BindView(R.id.btn_give_us)
    Button btnGiveUs;
    @BindView(R.id.btn_about)
    Button btnAbout;
    @BindView(R.id.rl_ads_setting)
    RelativeLayout rlAdsSetting;
    /**
     * Set each time showRateDialog runs; the close icon listener and dismissRateDialog both read
     * it, so they act on the most recently built rate dialog.
     */
    private Dialog rateDialog;
    /**
     * Set each time showFeedbackDialog runs, whether it was reached from the feedback button or
     * from a low rating; dismissFeedbackDialog closes the instance built last.
     */
    private Dialog feedbackDialog;
    /**
     * Last value reported by the rating bar; it starts at 0, so submitting before the bar is
     * touched counts as a low rating.
     */
    private float ratingValue;

    private void loadAdsSettings() {
        Log.e("SettingActivity", "loadNativaAdsSettings()... ");
        // Only the loaded case leads to showNativeAds, so on an error rlAdsSetting keeps whatever
        // the layout gave it.
        NativeAdManager.loadAd(SettingActivity.this, "_ad_setting", new NativeAdCallback() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                showNativeAds();
                Log.e("SettingActivity", "onAdLoaded()...ADS_SETTING ");
            }

            @Override
            public void onAdError() {
                super.onAdError();
                Log.e("SettingActivity", "onAdError()...ADS_SETTING ");
            }
        });
    }


    private void dismissFeedbackDialog(View view) {
        feedbackDialog.dismiss();
    }

    /**
     * Builds a mailto intent whose subject joins the app label with the device maker and model,
     * e.g. "Feedback <label> on <maker> <model>", and whose body is the typed text. The chooser
     * lets the user pick the mail app, and the feedback dialog stays open after sending.
     */
    private void sendFeedback(EditText edtFeedback, View view) {
        String content = edtFeedback.getText().toString();
        String deviceModel = Build.MODEL;
        String deviceManufacturer = Build.MANUFACTURER;
        int appNameID = SettingActivity.this.getApplicationInfo().labelRes;
        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@app.example", null));
        i.putExtra(Intent.EXTRA_SUBJECT, "Feedback " + getString(appNameID) + " on " + deviceManufacturer + " " + deviceModel);
        i.putExtra(Intent.EXTRA_TEXT, content);
        startActivity(Intent.createChooser(i, "Send email..."));
    }

    /**
     * Matches the rating bar listener's signature; only the rating is kept, and the bar and
     * fromUser arguments are ignored.
     */
    private void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
        ratingValue = rating;
    }

    private void showNativeAds() {
        // showAd is reached only when the config switch allows ads and the ad for this key reports
        // as loaded; otherwise the container is left untouched.
        if (AdsConfig.shouldShowAds() && NativeAdManager.isAdLoaded(this, "_ad_setting")) {
            NativeAdManager.showAd(this, "_ad_setting", rlAdsSetting, R.layout.layout_ads_setting);
        }
    }

    private void onSubmitRatingClick(View view) {
        // Ratings of 3 or below, including the initial 0, open the feedback dialog; anything
        // above, e.g. 3.5 or 4, opens the store listing. The rate dialog itself is not dismissed
        // on either path.
        if (ratingValue <= 3) {
            showFeedbackDialog();
        } else {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // NO_HISTORY keeps the store screen out of the back stack once it is left, while
            // NEW_DOCUMENT with MULTIPLE_TASK opens it in a task separate from this app.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            // The market: scheme needs an installed store app; when none handles it, startActivity
            // throws ActivityNotFoundException and the web listing URL is opened instead.
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }

        }
    }

    @SuppressLint("SetTextI18n")
    private void showAboutDialog() {
        Dialog aboutDialog = new Dialog(this);
        aboutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        aboutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        aboutDialog.setContentView(R.layout.layout_about);
        TextView tvVersion = aboutDialog.findViewById(R.id.tv_version);
        Button btnCheckUpdate = aboutDialog.findViewById(R.id.btn_check_update);
        // The empty default means the text still reads "App Version " when the package lookup
        // fails.
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tvVersion.setText("App Version " + versionName);
        aboutDialog.show();
        btnCheckUpdate.setOnClickListener(v -> openPlayStore(v));
    }

    private void dismissRateDialog(View view) {
        rateDialog.dismiss();
    }

    /**
     * Builds a fresh untitled dialog on every call, with a transparent window background so only
     * the custom layout's artwork shows. Its views are looked up on the dialog rather than the
     * activity because they belong to the dialog's content.
     */
    private void showRateDialog() {

        rateDialog = new Dialog(this);
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        rateDialog.setContentView(R.layout.layout_submit);
        TextView tvLater = rateDialog.findViewById(R.id.tv_later);
        ImageView ivDismiss = rateDialog.findViewById(R.id.btn_close);
        TextView btnSubmit = rateDialog.findViewById(R.id.btn_submit);
        SimpleRatingBar simpleRatingBar = rateDialog.findViewById(R.id.rb_rate);

        LottieAnimationView ivRate = rateDialog.findViewById(R.id.iv_rate);
        ImageView ivBg = rateDialog.findViewById(R.id.iv_bg_popup_rate);
        ImageView ivRibbon = rateDialog.findViewById(R.id.iv_ribbon_givename);

        // The close icon and the "later" text only dismiss; only the submit button acts on the
        // rating.
        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateDialog.dismiss();
            }
        });
        Glide.with(SettingActivity.this).load(R.drawable.bg_popup_rate).into(ivBg);
        Glide.with(SettingActivity.this).load(R.drawable.ribbon_givename).into(ivRibbon);
        ivRate.setAnimation(getString(R.string.rate_img));
        ivRate.playAnimation();

        simpleRatingBar.setOnRatingBarChangeListener((simpleRatingBar1, rating, fromUser) -> onRatingChanged(simpleRatingBar1, rating, fromUser));

        tvLater.setOnClickListener(v -> dismissRateDialog(v));
        btnSubmit.setOnClickListener(v -> onSubmitRatingClick(v));
        rateDialog.show();
    }

    /**
     * Uses the same store-or-web fallback as the high-rating branch of onSubmitRatingClick, and is
     * reached from the about dialog's update button.
     */
    private void openPlayStore(View view) {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    private void showFeedbackDialog() {
        feedbackDialog = new Dialog(this);
        feedbackDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        feedbackDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        feedbackDialog.setContentView(R.layout.layout_feedback);
        EditText edtFeedback = feedbackDialog.findViewById(R.id.edt_feedback);
        Button btnSend = feedbackDialog.findViewById(R.id.btn_send);
        ImageView ivClose = feedbackDialog.findViewById(R.id.btn_close);
        ImageView ivFeedback = feedbackDialog.findViewById(R.id.iv_feedback);
        Glide.with(SettingActivity.this).load(R.drawable.feedback_popup).into(ivFeedback);
        ivClose.setOnClickListener(v -> dismissFeedbackDialog(v));
        btnSend.setOnClickListener(v -> sendFeedback(edtFeedback, v));
        feedbackDialog.show();
    }

    /**
     * Shares plain text made of a fixed recommendation line followed by the web store link built
     * from this app's package name.
     */
    private void shareApp() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "\nLet me recommend you this application\n\n";
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
        shareBody = shareBody + "https://play.google.com/store/apps/details?id=" + getPackageName() + " \n\n";
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "choose one"));
    }

    private void openPrivacyPolicy() {
        // Skips the launch when the activity is already finishing. Any failure to open the page,
        // such as no browser being installed, is caught and only printed.
        if (!isFinishing()) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://studio.example/policy"));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void openHowToUse() {
        startActivity(new Intent(SettingActivity.this, HowToUseActivity.class));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to views inflated by this
        // activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @OnClick({R.id.iv_back, R.id.btn_how_to_use, R.id.btn_private_policy, R.id.btn_share,
            R.id.btn_feedback, R.id.btn_give_us, R.id.btn_about})
    public void onClick(View view) {
        // Each case matches an id in the @OnClick list above; the binding class forwards taps on
        // those views to this method.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_how_to_use:
                openHowToUse();
                break;
            case R.id.btn_private_policy:
                openPrivacyPolicy();
                break;
            case R.id.btn_share:
                shareApp();
                break;
            case R.id.btn_feedback:
                showFeedbackDialog();
                break;
            case R.id.btn_give_us:
                showRateDialog();
                break;
            case R.id.btn_about:
                showAboutDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it. Ads are requested after binding because a successful load writes into rlAdsSetting.
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        loadAdsSettings();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
