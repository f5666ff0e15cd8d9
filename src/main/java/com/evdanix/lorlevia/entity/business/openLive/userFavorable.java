package com.evdanix.lorlevia.entity.business.openLive;

import java.io.Serializable;

/** A coupon the user holds for an order. */
public class userFavorable implements Serializable {
    private int id;
    private double money;

    public int getId() {
        return id;
    }

    public double getMoney() {
        return money;
    }
}
