// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): a room member (id, name, role,
// their stream, their mic status now and before, what they are allowed, a locked seat), with the time of their request
// to speak (a number as text) by which the hands-up list is ordered.
package com.bokecc.sskt.bean;

public class User {
    private String requestTime;
    public String userId;
    public String userName;
    public int userRole;
    public String streamId;
    public int lianmaiStatus;
    public int lianmaiStatusPre;
    public boolean upmai;
    public boolean lock;
    public UserSetting userSetting = new UserSetting();

    public String getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserRole() {
        return userRole;
    }

    public String getStreamId() {
        return streamId;
    }

    public int getLianmaiStatus() {
        return lianmaiStatus;
    }

    public int getLianmaiStatusPre() {
        return lianmaiStatusPre;
    }

    public boolean isUpmai() {
        return upmai;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public UserSetting getUserSetting() {
        return userSetting;
    }

    public void setUserSetting(UserSetting userSetting) {
        this.userSetting = userSetting;
    }
}
