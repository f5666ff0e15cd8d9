package com.evdanix.qbank.question_bank.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.evdanix.qbank.question_bank.bean.Titles;
import com.evdanix.qbank.question_bank.fragment.QBankAnswerFragment;

import java.util.List;

/**
 * The answer screen's pages, one a question of the paper; each page is kept by its question's id so the
 * screen can have it store its answer when it is left.
 */
class AnswerPagerAdapter extends FragmentStatePagerAdapter {
    private final QBankAnswerActivity activity;
    private final List<Titles> titles;
    private final int paperId;
    private final int userPaperId;

    AnswerPagerAdapter(QBankAnswerActivity activity, FragmentManager fm, List<Titles> titles, int paperId,
            int userPaperId) {
        super(fm);
        this.activity = activity;
        this.titles = titles;
        this.paperId = paperId;
        this.userPaperId = userPaperId;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        Titles title = titles.get(position);
        QBankAnswerFragment page = QBankAnswerFragment.newInstance(position, title, paperId, userPaperId,
                activity.handler);
        activity.frags.put(title.getId(), page);
        return page;
    }

    /** A page the pager takes back from its saved state after a rotation is not built by getItem; it is kept here too. */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object page = super.instantiateItem(container, position);
        activity.frags.put(titles.get(position).getId(), (QBankAnswerFragment) page);
        return page;
    }
}
