package com.evdanix.kj.kjb.ui;

import android.support.v4.view.ViewPager;

/** The forum home's banner: the dot of the page shown is checked, and the auto-scroll goes on from that page. */
class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    private final ForumMainFragment fragment;

    BannerPageChangeListener(ForumMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.mCurrentItem = position;
        fragment.mGroup.check(fragment.radioButtonID[position % fragment.radioButtonID.length]);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
