/*
 * A background loop for the pushed topic's reply recording: every 100 ms it adds 0.1 seconds and
 * reads the recorder's loudness, then has the UI thread update the voice icon and the seconds
 * label.
 */
package com.evdanix.kj.kjb.ui;

/** While the reply's voice records: its seconds and loudness, ten times a second, shown in the talk dialog. */
class RecordTask implements Runnable {
    private final PushToActivity activity;

    RecordTask(PushToActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PushToActivity.recordSeconds = 0;
        // The loop stops when the shared state stops being recording, and an interrupt also ends
        // it.
        while (PushToActivity.recordState == PushToActivity.STATE_RECORDING) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
            PushToActivity.recordSeconds += 0.1f;
            PushToActivity.volume = activity.recorder.getAmplitude();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.updateVoiceIcon();
                    // Truncating the count shows whole seconds only, so 5.7 shows as 5″.
                    activity.talkTextView.setText((int) PushToActivity.recordSeconds + "″");
                }
            });
        }
    }
}
