package com.bokecc.ccsskt.example.entity;

/**
 * An icon of the small-class room's icon grid: its image resource and caption.
 */
public class IconEntity {
    private int resId;
    private String resDes;

    public IconEntity(int resId, String resDes) {
        this.resId = resId;
        this.resDes = resDes;
    }

    public int getResId() {
        return resId;
    }

    public String getResDes() {
        return resDes;
    }
}
