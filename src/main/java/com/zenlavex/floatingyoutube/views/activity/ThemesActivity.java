/*
 * Shows a theme settings screen with a dark-mode switch and an accent-color row. onCreate binds
 * the views through ButterKnife, sets the switch from SettingsPrefs and builds a fixed list of ten
 * colors. onResume then refreshes the premium lock and the "new" badge, repaints the bound views
 * for light or dark mode, and shows the swatch of the saved color. Toggling the switch saves the
 * flag with Hawk, repaints and posts a DarkThemeEvent on the default EventBus. Tapping the dark
 * row flips the switch for premium users; for everyone else it opens a purchase offer whose
 * success callback posts PremiumPurchasedEvent and unlocks the switch.
 */
package com.zenlavex.floatingyoutube.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.zenlavex.floatingyoutube.R;
import com.zenlavex.floatingyoutube.models.ColorModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import unnamed.DarkThemeEvent;
import unnamed.FeatureBadgeUtils;
import unnamed.BillingHelper;
import unnamed.PremiumPurchasedEvent;
import unnamed.PurchaseOfferManager;
import unnamed.SettingsPrefs;

public class ThemesActivity extends BaseActivity {

    @BindView(R.id.d_)
    ImageView ivBackTheme;
    @BindView(R.id.i_)
    RelativeLayout rlBackTheme;
    @BindView(R.id.od)
    TextView tvChooseTheme;
    @BindView(R.id.dp)
    ImageView ivDarkTheme;
    @BindView(R.id.id)
    RelativeLayout rlBackgroundDarkTheme;
    @BindView(R.id.cu)
    View imgNewsDarkTheme;
    @BindView(R.id.oi)
    TextView tvDarkTheme;
    @BindView(R.id.n5)
    SwitchCompat switchDarkTheme;
    @BindView(R.id.e0)
    ImageView ivLockDarktheme;
    @BindView(R.id.jt)
    RelativeLayout rlDividerDark;
    @BindView(R.id.jq)
    RelativeLayout rlDarkTheme;
    @BindView(R.id.dn)
    ImageView ivColor;
    @BindView(R.id.ic)
    RelativeLayout rlBackgroundColor;
    @BindView(R.id.og)
    TextView tvColor;
    @BindView(R.id.ji)
    RelativeLayout rlColor;
    @BindView(R.id.j9)
    RelativeLayout rlBackgroundTheme;
    @BindView(R.id.df)
    ImageView ivChooseColor;
    @BindView(R.id.e7)
    ImageView ivMoreColor;

    /**
     * These lists let updateThemeColors restyle views in bulk. Their ids overlap the single fields
     * above, so each of these views can be reached both ways.
     */
    @BindViews({R.id.jq, R.id.ji})
    List<View> viewClick;

    @BindViews({R.id.id, R.id.ic})
    List<View> viewBackgroundIcon;

    @BindViews({R.id.od, R.id.oi, R.id.og})
    List<TextView> viewText;

    @BindViews({R.id.d_, R.id.dp, R.id.dn})
    List<ImageView> viewIcon;

    @BindViews({R.id.jt})
    List<View> viewDivider;

    /**
     * Filled once in setupDarkThemeAndColors. The list order matters because updateThemeColors
     * scans it front to back, and ChooseColorActivity receives this same list.
     */
    private ArrayList<ColorModel> colorList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac);

        // Must run after setContentView so the ids resolve, and before setupDarkThemeAndColors,
        // which uses switchDarkTheme.
        ButterKnife.bind(this);

        setupDarkThemeAndColors();
    }

    private void setupDarkThemeAndColors() {
        // Dark theme toggle
        switchDarkTheme.setChecked(SettingsPrefs.isDarkTheme());
        // The listener is attached only after the initial setChecked. Restoring the saved state
        // therefore does not write the flag again or post a DarkThemeEvent.
        switchDarkTheme.setOnCheckedChangeListener(this::onDarkThemeToggled);

        // Build color list
        colorList.add(new ColorModel("Default",      R.drawable.dh, "#3478F5"));
        // Each entry pairs a display name, a swatch drawable and a hex color string. The display
        // name is the key that updateThemeColors compares with the value saved under
        // "key_color_name".
        colorList.add(new ColorModel("Desire",       R.drawable.dk, "#EB3B5A"));
        colorList.add(new ColorModel("Beniukon Bronze", R.drawable.dg, "#FA8231"));
        colorList.add(new ColorModel("NYC Taxi",     R.drawable.dn, "#F7B731"));
        colorList.add(new ColorModel("Algal Fuel",   R.drawable.df, "#20BF6B"));
        colorList.add(new ColorModel("Turquoise Topaz", R.drawable.color_turquoise_topaz, "#0FB9B1"));
        colorList.add(new ColorModel("Boyzone",      R.drawable.dj, "#2D98DA"));
        colorList.add(new ColorModel("Gloomy Purple",R.drawable.dl, "#8854D0"));
        colorList.add(new ColorModel("Innuendo",     R.drawable.dm, "#A5B1C2"));
        colorList.add(new ColorModel("Blue Horizon", R.drawable.di, "#4B6584"));
    }

    /**
     * Runs whenever the switch's checked state changes, including when onViewClicked flips it. The
     * flag is saved first, so the repaint and the event post both come after the new value is
     * written.
     */
    private void onDarkThemeToggled(CompoundButton btn, boolean checked) {
        Hawk.put("switch_dark_theme_", checked);
        updateThemeColors();
        EventBus.getDefault().post(new DarkThemeEvent());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so state that changed while another screen was on top, such as a
        // purchase or a new color choice, shows on return.
        updateLockVisibility();
        updateThemeColors();
        updateNewsBadge();
    }

    /**
     * Non-premium users see the lock icon in place of the switch. Premium users get the switch and
     * no lock.
     */
    private void updateLockVisibility() {
        boolean premium = BillingHelper.isPremium(this);
        ivLockDarktheme.setVisibility(premium ? View.GONE : View.VISIBLE);
        switchDarkTheme.setVisibility(premium ? View.VISIBLE : View.GONE);
    }

    /**
     * The badge stays visible until the dark row is tapped once, because that tap marks the
     * feature as seen.
     */
    private void updateNewsBadge() {
        imgNewsDarkTheme.setVisibility(
                FeatureBadgeUtils.isFeatureSeen("new_feature_dark_theme")
                        ? View.GONE : View.VISIBLE);
    }

    /**
     * Both branches style the same five view groups. A view added to one of the groups is
     * therefore restyled in both modes.
     */
    private void updateThemeColors() {
        rlBackgroundTheme.setBackgroundColor(
                getResources().getColor(SettingsPrefs.isDarkTheme() ? R.color.b3 : R.color.c5));

        if (SettingsPrefs.isDarkTheme()) {
            for (View v : viewClick)
                v.setBackground(getResources().getDrawable(R.drawable.db));
            for (View v : viewBackgroundIcon)
                v.setBackground(getResources().getDrawable(R.drawable.cr));
            for (TextView tv : viewText)
                tv.setTextColor(getResources().getColor(R.color.c5));
            for (ImageView iv : viewIcon)
                iv.setColorFilter(getResources().getColor(R.color.c5));
            for (View v : viewDivider)
                v.setBackgroundColor(getResources().getColor(R.color.bh));
        } else {
            for (View v : viewClick)
                v.setBackground(getResources().getDrawable(R.drawable.da));
            for (View v : viewBackgroundIcon)
                v.setBackground(getResources().getDrawable(R.drawable.cq));
            for (TextView tv : viewText)
                tv.setTextColor(getResources().getColor(R.color.bu));
            for (ImageView iv : viewIcon)
                iv.setColorFilter(getResources().getColor(R.color.bu));
            for (View v : viewDivider)
                v.setBackgroundColor(getResources().getColor(R.color.bg));
        }

        // Falls back to "Default" when nothing is saved. Each entry that does not match resets the
        // swatch to R.drawable.dh before the next entry is checked. A match therefore ends on its
        // own swatch, and no match ends on dh. Example: with "Desire" saved, the "Default" entry
        // sets dh, then "Desire" sets dk and the loop stops.
        String savedColor = Hawk.get("key_color_name", "Default");
        for (ColorModel color : colorList) {
            if (TextUtils.equals(savedColor, color.getNameColor())) {
                ivChooseColor.setImageResource(color.getCircleColor());
                break;
            }
            ivChooseColor.setImageResource(R.drawable.dh);
        }
    }

    @OnClick({R.id.i_, R.id.ji, R.id.jq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.i_:
                onBackPressed();
                break;
            case R.id.ji:
                Intent intent = new Intent(this, ChooseColorActivity.class);
                // The list is passed as a Serializable extra, so ColorModel must be serializable
                // for the intent to be delivered.
                intent.putExtra("ARRAY_COLOR", colorList);
                startActivity(intent);
                break;
            case R.id.jq:
                // The badge is marked seen on every tap, whether or not the user is premium.
                FeatureBadgeUtils.markFeatureSeen("new_feature_dark_theme");
                updateNewsBadge();
                if (BillingHelper.isPremium(this)) {
                    // Setting the opposite value fires onDarkThemeToggled, which does the save,
                    // the repaint and the event post.
                    switchDarkTheme.setChecked(!SettingsPrefs.isDarkTheme());
                } else {
                    showDarkThemeOffer("offer_from_dark_theme");
                }
                break;
        }
    }

    private void showDarkThemeOffer(String placementId) {
        new PurchaseOfferManager(this, this::onPremiumUnlocked).showOffer(placementId);
    }

    /**
     * Only the lock needs refreshing after a purchase; the colors do not depend on premium state.
     */
    private void onPremiumUnlocked() {
        PremiumPurchasedEvent event = new PremiumPurchasedEvent();
        EventBus.getDefault().post(event);
        updateLockVisibility();
    }

}
