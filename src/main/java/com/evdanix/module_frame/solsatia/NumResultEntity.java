package com.evdanix.module_frame.solsatia;

/**
 * A count answered by the short-video server: likes, shares or new videos (num), and the base
 * numbers that the like and share counts of a video start from.
 */
public class NumResultEntity {
    private int num;
    private int praiseBase;
    private int shareBase;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getPraiseBase() {
        return praiseBase;
    }

    public void setPraiseBase(int praiseBase) {
        this.praiseBase = praiseBase;
    }

    public int getShareBase() {
        return shareBase;
    }

    public void setShareBase(int shareBase) {
        this.shareBase = shareBase;
    }
}
