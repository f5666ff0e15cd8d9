package com.evdanix.qbank.question_bank.activity;

import android.support.v4.view.ViewPager;

import com.evdanix.qbank.question_bank.bean.Titles;

import java.util.List;

/** Another wrong question turned to: the counter shows "n/all" and the collect button the question's state. */
class AnswerPageChangeListener2 extends ViewPager.SimpleOnPageChangeListener {
    private final QuestionShowActivity activity;
    private final List<Titles> titles;

    AnswerPageChangeListener2(QuestionShowActivity activity, List<Titles> titles) {
        this.activity = activity;
        this.titles = titles;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPosition = position;
        activity.barRight.setText((position + 1) + "/" + titles.size());
        activity.showCollectInfo(titles.get(position));
    }
}
