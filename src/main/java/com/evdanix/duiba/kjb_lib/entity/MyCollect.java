package com.evdanix.duiba.kjb_lib.entity;

import com.lidroid.xutils.db.annotation.NoAutoIncrement;

/** A topic the user collected, as the user's collection list stores it (keyed by the topic's id). */
public class MyCollect {
    @NoAutoIncrement
    private int id;
    private String date;
    private int sortNums;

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
}
