/*
 * Plain data holder with seven fields, each exposed through a getter and setter, with no other
 * logic.
 */
package com.example.uikit_lib.entity;

public class DuiaChatMsg {
    /**
     * Int fields default to 0 and String fields to null until a setter is called, so callers
     * cannot tell an unset open, sku or classid from an explicit 0.
     */
    private int open;
    private String linkAddress;
    private String categoryName;
    private String picUrl;
    private String className;
    private int sku;
    /**
     * classid is an int, the same type ServerApi.getClassChatNew takes before turning it into a
     * string field.
     */
    private int classid;

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public String getLinkAddress() {
        return linkAddress;
    }

    public void setLinkAddress(String linkAddress) {
        this.linkAddress = linkAddress;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getSku() {
        return sku;
    }

    public void setSku(int sku) {
        this.sku = sku;
    }

    public int getClassid() {
        return classid;
    }

    public void setClassid(int classid) {
        this.classid = classid;
    }
}
