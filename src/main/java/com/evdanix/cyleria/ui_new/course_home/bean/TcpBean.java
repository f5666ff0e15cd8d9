package com.evdanix.cyleria.ui_new.course_home.bean;

import java.io.Serializable;

/**
 * A service agreement row of the course home: its title, description, state text ("已签署",
 * "已失效" or none) and kind.
 */
public class TcpBean implements Serializable {

    private String info;
    private String name;
    private String state;
    private int type;

    public TcpBean() {
    }

    public TcpBean(String name, String info, String state, int type) {
        this.name = name;
        this.info = info;
        this.state = state;
        this.type = type;
    }

    public String getInfo() {
        return info;
    }

    public String getName() {
        return name;
    }

    public String getState() {
        return state;
    }

    public int getType() {
        return type;
    }

}
