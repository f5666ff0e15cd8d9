/*
 * Has no setters: the three-argument constructor stores yxAccid in account and accid in tid, and
 * the no-argument one leaves both null and type 0.
 */
package com.example.uikit_lib.entity;

public class EventSkipMsg {
    private String account;//聊天室云信Id
    private String tid;//群组id
    private int type;


    public EventSkipMsg(String yxAccid, String accid, int type) {
        this.account = yxAccid;
        this.tid = accid;
        this.type = type;
    }

    public EventSkipMsg() {
    }

    public int getType() {
        return type;
    }

    public String getTid() {
        return tid;
    }

    public String getAccount() {
        return account;
    }


}
