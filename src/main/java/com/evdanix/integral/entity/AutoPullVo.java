/*
 * Pairs a nickname with a picture address. Both stay null until set, and the class adds no checks.
 */
package com.evdanix.integral.entity;

public class AutoPullVo {

    private String nickName;
    private String picUrl;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
