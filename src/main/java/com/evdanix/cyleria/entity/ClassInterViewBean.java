package com.evdanix.cyleria.entity;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class ClassInterViewBean implements Serializable {

    private int type;

    public int getType() {
        return type;
    }

}
