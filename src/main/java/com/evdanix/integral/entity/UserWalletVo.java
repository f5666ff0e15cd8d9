/*
 * Carries a wallet's money and minimum withdrawal amount as floats, together with two int flags,
 * isAllowed and isBlackUser.
 */
package com.evdanix.integral.entity;

public class UserWalletVo {

    /**
     * The flags are ints, not booleans, so their meaning rests on the values callers compare them
     * against.
     */
    private int isAllowed;
    /**
     * A float holds about seven significant digits, so large or exact amounts can round.
     */
    private float money;
    private int isBlackUser;
    private float minWithdrawMoney;

    public int getIsAllowed() {
        return isAllowed;
    }

    public void setIsAllowed(int isAllowed) {
        this.isAllowed = isAllowed;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public int getIsBlackUser() {
        return isBlackUser;
    }

    public void setIsBlackUser(int isBlackUser) {
        this.isBlackUser = isBlackUser;
    }

    public float getMinWithdrawMoney() {
        return minWithdrawMoney;
    }

    public void setMinWithdrawMoney(float minWithdrawMoney) {
        this.minWithdrawMoney = minWithdrawMoney;
    }
}
