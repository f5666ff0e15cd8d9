/*
 * One row of the xUtils users table: an id and a vip string, which CourseConfig.getVip counts as
 * VIP only when it equals "1".
 */
package com.example.duia.olqbank.bean;

import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "users")
public class Users implements Serializable {
    private int id;

    private String vip;

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
