package com.evdanix.kj.kjb.fragment;

import com.evdanix.qbank.question_bank.view.HeaderStateListener;

/** A swipe of the page's list: handed to the main screen (NewsFragment.mSy) to hide or show its head. */
class HideMoreListener implements HeaderStateListener {
    private final NewsFragment fragment;

    HideMoreListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHideStateChanged(int state) {
        if (NewsFragment.mSy != null && fragment.isAdded()) {
            NewsFragment.mSy.onHideStateChanged(state);
        }
    }
}
