package com.evdanix.lorlevia.me.bean;

/** One of the maker's other apps on the about screen: its logo, name and package (launched on a tap). */
public class LogoInfo {
    private int imgId;
    private String name;
    private String packageName;

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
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
