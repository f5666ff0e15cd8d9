/*
 * Mutable holder for a titled row: an int type plus a title string and a right-hand tip string.
 */
package com.evdanix.lorlevia.home.bean;

public class HomeItemTitleBean {
    private String rightTip;
    private String title;
    private int type;

    /**
     * Takes rightTip before title; both are String, so swapping them compiles and silently shows
     * the wrong text.
     */
    public HomeItemTitleBean(int type, String rightTip, String title) {
        this.rightTip = rightTip;
        this.type = type;
        this.title = title;
    }

    public String getRightTip() {
        return rightTip;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setRightTip(String rightTip) {
        this.rightTip = rightTip;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
