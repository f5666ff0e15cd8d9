package com.evdanix.cyleria.ui_new.course_home.bean;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class TcpBean implements Serializable {

    private String info;
    private String name;
    private int state;
    private int type;

    public TcpBean() {
    }

    public TcpBean(String info, String name, String arg2, int state) {
        this.info = info;
        this.name = name;
        this.state = state;
    }

    public String getInfo() {
        return info;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

}
