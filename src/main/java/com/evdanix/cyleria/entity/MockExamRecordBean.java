package com.evdanix.cyleria.entity;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class MockExamRecordBean implements Serializable {

    private int mockId;
    private double score;
    private String userPaperId;
    private int writeStatus;
    private int paperStatus;

    public int getMockId() {
        return mockId;
    }

    public double getScore() {
        return score;
    }

    public String getUserPaperId() {
        return userPaperId;
    }

    public int getWriteStatus() {
        return writeStatus;
    }

    public int getPaperStatus() {
        return paperStatus;
    }
}
