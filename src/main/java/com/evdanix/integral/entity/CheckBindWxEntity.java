/*
 * Carries a nickname, a phone number and an integer state. The strings are null and the state is 0
 * until their setters run, and nothing is validated.
 */
package com.evdanix.integral.entity;

public class CheckBindWxEntity {

    private String nickName;
    private String phone;
    private int state;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
