/*
 * Records one service event: a count, an id, a status, and optional time and staff details, kept
 * in fields that are never validated.
 */
package com.evdanix.duiaviphomepage.bean;

public class PrivilegeSRecordInfo {

    private int count;
    private int id;
    private int serviceStatus;
    /**
     * A boxed Long, so it may be null when no time was recorded; unlike serviceStatus, which is an
     * int and always holds a value.
     */
    private Long serviceTime;
    /**
     * May also be null; auto-unboxing the getter result into an int would throw when it is null.
     */
    private Integer serviceUserId;
    private String serviceUserName;

    public int getCount() {
        return count;
    }

    public int getId() {
        return id;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }

    public Long getServiceTime() {
        return serviceTime;
    }

    public Integer getServiceUserId() {
        return serviceUserId;
    }

    public String getServiceUserName() {
        return serviceUserName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setServiceStatus(int serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public void setServiceTime(Long serviceTime) {
        this.serviceTime = serviceTime;
    }

    public void setServiceUserId(Integer serviceUserId) {
        this.serviceUserId = serviceUserId;
    }

    public void setServiceUserName(String serviceUserName) {
        this.serviceUserName = serviceUserName;
    }
}
