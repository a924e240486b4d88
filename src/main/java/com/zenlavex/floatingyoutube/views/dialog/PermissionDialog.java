/*
 * A non-cancelable dialog asking the user to allow a permission, themed from SettingsPrefs. The
 * constructor runs setup, which sets the layout, binds the views and loads the image with Glide.
 * It then disables cancel on back and on outside touch, and applies the theme last. The only way
 * onward is the allow control, whose click goes to the AllowListener supplied through setListener.
 */
package com.zenlavex.floatingyoutube.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenlavex.floatingyoutube.R;

import java.util.Objects;

import unnamed.SettingsPrefs;

public class PermissionDialog extends Dialog {
    @BindView(R.id.i3)
    RelativeLayout rlAllowPermission;
    @BindView(R.id.qa)
    TextView tvTitlePermission;
    @BindView(R.id.ol)
    TextView tvDetailPermission;
    @BindView(R.id.is)
    LinearLayout rlBackgroundPermission;
    @BindView(R.id.ec)
    ImageView ivPermission;

    private AllowListener listener;

    public PermissionDialog(Context context) {
        super(context, R.style.in);
        setup();
    }

    private void setup() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background means only the themed drawable set in applyTheme shows
        // around the content.
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.b5);
        // Must follow setContentView and precede the Glide load and applyTheme, which both use
        // bound views.
        ButterKnife.bind(this);

        Glide.with(getContext()).load(R.drawable.bv).into(ivPermission);

        // With both off, neither back nor an outside tap closes the dialog, so the caller must
        // dismiss it, for example from onAllow.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        applyTheme();
    }

    private void applyTheme() {
        Drawable backgroundMain = getContext().getResources().getDrawable(SettingsPrefs.isDarkTheme() ?
                R.drawable.cm :
                R.drawable.cl);

        int textColor = getContext().getResources().getColor(SettingsPrefs.isDarkTheme() ?
                R.color.c5 :
                R.color.bu);

        rlBackgroundPermission.setBackground(backgroundMain);
        tvTitlePermission.setTextColor(textColor);
        tvDetailPermission.setTextColor(textColor);
        // getKeyColor must return a string Color.parseColor accepts, such as "#RRGGBB"; otherwise
        // parseColor throws IllegalArgumentException.
        ivPermission.setColorFilter(Color.parseColor(SettingsPrefs.getKeyColor()));
        // SRC_ATOP tints the existing background in place, keeping its alpha shape while replacing
        // its colour.
        rlAllowPermission.getBackground().setColorFilter(Color.parseColor(SettingsPrefs.getKeyColor()), PorterDuff.Mode.SRC_ATOP);
    }

    public void setListener(AllowListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.i3)
    public void onViewClicked() {
        // setListener must have been called before the user clicks; the dialog does not close
        // itself here.
        listener.onAllow();
    }

    public interface AllowListener {
        void onAllow();
    }
}
