package com.evdanix.qbank.bean;

/**
 * The question now shown on the answer page, for the material pages to follow it.
 */
public class CurrentTitleIdVo {
    private final long titleId;

    public CurrentTitleIdVo(long titleId) {
        this.titleId = titleId;
    }

    public long getTitleId() {
        return titleId;
    }
}
