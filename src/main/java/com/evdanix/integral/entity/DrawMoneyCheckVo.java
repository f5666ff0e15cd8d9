/*
 * Pairs an integer code with a validateTicket string. The code is 0 and the ticket is null until
 * they are set.
 */
package com.evdanix.integral.entity;

public class DrawMoneyCheckVo {

    private int code;
    private String validateTicket;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getValidateTicket() {
        return validateTicket;
    }

    public void setValidateTicket(String validateTicket) {
        this.validateTicket = validateTicket;
    }
}
