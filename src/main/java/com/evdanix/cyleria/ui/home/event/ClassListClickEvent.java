package com.evdanix.cyleria.ui.home.event;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class ClassListClickEvent implements Serializable {

    private String entity;
    private String position;
    private int type;

    public String getEntity() {
        return entity;
    }

    public String getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }

}
