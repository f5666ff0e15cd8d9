package com.evdanix.qbank.question_bank.activity;

import android.support.v4.view.ViewPager;

/**
 * Another question turned to: the page left stores its answer, the counter shows "n/all" and the collect
 * button the new question's state.
 */
class AnswerPageChangeListener implements ViewPager.OnPageChangeListener {
    private final QBankAnswerActivity activity;

    AnswerPageChangeListener(QBankAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.tellFmDwonTitle();
        activity.currentPosition = position;
        activity.barRight.setText((position + 1) + "/" + activity.titlesList.size());
        activity.showCurrentTitleColInfo(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        activity.misScrolled = true;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            activity.misScrolled = false;
        }
    }
}
