package com.evdanix.kj.kjb.ui;

import java.util.TimerTask;

/** Ticks the answer card's clock once a second (on its handler). */
class CountdownTask extends TimerTask {
    private final AnswerCardActivity activity;
    private final TimeCounter counter;

    CountdownTask(AnswerCardActivity activity, TimeCounter counter) {
        this.activity = activity;
        this.counter = counter;
    }

    @Override
    public void run() {
        activity.handler.obtainMessage(AnswerCardHandler.TICK, counter.tick(), 0).sendToTarget();
    }
}
