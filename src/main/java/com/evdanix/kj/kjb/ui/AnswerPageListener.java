package com.evdanix.kj.kjb.ui;

import android.support.v4.view.ViewPager;

/** Keeps the answer screen's current question in step with its pager. */
class AnswerPageListener extends ViewPager.SimpleOnPageChangeListener {
    private final AnswerActivity activity;

    AnswerPageListener(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPosition = position;
    }
}
