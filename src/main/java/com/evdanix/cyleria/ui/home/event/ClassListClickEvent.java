package com.evdanix.cyleria.ui.home.event;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class ClassListClickEvent implements Serializable {

    private Object entity;
    private int position;
    private int type;

    public ClassListClickEvent(int position, Object entity, int type) {
        this.position = position;
        this.entity = entity;
        this.type = type;
    }

    public Object getEntity() {
        return entity;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }

}
