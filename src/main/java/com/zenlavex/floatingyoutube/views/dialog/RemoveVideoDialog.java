/*
 * Asks the user to confirm removing a video. The constructor builds a dialog with no title, binds
 * the views and themes them from SettingsPrefs. The no view only closes the dialog. The yes view
 * first calls the YesClickListener passed to setListener, then closes it.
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

public class RemoveVideoDialog extends Dialog {

    @BindView(R.id.as)
    TextView btnNoRemove;
    @BindView(R.id.aw)
    TextView btnYesRemove;
    @BindView(R.id.q_)
    TextView tvTitleClear;
    @BindView(R.id.ig)
    RelativeLayout rlBackgroundDialogRemove;
    /**
     * Has no default value and onViewClicked calls it without a null check, so setListener must be
     * called before the yes view can be tapped.
     */
    private YesClickListener listener;

    public RemoveVideoDialog(Context context) {
        super(context, R.style.in);
        initViews();
    }

    private void initViews() {
        // The title feature has to be requested before setContentView, and binding has to follow
        // it, which fixes this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.b8);
        ButterKnife.bind(this);
        applyTheme();
    }

    private void applyTheme() {
        Drawable bg = getContext().getResources().getDrawable(SettingsPrefs.isDarkTheme() ?R.drawable.cm :R.drawable.cl);
        int titleTextColor = getContext().getResources().getColor(SettingsPrefs.isDarkTheme()? R.color.c5: R.color.bu);
        // The no button gets a theme drawable, while the yes button keeps its own background and
        // is tinted with the key color below.
        Drawable btnBg = getContext().getResources().getDrawable(SettingsPrefs.isDarkTheme()? R.drawable.d4: R.drawable.d3);

        rlBackgroundDialogRemove.setBackground(bg);
        tvTitleClear.setTextColor(titleTextColor);

        btnNoRemove.setBackground(btnBg);
        btnNoRemove.setTextColor(titleTextColor);

        // Color.parseColor throws IllegalArgumentException if getKeyColor returns a string it
        // cannot parse.
        btnYesRemove.getBackground().setColorFilter(Color.parseColor(SettingsPrefs.getKeyColor()),
                PorterDuff.Mode.SRC_ATOP);
    }

    @OnClick({R.id.as, R.id.aw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.as:
                dismiss();
                break;
            case R.id.aw:
                // The callback runs before dismiss, so an exception thrown from it leaves the
                // dialog open.
                listener.onClickYes();
                dismiss();
                break;
        }
    }

    public void setListener(YesClickListener listener) {
        this.listener = listener;
    }

    public interface YesClickListener {
        void onClickYes();
    }
}
