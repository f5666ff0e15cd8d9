package com.evdanix.qbank.question_bank.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

/** The solution page's video requests, on the player's own thread: 0 plays the page's source from where it stopped. */
class PlayerEventHandler extends Handler {
    private final QBankSolutionFragment fragment;

    PlayerEventHandler(QBankSolutionFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 0 || TextUtils.isEmpty(fragment.mVideoSource)) {
            return;
        }
        fragment.mVV.setVideoPath(fragment.mVideoSource);
        if (fragment.mLastPos > 0) {
            fragment.mVV.seekTo(fragment.mLastPos);
            fragment.mLastPos = 0;
        }
        fragment.mVV.start();
        fragment.mPlayerStatus = PlayerStatus.PLAYER_PREPARING;
    }
}
