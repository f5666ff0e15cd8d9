package com.evdanix.qbank.bean.home;

import java.io.Serializable;

/**
 * The user's totals in the subject: questions done, the rate right and the time spent (seconds);
 * with a 550 answer, the start and end of the period the subject is open in.
 */
public class HomeUserInfoEntity implements Serializable {
    private int doTitleCount;
    private double accuracy;
    private long totalTime;
    private String startTime;
    private String endTime;

    public int getDoTitleCount() { return doTitleCount; }
    public void setDoTitleCount(int doTitleCount) { this.doTitleCount = doTitleCount; }
    public double getAccuracy() { return accuracy; }
    public void setAccuracy(double accuracy) { this.accuracy = accuracy; }
    public long getTotalTime() { return totalTime; }
    public void setTotalTime(long totalTime) { this.totalTime = totalTime; }
    public String getStartTime() { return startTime; }
    public String getEndTime() { return endTime; }
}
