package com.evdanix.video.model;

import java.io.Serializable;

/**
 * An exam point of a lecture as the course page's Flutter side sends it: the practice paper's id, the
 * user's last attempt on it and that attempt's state (-1: not attempted, open the paper by its id).
 */
public class ExamPoint implements Serializable {
    private String id;
    private String name;
    private String lastDoUserPaperId;
    private int lastDoStatus = -1;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLastDoUserPaperId() {
        return lastDoUserPaperId;
    }

    public int getlastDoStatus() {
        return lastDoStatus;
    }

    public int getLastDoStatus() {
        return lastDoStatus;
    }
}
