package com.evdanix.cyleria.entity;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class UserReceiveTokenEntity implements Serializable {

    private int adminId;
    private int comId;
    private String price;
    private String shareToken;

    public int getAdminId() {
        return adminId;
    }

    public int getComId() {
        return comId;
    }

    public String getPrice() {
        return price;
    }

    public String getShareToken() {
        return shareToken;
    }

}
