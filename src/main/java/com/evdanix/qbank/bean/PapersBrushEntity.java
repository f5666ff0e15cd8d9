package com.evdanix.qbank.bean;

import java.io.Serializable;

/**
 * The paper of the quick practice (brush) to go on with: its attempt and state.
 */
public class PapersBrushEntity implements Serializable {
    private long id;
    private String lastDoUserPaperId;
    private int lastDoStatus;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getLastDoUserPaperId() { return lastDoUserPaperId; }
    public void setLastDoUserPaperId(String lastDoUserPaperId) { this.lastDoUserPaperId = lastDoUserPaperId; }
    public int getLastDoStatus() { return lastDoStatus; }
    public void setLastDoStatus(int lastDoStatus) { this.lastDoStatus = lastDoStatus; }
}
