package com.evdanix.lorlevia.ui.base;

/** One of the sister apps that the older about screen (ui/user/AboutActivity) lists: icon, name and package. */
public class ShareEntry {
    private int iconRes;
    private String name;
    private String packageName;

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
