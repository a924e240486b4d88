/*
 * Fills SlideActivity's pager, button and indicator fields from a root view, throwing when an id
 * is missing or has the wrong type, and clears them again in unbind. No listeners are attached
 * here; SlideActivity registers its own click handler on the button.
 */
package com.zenlavex.floatingyoutube.activities;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.zenlavex.floatingyoutube.R;

import me.relex.circleindicator.CircleIndicator;

import butterknife.internal.Utils;

public class SlideActivity_ViewBinding implements Unbinder {
    private SlideActivity target;

    @UiThread
    public SlideActivity_ViewBinding(SlideActivity target, View source) {
        this.target = target;

        target.viewPagerSlide = Utils.findRequiredViewAsType(source, R.id.view_pager_slide, "field 'viewPagerSlide'", ViewPager.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
        target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circle_indicator, "field 'circleIndicator'", CircleIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SlideActivity target = this.target;
        // A second unbind throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPagerSlide = null;
        target.btnNext = null;
        target.circleIndicator = null;
    }
}
