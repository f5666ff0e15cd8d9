/*
 * Carries the nickname string returned for a bind; it starts null until set.
 */
package com.evdanix.integral.entity;

public class WeChatBindResult {

    private String nickName;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
