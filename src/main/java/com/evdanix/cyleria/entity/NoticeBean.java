package com.evdanix.cyleria.entity;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class NoticeBean implements Serializable {

    private long createTime;
    private int id;
    private String notice;
    private User user;

    public long getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getNotice() {
        return notice;
    }

    public User getUser() {
        return user;
    }

    /** The instructor who posted the notice. */
    public static class User implements Serializable {
        private String username;

        public String getUsername() {
            return username;
        }
    }
}
