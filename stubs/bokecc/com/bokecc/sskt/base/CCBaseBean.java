// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): the session the media service
// gives on joining (room, user, session, the conference token, the live status and the answer's text).
package com.bokecc.sskt.base;

public class CCBaseBean {
    private String roomid;
    private String userid;
    private String sessionid;
    private String token;
    private String baseJson;
    private int liveStatusAtJoin;
    private int showExit;

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getBaseJson() {
        return baseJson;
    }

    public void setBaseJson(String baseJson) {
        this.baseJson = baseJson;
    }

    public void setLiveStatusAtJoin(int liveStatusAtJoin) {
        this.liveStatusAtJoin = liveStatusAtJoin;
    }

    public void setShowExit(int showExit) {
        this.showExit = showExit;
    }
}
