/*
 * Carries three per-subject totals between modules as plain fields; the accessors store and return
 * values unchanged, with no checks and no defaults beyond zero.
 */
package com.evdanix.qbank_transfer.bean;

import java.io.Serializable;

/**
 * The user's totals in a subject, as other modules see them.
 */
public class HomeUserInfoTransferVo implements Serializable {
    private int doTitleCount;
    /**
     * No scale is fixed here; the setter keeps whatever the caller passes.
     */
    private double accuracy;
    private long totalTime;

    public int getDoTitleCount() { return doTitleCount; }
    public void setDoTitleCount(int doTitleCount) { this.doTitleCount = doTitleCount; }
    public double getAccuracy() { return accuracy; }
    public void setAccuracy(double accuracy) { this.accuracy = accuracy; }
    public long getTotalTime() { return totalTime; }
    public void setTotalTime(long totalTime) { this.totalTime = totalTime; }
}
