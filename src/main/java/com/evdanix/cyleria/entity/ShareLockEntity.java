package com.evdanix.cyleria.entity;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class ShareLockEntity implements Serializable {

    private int comId;
    private String price;
    private String shareToken;
    private int userId;

    public int getComId() {
        return comId;
    }

    public String getPrice() {
        return price;
    }

    public String getShareToken() {
        return shareToken;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

}
