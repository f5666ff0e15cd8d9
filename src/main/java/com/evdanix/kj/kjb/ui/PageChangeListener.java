package com.evdanix.kj.kjb.ui;

import android.support.v4.view.ViewPager;

/** Keeps the solution screen's current question in step with its pager. */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final SeeSolutionActivity activity;

    PageChangeListener(SeeSolutionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPosition = position;
    }
}
