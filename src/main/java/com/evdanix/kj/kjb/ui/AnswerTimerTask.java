package com.evdanix.kj.kjb.ui;

import java.util.TimerTask;

/** Ticks the answer screen's clock once a second (on its UI handler). */
class AnswerTimerTask extends TimerTask {
    private final AnswerActivity activity;

    AnswerTimerTask(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(AnswerUiHandler.TICK);
    }
}
