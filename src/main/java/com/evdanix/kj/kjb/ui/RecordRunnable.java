/*
 * A background loop counts seconds and reads loudness during a recording on the question bank's
 * topic page, and passes both to the screen on the UI thread.
 */
package com.evdanix.kj.kjb.ui;

/** While the reply's voice records: its seconds and loudness, ten times a second, shown in the talk dialog. */
class RecordRunnable implements Runnable {
    private final SollezoNewsDetailActivity activity;

    RecordRunnable(SollezoNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The count starts at zero for every recording.
        SollezoNewsDetailActivity.voiceSeconds = 0;
        // The loop ends once the shared state leaves recording. It checks before each sleep, so
        // there may be one more tick.
        while (SollezoNewsDetailActivity.recordState == SollezoNewsDetailActivity.STATE_RECORDING) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
            // Each 100 ms sleep adds 0.1, so the count only approximates real time.
            SollezoNewsDetailActivity.voiceSeconds += 0.1f;
            SollezoNewsDetailActivity.volume = activity.voiceRecorder.getAmplitude();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.updateVolumeIcon();
                    // The cast cuts off the fraction, so 2.9 shows as 2″.
                    activity.talkText.setText((int) SollezoNewsDetailActivity.voiceSeconds + "″");
                }
            });
        }
    }
}
