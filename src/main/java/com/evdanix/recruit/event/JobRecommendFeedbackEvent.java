/*
 * A plain event object carrying two ints. JobRecommendActivity compares msgId with each of its
 * rows and copies feedbackId onto every row that matches.
 */
package com.evdanix.recruit.event;

/**
 * 职位推荐的反馈：哪条推荐（msgId）选了哪个反馈（feedbackId）
 */
public class JobRecommendFeedbackEvent {

    private int msgId;
    private int feedbackId;

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public int getFeedbackId() {
        return feedbackId;
    }

    public void setFeedbackId(int feedbackId) {
        this.feedbackId = feedbackId;
    }
}
