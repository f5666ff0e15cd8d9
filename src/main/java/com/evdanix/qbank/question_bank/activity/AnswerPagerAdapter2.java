/*
 * Builds one QBankWrongQuesFragment for each question in the list it is given, and records each
 * built page in the activity's frags map under the question's id. The screen can then reach a
 * question's page through that map. Every page is given the same user-paper id and the activity's
 * handler to report back through.
 */
package com.evdanix.qbank.question_bank.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evdanix.qbank.question_bank.bean.Titles;
import com.evdanix.qbank.question_bank.fragment.QBankWrongQuesFragment;

import java.util.List;

/** The wrong-question screen's pages, one a question; each page is kept in the screen's frags by its question's id. */
class AnswerPagerAdapter2 extends FragmentStatePagerAdapter {
    private final QuestionShowActivity activity;
    private final List<Titles> titles;
    private final int userPaperId;

    AnswerPagerAdapter2(QuestionShowActivity activity, FragmentManager fm, List<Titles> titles, int paperId, int userPaperId) {
        super(fm);
        this.activity = activity;
        this.titles = titles;
        this.userPaperId = userPaperId;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    /**
     * Java lets an override narrow the return type from Fragment, so callers get the
     * wrong-question page type directly.
     */
    @Override
    public QBankWrongQuesFragment getItem(int position) {
        Titles title = titles.get(position);
        QBankWrongQuesFragment page = QBankWrongQuesFragment.newInstance(title, userPaperId, activity.handler);
        activity.frags.put(title.getId(), page);
        return page;
    }
}
