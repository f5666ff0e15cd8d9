package com.evdanix.duiba.kjb_lib.entity;

/** A voice recording of a post: its file and its length in seconds. */
public class LuYin {
    private String luYinSavePath;
    private int luYinDurationn;

    public String getLuYinSavePath() {
        return luYinSavePath;
    }

    public void setLuYinSavePath(String luYinSavePath) {
        this.luYinSavePath = luYinSavePath;
    }

    public int getLuYinDurationn() {
        return luYinDurationn;
    }

    public void setLuYinDurationn(int luYinDurationn) {
        this.luYinDurationn = luYinDurationn;
    }
}
