/*
 * Shows a themed dialog that asks the user to rate the app on a star bar and routes the answer by
 * score. The constructor removes the title, makes the window background transparent, inflates the
 * layout, binds fields and clicks through ButterKnife, loads an image into ivRate and applies
 * light or dark colors from SettingsPrefs. The rate view sends low scores to a FeedbackDialog and
 * high scores to the Google Play listing. The later view just closes the dialog.
 */
package com.zenlavex.floatingyoutube.views.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenlavex.floatingyoutube.R;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.Objects;

import unnamed.SettingsPrefs;

public class RateDialog extends Dialog {

    @BindView(R.id.ho)
    ScaleRatingBar rbRate;
    @BindView(R.id.pj)
    TextView tvRate;
    @BindView(R.id.ov)
    TextView tvLater;
    @BindView(R.id.g1)
    LinearLayout llBackgroundRate;
    @BindView(R.id.pk)
    TextView tvRateTitle;
    @BindView(R.id.ep)
    ImageView ivRate;

    public RateDialog(Context context) {
        super(context, R.style.in);
        initViews();
    }

    private void initViews() {
        // requestWindowFeature must come before setContentView, so it runs first; the transparent
        // window lets only the layout's own background show.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.a9);
        // Must follow setContentView, because binding searches the content just set; the fields
        // applyTheme uses are null until this runs.
        ButterKnife.bind(this);
        Glide.with(getContext()).load(R.drawable.bx).into(ivRate);
        applyTheme();
    }

    private void applyTheme() {
        // The theme is read once when the dialog is built, so a later change to the setting does
        // not restyle an open dialog.
        Drawable bg = getContext().getResources().getDrawable(SettingsPrefs.isDarkTheme() ?R.drawable.cm :R.drawable.cl);
        int titleTextColor = getContext().getResources().getColor(SettingsPrefs.isDarkTheme()? R.color.c5: R.color.bu);
        llBackgroundRate.setBackground(bg);
        tvRateTitle.setTextColor(titleTextColor);

        // getKeyColor must return a string Color.parseColor accepts, such as "#RRGGBB", or this
        // throws IllegalArgumentException; SRC_ATOP tints the rate view's existing background with
        // that color.
        tvRate.getBackground().setColorFilter(Color.parseColor(SettingsPrefs.getKeyColor()),
                PorterDuff.Mode.SRC_ATOP);
    }

    @OnClick({R.id.pj, R.id.ov})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pj:
                // Scores split three ways: 0 shows a toast and keeps the dialog open, a score up
                // to and including 3 goes to feedback, and a higher one such as 4 opens the store.
                if (rbRate.getRating() <= 0) {
                    Toast.makeText(getContext(), "Please rating star before submit !", Toast.LENGTH_SHORT).show();
                } else if (rbRate.getRating() <= 3) {
                    FeedbackDialog feedbackDialog = new FeedbackDialog(getContext());
                    // The score is passed on before this dialog is dismissed, leaving the feedback
                    // dialog on screen with it.
                    feedbackDialog.setRating(rbRate.getRating());
                    feedbackDialog.show();
                    dismiss();
                } else {
                    final String appPackageName = getContext().getPackageName();
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));

                    // Opens the store activity in a new task and keeps it out of the history
                    // stack.
                    rateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    boolean marketFound = false;
                    try {
                        getContext().startActivity(rateIntent);
                        marketFound = true;

                    } catch (ActivityNotFoundException e) {
                        // No store app installed; the web page is opened below
                    }
                    // The web page opens only when no app handled the market: link, so the user
                    // never gets both.
                    if (!marketFound) {
                        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName()));
                        getContext().startActivity(webIntent);
                    }
                    dismiss();
                }
                break;
            case R.id.ov:
                dismiss();
                break;
        }
    }
}
