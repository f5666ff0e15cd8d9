package com.evdanix.cyleria.entity;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class ClassBBSInfoBean implements Serializable {

    private int isShow;

    public int getIsShow() {
        return isShow;
    }

}
