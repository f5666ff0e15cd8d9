/*
 * Carries a user's check-in status for a class: the current state, the consecutive days and the
 * total days. It has plain accessors and a toString that prints all three values.
 */
package com.evdanix.banji.entity;

public class DakaInfoEntity {
    /**
     * 用户班级信息
     *
     * 用户班级签到状态:0未打卡，1已打卡，2明天打卡，3今天不打卡
     */
    private int signInState;
    /**
     * 用户班级连续签到天数
     */
    private int signInDay;
    /**
     * 用户班级总签到天数
     */
    private int signInDayTotal;

    /**
     * An entity that was never filled keeps signInState at 0, which by the documented codes reads
     * as not yet checked in.
     */
    public int getSignInState() {
        return signInState;
    }

    public void setSignInState(int signInState) {
        this.signInState = signInState;
    }

    public int getSignInDay() {
        return signInDay;
    }

    public void setSignInDay(int signInDay) {
        this.signInDay = signInDay;
    }

    public int getSignInDayTotal() {
        return signInDayTotal;
    }

    public void setSignInDayTotal(int signInDayTotal) {
        this.signInDayTotal = signInDayTotal;
    }

    @Override
    public String toString() {
        return "DakaInfoEntity{" +
                "signInState=" + signInState +
                ", signInDay=" + signInDay +
                ", signInDayTotal=" + signInDayTotal +
                '}';
    }
}
