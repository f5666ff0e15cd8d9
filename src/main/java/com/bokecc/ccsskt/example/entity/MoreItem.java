package com.bokecc.ccsskt.example.entity;

/**
 * A row of the small-class room's "more" menu: its icon resource and text.
 */
public class MoreItem {
    private int resId;
    private String tip;

    public MoreItem(int resId, String tip) {
        this.resId = resId;
        this.tip = tip;
    }

    public int getResId() {
        return resId;
    }

    public String getTip() {
        return tip;
    }
}
