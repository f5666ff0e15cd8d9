/*
 * Reports one task: its id, its name, the points count integralNum and two integer statuses,
 * toastStatus and userTaskStatus. It only stores what the setters give it, and the status codes
 * mean whatever the code that reads them decides.
 */
package com.evdanix.integral.entity;

public class CompleteTaskEntity {

    private int id;
    private int integralNum;
    private String taskName;
    private int toastStatus;
    private int userTaskStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIntegralNum() {
        return integralNum;
    }

    public void setIntegralNum(int integralNum) {
        this.integralNum = integralNum;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getToastStatus() {
        return toastStatus;
    }

    public void setToastStatus(int toastStatus) {
        this.toastStatus = toastStatus;
    }

    public int getUserTaskStatus() {
        return userTaskStatus;
    }

    public void setUserTaskStatus(int userTaskStatus) {
        this.userTaskStatus = userTaskStatus;
    }
}
