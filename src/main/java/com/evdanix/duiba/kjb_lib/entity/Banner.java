package com.evdanix.duiba.kjb_lib.entity;

import com.lidroid.xutils.db.annotation.NoAutoIncrement;

/** A banner shown as a topic of a forum list (stored by its own id; its topic takes the id negated). */
public class Banner implements java.io.Serializable {
    @NoAutoIncrement
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
