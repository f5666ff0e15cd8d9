package com.evdanix.cyleria.entity;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class ExtensionEntranceBean implements Serializable {

    private int delayApplyResult;
    private int delayApplyStatus;
    private boolean noticeStatus;
    private boolean showEntrance;

    public int getDelayApplyResult() {
        return delayApplyResult;
    }

    public int getDelayApplyStatus() {
        return delayApplyStatus;
    }

    public boolean isNoticeStatus() {
        return noticeStatus;
    }

    public boolean isShowEntrance() {
        return showEntrance;
    }

}
