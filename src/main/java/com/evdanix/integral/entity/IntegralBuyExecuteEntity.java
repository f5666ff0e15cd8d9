/*
 * Describes one activity entry: the entry id, activityId, an integer activityState, the
 * commodity's name and picture address, and executeTime as a long. It stores values with no
 * checks, so unset numbers read 0 and unset strings read null.
 */
package com.evdanix.integral.entity;

public class IntegralBuyExecuteEntity {

    private int id;
    private int activityId;
    private int activityState;
    private String commodityName;
    /**
     * Kept as a long, wider than the int fields, so values above 2,147,483,647 fit. The class does
     * not fix its unit.
     */
    private long executeTime;
    private String picUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getActivityState() {
        return activityState;
    }

    public void setActivityState(int activityState) {
        this.activityState = activityState;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public long getExecuteTime() {
        return executeTime;
    }

    public void setExecuteTime(long executeTime) {
        this.executeTime = executeTime;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
