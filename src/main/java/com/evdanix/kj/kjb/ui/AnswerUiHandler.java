package com.evdanix.kj.kjb.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The answer screen's clock: each tick adds a second to the time spent (minutes and seconds, from
 * the time the paper had already taken), shows it and keeps it as the paper's answer time.
 */
class AnswerUiHandler extends Handler {
    static final int TICK = 1;
    private final AnswerActivity activity;

    AnswerUiHandler(AnswerActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != TICK) {
            return;
        }
        activity.nimute++;
        if (activity.nimute == 60) {
            activity.hour++;
            activity.nimute = 0;
        }
        activity.answerTimerTv.setText(AnswerActivity.formatSecend2TimeStr(activity.hour, activity.nimute));
        if (activity.questions != null && !activity.questions.isEmpty()) {
            activity.questions.get(0).setAnswerTime(activity.hour * 60 + activity.nimute);
        }
    }
}
