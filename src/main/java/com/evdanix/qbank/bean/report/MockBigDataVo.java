/*
 * Serializable summary of one mock exam, filled through setters and read through getters. No
 * method here computes or checks the figures.
 */
package com.evdanix.qbank.bean.report;

import java.io.Serializable;

/**
 * A mock exam's figures: how many took it, the average time and score, the best score.
 */
public class MockBigDataVo implements Serializable {
    private String mockName;
    private int userNum;
    /**
     * avgTime is an int, so it holds whole units only, and its unit is not fixed by this class.
     */
    private int avgTime;
    /**
     * The two scores are doubles, unlike the int user count and the int time.
     */
    private double avgScore;
    private double maxScore;

    public String getMockName() { return mockName; }
    public void setMockName(String mockName) { this.mockName = mockName; }
    public int getUserNum() { return userNum; }
    public void setUserNum(int userNum) { this.userNum = userNum; }
    public int getAvgTime() { return avgTime; }
    public void setAvgTime(int avgTime) { this.avgTime = avgTime; }
    public double getAvgScore() { return avgScore; }
    public void setAvgScore(double avgScore) { this.avgScore = avgScore; }
    public double getMaxScore() { return maxScore; }
    public void setMaxScore(double maxScore) { this.maxScore = maxScore; }
}
