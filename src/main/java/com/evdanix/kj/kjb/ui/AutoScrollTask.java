package com.evdanix.kj.kjb.ui;

/** The forum home's banner turns to its next page every few seconds while it is shown (the first run only starts the turns). */
class AutoScrollTask implements Runnable {
    static final long INTERVAL_MS = 3000;
    private final ForumMainFragment fragment;

    AutoScrollTask(ForumMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.isAdded()) {
            return;
        }
        if (fragment.isFrist) {
            fragment.isFrist = false;
        } else if (fragment.mItem > 0) {
            fragment.pager.setCurrentItem((fragment.mCurrentItem + 1) % fragment.mItem);
        }
        fragment.pager.postDelayed(this, INTERVAL_MS);
    }
}
