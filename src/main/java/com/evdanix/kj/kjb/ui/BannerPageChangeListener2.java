package com.evdanix.kj.kjb.ui;

import android.support.v4.view.ViewPager;

/** The nav screen's banner: the dot of the page shown is checked; while the user drags it, it does not scroll by itself. */
class BannerPageChangeListener2 implements ViewPager.OnPageChangeListener {
    private final NavMainActivity activity;

    BannerPageChangeListener2(NavMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.lastPosition = activity.currentPage;
        activity.currentPage = position;
        activity.radioGroup.check(activity.radioIds[position % activity.radioIds.length]);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        activity.autoScroll = state == ViewPager.SCROLL_STATE_IDLE;
    }
}
