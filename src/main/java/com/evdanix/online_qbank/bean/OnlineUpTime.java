package com.evdanix.online_qbank.bean;

/** When the server last changed a paper (a stored paper of another time is fetched again). */
public class OnlineUpTime {
    private String updatetime;

    public String getUpdatetime() {
        return updatetime;
    }
}
