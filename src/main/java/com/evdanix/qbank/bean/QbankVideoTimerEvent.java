package com.evdanix.qbank.bean;

/**
 * The seconds the user spent on the explanation video of a question.
 */
public class QbankVideoTimerEvent {
    private final int senconds;

    public QbankVideoTimerEvent(int senconds) {
        this.senconds = senconds;
    }

    public int getSenconds() {
        return senconds;
    }
}
