/*
 * A confirmation dialog for clearing history. setup inflates a transparent, untitled layout, binds
 * its views and colors them for the current theme and key color. Yes calls the listener's onClear
 * and then closes the dialog; No only closes it.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlavex.floatingyoutube.R;

import java.util.Objects;

import unnamed.SettingsPrefs;

public class ClearHistoryDialog extends Dialog {

    @BindView(R.id.ar)
    TextView btnNoClear;
    @BindView(R.id.av)
    TextView btnYesClear;
    @BindView(R.id.q_)
    TextView tvTitleClear;
    @BindView(R.id.fh)
    RelativeLayout rlBackgroundDialogClear;
    
    /**
     * Set through setListener. It must be set before Yes is tapped, because onClear is called on
     * it without a check.
     */
    private ClearListener listener;
    
    public ClearHistoryDialog(Context context) {
        super(context, R.style.in);
        setup();
    }
    
    private void setup() {
        // requestWindowFeature must come before setContentView, and binding must come after it so
        // setupThemeChange finds the views.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.b2);
        ButterKnife.bind(this);
        setupThemeChange();
    }
    
    private void setupThemeChange() {
        Drawable background = getContext().getResources().getDrawable(SettingsPrefs.isDarkTheme() ? R.drawable.cm : R.drawable.cl);
        int textColor = getContext().getResources().getColor(SettingsPrefs.isDarkTheme() ? R.color.c5 : R.color.bu);
        // No gets a theme-specific background and the shared text color, while Yes keeps its own
        // background tinted with the key color.
        Drawable backgroundYesNo = getContext().getResources().getDrawable(SettingsPrefs.isDarkTheme() ? R.drawable.d4 : R.drawable.d3);

        rlBackgroundDialogClear.setBackground(background);
        tvTitleClear.setTextColor(textColor);
        btnNoClear.setBackground(backgroundYesNo);
        btnNoClear.setTextColor(textColor);
        btnYesClear.getBackground().setColorFilter(Color.parseColor(SettingsPrefs.getKeyColor()), PorterDuff.Mode.SRC_ATOP);
    }

    @OnClick({R.id.ar, R.id.av})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.av:
                // The listener runs before dismiss(), so it is called while the dialog is still
                // showing.
                listener.onClear();
                dismiss();
                break;
            case R.id.ar:
                dismiss();
                break;
        }
    }
    
    /**
     * Replaces any earlier listener; only the last one set receives onClear.
     */
    public void setListener(ClearListener listener) {
        this.listener = listener;
    }
    
    public interface ClearListener {
        void onClear();
    }
}
