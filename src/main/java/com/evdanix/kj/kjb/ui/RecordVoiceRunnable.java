package com.evdanix.kj.kjb.ui;

/**
 * While the reply's voice records: ten times a second its seconds are counted and its loudness read,
 * both shown by the dialog; at two minutes the recording stops.
 */
class RecordVoiceRunnable implements Runnable {
    private final NewsDetailActivity activity;

    RecordVoiceRunnable(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NewsDetailActivity.voiceSeconds = 0;
        while (NewsDetailActivity.voiceState == NewsDetailActivity.STATE_RECORDING) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
            NewsDetailActivity.voiceSeconds += 0.1f;
            NewsDetailActivity.voiceLevel = activity.voiceRecorder.getAmplitude();
            final boolean full = NewsDetailActivity.voiceSeconds >= 120;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.updateVoiceLevelIcon();
                    activity.talkText.setText((int) NewsDetailActivity.voiceSeconds + "″");
                    if (full) {
                        activity.stopVoiceRecord();
                    }
                }
            });
            if (full) {
                return;
            }
        }
    }
}
