package com.evdanix.online_qbank.bean;

/** The old question bank server's answer frame: state 0 on success, else stateInfo tells why. */
public class OnlineHttpBean {
    private int state;
    private String stateInfo;

    public int getState() {
        return state;
    }

    public String getStateInfo() {
        return stateInfo;
    }
}
