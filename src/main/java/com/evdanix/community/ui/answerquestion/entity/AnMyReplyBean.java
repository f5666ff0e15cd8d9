/*
 * Pairs a `MyReply` with an int `type` that tells what kind of list row it is.
 */
package com.evdanix.community.ui.answerquestion.entity;

import com.evdanix.duiba.kjb_lib.entity.MyReply;

public class AnMyReplyBean {
    private MyReply myReply;
    private int type;

    public MyReply getMyReply() {
        return myReply;
    }

    public void setMyReply(MyReply myReply) {
        this.myReply = myReply;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
