/*
 * Describes one task: an id, a name and a remark, an int type, the integral it carries, a show
 * flag and the user's status on it, each a plain value behind an accessor.
 */
package com.evdanix.integral.entity;

public class UserTaskEntity {

    private int id;
    /**
     * An int rather than a boolean, so any value can be stored; nothing here limits it to 0 or 1.
     */
    private int enabledShow;
    private int integralNum;
    private String remark;
    private String taskName;
    private int taskType;
    /**
     * A status code whose values are not defined in this class; it starts at 0 until set.
     */
    private int userTaskStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getEnabledShow() {
        return enabledShow;
    }

    public void setEnabledShow(int enabledShow) {
        this.enabledShow = enabledShow;
    }

    public int getIntegralNum() {
        return integralNum;
    }

    public void setIntegralNum(int integralNum) {
        this.integralNum = integralNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public int getUserTaskStatus() {
        return userTaskStatus;
    }

    public void setUserTaskStatus(int userTaskStatus) {
        this.userTaskStatus = userTaskStatus;
    }
}
