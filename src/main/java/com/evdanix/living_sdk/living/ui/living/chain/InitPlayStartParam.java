/*
 * Holds the room's start parameters as plain fields, each read and set through its own accessor
 * pair with no checks, so any field left unset stays null, 0 or false.
 */
package com.evdanix.living_sdk.living.ui.living.chain;

/**
 * The live room's start parameters, handed down the start-up filter chain as its request.
 */
public class InitPlayStartParam extends PlayerRequest {
    private String urlAddress;
    private String liveId;
    private int actionConfig;
    /**
     * Kept as text; no format is checked here.
     */
    private String startTime;
    private boolean login;
    private String userName;
    /**
     * An int here, while GetNamePlayerRequest keeps its user id as text.
     */
    private int userId;

    public String getUrlAddress() { return urlAddress; }
    public void setUrlAddress(String urlAddress) { this.urlAddress = urlAddress; }
    public String getLiveId() { return liveId; }
    public void setLiveId(String liveId) { this.liveId = liveId; }
    public int getActionConfig() { return actionConfig; }
    public void setActionConfig(int actionConfig) { this.actionConfig = actionConfig; }
    public String getStartTime() { return startTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public boolean isLogin() { return login; }
    public void setLogin(boolean login) { this.login = login; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public int getUserId() { return userId; }
    public void setUserId(int userId) { this.userId = userId; }
}
