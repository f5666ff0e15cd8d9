/*
 * Holds two independent integers, coupon and red, each 0 until set.
 */
package com.evdanix.integral.entity;

public class CouponInfoEntity {

    private int coupon;
    private int red;

    public int getCoupon() {
        return coupon;
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }

    public int getRed() {
        return red;
    }

    public void setRed(int red) {
        this.red = red;
    }
}
