package com.evdanix.video.model;

import java.io.Serializable;

/**
 * A practice paper chosen on the course page's Flutter side ("go and answer"): its id, the user's last
 * attempt and that attempt's state (-1: not attempted, open the paper by its id).
 */
public class FlutterQbank implements Serializable {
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

    public int getLastDoStatus() {
        return lastDoStatus;
    }
}
