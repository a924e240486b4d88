/*
 * A feedback form dialog. setup inflates a transparent, untitled layout, binds the views, loads an
 * image with Glide and applies theme colors. A caller may pass a star rating with setRating; Send
 * hands that rating and the typed text to FeedbackSender and closes the dialog, while Later only
 * closes it.
 */
package com.zenlavex.floatingyoutube.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenlavex.floatingyoutube.R;

import java.util.Objects;

import unnamed.FeedbackSender;
import unnamed.SettingsPrefs;

public class FeedbackDialog extends Dialog {

    @BindView(R.id.op)
    TextView tvFeedbackTitle;
    @BindView(R.id.c0)
    EditText edtFeedback;
    @BindView(R.id.po)
    TextView tvSend;
    @BindView(R.id.ov)
    TextView tvLater;
    @BindView(R.id.g0)
    LinearLayout llBackgroundFeedback;
    @BindView(R.id.dq)
    ImageView ivFeedback;

    /**
     * Stays 0 unless setRating is called before Send is tapped.
     */
    private float rating = 0;

    public FeedbackDialog(Context context) {
        super(context, R.style.in);
        setup();
    }

    private void setup() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.a4);
        ButterKnife.bind(this);
        // Glide loads the drawable resource into the image view; this comes after binding so
        // ivFeedback exists.
        Glide.with(getContext()).load(R.drawable.br).into(ivFeedback);
        setupThemeChange();
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    private void setupThemeChange() {
        Drawable background = getContext().getResources().getDrawable(SettingsPrefs.isDarkTheme() ? R.drawable.cm : R.drawable.cl);
        int textColor = getContext().getResources().getColor(SettingsPrefs.isDarkTheme() ? R.color.c5 : R.color.bu);

        llBackgroundFeedback.setBackground(background);
        tvFeedbackTitle.setTextColor(textColor);
        // Only Send is tinted with the key color, which must parse with Color.parseColor.
        tvSend.getBackground().setColorFilter(Color.parseColor(SettingsPrefs.getKeyColor()), PorterDuff.Mode.SRC_ATOP);
    }

    @OnClick({R.id.ov, R.id.po})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ov:
                dismiss();
                break;
            case R.id.po:
                // The text is sent as typed; an empty box sends an empty string.
                String feedback = edtFeedback.getText().toString();
                // The cast truncates, so a rating of 4.5 is sent as 4.
                FeedbackSender.send(getContext(), (int) rating, feedback);
                dismiss();
                break;
        }
    }
}
