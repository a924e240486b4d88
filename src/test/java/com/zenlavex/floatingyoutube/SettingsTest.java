/*
 * Drives the settings, language, themes and colour-choice activities through Robolectric and
 * checks what each click stores in Hawk, which screen or dialog it opens and which events it posts
 * on the default EventBus. The ServerRule field resets Hawk, billing and the bus before each test;
 * because a JUnit rule wraps @Before, setUp() registers this object on the fresh bus. The four
 * subscriber methods gather every event of their types into events, so a test can assert that
 * nothing was posted or which event came first. Each test sets any Hawk or billing state it needs
 * before building its activity with settings() or Robolectric.buildActivity.
 */
package com.zenlavex.floatingyoutube;

import static com.zenlavex.floatingyoutube.ServerRule.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.zenlavex.floatingyoutube.views.activity.ChooseColorActivity;
import com.zenlavex.floatingyoutube.views.activity.HowToUseActivity;
import com.zenlavex.floatingyoutube.views.activity.LanguageActivity;
import com.zenlavex.floatingyoutube.views.activity.SettingActivity;
import com.zenlavex.floatingyoutube.views.activity.ThemesActivity;
import com.zenlavex.floatingyoutube.views.dialog.AboutDialog;
import com.zenlavex.floatingyoutube.views.dialog.FeedbackDialog;
import com.zenlavex.floatingyoutube.views.dialog.PopupSizeDialog;
import com.zenlavex.floatingyoutube.views.dialog.ProDialog;
import com.zenlavex.floatingyoutube.views.dialog.RateDialog;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.BillingHelper;
import org.greenrobot.eventbus.EventBus;
import unnamed.ChangeLocaleEvent;
import unnamed.ChangeSizeEvent;
import unnamed.DarkThemeEvent;
import unnamed.ScreenUtils;
import unnamed.ThemeChangedEvent;

/** Settings (views/ tree): its rows, dialogs, the language screen, themes and colours. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Filled in post order by all four subscribers; JUnit creates a new test object per test, so
     * the list always starts empty.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * With EventBus's default posting thread mode the subscriber runs on the posting thread, so
     * the event is already in the list when the click returns.
     */
    @Subscribe
    public void onDarkTheme(DarkThemeEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onSize(ChangeSizeEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onColor(ThemeChangedEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onLocale(ChangeLocaleEvent event) {
        events.add(event);
    }

    /**
     * Its before() replaces the default bus before setUp() registers, so this object listens on
     * the same bus the app posts to.
     */
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private static SettingActivity settings() {
        // setup() runs create, start, postCreate, resume and visible, so the activity's views
        // exist and are attached before the test touches them.
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int background(View view) {
        // A background that is not a plain ColorDrawable throws ClassCastException, which also
        // fails the test.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void settingsShowsRowsInSavedDarkThemeWithBadgesAndOfferRow() {
        // Stored before the activity is built so it starts from the saved value.
        Hawk.put("switch_dark_theme_", true);
        SettingActivity activity = settings();
        assertEquals(activity.getColor(R.color.dark_background), background(activity.findViewById(R.id.j2)));
        assertEquals(activity.getColor(R.color.light_color), ((TextView) activity.findViewById(R.id.pq)).getCurrentTextColor());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.k5).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.e0).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.n5).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cu).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cv).getVisibility());
        // Nothing else is in Hawk, so these two texts are what the screen shows with no stored
        // size or language.
        assertEquals(activity.getString(R.string.popup_size_large), text(activity.getWindow().getDecorView(), R.id.p0));
        assertEquals("English", text(activity.getWindow().getDecorView(), R.id.oz));
        // The native ad row: the stand-in never has an ad, so the row is hidden and empty.
        ViewGroup adRow = activity.findViewById(R.id.jk);
        assertEquals(View.GONE, adRow.getVisibility());
        assertEquals(0, adRow.getChildCount());
    }

    @Test
    public void rowsOpenTheirScreens() {
        SettingActivity activity = settings();
        // nextActivity() pops each started intent, so every assertion sees the intent from the
        // click just before it.
        click(activity.findViewById(R.id.k8));
        assertEquals(HowToUseActivity.class.getName(), ServerRule.nextActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.kv));
        assertEquals(ThemesActivity.class.getName(), ServerRule.nextActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.ka));
        Intent language = ServerRule.nextActivity();
        assertEquals(LanguageActivity.class.getName(), language.getComponent().getClassName());
        // The language list travels as a serializable extra; its 7 entries match the 7 adapter
        // rows checked in the language test.
        assertEquals(7, ((ArrayList<?>) language.getSerializableExtra("ARRAY_LANGUAGE")).size());
        click(activity.findViewById(R.id.kl));
        Intent policy = ServerRule.nextActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(unnamed.AppLinks.getPolicyUrl(activity), policy.getDataString());
        click(activity.findViewById(R.id.ks));
        Intent share = ServerRule.nextActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser carries the SEND intent in EXTRA_INTENT, so the share text is read from that
        // inner intent; the space after the package id is part of the expected text.
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.zenlavex.floatingyoutube "));
        click(activity.findViewById(R.id.i9));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void darkThemeRowOpensOfferWhenUnpaidAndSwitchStays() {
        SettingActivity activity = settings();
        click(activity.findViewById(R.id.jq));
        // The rule resets billing to unpaid, so the click shows the offer dialog and leaves the
        // switch, the stored flag and the event list untouched.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProDialog);
        assertFalse(((SwitchCompat) activity.findViewById(R.id.n5)).isChecked());
        assertFalse(Hawk.get("switch_dark_theme_", false));
        assertTrue(events.isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.cu).getVisibility());
    }

    @Test
    public void darkThemeRowTogglesAndPostsForPremium() {
        // Set before the activity is built, because the rule only resets billing afterwards.
        BillingHelper.setPurchasedForTest(true);
        SettingActivity activity = settings();
        assertEquals(View.GONE, activity.findViewById(R.id.k5).getVisibility());
        click(activity.findViewById(R.id.jq));
        assertTrue(Hawk.get("switch_dark_theme_", false));
        assertTrue(((SwitchCompat) activity.findViewById(R.id.n5)).isChecked());
        assertTrue(events.get(0) instanceof DarkThemeEvent);
        assertEquals(activity.getColor(R.color.dark_background), background(activity.findViewById(R.id.j2)));
    }

    @Test
    public void popupSizeDialogStoresSmallSizeAndPosts() {
        SettingActivity activity = settings();
        click(activity.findViewById(R.id.km));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PopupSizeDialog);
        assertEquals(View.GONE, activity.findViewById(R.id.cv).getVisibility());
        click(dialog.findViewById(R.id.g7));
        assertFalse(dialog.isShowing());
        // The default values (1, then 0 for width and height) differ from the expected ones, so
        // each assertion passes only if the dialog actually wrote the key.
        assertEquals(0, (int) Hawk.get("key_size", 1));
        // Expected sizes go through ScreenUtils.dpToPx, so the test follows the emulated density
        // instead of fixed pixels.
        assertEquals(ScreenUtils.dpToPx(170f), (int) Hawk.get("popup_view_width", 0));
        assertEquals(ScreenUtils.dpToPx(129f), (int) Hawk.get("popup_view_height", 0));
        assertTrue(events.get(0) instanceof ChangeSizeEvent);
        assertEquals(activity.getString(R.string.popup_size_small), text(activity.getWindow().getDecorView(), R.id.p0));
    }

    /**
     * Taps the child at index stars - 1 of R.id.ho, so 2 taps child 1 and 5 taps child 4, then
     * taps R.id.pj; with stars = 0 the star tap is skipped.
     */
    private Dialog rate(SettingActivity activity, int stars) {
        click(activity.findViewById(R.id.kn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RateDialog);
        if (stars > 0) {
            click(((ViewGroup) dialog.findViewById(R.id.ho)).getChildAt(stars - 1));
        }
        click(dialog.findViewById(R.id.pj));
        return dialog;
    }

    @Test
    public void rateWithNoStarAsksForOneAndStays() {
        Dialog dialog = rate(settings(), 0);
        assertTrue(dialog.isShowing());
        // Only checks that a toast appeared, not its wording.
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateOfTwoStarsOpensFeedbackThatMailsTextAndRating() {
        SettingActivity activity = settings();
        Dialog rateDialog = rate(activity, 2);
        assertFalse(rateDialog.isShowing());
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertTrue(feedback instanceof FeedbackDialog);
        ((EditText) feedback.findViewById(R.id.c0)).setText("Too small");
        click(feedback.findViewById(R.id.po));
        assertFalse(feedback.isShowing());
        Intent chooser = ServerRule.nextActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // getSchemeSpecificPart drops the scheme and its colon, leaving just the recipient.
        assertEquals("support@app.example", mail.getData().getSchemeSpecificPart());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Feedback "));
        // The body is the typed text, a blank line, then the rating out of 5; with 2 stars tapped
        // that gives exactly this string.
        assertEquals("Too small\n\nRating: 2/5", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOfFiveStarsOpensStorePage() {
        SettingActivity activity = settings();
        Dialog dialog = rate(activity, 5);
        assertFalse(dialog.isShowing());
        // checkActivities is off by default, so Robolectric records the started intent even though
        // no installed app resolves it.
        assertEquals("market://details?id=" + activity.getPackageName(), ServerRule.nextActivity().getDataString());
    }

    @Test
    public void rateOfFiveStarsFallsBackToWebPageWithoutStoreApp() {
        // With checkActivities(true), startActivity throws for an intent that nothing resolves;
        // only the web intent gets a ResolveInfo, so the store intent fails and the intent
        // recorded afterwards is the fallback.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
                + RuntimeEnvironment.getApplication().getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // The registered intent has to match the one the app starts, action and data included, or
        // the fallback would fail as well.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        SettingActivity activity = settings();
        rate(activity, 5);
        assertEquals(web.getDataString(), ServerRule.nextActivity().getDataString());
    }

    @Test
    public void aboutShowsVersionAndOpensStore() {
        SettingActivity activity = settings();
        click(activity.findViewById(R.id.hx));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AboutDialog);
        // text() searches inside R.id.fy rather than from the decor view, so R.id.qg is looked up
        // within that view only.
        assertTrue(text(dialog.findViewById(R.id.fy), R.id.qg).startsWith("Version "));
        click(dialog.findViewById(R.id.ob));
        assertEquals("market://details?id=" + activity.getPackageName(), ServerRule.nextActivity().getDataString());
    }

    @Test
    public void languageChoiceIsStoredAndSettingsShowItInThatLocale() {
        SettingActivity activity = settings();
        click(activity.findViewById(R.id.ka));
        Intent intent = ServerRule.nextActivity();
        // The popped intent is passed in so LanguageActivity receives the same ARRAY_LANGUAGE
        // extra the settings click put in it.
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, intent).setup().get();
        RecyclerView list = language.findViewById(R.id.rv_language);
        // Without measure and layout, RecyclerView creates no child views and getChildAt returns
        // null; a 4000 px height leaves room for all 7 rows.
        ServerRule.laidOut(list);
        assertEquals(7, list.getAdapter().getItemCount());
        // Row 3 is Tiếng Việt; English (the default) is marked until then.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.eu).getVisibility());
        // Child index equals adapter position here only because the list has not scrolled.
        click(list.getChildAt(3));
        assertEquals("vi", Hawk.get("key_language_code"));
        assertEquals("Tiếng Việt", Hawk.get("key_language_name"));
        assertTrue(events.get(0) instanceof ChangeLocaleEvent);
        assertTrue(language.isFinishing());
        Intent back = ServerRule.nextActivity();
        assertEquals(SettingActivity.class.getName(), back.getComponent().getClassName());
        // Tested with a bit mask because the intent may carry other flags as well.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // A new activity built from that intent reads the stored choice, which is checked both as
        // the shown name and as the first locale of its configuration.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class, back).setup().get();
        assertEquals("Tiếng Việt", text(again.getWindow().getDecorView(), R.id.oz));
        assertEquals("vi", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void themesDarkRowOpensOfferWhenUnpaid() {
        // No billing or Hawk setup, so this screen runs in the unpaid, default state the rule
        // leaves.
        ThemesActivity activity = Robolectric.buildActivity(ThemesActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cu).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.e0).getVisibility());
        click(activity.findViewById(R.id.jq));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProDialog);
        assertFalse(Hawk.get("switch_dark_theme_", false));
        assertEquals(View.GONE, activity.findViewById(R.id.cu).getVisibility());
        assertTrue(events.isEmpty());
    }

    @Test
    public void themesDarkRowTogglesForPremium() {
        BillingHelper.setPurchasedForTest(true);
        ThemesActivity activity = Robolectric.buildActivity(ThemesActivity.class).setup().get();
        click(activity.findViewById(R.id.jq));
        assertTrue(Hawk.get("switch_dark_theme_", false));
        assertTrue(events.get(0) instanceof DarkThemeEvent);
        assertEquals(activity.getColor(R.color.b3), background(activity.findViewById(R.id.j9)));
    }

    @Test
    public void chosenColourIsStoredPostedAndShownOnThemes() {
        ThemesActivity themes = Robolectric.buildActivity(ThemesActivity.class).setup().get();
        click(themes.findViewById(R.id.ji));
        Intent intent = ServerRule.nextActivity();
        assertEquals(ChooseColorActivity.class.getName(), intent.getComponent().getClassName());
        ChooseColorActivity choose = Robolectric.buildActivity(ChooseColorActivity.class, intent).setup().get();
        RecyclerView list = choose.findViewById(R.id.la);
        ServerRule.laidOut(list);
        // With the 4000 px layout every row is bound, so index 1 is the second colour in adapter
        // order.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Desire", text(list.getChildAt(1), R.id.p1));
        click(list.getChildAt(1));
        assertEquals("Desire", Hawk.get("key_color_name"));
        // Both the name and the colour string are compared verbatim with what the tapped row
        // stores.
        assertEquals("#EB3B5A", Hawk.get("key_color"));
        assertTrue(events.get(0) instanceof ThemeChangedEvent);
        assertTrue(choose.isFinishing());
        // Back on Themes, the colour row shows the chosen colour's circle.
        ThemesActivity again = Robolectric.buildActivity(ThemesActivity.class).setup().get();
        // The shadow's getCreatedFromResId reports which resource the drawable was loaded from,
        // since Drawable instances cannot be compared by resource directly.
        assertEquals(R.drawable.dk, shadowOf(((android.widget.ImageView) again.findViewById(R.id.df)).getDrawable()).getCreatedFromResId());
    }
}
