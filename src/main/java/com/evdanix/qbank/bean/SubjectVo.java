package com.evdanix.qbank.bean;

import java.io.Serializable;

/**
 * A subject of the chosen exam, as the subject list answers it.
 */
public class SubjectVo implements Serializable {
    private long id;
    private String subName;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getSubName() { return subName; }
    public void setSubName(String subName) { this.subName = subName; }
}
