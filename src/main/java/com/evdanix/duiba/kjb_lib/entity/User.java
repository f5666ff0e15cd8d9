/*
 * A bean for the stored forum user. It holds an id kept as set rather than generated, the user
 * name, a picture URL and a registration date. The URL and date are plain strings, with no parsing
 * or checks.
 */
package com.evdanix.duiba.kjb_lib.entity;

import com.lidroid.xutils.db.annotation.NoAutoIncrement;

/** The forum's signed-in user as stored (one row): name, picture, registration date. */
public class User {
    /**
     * Not generated by the database, so it must be set before the row is saved.
     */
    @NoAutoIncrement
    private int id;
    private String username;
    private String picUrl;
    /**
     * Kept as text; no date format is enforced here.
     */
    private String registDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getRegistDate() {
        return registDate;
    }

    public void setRegistDate(String registDate) {
        this.registDate = registDate;
    }
}
