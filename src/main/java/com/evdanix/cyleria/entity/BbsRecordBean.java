package com.evdanix.cyleria.entity;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class BbsRecordBean implements Serializable {

    private int classStatus;
    private String creator;
    private int delType;
    private int id;

    public int getClassStatus() {
        return classStatus;
    }

    public String getCreator() {
        return creator;
    }

    public int getDelType() {
        return delType;
    }

    public int getId() {
        return id;
    }

}
