package com.evdanix.lorlevia.ui.video;

import android.widget.SeekBar;

/** The seek bar (in seconds): the time stops following the video while dragged and the video goes to where it is let go. */
class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final CoursePlayerActivity activity;

    SeekBarListener(CoursePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            activity.updateTextViewWithTimeFormat(activity.mCurrPostion, progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.mUIHandler.removeMessages(1);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.mVV.seekTo(seekBar.getProgress() * 1000);
        activity.mUIHandler.sendEmptyMessage(1);
    }
}
