// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): the joined room as the class service
// describes it: this member, the room's settings, its servers and its live times.
package com.bokecc.sskt.bean;

public class CCInteractBean {
    public String userId;
    public String userName;
    public String userSessionId;
    public UserSetting userSetting = new UserSetting();
    public boolean lock;
    public boolean aollowChat;
    public boolean allAllowAudio;
    public int liveStatus;
    public long startTime;
    public long lastTime;
    public String liveTime;
    public int template;
    public int mediaMode;
    public int lianmaiMode;
    public int talkerBitrate;
    public int presenterBitrate;
    public int roomMaxMaiCount;
    public int vunionCount;
    public int showExit;
    public String videZoom;
    public String followId;
    public String chatURL;
    public String docServer;
    public String pushUrl;
    public Room room = new Room();
    public SpeakRotate speakRotate = new SpeakRotate();

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserSessionId() {
        return userSessionId;
    }

    public UserSetting getUserSetting() {
        return userSetting;
    }

    public void setUserSetting(UserSetting userSetting) {
        this.userSetting = userSetting;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public boolean isAollowChat() {
        return aollowChat;
    }

    public boolean isAllAllowAudio() {
        return allAllowAudio;
    }

    public void setAllAllowAudio(boolean allAllowAudio) {
        this.allAllowAudio = allAllowAudio;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getLastTime() {
        return lastTime;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public int getTemplate() {
        return template;
    }

    public int getMediaMode() {
        return mediaMode;
    }

    public int getLianmaiMode() {
        return lianmaiMode;
    }

    public int getTalkerBitrate() {
        return talkerBitrate;
    }

    public void setTalkerBitrate(int talkerBitrate) {
        this.talkerBitrate = talkerBitrate;
    }

    public int getPresenterBitrate() {
        return presenterBitrate;
    }

    public void setPresenterBitrate(int presenterBitrate) {
        this.presenterBitrate = presenterBitrate;
    }

    public int getRoomMaxMaiCount() {
        return roomMaxMaiCount;
    }

    public int getVunionCount() {
        return vunionCount;
    }

    public int getShowExit() {
        return showExit;
    }

    public String getVideZoom() {
        return videZoom;
    }

    public String getFollowId() {
        return followId;
    }

    public String getChatURL() {
        return chatURL;
    }

    public String getDocServer() {
        return docServer;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public Room getRoom() {
        return room;
    }

    public SpeakRotate getSpeakRotate() {
        return speakRotate;
    }
}
