/*
 * Mutable holder of four int values keyed by type: a user total, a correct rate and a button
 * state. No range is checked on any of them.
 */
package com.evdanix.lorlevia.home.bean;

public class HomeTkBean {
    private int userTotalNum;
    private int userCorrectRate;
    private int type;
    private int btState;

    /**
     * Leaves userCorrectRate, userTotalNum and btState at 0.
     */
    public HomeTkBean(int type) {
        this.type = type;
    }

    /**
     * Takes the rate before the total, the reverse of the field order; all four are int, so a swap
     * compiles unnoticed.
     */
    public HomeTkBean(int type, int userCorrectRate, int userTotalNum, int btState) {
        this.type = type;
        this.userCorrectRate = userCorrectRate;
        this.userTotalNum = userTotalNum;
        this.btState = btState;
    }

    public int getBtState() {
        return btState;
    }

    public int getType() {
        return type;
    }

    public int getUserCorrectRate() {
        return userCorrectRate;
    }

    public int getUserTotalNum() {
        return userTotalNum;
    }

    public void setBtState(int btState) {
        this.btState = btState;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserCorrectRate(int userCorrectRate) {
        this.userCorrectRate = userCorrectRate;
    }

    public void setUserTotalNum(int userTotalNum) {
        this.userTotalNum = userTotalNum;
    }
}
