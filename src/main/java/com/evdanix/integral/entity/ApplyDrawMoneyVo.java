/*
 * Holds one integer code, which is 0 until setCode is called.
 */
package com.evdanix.integral.entity;

public class ApplyDrawMoneyVo {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
