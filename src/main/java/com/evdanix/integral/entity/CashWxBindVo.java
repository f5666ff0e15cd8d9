/*
 * Holds an integer bind value and a nickname. bind reads 0 and nickName reads null until they are
 * set.
 */
package com.evdanix.integral.entity;

public class CashWxBindVo {

    private int bind;
    private String nickName;

    public int getBind() {
        return bind;
    }

    public void setBind(int bind) {
        this.bind = bind;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
