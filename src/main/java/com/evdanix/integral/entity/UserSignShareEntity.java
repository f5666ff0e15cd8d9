/*
 * Holds what a sign share shows: a current date as a long, an explanation text, an image url and
 * three int totals. Every field is an independent plain value set and read through accessors, with
 * no checks.
 */
package com.evdanix.integral.entity;

public class UserSignShareEntity {

    /**
     * A long whose unit is not fixed here; it starts at 0 until set.
     */
    private long nowDate;
    private String signExplain;
    private String signImgUrl;
    private int userActionForce;
    /**
     * userSignIntegralSum and userSignSum are separate ints; neither is derived from the other in
     * this class.
     */
    private int userSignIntegralSum;
    private int userSignSum;

    public long getNowDate() {
        return nowDate;
    }

    public void setNowDate(long nowDate) {
        this.nowDate = nowDate;
    }

    public String getSignExplain() {
        return signExplain;
    }

    public void setSignExplain(String signExplain) {
        this.signExplain = signExplain;
    }

    public String getSignImgUrl() {
        return signImgUrl;
    }

    public void setSignImgUrl(String signImgUrl) {
        this.signImgUrl = signImgUrl;
    }

    public int getUserActionForce() {
        return userActionForce;
    }

    public void setUserActionForce(int userActionForce) {
        this.userActionForce = userActionForce;
    }

    public int getUserSignIntegralSum() {
        return userSignIntegralSum;
    }

    public void setUserSignIntegralSum(int userSignIntegralSum) {
        this.userSignIntegralSum = userSignIntegralSum;
    }

    public int getUserSignSum() {
        return userSignSum;
    }

    public void setUserSignSum(int userSignSum) {
        this.userSignSum = userSignSum;
    }
}
