/*
 * Wraps one Fragment so a list of these can feed a pager; HowToUseActivity builds three of them
 * for its slides.
 */
package com.zenlavex.floatingyoutube.models;

import androidx.fragment.app.Fragment;

/**
 * Represents a page in the SlidePagerAdapter.
 */
public class SlidePagerModel {
    private Fragment slidePager;

    public SlidePagerModel(Fragment slidePager) {
        this.slidePager = slidePager;
    }

    public Fragment getSlidePager() {
        return slidePager;
    }

    public void setSlidePager(Fragment slidePager) {
        this.slidePager = slidePager;
    }

}
