/*
 * Checks where SplashActivity sends the user. On first start it shows its start views and starts
 * nothing until they are clicked. The click clears key_splash, starts MainActivity2 and then
 * HowToUseActivity, and finishes. Once key_splash is false it starts only MainActivity2 and
 * finishes at once. A third test follows the policy view to an ACTION_VIEW intent for
 * AppLinks.getPolicyUrl. getNextStartedActivity removes each intent it returns, so repeated calls
 * walk the started activities newest first.
 */
package com.zenlavex.floatingyoutube.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.orhanobut.hawk.Hawk;
import com.zenlavex.floatingyoutube.R;
import com.zenlavex.floatingyoutube.ServerRule;
import com.zenlavex.floatingyoutube.views.activity.HowToUseActivity;
import com.zenlavex.floatingyoutube.views.activity.MainActivity2;
import com.zenlavex.floatingyoutube.views.activity.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AppLinks;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Rule
    public ServerRule server = new ServerRule();

    private static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void firstStartShowsStartThenOpensMainAndTheGuide() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.au).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ga).getVisibility());
        // Nothing is started before the user acts.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        ServerRule.click(splash.findViewById(R.id.au));
        // The default of true makes this fail when the key was never written, not only when it
        // holds true.
        assertFalse(Hawk.get("key_splash", true));
        // The most recent first: the guide opens on top of the main screen.
        ShadowActivity shadow = shadowOf(splash);
        assertEquals(HowToUseActivity.class.getName(), className(shadow.getNextStartedActivity()));
        assertEquals(MainActivity2.class.getName(), className(shadow.getNextStartedActivity()));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterStartGoesStraightToMain() {
        Hawk.put("key_splash", false);
        Hawk.put("key_tip", true);
        // With key_splash false and key_tip true, only the main screen may start; the second call
        // returning null proves nothing else was started.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        assertEquals(MainActivity2.class.getName(), className(shadow.getNextStartedActivity()));
        assertNull(shadow.getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void policyLineOpensThePolicyAddress() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.p9).performClick();
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(AppLinks.getPolicyUrl(splash), intent.getDataString());
        // Opening the policy leaves the splash running.
        assertFalse(splash.isFinishing());
    }
}
