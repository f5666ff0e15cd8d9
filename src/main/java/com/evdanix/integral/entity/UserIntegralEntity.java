/*
 * Holds four int values for a user: an integral sum, a sign count, a sign status and a sign sum,
 * each set and read through plain accessors with no checks.
 */
package com.evdanix.integral.entity;

public class UserIntegralEntity {

    private int userIntegralSum;
    private int userSignCount;
    /**
     * A status code rather than a count; its values are not defined in this class, and it starts
     * at 0.
     */
    private int userSignStatus;
    private int userSignSum;

    public int getUserIntegralSum() {
        return userIntegralSum;
    }

    public void setUserIntegralSum(int userIntegralSum) {
        this.userIntegralSum = userIntegralSum;
    }

    public int getUserSignCount() {
        return userSignCount;
    }

    public void setUserSignCount(int userSignCount) {
        this.userSignCount = userSignCount;
    }

    public int getUserSignStatus() {
        return userSignStatus;
    }

    public void setUserSignStatus(int userSignStatus) {
        this.userSignStatus = userSignStatus;
    }

    public int getUserSignSum() {
        return userSignSum;
    }

    public void setUserSignSum(int userSignSum) {
        this.userSignSum = userSignSum;
    }
}
