package com.evdanix.qbank_transfer.bean;

/**
 * Tells the video player that hosts the question fragment what happened: 2 closes the page.
 */
public class QbankVideoAnswerEvent {
    private int type;

    public QbankVideoAnswerEvent(int type) {
        this.type = type;
    }

    public int getType() { return type; }
}
