package com.evdanix.community.entity;

/**
 * One entry of a community screen's "more" menu: its icon and its text.
 */
public class MoreFunctionBean {

    private int icon;
    private String name;

    public MoreFunctionBean(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
