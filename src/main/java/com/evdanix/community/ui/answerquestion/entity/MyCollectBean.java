/*
 * Pairs a `MyCollect` with an int `type`, so one collect record can be tagged with the kind of row
 * it shows.
 */
package com.evdanix.community.ui.answerquestion.entity;

import com.evdanix.duiba.kjb_lib.entity.MyCollect;

public class MyCollectBean {
    private MyCollect myCollect;
    private int type;

    public MyCollect getMyCollect() {
        return myCollect;
    }

    public void setMyCollect(MyCollect myCollect) {
        this.myCollect = myCollect;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
