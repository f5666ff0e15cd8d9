package com.evdanix.kj.kjb.fragment;

import java.util.TimerTask;

/** Asks the solution screen every two seconds whether the spoken analysis is still playing. */
final class AnswerTimerTask extends TimerTask {
    private final SeeSolutionFragment fragment;

    AnswerTimerTask(SeeSolutionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.handler != null) {
            fragment.handler.sendEmptyMessage(AnswerHandler.CHECK);
        }
    }
}
