package com.evdanix.qbank.bean.home;

import java.io.Serializable;

/**
 * A subject of the chosen exam (sku) in the question bank.
 */
public class HomeSubjectEntity implements Serializable {
    private long id;
    private String subName;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getSubName() { return subName; }
    public void setSubName(String subName) { this.subName = subName; }
}
