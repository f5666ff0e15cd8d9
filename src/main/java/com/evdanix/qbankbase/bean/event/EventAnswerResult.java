package com.evdanix.qbankbase.bean.event;

/**
 * An answer-page event posted on the EventBus; eventCode tells what happened (3: the paper is handed in, see
 * AnswerCardCallback).
 */
public class EventAnswerResult {
    private int eventCode;

    public int getEventCode() {
        return eventCode;
    }

    public void setEventCode(int eventCode) {
        this.eventCode = eventCode;
    }
}
