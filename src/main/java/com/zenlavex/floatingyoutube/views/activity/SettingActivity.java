/*
 * Runs a settings screen whose rows open other activities, dialogs, a share chooser or a purchase
 * offer, with its state kept in Hawk storage and SettingsPrefs. onCreate binds views, asks for a
 * native ad and builds the language list; onResume then re-reads premium status, popup size, theme
 * and badge state into the views each time the screen comes back to the front. Choices made here
 * are saved to storage and posted on the default EventBus as theme, size or premium events so
 * other parts of the app can react. Toggling the dark theme from its row works only for premium
 * users; other users are sent to the offer flow, whose unlock callback refreshes the views that
 * depend on premium status.
 */
package com.zenlavex.floatingyoutube.views.activity;

import android.content.Intent;
import android.net.Uri;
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
import com.zenlavex.floatingyoutube.models.LanguageModel;
import com.zenlavex.floatingyoutube.views.dialog.AboutDialog;
import com.zenlavex.floatingyoutube.views.dialog.FeedbackDialog;
import com.zenlavex.floatingyoutube.views.dialog.PopupSizeDialog;
import com.zenlavex.floatingyoutube.views.dialog.RateDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AdCallback;
import unnamed.AdHelper;
import unnamed.AdViewUtils;
import unnamed.AppLinks;
import unnamed.BillingHelper;
import org.greenrobot.eventbus.EventBus;
import unnamed.ChangeSizeEvent;
import unnamed.DarkThemeEvent;
import unnamed.FeatureBadgeUtils;
import unnamed.PremiumPurchasedEvent;
import unnamed.PurchaseOfferManager;
import unnamed.ScreenUtils;
import unnamed.SettingsPrefs;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.iv_back_setting)
    ImageView ivBackSetting;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.rl_back_setting)
    RelativeLayout rlBackSetting;
    @BindView(R.id.rl_get_premium)
    RelativeLayout rlGetPremium;
    @BindView(R.id.rl_theme)
    RelativeLayout rlThemes;
    @BindView(R.id.iv_themes)
    ImageView ivThemes;
    @BindView(R.id.tv_themes)
    TextView tvThemes;
    @BindView(R.id.switch_dark_theme)
    SwitchCompat switchDarkTheme;
    @BindView(R.id.iv_more_themes)
    ImageView ivPopupSize;
    @BindView(R.id.tv_more_popup_size)
    TextView tvMorePopupSize;
    @BindView(R.id.tv_more_language)
    TextView tvMoreLanguage;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.rl_language)
    RelativeLayout rlLanguage;
    @BindView(R.id.rl_rate)
    RelativeLayout rlRate;
    @BindView(R.id.rl_popup_size)
    RelativeLayout rlPopupSize;
    @BindView(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    @BindView(R.id.rl_policy)
    RelativeLayout rlPolicy;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;
    @BindView(R.id.iv_information_about)
    ImageView ivAbout;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.rl_how_to_use)
    RelativeLayout rlHowToUse;
    @BindView(R.id.iv_how_to_use)
    ImageView ivHowToUse;
    @BindView(R.id.tv_how_to_use)
    TextView tvHowToUse;
    @BindView(R.id.iv_dark_theme_)
    ImageView ivDarkTheme;
    @BindView(R.id.tv_dark_theme)
    TextView tvDarkTheme;
    @BindView(R.id.iv_rate)
    ImageView ivRate;
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.iv_premium)
    ImageView ivPremium;
    @BindView(R.id.tv_premium)
    TextView tvPremium;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.iv_language)
    ImageView ivLanguage;
    @BindView(R.id.tv_language)
    TextView tvLanguage;
    @BindView(R.id.tv_popup_size)
    TextView tvPopupSize;
    @BindView(R.id.iv_feedback)
    ImageView ivFeedback;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.iv_policy)
    ImageView ivPolicy;
    @BindView(R.id.tv_policy)
    TextView tvPolicy;
    @BindView(R.id.rl_dark_theme)
    RelativeLayout rlDarkTheme;
    @BindView(R.id.image_news_dark_theme)
    View imgNewsDarkTheme;
    @BindView(R.id.image_news_popup_size)
    View imgNewsPopupSize;
    @BindView(R.id.rl_background_setting)
    RelativeLayout rlBackgroundSetting;
    @BindView(R.id.rl_background_premium)
    RelativeLayout rlBackgroundPremium;
    @BindView(R.id.rl_background_themes)
    RelativeLayout rlBackgroundThemes;
    @BindView(R.id.rl_background_share)
    RelativeLayout rlBackgroundShare;
    @BindView(R.id.rl_background_rate)
    RelativeLayout rlBackgroundRate;
    @BindView(R.id.rl_background_language)
    RelativeLayout rlBackgroundLanguage;
    @BindView(R.id.rl_background_dark_theme)
    RelativeLayout rlBackgroundDarkTheme;
    @BindView(R.id.rl_background_popup_size)
    RelativeLayout rlBackgroundPopupSize;
    @BindView(R.id.rl_background_feedback)
    RelativeLayout rlBackgroundFeedback;
    @BindView(R.id.rl_background_policy)
    RelativeLayout rlBackgroundPolicy;
    @BindView(R.id.rl_background_how_to_use)
    RelativeLayout rlBackgroundHowToUse;
    @BindView(R.id.rl_background_about)
    RelativeLayout rlBackgroundAbout;
    /**
     * Section backgrounds, including the outer one, that applyThemeColors fills with a flat dark
     * or light section colour.
     */
    @BindViews({
            R.id.rl_background_setting,
            R.id.rl_background_premium,
            R.id.rl_background_themes,
            R.id.rl_background_share,
            R.id.rl_background_rate,
            R.id.rl_background_language,
            R.id.rl_background_dark_theme,
            R.id.rl_background_popup_size,
            R.id.rl_background_feedback,
            R.id.rl_background_policy,
            R.id.rl_background_how_to_use,
            R.id.rl_background_about
    })
    List<View> viewBackgroundColor;
    /**
     * Icon holders that get the dark or light icon background drawable on each theme pass.
     */
    @BindViews({
            R.id.rl_premium,
            R.id.rl_theme,
            R.id.rl_share,
            R.id.rl_rate,
            R.id.rl_language,
            R.id.rl_dark_theme,
            R.id.rl_popup_size,
            R.id.rl_feedback,
            R.id.rl_policy,
            R.id.rl_how_to_use,
            R.id.rl_about
    })
    List<View> viewBackgroundIcon;
    /**
     * Icons tinted with a colour filter by applyThemeColors; iv_more_themes is the icon also bound
     * to ivPopupSize.
     */
    @BindViews({
            R.id.iv_premium,
            R.id.iv_themes,
            R.id.iv_share,
            R.id.iv_rate,
            R.id.iv_language,
            R.id.iv_dark_theme_,
            R.id.iv_more_themes,
            R.id.iv_feedback,
            R.id.iv_policy,
            R.id.iv_how_to_use,
            R.id.iv_about
    })
    List<ImageView> viewIcon;
    /**
     * Row labels whose text colour flips between light and dark with the theme.
     */
    @BindViews({
            R.id.tv_premium,
            R.id.tv_themes,
            R.id.tv_share,
            R.id.tv_rate,
            R.id.tv_language,
            R.id.tv_dark_theme,
            R.id.tv_popup_size,
            R.id.tv_feedback,
            R.id.tv_policy,
            R.id.tv_how_to_use,
            R.id.tv_about
    })
    List<TextView> viewText;
    /**
     * Clickable rows that get the dark or light pressed-state background drawable.
     */
    @BindViews({
            R.id.rl_get_premium,
            R.id.rl_theme,
            R.id.rl_language,
            R.id.rl_share,
            R.id.rl_rate,
            R.id.rl_policy,
            R.id.rl_feedback,
            R.id.rl_popup_size,
            R.id.rl_how_to_use,
            R.id.rl_about
    })
    List<View> viewClick;

    @BindView(R.id.rl_dark_theme_)
    RelativeLayout rlDividerDark;
    @BindView(R.id.rl_divider_language)
    RelativeLayout rlDividerLanguage;
    @BindView(R.id.rl_divider_rate)
    RelativeLayout rlDividerRate;
    @BindView(R.id.rl_divider_share)
    RelativeLayout rlDividerShare;
    @BindView(R.id.rl_divider_themes)
    RelativeLayout rlDividerThemes;
    @BindView(R.id.rl_setting_premium)
    RelativeLayout rlDividerPremium;
    @BindView(R.id.rl_divider_popup_size)
    RelativeLayout rlDividerPopupSize;
    @BindView(R.id.rl_divider_feedback)
    RelativeLayout rlDividerFeedback;
    @BindView(R.id.rl_divider_policy)
    RelativeLayout rlDividerPolicy;
    /**
     * Holds the native ad; updatePremiumViews shows or hides it by AdHelper.canShowAds on every
     * resume.
     */
    @BindView(R.id.rl_container_ads_setting)
    RelativeLayout rlContainerAdsSetting;
    /**
     * Hidden once an ad has loaded and shown again after an offer unlock, so its visibility tracks
     * the last of those two events.
     */
    @BindView(R.id.rl_divider_ads)
    RelativeLayout rlDividerAds;
    /**
     * Lock shown on the dark theme row whenever the user is not premium, in place of the switch.
     */
    @BindView(R.id.iv_lock_dark_theme)
    ImageView ivLockDarkTheme;

    /**
     * Appended to only by initLanguage, which runs once from onCreate, so the list holds seven
     * entries; it is passed whole to LanguageActivity.
     */
    private ArrayList<LanguageModel> mLanguage = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting2);
        // Views must be bound before loadAds and initLanguage, since both touch bound fields.
        ButterKnife.bind(this);

        loadAds();
        initLanguage();
    }

    /**
     * Repaints every themed view from SettingsPrefs.isDarkTheme(); runs on each resume and after
     * each switch change, so it must set both branches fully and never rely on the layout's
     * defaults.
     */
    private void applyThemeColors() {
        // Both branches style the same five groups in the same order, so a view added to one group
        // list is restyled in both themes.
        if (SettingsPrefs.isDarkTheme()) {
            rlBackgroundSetting.setBackgroundColor(getResources().getColor(R.color.dark_background));
            for (View view: viewClick){
                view.setBackground(getResources().getDrawable(R.drawable.dark_click_background));
            }
            for (View view: viewBackgroundIcon){
                view.setBackground(getResources().getDrawable(R.drawable.dark_icon_background));
            }
            for (TextView textView: viewText){
                textView.setTextColor(getResources().getColor(R.color.light_color));
            }
            for (ImageView imageView: viewIcon){
                imageView.setColorFilter(getResources().getColor(R.color.light_color));
            }
            for (View view: viewBackgroundColor){
                view.setBackgroundColor(getResources().getColor(R.color.dark_section_background));
            }
        } else {
            rlBackgroundSetting.setBackgroundColor(getResources().getColor(R.color.light_color));
            for (View view: viewClick){
                view.setBackground(getResources().getDrawable(R.drawable.light_click_background));
            }
            for (View view: viewBackgroundIcon){
                view.setBackground(getResources().getDrawable(R.drawable.light_icon_background));
            }
            for (TextView textView: viewText){
                textView.setTextColor(getResources().getColor(R.color.dark_color));
            }
            for (ImageView imageView: viewIcon){
                imageView.setColorFilter(getResources().getColor(R.color.dark_color));
            }
            for (View view: viewBackgroundColor){
                view.setBackgroundColor(getResources().getColor(R.color.light_section_background));
            }
        }
    }

    // The "new" badges stay visible until the user has opened the feature once
    private void updateNewFeatureBadges() {
        // Each badge is GONE once its key has been marked seen and VISIBLE otherwise; the keys
        // match the ones passed to markFeatureSeen in onViewClicked.
        imgNewsDarkTheme.setVisibility(FeatureBadgeUtils.isFeatureSeen("new_feature_dark_theme") ? View.GONE : View.VISIBLE);
        imgNewsPopupSize.setVisibility(FeatureBadgeUtils.isFeatureSeen("new_feature_popup_size") ? View.GONE : View.VISIBLE);
    }

    private void initLanguage() {
        // The checked state is set before the listener is attached, so restoring it here does not
        // save the value or post a DarkThemeEvent.
        switchDarkTheme.setChecked(SettingsPrefs.isDarkTheme());
        switchDarkTheme.setOnCheckedChangeListener(this::onDarkThemeChanged);

        mLanguage.add(new LanguageModel("English", "en"));
        mLanguage.add(new LanguageModel("ภาษาไทย", "th"));
        mLanguage.add(new LanguageModel("Bahasa", "in"));
        mLanguage.add(new LanguageModel("Tiếng Việt", "vi"));
        mLanguage.add(new LanguageModel("हिन्दी", "hi"));
        mLanguage.add(new LanguageModel("Português", "pt"));
        mLanguage.add(new LanguageModel("Espanol", "es"));

        // Stored display name used when no list entry matches the device language, falling back to
        // "English" if nothing was saved.
        String name = Hawk.get("key_language_name", "English");

        // The stored name is written on each non-matching pass and overwritten by a later match
        // before the break. With device language "vi", passes for "en", "th" and "in" set the
        // stored name, then "vi" sets "Tiếng Việt" and stops; with "fr" no entry matches and the
        // stored name remains.
        for (LanguageModel lang : mLanguage) {
            if (TextUtils.equals(lang.getLanguageCode(), Locale.getDefault().getLanguage())) {
                tvMoreLanguage.setText(lang.getNameLanguage());
                break;
            }
            tvMoreLanguage.setText(name);
        }
    }

    /**
     * Called for every real change of the switch, whether the user flips it or onViewClicked sets
     * it: saves the choice, repaints this screen and tells other listeners.
     */
    private void onDarkThemeChanged(CompoundButton buttonView, boolean isChecked) {
        Hawk.put("switch_dark_theme_", isChecked);
        applyThemeColors();
        // Posted after the local repaint, so this screen is already updated when subscribers run.
        EventBus.getDefault().post(new DarkThemeEvent());
    }

    /**
     * Requests the native ad under the "__ad_setting" key; the view work happens only in the
     * loaded callback.
     */
    private void loadAds() {

        AdHelper.loadAd(this, "__ad_setting", new AdCallback() {
            @Override
            public void onAdError() {
                super.onAdError();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                // The load finishes asynchronously, so the activity may already be closing;
                // touching its views then is skipped.
                if (isFinishing()) return;

                // The divider is hidden as soon as any ad loads, even if the checks below keep the
                // ad from showing.
                rlDividerAds.setVisibility(View.GONE);

                // Both checks are repeated at load time because premium status or ad eligibility
                // may have changed since the request.
                if (AdHelper.canShowAds(SettingActivity.this) && AdHelper.isAdReady(SettingActivity.this, "__ad_setting")) {
                    AdHelper.showNativeAd(SettingActivity.this, "__ad_setting", rlContainerAdsSetting, R.layout.layout_native_ad);
                    // Restyles the inflated ad to the current theme, since applyThemeColors only
                    // reaches bound views.
                    AdViewUtils.applyAdTheme(SettingActivity.this, rlContainerAdsSetting, SettingsPrefs.isDarkTheme(), true);
                }
            }
        });

    }

    /**
     * Re-reads premium status, popup size, theme and badges each time the screen returns, so
     * changes made in dialogs or other activities show up here.
     */
    @Override
    public void onResume() {
        super.onResume();
        updatePremiumViews();

        // Only 0 means small; any other stored value, including the default 1 when nothing is
        // saved, shows the large label.
        int currentSize = Hawk.get("key_size", 1);
        if (currentSize == 0) {
            tvMorePopupSize.setText(getResources().getString(R.string.popup_size_small));
        } else {
            tvMorePopupSize.setText(getResources().getString(R.string.popup_size_large));
        }
        applyThemeColors();
        updateNewFeatureBadges();
    }

    /**
     * Premium hides the get-premium row and the lock and shows the dark theme switch; non-premium
     * does the reverse.
     */
    private void updatePremiumViews() {
        boolean isPremium = BillingHelper.isPremium(this);
        rlGetPremium.setVisibility(isPremium ? View.GONE : View.VISIBLE);
        ivLockDarkTheme.setVisibility(isPremium ? View.GONE : View.VISIBLE);
        switchDarkTheme.setVisibility(isPremium ? View.VISIBLE : View.GONE);
        rlContainerAdsSetting.setVisibility(AdHelper.canShowAds(this) ? View.VISIBLE : View.GONE);

    }

    @OnClick({
            R.id.iv_back_setting,
            R.id.rl_theme,
            R.id.rl_share,
            R.id.rl_rate,
            R.id.rl_feedback,
            R.id.rl_popup_size,
            R.id.rl_language,
            R.id.rl_about,
            R.id.rl_get_premium,
            R.id.rl_policy,
            R.id.rl_dark_theme,
            R.id.rl_how_to_use
    })
    public void onViewClicked(View view) {
        // Each case handles one clicked id; a click whose id matches no case does nothing.
        switch (view.getId()) {
            case R.id.k8:
                startActivity(new Intent(SettingActivity.this, HowToUseActivity.class));
                break;
            case R.id.km: {
                // A fresh dialog is created on each click; its listener saves the size code and
                // pixel dimensions and posts a ChangeSizeEvent.
                PopupSizeDialog popupSizeDialog = new PopupSizeDialog(this);
                popupSizeDialog.show();
                popupSizeDialog.setListener(new PopupSizeDialog.SizeSelectionListener() {
                    @Override
                    public void onSmallSelected() {
                        tvMorePopupSize.setText(getResources().getString(R.string.popup_size_small));
                        Hawk.put("key_size", 0);
                        // Small saves code 0 with 170 by 129 dp and posts true; large saves code 1
                        // with 275 by 220 dp and posts false, both converted to pixels by
                        // ScreenUtils.dpToPx.
                        Hawk.put("popup_view_width", ScreenUtils.dpToPx(170f));
                        Hawk.put("popup_view_height", ScreenUtils.dpToPx(129f));
                        EventBus.getDefault().post(new ChangeSizeEvent(true));
                    }

                    @Override
                    public void onLargeSelected() {
                        Hawk.put("key_size", 1);
                        tvMorePopupSize.setText(getResources().getString(R.string.popup_size_large));
                        Hawk.put("popup_view_width", ScreenUtils.dpToPx(275f));
                        Hawk.put("popup_view_height", ScreenUtils.dpToPx(220f));
                        EventBus.getDefault().post(new ChangeSizeEvent(false));
                    }
                });

                // The badge is cleared when the dialog opens, not when a size is picked.
                FeatureBadgeUtils.markFeatureSeen("new_feature_popup_size");
                updateNewFeatureBadges();
                break;
            }

            case R.id.kv:
                startActivity(new Intent(SettingActivity.this, ThemesActivity.class));
                break;
            case R.id.kl:
                // Opening the policy URL throws if no app can handle ACTION_VIEW; the exception is
                // printed and the click has no other effect.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(AppLinks.getPolicyUrl(this))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.i9:
                onBackPressed();
                break;
            case R.id.ka: {
                Intent intent = new Intent(SettingActivity.this, LanguageActivity.class);
                // Passes the whole language list as an extra, which requires LanguageModel to be
                // serializable or parcelable.
                intent.putExtra("ARRAY_LANGUAGE", mLanguage);
                startActivity(intent);
                break;
            }
            case R.id.kn:
                new RateDialog(this).show();
                break;
            case R.id.k5:
                showOffer("offer_from_setting");
                break;
            case R.id.jq:
                // Clears the dark theme badge on any tap, premium or not.
                FeatureBadgeUtils.markFeatureSeen("new_feature_dark_theme");
                updateNewFeatureBadges();

                if (BillingHelper.isPremium(SettingActivity.this)) {
                    // Flips the switch to the opposite of the stored preference; the change fires
                    // onDarkThemeChanged, which saves and applies it.
                    switchDarkTheme.setChecked(!SettingsPrefs.isDarkTheme());
                } else {
                    showOffer("offer_from_dark_theme");
                }
                break;
            case R.id.k3:
                new FeedbackDialog(this).show();
                break;
            case R.id.hx:
                new AboutDialog(this).show();
                break;
            // Shares a plain text message with a Play Store link built from this app's package
            // name through the system chooser.
            case R.id.ks: {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                intent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName() + " \n\n");
                startActivity(Intent.createChooser(intent, "choose one"));
                break;
            }

        }
    }

    /**
     * Each call builds a new PurchaseOfferManager; the source string tells the offer where it was
     * opened from.
     */
    private void showOffer(String source) {
        new PurchaseOfferManager(this, this::onOfferUnlocked).showOffer(source);
    }

    /**
     * Runs after a successful unlock: announces premium, hides the premium row and the lock, shows
     * the switch, recomputes ad visibility and shows the ad divider again.
     */
    private void onOfferUnlocked() {
        PremiumPurchasedEvent event = new PremiumPurchasedEvent();
        EventBus.getDefault().post(event);
        updatePremiumViews();
        rlDividerAds.setVisibility(View.VISIBLE);
    }

}
