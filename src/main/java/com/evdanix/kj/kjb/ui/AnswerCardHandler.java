package com.evdanix.kj.kjb.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Shows the answer card's clock (minutes : seconds) on each tick, and keeps the time spent. */
class AnswerCardHandler extends Handler {
    static final int TICK = 1;
    private final AnswerCardActivity activity;

    AnswerCardHandler(AnswerCardActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == TICK) {
            activity.intValue = msg.arg1;
            activity.timeView.setText(AnswerActivity.formatSecend2TimeStr(msg.arg1 / 60, msg.arg1 % 60));
        }
    }
}
