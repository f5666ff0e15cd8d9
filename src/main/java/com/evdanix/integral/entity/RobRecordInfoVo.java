/*
 * Carries one record's money amount together with the avatar and nickname strings of its user;
 * both strings start null and nothing here checks them.
 */
package com.evdanix.integral.entity;

public class RobRecordInfoVo {

    /**
     * Stored as a double, so amounts are binary floating point and may not be exact in cents.
     */
    private double money;
    private String userAvatar;
    private String userNickname;

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }
}
