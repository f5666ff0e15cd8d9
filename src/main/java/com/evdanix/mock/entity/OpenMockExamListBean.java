/*
 * A plain getter/setter holder for one list row, with no logic. Unset fields read 0 or null.
 */
package com.evdanix.mock.entity;

/**
 * One contest in the list of open mock contests of a sku.
 */
public class OpenMockExamListBean {
    private int id;
    private String name;
    /**
     * A numeric code stored as given; nothing in this class checks or maps it.
     */
    private int states;
    /**
     * Both times are longs here, as in ClassMockExamsBean, so they map onto those fields without
     * conversion.
     */
    private long examStartTime;
    private long reportTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStates() {
        return states;
    }

    public void setStates(int states) {
        this.states = states;
    }

    public long getExamStartTime() {
        return examStartTime;
    }

    public void setExamStartTime(long examStartTime) {
        this.examStartTime = examStartTime;
    }

    public long getReportTime() {
        return reportTime;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }
}
