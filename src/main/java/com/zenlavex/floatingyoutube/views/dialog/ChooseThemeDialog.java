/*
 * A theme picker. Tapping the light or dark row stores the choice as a boolean under the
 * "switch_dark_theme_" key with Hawk, tells the listener if one is set, then dismisses the dialog.
 */
package com.zenlavex.floatingyoutube.views.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.zenlavex.floatingyoutube.R;

public class ChooseThemeDialog extends Dialog {
    @BindView(R.id.ge)
    LinearLayout llThemeLight;
    @BindView(R.id.gd)
    LinearLayout llThemeDark;
    @BindView(R.id.f3)
    ImageView ivThemeLight;
    @BindView(R.id.f2)
    ImageView ivThemeDark;

    private ThemeChangeListener listener;

    protected ChooseThemeDialog() {
        super(null);
    }

    @OnClick({R.id.ge, R.id.gd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // ge stores false (light) and gd stores true (dark). The value is saved before the
            // listener is called, so it is already stored when the listener runs.
            case R.id.ge:
                Hawk.put("switch_dark_theme_", false);
                notifyListener();
                dismiss();
                break;
            case R.id.gd:
                Hawk.put("switch_dark_theme_", true);
                notifyListener();
                dismiss();
                break;
        }
    }

    private void notifyListener() {
        // With no listener set, the choice is only saved.
        if (listener != null) {
            listener.onThemeChanged();
        }
    }

    public interface ThemeChangeListener {
        void onThemeChanged();
    }
}
