package com.evdanix.cyleria.entity;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class DakaInfoEntity implements Serializable {

    private int signInDay;
    private int signInDayTotal;

    public int getSignInDay() {
        return signInDay;
    }

    public int getSignInDayTotal() {
        return signInDayTotal;
    }

}
