package com.evdanix.living_sdk.living.ui.living.duiaplayer.ccliving;

/**
 * What the CC room login tells about the viewer (its custom UA, as JSON): VIP or not, platform
 * (1 Android), the lesson's kind ("public" open class, "live" class lesson) and the app type.
 */
public class CCLoginMsgBean {

    private int userVip;
    private int platform;
    private String liveFlag;
    private int appType;

    public void setUserVip(int userVip) {
        this.userVip = userVip;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setLiveFlag(String liveFlag) {
        this.liveFlag = liveFlag;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }
}
