package com.evdanix.down.entity;

/** The signed-in user as the download module knows it: the user id. */
public class DownUserInfo {
    private final int userId;

    public DownUserInfo(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }
}
