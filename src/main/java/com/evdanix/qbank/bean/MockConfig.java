package com.evdanix.qbank.bean;

import java.io.Serializable;

/**
 * Whether the load test (mock) mode is on for the exam: state 1 on.
 */
public class MockConfig implements Serializable {
    private int state;

    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
}
