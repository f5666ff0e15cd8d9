/*
 * Event that carries the code of the changed resume section; the code is fixed when the event is
 * built.
 */
package com.evdanix.recruit.ui.resume.other;

/**
 * 简历某一项改过后通知简历页刷新：type 为该项（0 基本信息 … 6 自我介绍）
 */
public class EventRefreshBean {

    private int type;

    public EventRefreshBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
