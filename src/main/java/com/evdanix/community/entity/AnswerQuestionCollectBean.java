package com.evdanix.community.entity;

/** A collected topic as the older collect page lists it: a CollectBean with its collect day. */
public class AnswerQuestionCollectBean extends CollectBean {

    public AnswerQuestionCollectBean(CollectBean collectBean) {
        super(collectBean);
    }

    /** The collect day, "yyyy-MM-dd". */
    public String getCollectDate() {
        return timeToDate(this);
    }
}
