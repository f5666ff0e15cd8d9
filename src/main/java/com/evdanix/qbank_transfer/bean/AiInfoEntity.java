package com.evdanix.qbank_transfer.bean;

import java.io.Serializable;

/**
 * A knowledge point the AI test will cover (before the paper is done).
 */
public class AiInfoEntity implements Serializable {
    private long id;
    private String pointName;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getPointName() { return pointName; }
    public void setPointName(String pointName) { this.pointName = pointName; }
}
