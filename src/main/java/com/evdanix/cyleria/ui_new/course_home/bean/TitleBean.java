package com.evdanix.cyleria.ui_new.course_home.bean;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class TitleBean implements Serializable {

    private String title;

    public TitleBean() {
    }

    public TitleBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

}
