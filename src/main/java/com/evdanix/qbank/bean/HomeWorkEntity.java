/*
 * Data holder for one homework paper: its id and name, plus the state and attempt id of the user's
 * last try.
 */
package com.evdanix.qbank.bean;

import java.io.Serializable;

/**
 * A homework paper of the user's class, handed on to the class pages as JSON.
 */
public class HomeWorkEntity implements Serializable {
    private long id;
    private String paperName;
    /**
     * lastDoStatus is an int code and lastDoUserPaperId a String; neither is checked here.
     */
    private int lastDoStatus;
    private String lastDoUserPaperId;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getPaperName() { return paperName; }
    public void setPaperName(String paperName) { this.paperName = paperName; }
    public int getLastDoStatus() { return lastDoStatus; }
    public void setLastDoStatus(int lastDoStatus) { this.lastDoStatus = lastDoStatus; }
    public String getLastDoUserPaperId() { return lastDoUserPaperId; }
    public void setLastDoUserPaperId(String lastDoUserPaperId) { this.lastDoUserPaperId = lastDoUserPaperId; }
}
