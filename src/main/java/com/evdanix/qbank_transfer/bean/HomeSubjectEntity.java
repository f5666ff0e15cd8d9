package com.evdanix.qbank_transfer.bean;

import java.io.Serializable;

/**
 * A subject of the question bank, as other modules see it.
 */
public class HomeSubjectEntity implements Serializable {
    private long id;
    private String subName;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getSubName() { return subName; }
    public void setSubName(String subName) { this.subName = subName; }
}
