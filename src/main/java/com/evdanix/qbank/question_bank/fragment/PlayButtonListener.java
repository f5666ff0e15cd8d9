package com.evdanix.qbank.question_bank.fragment;

import android.view.View;

/** The video's play button: pauses a playing video, plays a paused one on. */
class PlayButtonListener implements View.OnClickListener {
    private final QBankSolutionFragment fragment;

    PlayButtonListener(QBankSolutionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.mVV.isPlaying()) {
            fragment.mVV.pause();
        } else {
            fragment.mVV.start();
        }
    }
}
