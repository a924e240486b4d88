/*
 * Walks the pager of HowToUseActivity on its own: it checks the first page and which of p4 and oq
 * is visible, that a click on oq before the last page neither finishes the activity nor writes
 * key_tip, that two clicks on p4 reach page 2 and swap the two visibilities, and that oq then
 * stores key_tip as true and finishes the activity.
 */
package com.zenlavex.floatingyoutube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.orhanobut.hawk.Hawk;
import com.zenlavex.floatingyoutube.views.activity.HowToUseActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HowToUseActivityTest {

    /**
     * The rule is applied around each test method; the click helper used below is also taken from
     * ServerRule.
     */
    @Rule
    public ServerRule server = new ServerRule();

    private void click(HowToUseActivity activity, int id) {
        ServerRule.click(activity.findViewById(id));
    }

    @Test
    public void nextPagesOnAndGetStartOnTheLastSlideStoresTheTip() {
        // setup() takes the activity through create, start and resume, so the pager is laid out
        // before the first assertion.
        HowToUseActivity activity = Robolectric.buildActivity(HowToUseActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.qo);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.p4).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.oq).getVisibility());

        // Get start does nothing before the last slide.
        click(activity, R.id.oq);
        assertFalse(activity.isFinishing());
        // The key must be absent, not merely false, so the early click wrote nothing at all.
        assertFalse(Hawk.contains("key_tip"));

        click(activity, R.id.p4);
        // Each click on p4 moves one page, 0 to 1 and then 1 to 2; at page 2 p4 is gone and oq
        // visible, so page 2 acts as the last page.
        assertEquals(1, pager.getCurrentItem());
        click(activity, R.id.p4);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.GONE, activity.findViewById(R.id.p4).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.oq).getVisibility());

        click(activity, R.id.oq);
        // Read with a false default, this passes only if true was stored.
        assertTrue(Hawk.get("key_tip", false));
        assertTrue(activity.isFinishing());
    }
}
