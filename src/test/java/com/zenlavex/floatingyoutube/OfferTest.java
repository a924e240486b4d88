/*
 * Starts AdActivity from a prepared intent and checks the dialogs, toasts and finishing it leads
 * to, using Robolectric's dialog and toast records. openOffer is the shared opening for the offer
 * tests: a click on or must leave a showing ProDialog as the latest dialog. The other tests click
 * oh, ps and ct and assert on toasts and visibility; time-based behaviour is checked by idling the
 * main looper for a fixed span.
 */
package com.zenlavex.floatingyoutube;

import static com.zenlavex.floatingyoutube.ServerRule.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zenlavex.floatingyoutube.views.activity.AdActivity;
import com.zenlavex.floatingyoutube.views.activity.FinishActivity;
import com.zenlavex.floatingyoutube.views.dialog.Pro2Dialog;
import com.zenlavex.floatingyoutube.views.dialog.ProDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.BillingHelper;

/** The premium offer (ProDialog, then Pro2Dialog) as the ad screen opens it, and the goodbye screen. */
@RunWith(RobolectricTestRunner.class)
public class OfferTest {

    @Rule
    public ServerRule server = new ServerRule();

    private AdActivity startAdScreen(boolean adLoaded) {
        // AdActivity is named by package and class name with the three extras it reads;
        // extra_ad_loaded decides whether the screen stays open, as the test with no ad ready
        // shows.
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .setClassName("com.zenlavex.floatingyoutube", AdActivity.class.getName())
                .putExtra("extra_ad_key", "ad_gift")
                .putExtra("extra_ad_loaded", adLoaded)
                .putExtra("extra_ad_reload", false);
        // setup runs the whole start-up lifecycle before the activity is returned.
        return Robolectric.buildActivity(AdActivity.class, intent).setup().get();
    }

    /** "Go ad-free" on the ad screen opens ProDialog while unpaid; billing's failed price query shows Skip at once. */
    private Dialog openOffer() {
        AdActivity activity = startAdScreen(true);
        click(activity.findViewById(R.id.or));
        // getLatestDialog returns the most recent dialog shown, so it is read straight after the
        // click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProDialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void goAdFreeOpensOfferWithSliderAndEarlySkipWhenUnpaid() {
        Dialog dialog = openOffer();
        // A pager on qp with its adapter set shows the offer's slides were filled.
        assertNotNull(((androidx.viewpager.widget.ViewPager) dialog.findViewById(R.id.qp)).getAdapter());
        // No price from billing: the query-failed path shows Skip before the five-second timer.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ps).getVisibility());
    }

    @Test
    public void offerStaysClosedWhenBillingSaysPurchased() {
        // With billing reporting a purchase the click opens nothing, so no dialog exists at all.
        BillingHelper.setPurchasedForTest(true);
        AdActivity activity = startAdScreen(true);
        click(activity.findViewById(R.id.or));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void continueWithUnpaidBillingShowsFailureAndKeepsDialog() {
        Dialog dialog = openOffer();
        // After oh is clicked a toast has been shown and the dialog remains open.
        click(dialog.findViewById(R.id.oh));
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void closingOfferOpensSecondOfferWhoseContinueFailsTheSameWay() {
        Dialog first = openOffer();
        // Clicking ps dismisses the first dialog and leaves a Pro2Dialog as the latest one; oh on
        // it gives a toast and keeps it open, as on the first.
        click(first.findViewById(R.id.ps));
        assertFalse(first.isShowing());
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second instanceof Pro2Dialog);
        assertTrue(second.isShowing());
        click(second.findViewById(R.id.oh));
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertTrue(second.isShowing());
    }

    @Test
    public void adScreenWithNoAdReadyClosesWithItsMessage() {
        AdActivity activity = startAdScreen(false);
        // With extra_ad_loaded false the activity finishes during setup and the latest toast
        // equals string d7.
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.d7), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adScreenShowsCloseAfterItsCountdown() {
        AdActivity activity = startAdScreen(true);
        View close = activity.findViewById(R.id.ct);
        assertEquals(View.GONE, close.getVisibility());
        // The countdown label starts at "5"; idling six seconds, one past that, lets it finish
        // before ct is checked.
        assertEquals("5", ((TextView) activity.findViewById(R.id.q6)).getText().toString());
        // idleFor moves the looper clock forward and runs the tasks that fall due within that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.VISIBLE, close.getVisibility());
        click(close);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void finishScreenClosesItselfAfterThreeSeconds() {
        FinishActivity activity = Robolectric.buildActivity(FinishActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        // Exactly three seconds of idling is enough, so the delay is at most three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activity.isFinishing());
    }
}
