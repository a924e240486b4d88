/*
 * Shows a themed two-choice dialog for picking a large or small popup size and reports the pick to
 * a listener. Construction sets up a title-less transparent window, inflates the layout, binds the
 * views and themes them from the stored settings. It also marks the size stored under "key_size"
 * as chosen. Tapping either row calls the matching listener method and dismisses the dialog, so
 * setListener must be called before the rows are tapped.
 */
package com.zenlavex.floatingyoutube.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;
import com.zenlavex.floatingyoutube.R;

import java.util.Objects;

import unnamed.SettingsPrefs;

public class PopupSizeDialog extends Dialog {

    @BindView(R.id.jn)
    LinearLayout rlContainerPopupSize;
    @BindView(R.id.pa)
    TextView tvPopupSizeTitle;
    @BindView(R.id.dz)
    ImageView ivLarge;
    @BindView(R.id.ou)
    TextView tvLarge;
    @BindView(R.id.dg)
    ImageView ivChooseLarge;
    @BindView(R.id.ex)
    ImageView ivSmall;
    @BindView(R.id.pt)
    TextView tvSmall;
    @BindView(R.id.dh)
    ImageView ivChooseSmall;
    @BindView(R.id.g6)
    LinearLayout llChooseLarge;
    @BindView(R.id.g7)
    LinearLayout llChooseSmall;
    private SizeSelectionListener listener;

    public PopupSizeDialog(Context context) {
        super(context, R.style.in);
        initialize();
    }

    /**
     * Order matters here: the window feature must be requested before setContentView, and
     * ButterKnife.bind needs the inflated layout before applyTheme touches the bound views.
     */
    private void initialize() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.b7);
        ButterKnife.bind(this);
        applyTheme();
    }


    /**
     * Each themed resource is picked in pairs by SettingsPrefs.isDarkTheme(), one for dark and one
     * for light, and one text color is shared by the title and both labels.
     */
    private void applyTheme() {
        Glide.with(getContext()).load(SettingsPrefs.isDarkTheme() ? R.drawable.bt : R.drawable.bu).into(ivLarge);
        Glide.with(getContext()).load(SettingsPrefs.isDarkTheme() ? R.drawable.c0 : R.drawable.c1).into(ivSmall);
        Drawable drawable = getContext().getResources().getDrawable(SettingsPrefs.isDarkTheme() ? R.drawable.cm : R.drawable.cl);
        int color = getContext().getResources().getColor(SettingsPrefs.isDarkTheme() ? R.color.c5 : R.color.c0);
        rlContainerPopupSize.setBackground(drawable);
        tvPopupSizeTitle.setTextColor(color);
        tvLarge.setTextColor(color);
        tvSmall.setTextColor(color);
        // Mark the stored size as chosen; 0 means small
        int selectedSize = Hawk.get("key_size", 1);
        // Any other value, including the default 1 when nothing is stored, marks the large row.
        // The chosen row gets one drawable and the other row gets the second.
        if (selectedSize==0){
            Glide.with(getContext()).load(R.drawable.ep).into(ivChooseSmall);
            Glide.with(getContext()).load(R.drawable.eo).into(ivChooseLarge);
        } else {
            Glide.with(getContext()).load(R.drawable.ep).into(ivChooseLarge);
            Glide.with(getContext()).load(R.drawable.eo).into(ivChooseSmall);
        }
        // Both marks are tinted with the stored key color, which Color.parseColor must accept (for
        // example "#RRGGBB"), or it throws IllegalArgumentException.
        ivChooseSmall.setColorFilter(Color.parseColor(SettingsPrefs.getKeyColor()));
        ivChooseLarge.setColorFilter(Color.parseColor(SettingsPrefs.getKeyColor()));
    }

    @OnClick({R.id.g6, R.id.g7})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.g6:
                listener.onLargeSelected();
                dismiss();
                break;
            case R.id.g7:
                listener.onSmallSelected();
                dismiss();
                break;
        }
    }

    public void setListener(SizeSelectionListener listener) {
        this.listener = listener;
    }

    public interface SizeSelectionListener {
        void onSmallSelected();

        void onLargeSelected();
    }
}
