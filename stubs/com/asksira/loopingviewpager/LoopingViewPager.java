// Stand-in for asksira's LoopingViewPager (not served): a ViewPager that wraps around the ends of
// an ItemAdapter that loops.
package com.asksira.loopingviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import unnamed.ItemAdapter;

public class LoopingViewPager extends ViewPager {

    public LoopingViewPager(Context context) {
        this(context, null);
    }

    /**
     * No layout attributes are read here, so the library's autoScroll and scrollInterval have no
     * effect; looping depends only on the adapter's isInfinite().
     */
    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                PagerAdapter adapter = getAdapter();
                if (state != SCROLL_STATE_IDLE || !(adapter instanceof ItemAdapter)
                        || !((ItemAdapter<?>) adapter).isInfinite()) {
                    return;
                }
                // The first and last pages are copies of the other end: jump to the original.
                int count = adapter.getCount();
                if (getCurrentItem() == 0) {
                    setCurrentItem(count - 2, false);
                } else if (getCurrentItem() == count - 1) {
                    setCurrentItem(1, false);
                }
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof ItemAdapter && ((ItemAdapter<?>) adapter).isInfinite()) {
            setCurrentItem(1, false);
        }
    }
}
