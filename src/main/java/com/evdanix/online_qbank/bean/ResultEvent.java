package com.evdanix.online_qbank.bean;

/**
 * Posted on the event bus when a sync ends: 1 papers, 2 collects, 3 wrongs done, 4 a page of papers
 * stored; the negative of the kind when that sync failed (-1 for papers).
 */
public class ResultEvent {
    private final int result;

    public ResultEvent(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
