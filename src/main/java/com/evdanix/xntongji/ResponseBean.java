/*
 * The answer of both statistics calls; the callbacks in XnTongjiCall ignore it, so neither field
 * is read there.
 */
package com.evdanix.xntongji;

/**
 * 统计上报的应答
 */
public class ResponseBean {

    private int state;
    private String stateInfo;

    public int getState() {
        return state;
    }

    public String getStateInfo() {
        return stateInfo;
    }
}
