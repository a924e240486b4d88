/*
 * Checks the older ad activities when no ad is ready and billing is unpaid. Each test builds one
 * activity under Robolectric and advances the main looper's clock to run its timers. The tests
 * read the results from view visibility and text, from whether the activity is finishing, and from
 * toasts. They also read the intents the activity starts, using OldSplashTest.next and
 * OldMainTest.videos.
 */
package com.zenlavex.floatingyoutube.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zenlavex.floatingyoutube.R;
import com.zenlavex.floatingyoutube.ServerRule;
import com.zenlavex.floatingyoutube.models.VideoModel;
import com.zenlavex.floatingyoutube.services.FloatingService;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The older ad screens with the ad stand-in (no ad ready) and unpaid billing. */
@RunWith(RobolectricTestRunner.class)
public class OldAdScreensTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void exitAdCountsDownGoAdFreeStaysCloseOpensGoodbye() {
        AdsFinishActivity ad = Robolectric.buildActivity(AdsFinishActivity.class).setup().get();
        TextView time = ad.findViewById(R.id.tv_time_ads);
        // The timer ticks once as it starts: 6 becomes 5 at once.
        assertEquals("5", time.getText().toString());
        // Back is ignored while the countdown runs, so the activity must still be open.
        ad.onBackPressed();
        assertEquals(false, ad.isFinishing());
        // 6.1 s of looper time runs the remaining ticks past the end of the countdown. After that
        // the close button is visible and the count is hidden but still takes up its space.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6100));
        assertEquals(View.VISIBLE, ad.findViewById(R.id.img_close).getVisibility());
        assertEquals(View.INVISIBLE, time.getVisibility());

        // With billing unpaid, Go ad free leaves the screen open. Only the close button finishes
        // it, and the screen it opens is FinishActivity.
        ad.findViewById(R.id.tv_go_ad_free).performClick();
        assertEquals(false, ad.isFinishing());
        ad.findViewById(R.id.img_close).performClick();
        assertTrue(ad.isFinishing());
        assertEquals(FinishActivity.class.getName(), OldSplashTest.next(ad));
    }

    @Test
    public void playAdWithoutAdHandsVideosOnAtOnce() {
        ArrayList<VideoModel> videos = new ArrayList<>();
        videos.add(new VideoModel("JGwWNGJdvx8"));
        // Passes a one-video ArrayList under KEY_ARRAY_VIDEO and an empty playlist id. The same
        // list is expected back on the started service intent.
        Intent intent = new Intent().putExtra("KEY_ARRAY_VIDEO", videos).putExtra("KEY_PLAYLIST_ID", "");
        AdsMainActivity ad = Robolectric.buildActivity(AdsMainActivity.class, intent).setup().get();
        assertTrue(ad.isFinishing());
        // Without an ad, the activity finishes during setup and at once starts FloatingService
        // with the same video list.
        Intent play = shadowOf(ad).getNextStartedService();
        assertEquals(FloatingService.class.getName(), play.getComponent().getClassName());
        assertEquals("JGwWNGJdvx8", OldMainTest.videos(play).get(0).getVideoId());
    }

    @Test
    public void startAdWithoutAdClosesAtOnce() {
        AdsSplashActivity ad = Robolectric.buildActivity(AdsSplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6100));
        // After the timer window the countdown text is empty rather than a number, and the
        // activity has finished.
        assertEquals("", ((TextView) ad.findViewById(R.id.tv_time_ads)).getText().toString());
        assertTrue(ad.isFinishing());
    }

    @Test
    public void giftAdFailsToLoadAndCloses() {
        AdsTriggerActivity ad = Robolectric.buildActivity(AdsTriggerActivity.class).setup().get();
        // The gift activity fails during setup: it finishes right away and leaves this toast.
        assertTrue(ad.isFinishing());
        assertEquals("No gift. Try again later!", ShadowToast.getTextOfLatestToast());
    }
}
