package com.evdanix.kj.kjb.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evdanix.kj.kjb.entity.Question;
import com.evdanix.kj.kjb.fragment.AnswerFragment;

import java.util.List;

/** The answer screen's pages: one question each. */
class AnswerPagerAdapter extends FragmentStatePagerAdapter {
    private final AnswerActivity activity;
    private final List<Question> questions;

    AnswerPagerAdapter(AnswerActivity activity, FragmentManager fm, List<Question> questions) {
        super(fm);
        this.activity = activity;
        this.questions = questions;
    }

    @Override
    public Fragment getItem(int position) {
        return AnswerFragment.newInstance(position, questions, activity.paperId, activity.handler);
    }

    @Override
    public int getCount() {
        return questions.size();
    }
}
