package com.evdanix.kj.kjb.ui;

/** The thread the recording starts with: the recording's clock and loudness, as {@link RecordRunnable}. */
class PlayRunnable extends RecordRunnable {
    PlayRunnable(SollezoNewsDetailActivity activity) {
        super(activity);
    }
}
