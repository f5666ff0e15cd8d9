/*
 * Holds a heading, a description String and an int state. The class renders nothing and checks no
 * state value, so the shown flag is whatever was last set.
 */
package com.evdanix.qbank.bean.home;

import java.io.Serializable;

/**
 * A module's heading and its HTML description; state 300 once shown.
 */
public class HomeDescribeEntity implements Serializable {
    private String title;
    private String describe;
    private int state;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescribe() { return describe; }
    public void setDescribe(String describe) { this.describe = describe; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
}
