/*
 * Counts on its own thread while the shared static recording state stays at recording, adding a
 * tenth of a second to the shared counter after each 100 ms sleep and posting the whole seconds to
 * the UI thread.
 */
package com.evdanix.kj.kjb.ui;

/** Counts the seconds of the new topic's recording (shown in its dialog); at the longest allowed it is stopped. */
class TimerRunnable implements Runnable {
    private final SendNewsActivity activity;

    TimerRunnable(SendNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SendNewsActivity.recordSeconds = 0;
        while (SendNewsActivity.recordState == SendNewsActivity.STATE_RECORDING) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
            SendNewsActivity.recordSeconds += 0.1f;
            // Worked out once per tick so the posted stop and this thread's return agree: the tick
            // that reaches the maximum does both.
            final boolean full = SendNewsActivity.recordSeconds >= SendNewsActivity.MAX_RECORD_SECONDS;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (activity.talkTextView != null) {
                        activity.talkTextView.setText((int) SendNewsActivity.recordSeconds + "″");
                    }
                    if (full) {
                        activity.stopRecording();
                    }
                }
            });
            if (full) {
                return;
            }
        }
    }
}
