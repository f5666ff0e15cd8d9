/*
 * One adapter serves two screens. The constructor used decides which activity field is set, and
 * getItem checks the solution screen first. FragmentStatePagerAdapter may drop and rebuild pages,
 * so each page is built fresh from its position, the question list and the paper id.
 */
package com.evdanix.kj.kjb.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evdanix.kj.kjb.entity.Question;
import com.evdanix.kj.kjb.fragment.AnswerFragment;
import com.evdanix.kj.kjb.fragment.SeeSolutionFragment;

import java.util.List;

/** The pages of the answer screen (a question to answer each) or of the solution screen (a question with its solution each). */
class AnswerPagerAdapter extends FragmentStatePagerAdapter {
    private final AnswerActivity activity;
    /**
     * Exactly one of the two activity fields is non-null, set by the constructor chosen.
     */
    private final SeeSolutionActivity solutionActivity;
    private final List<Question> questions;

    AnswerPagerAdapter(AnswerActivity activity, FragmentManager fm, List<Question> questions) {
        super(fm);
        this.activity = activity;
        this.solutionActivity = null;
        this.questions = questions;
    }

    AnswerPagerAdapter(SeeSolutionActivity activity, FragmentManager fm, List<Question> questions) {
        super(fm);
        this.activity = null;
        this.solutionActivity = activity;
        this.questions = questions;
    }

    @Override
    public Fragment getItem(int position) {
        if (solutionActivity != null) {
            return SeeSolutionFragment.newInstance(position, questions, solutionActivity.paperId);
        }
        // Answer pages are also passed the answer screen's handler.
        return AnswerFragment.newInstance(position, questions, activity.paperId, activity.handler);
    }

    @Override
    public int getCount() {
        // The page count follows the size of the list held, which is not copied.
        return questions.size();
    }
}
