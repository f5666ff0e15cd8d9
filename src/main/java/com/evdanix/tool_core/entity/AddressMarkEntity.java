/*
 * Serializable holder for an order's payment number, courier number and mailed flag, keyed by
 * order id; the two string getters return an empty string in place of null, so callers never
 * receive null from them.
 */
package com.evdanix.tool_core.entity;

import java.io.Serializable;

/**
 * 收货地址 标记信息
 */
public class AddressMarkEntity implements Serializable {

    private int orderId;
    private String payNum;
    private String courierNum;
    private int isMail; // 0-未邮寄 1-已邮寄

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    /**
     * The flag is returned exactly as stored; nothing limits it to 0 or 1.
     */
    public int getIsMail() {
        return isMail;
    }

    public void setIsMail(int isMail) {
        this.isMail = isMail;
    }

    public String getPayNum() {
        return payNum == null ? "" : payNum;
    }

    public void setPayNum(String payNum) {
        this.payNum = payNum;
    }

    public String getCourierNum() {
        return courierNum == null ? "" : courierNum;
    }

    public void setCourierNum(String courierNum) {
        this.courierNum = courierNum;
    }
}
