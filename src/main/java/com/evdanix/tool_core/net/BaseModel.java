/*
 * Pairs an outcome (state, stateInfo) with a payload of type T. Java serialization of the whole
 * only succeeds when the resInfo object is itself Serializable.
 */
package com.evdanix.tool_core.net;

import java.io.Serializable;

/**
 * The envelope of every backend answer: state 0 is success, stateInfo the server's message,
 * resInfo the payload.
 */
public class BaseModel<T> implements Serializable {
    /**
     * A primitive int, so an answer without a state reads 0, the success value.
     */
    private int state;
    private String stateInfo;
    private T resInfo;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStateInfo() {
        return stateInfo;
    }

    public void setStateInfo(String stateInfo) {
        this.stateInfo = stateInfo;
    }

    public T getResInfo() {
        return resInfo;
    }

    public void setResInfo(T resInfo) {
        this.resInfo = resInfo;
    }

    @Override
    public String toString() {
        // String concatenation calls resInfo's toString and writes "null" for a null stateInfo or
        // resInfo.
        return "BaseModel{state=" + state + ", stateInfo='" + stateInfo + "', resInfo=" + resInfo + "}";
    }
}
