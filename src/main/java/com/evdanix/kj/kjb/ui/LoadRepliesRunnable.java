package com.evdanix.kj.kjb.ui;

/** Asks for the topic's replies again (after a reply was sent), from the screen's thread. */
class LoadRepliesRunnable implements Runnable {
    private final NewsDetailActivity activity;

    LoadRepliesRunnable(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.loadReplies();
            }
        });
    }
}
