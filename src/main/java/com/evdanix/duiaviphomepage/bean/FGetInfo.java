/*
 * Carries a response's result text, numeric state, state message and a list of PrivilegeInfos as a
 * plain bean with no checks or defaults.
 */
package com.evdanix.duiaviphomepage.bean;

import java.util.List;

public class FGetInfo {

    private String resInfo;
    private long state;
    private String stateInfo;
    /**
     * Stays null until setP is called; getP returns this same list reference, so callers that
     * change it change this object.
     */
    private List<PrivilegeInfos> p;

    public String getResInfo() {
        return resInfo;
    }


    /**
     * Held as a long; nothing here maps its values to meanings.
     */
    public long getState() {
        return state;
    }

    public String getStateInfo() {
        return stateInfo;
    }

    public List<PrivilegeInfos> getP() {
        return p;
    }

    public void setP(List<PrivilegeInfos> p) {
        this.p = p;
    }

    public void setResInfo(String resInfo) {
        this.resInfo = resInfo;
    }

    public void setState(long state) {
        this.state = state;
    }

    public void setStateInfo(String stateInfo) {
        this.stateInfo = stateInfo;
    }
}
