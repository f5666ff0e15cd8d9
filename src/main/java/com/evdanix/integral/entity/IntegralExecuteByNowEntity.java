/*
 * Describes one activity: its id, picture address, integer state, a type kept as a String, and a
 * long executeTime. Fields are stored as given, and unset ones read 0 or null.
 */
package com.evdanix.integral.entity;

public class IntegralExecuteByNowEntity {

    private int activityId;
    private String activityPicUrl;
    private int activityState;
    /**
     * activityType is text, unlike the int activityState, so compare it with equals rather than
     * ==.
     */
    private String activityType;
    private long executeTime;

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getActivityPicUrl() {
        return activityPicUrl;
    }

    public void setActivityPicUrl(String activityPicUrl) {
        this.activityPicUrl = activityPicUrl;
    }

    public int getActivityState() {
        return activityState;
    }

    public void setActivityState(int activityState) {
        this.activityState = activityState;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public long getExecuteTime() {
        return executeTime;
    }

    public void setExecuteTime(long executeTime) {
        this.executeTime = executeTime;
    }
}
