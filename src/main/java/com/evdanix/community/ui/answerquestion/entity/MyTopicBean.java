/*
 * Pairs a `MyTopic` with an int `type` that tells what kind of list row it is.
 */
package com.evdanix.community.ui.answerquestion.entity;

import com.evdanix.duiba.kjb_lib.entity.MyTopic;

public class MyTopicBean {
    private MyTopic myTopic;
    private int type;

    public MyTopic getMyTopic() {
        return myTopic;
    }

    public void setMyTopic(MyTopic myTopic) {
        this.myTopic = myTopic;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
