package com.evdanix.kj.kjb.ui;

/** The nav screen's banner turns to its next page every few seconds, but not while the user drags it. */
class BannerAutoScrollTask implements Runnable {
    private final NavMainActivity activity;

    BannerAutoScrollTask(NavMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        if (activity.autoScroll && activity.bannerCount > 0) {
            activity.bannerPager.setCurrentItem((activity.currentPage + 1) % activity.bannerCount);
        }
        activity.bannerPager.postDelayed(this, AutoScrollTask.INTERVAL_MS);
    }
}
