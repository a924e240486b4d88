/*
 * Checks SplashActivity's two launch paths and the SlideActivity tips in Robolectric. With no
 * KEY_SPLASH value stored, the Start button and policy row appear after the delay, and Start leads
 * to the slides. With KEY_SPLASH set to false, the splash goes straight to MainActivity. The
 * static next helper is shared with other tests to read which activity a screen started.
 */
package com.zenlavex.floatingyoutube.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.orhanobut.hawk.Hawk;
import com.zenlavex.floatingyoutube.R;
import com.zenlavex.floatingyoutube.ServerRule;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older launcher: first run Start and policy, later runs straight to the main screen; the slides. */
@RunWith(RobolectricTestRunner.class)
public class OldSplashTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Returns the class name of the next started activity the shadow recorded, or null if none was
     * started. Each call consumes that entry.
     */
    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void firstRunShowsStartAndPolicyAfterDelay() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View start = splash.findViewById(R.id.btn_start);
        // Start stays invisible until the delay has passed; 2100 ms of idle is enough for both
        // Start and the policy row to show.
        assertEquals(View.INVISIBLE, start.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ll_policy).getVisibility());

        splash.findViewById(R.id.tv_policy_click).performClick();
        Intent policy = shadowOf(splash).getNextStartedActivity();
        // The policy text opens its page with an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://studio.example/policy", policy.getDataString());

        start.performClick();
        assertEquals(SlideActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterRunOpensMainScreen() {
        // Storing false before the activity is built marks the first run as done, so the delay
        // leads to MainActivity instead of showing Start.
        Hawk.put("KEY_SPLASH", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.btn_start).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(MainActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void lastOfThreeTipsOpensMainScreen() {
        SlideActivity slides = Robolectric.buildActivity(SlideActivity.class).setup().get();
        androidx.viewpager.widget.ViewPager pager = slides.findViewById(R.id.view_pager_slide);
        // The adapter holds three tips. The first two Next clicks page forward and start nothing;
        // the third opens MainActivity and finishes the slides.
        assertEquals(3, pager.getAdapter().getCount());
        for (int page = 1; page <= 2; page++) {
            slides.findViewById(R.id.btn_next).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, pager.getCurrentItem());
            assertEquals(null, next(slides));
        }
        slides.findViewById(R.id.btn_next).performClick();
        assertEquals(MainActivity.class.getName(), next(slides));
        assertTrue(slides.isFinishing());
    }
}
