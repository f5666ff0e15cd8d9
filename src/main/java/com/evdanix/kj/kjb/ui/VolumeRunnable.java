package com.evdanix.kj.kjb.ui;

/** While the new topic's voice records, its loudness is read ten times a second and shown by the dialog's icon. */
class VolumeRunnable implements Runnable {
    private final SendNewsActivity activity;

    VolumeRunnable(SendNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (SendNewsActivity.recordState == SendNewsActivity.STATE_RECORDING) {
            SendNewsActivity.volumeLevel = activity.voiceRecorder.getAmplitude();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.updateVolumeIcon();
                }
            });
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
