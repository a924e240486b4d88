/*
 * Shows an about screen in a transparent, untitled dialog. It inflates the layout, binds the
 * views, colors them from the dark-theme setting and the key color, and fills in the app's version
 * name. Its update button opens the app's store page, falling back to the web page when no app
 * handles the store link.
 */
package com.zenlavex.floatingyoutube.views.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlavex.floatingyoutube.R;

import java.util.Objects;

import unnamed.SettingsPrefs;

public class AboutDialog extends Dialog {
    @BindView(R.id.qg)
    TextView tvVersion;
    @BindView(R.id.ob)
    TextView tvCheckUpdate;
    @BindView(R.id.o6)
    TextView tvAllRight;
    @BindView(R.id.fy)
    LinearLayout llBackgroundDialogAbout;
    @BindView(R.id.e2)
    ImageView ivLogo;
    @BindView(R.id.o7)
    TextView tvAppName;

    public AboutDialog(Context context) {
        super(context, R.style.in);
        setup();
    }

    private void setup() {
        // This must come before setContentView, because Android refuses window features once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.b0);
        // Binding needs the inflated layout, and setupThemeChange and the version text use the
        // bound fields, so they come after it.
        ButterKnife.bind(this);
        setupThemeChange();
        // If the package lookup fails, versionName stays empty and the label reads "Version " with
        // nothing after it.
        String versionName = "";
        try {
            versionName = getContext().getPackageManager()
                    .getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionName = "Version " + versionName;
        tvVersion.setText(versionName);
    }

    private void setupThemeChange() {
        // The dark theme picks one background and text color pair and the light theme the other;
        // isDarkTheme is read separately for each.
        Drawable background = getContext().getResources().getDrawable(SettingsPrefs.isDarkTheme() ? R.drawable.cm : R.drawable.cl);
        int textColor = getContext().getResources().getColor(SettingsPrefs.isDarkTheme() ? R.color.c5 : R.color.bu);

        llBackgroundDialogAbout.setBackground(background);
        tvVersion.setTextColor(textColor);
        tvAllRight.setTextColor(textColor);
        // The key color must be a string Color.parseColor accepts, or this throws
        // IllegalArgumentException.
        ivLogo.setColorFilter(Color.parseColor(SettingsPrefs.getKeyColor()));
        tvAppName.setTextColor(Color.parseColor(SettingsPrefs.getKeyColor()));

        // SRC_ATOP paints the key color only where the button's existing background is drawn,
        // which keeps its shape.
        tvCheckUpdate.getBackground().setColorFilter(Color.parseColor(SettingsPrefs.getKeyColor()), PorterDuff.Mode.SRC_ATOP);
    }

    @OnClick(R.id.ob)
    public void onViewClicked() {
        final String appPackageName = getContext().getPackageName();
        try {
            // The market scheme opens the store app directly. If no activity handles it,
            // startActivity throws ActivityNotFoundException and the catch opens the same details
            // page over http.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
            // The store page opens as its own document task and is not kept in the back history.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }
}
