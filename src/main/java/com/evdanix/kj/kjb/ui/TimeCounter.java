package com.evdanix.kj.kjb.ui;

/** The answer card's clock: the seconds spent on the paper, from what the answer screen had counted. */
class TimeCounter {
    private int seconds;

    TimeCounter(AnswerCardActivity activity) {
        this.seconds = activity.intValue;
    }

    int tick() {
        return ++seconds;
    }

    int seconds() {
        return seconds;
    }
}
