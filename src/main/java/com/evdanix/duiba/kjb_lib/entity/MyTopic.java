/*
 * A bean for one entry of the user's topic list. It holds a caller-set id as key, a date kept as
 * text, a sort number and a reply type. All are plain fields with getters and setters and no
 * checks.
 */
package com.evdanix.duiba.kjb_lib.entity;

import com.lidroid.xutils.db.annotation.NoAutoIncrement;

/** A topic the user posted, as the user's topic list stores it. */
public class MyTopic {
    /**
     * Not generated by the database, so it must be set before the entry is saved.
     */
    @NoAutoIncrement
    private int id;
    /**
     * A String; nothing here parses or checks its format.
     */
    private String date;
    private int sortNums;
    private int replyType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getSortNums() {
        return sortNums;
    }

    public void setSortNums(int sortNums) {
        this.sortNums = sortNums;
    }

    public int getReplyType() {
        return replyType;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }
}
