/*
 * Drives SettingActivity's buttons in Robolectric and checks the intents and dialogs they produce.
 * Share and feedback go through a chooser, about offers a store update link, the rating decides
 * between feedback and the store, and back finishes the screen. The file also walks
 * HowToUseActivity's slides with the pager and checks that FinishActivity closes itself after a
 * delay. A fresh SettingActivity is built before every test.
 */
package com.zenlavex.floatingyoutube.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.zenlavex.floatingyoutube.R;
import com.zenlavex.floatingyoutube.ServerRule;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The older settings screen, its how-to slides and the goodbye screen. */
@RunWith(RobolectricTestRunner.class)
public class OldSettingTest {
    @Rule
    public ServerRule server = new ServerRule();
    private SettingActivity setting;

    @Before
    public void open() {
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * Clicks, through ServerRule.click, the view with this id in the settings screen.
     */
    private void click(int id) {
        ServerRule.click(setting.findViewById(id));
    }

    /**
     * Unwraps a chooser: it asserts that the next started activity is ACTION_CHOOSER and returns
     * the intent wrapped in EXTRA_INTENT. Each call consumes one started activity.
     */
    private Intent chosen() {
        Intent chooser = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void shareFeedbackAboutAndBack() {
        click(R.id.btn_share);
        Intent share = chosen();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The trailing space after the package id makes the check match a store link that ends
        // there, not one with a longer id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details?id=com.zenlavex.floatingyoutube "));

        click(R.id.btn_feedback);
        Dialog feedback = ShadowDialog.getLatestDialog();
        ((EditText) feedback.findViewById(R.id.edt_feedback)).setText("Works well");
        // The typed text becomes the body of an ACTION_SENDTO intent, and the address is read from
        // the scheme-specific part of its data.
        feedback.findViewById(R.id.btn_send).performClick();
        Intent mail = chosen();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("support@app.example", mail.getData().getSchemeSpecificPart());
        assertEquals("Works well", mail.getStringExtra(Intent.EXTRA_TEXT));

        click(R.id.btn_about);
        Dialog about = ShadowDialog.getLatestDialog();
        assertEquals("App Version 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        about.findViewById(R.id.btn_check_update).performClick();
        // The update button opens the store link directly, with no chooser around it.
        assertEquals("market://details?id=com.zenlavex.floatingyoutube", shadowOf(setting).getNextStartedActivity().getDataString());

        click(R.id.iv_back);
        assertTrue(setting.isFinishing());
    }

    @Test
    public void rateOfThreeOrLessOpensFeedbackMoreOpensStore() {
        click(R.id.btn_give_us);
        Dialog rate = ShadowDialog.getLatestDialog();
        tapStar(rate.findViewById(R.id.rb_rate), 2);
        rate.findViewById(R.id.btn_submit).performClick();
        // Two stars lead to the feedback dialog, which is now the latest dialog, and no activity
        // is started.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.edt_feedback));
        assertEquals(null, shadowOf(setting).getNextStartedActivity());

        // The same rating dialog is reused; five stars on a second submit open the store instead.
        tapStar(rate.findViewById(R.id.rb_rate), 5);
        rate.findViewById(R.id.btn_submit).performClick();
        assertEquals("market://details?id=com.zenlavex.floatingyoutube", shadowOf(setting).getNextStartedActivity().getDataString());
    }

    /** A tap on star n of the five (the bar laid out 500 px wide). */
    private static void tapStar(SimpleRatingBar bar, int star) {
        // Laid out 500 by 50, each of the five stars spans 100 px, so an up event at star*100-50
        // lands in the middle of the chosen star: star 2 gives x 150, and star 5 gives x 450.
        bar.layout(0, 0, 500, 50);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, star * 100 - 50, 25, 0));
    }

    @Test
    public void howToUseShowsThreeSlidesThenCloses() {
        click(R.id.btn_how_to_use);
        Intent howTo = shadowOf(setting).getNextStartedActivity();
        assertEquals(HowToUseActivity.class.getName(), howTo.getComponent().getClassName());
        HowToUseActivity slides = Robolectric.buildActivity(HowToUseActivity.class, howTo).setup().get();
        androidx.viewpager.widget.ViewPager pager = slides.findViewById(R.id.view_pager_slide);
        // Two Next clicks move the pager to pages 1 and 2; idling the main looper lets each page
        // change settle before the current item is read.
        for (int page = 1; page <= 2; page++) {
            slides.findViewById(R.id.btn_next).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, pager.getCurrentItem());
        }
        // A third click, on the last slide, finishes the screen instead of paging.
        slides.findViewById(R.id.btn_next).performClick();
        assertTrue(slides.isFinishing());
    }

    @Test
    public void goodbyeScreenClosesAfterItsDelay() {
        FinishActivity finish = Robolectric.buildActivity(FinishActivity.class).setup().get();
        // At 2000 ms the screen is still open, and after a further 1100 ms (3100 ms in total) it
        // has finished, so its delay falls between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(false, finish.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(finish.isFinishing());
    }
}
