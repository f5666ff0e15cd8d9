package com.evdanix.kj.kjb.ui;

import android.support.v4.view.ViewPager;

/** The photo pager's page changes; the screen shows nothing besides the photo, so there is nothing to update. */
class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
    private final PhotoActivity activity;

    PhotoPageChangeListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
