package com.evdanix.qbank.question_bank.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evdanix.qbank.question_bank.bean.Titles;
import com.evdanix.qbank.question_bank.fragment.QBankSolutionFragment;

import java.util.List;

/**
 * The solution screen's pages (its decompiled name), one a question; each page is kept by its question's id
 * in the screen's frags, and by its place, so the screen can collect the question on the page shown.
 */
class RetryTimerTask extends FragmentStatePagerAdapter {
    private final QBankSolutionActivity activity;
    private final List<Titles> titles;
    private final int paperId;
    private final int userPaperId;
    private final java.util.Map<Integer, QBankSolutionFragment> pages = new java.util.HashMap<Integer, QBankSolutionFragment>();

    RetryTimerTask(QBankSolutionActivity activity, FragmentManager fm, List<Titles> titles, int paperId,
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
    public QBankSolutionFragment getItem(int position) {
        QBankSolutionFragment page = pages.get(position);
        if (page == null) {
            Titles title = titles.get(position);
            page = QBankSolutionFragment.newInstance(position, title, paperId, userPaperId, activity.handler);
            pages.put(position, page);
            activity.frags.put(title.getId(), page);
        }
        return page;
    }

    /** The server told whether the user answered the whole paper: the pages are shown again. */
    void notifyDataSetChanged(boolean isDoAll) {
        notifyDataSetChanged();
    }
}
