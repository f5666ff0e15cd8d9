/*
 * Serializable holder for two path strings and an int icon resource id. The three-argument
 * constructor fills all of them at once, or the setters fill them one at a time; there is no logic
 * or checking, so null paths are kept as given.
 */
package com.evdanix.duiba.luntan.sendtopic.entity;

import java.io.Serializable;

public class SendPicEntity implements Serializable{
    private String picPath;
    private String picCatePath;
    private int iconResId;

    /**
     * Leaves both paths null and the icon id 0 until the setters run.
     */
    public SendPicEntity() {}

    public SendPicEntity(String picPath, String picCatePath, int iconResId) {
        this.picPath = picPath;
        this.picCatePath = picCatePath;
        this.iconResId = iconResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getPicCatePath() {
        return picCatePath;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setPicCatePath(String picCatePath) {
        this.picCatePath = picCatePath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}
