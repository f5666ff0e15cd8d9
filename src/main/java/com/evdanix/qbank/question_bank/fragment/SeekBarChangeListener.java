/*
 * Ties the seek bar to the fragment's video view and its UI handler. Pending message 1 is cleared
 * while the user drags and sent again once the seek is done.
 */
package com.evdanix.qbank.question_bank.fragment;

import android.widget.SeekBar;

/** The video's progress bar (in seconds): dragging shows the time, letting go plays from there. */
class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    private final QBankSolutionFragment fragment;

    SeekBarChangeListener(QBankSolutionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every change redraws the time text, whether it comes from a drag or not.
        fragment.updateTextViewWithTimeFormat(fragment.mCurrPostion, progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        fragment.mUIHandler.removeMessages(1);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is in seconds and seekTo takes milliseconds, so 90 becomes 90000.
        fragment.mVV.seekTo(seekBar.getProgress() * 1000);
        fragment.mUIHandler.sendEmptyMessage(1);
    }
}
