/*
 * Describes one share target: a label and icon for the picker, the ShareSDK platform name used for
 * matching and dispatch, and optional success and failure toast texts. The shorter constructors
 * chain to the full one, giving selfCallBack false and empty toast texts, which ShareUtil treats
 * as meaning use the default messages.
 */
package com.evdanix.library.share.selfshare;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class SharePlatform implements Serializable {
    /**
     * platform is the label shown in the list; platName is the ShareSDK name compared with
     * reported and hidden platforms and passed to OnekeyShare.setPlatform.
     */
    private String platform, platName;
    /**
     * When non-null it is shown instead of platform_icon.
     */
    private Drawable drawable;
    private int platform_icon;
    private boolean selfCallBack;
    /**
     * Empty or null falls back to the library's default success or failure string.
     */
    String shareSuccess,shareFaile;

    public SharePlatform() {
    }

    public SharePlatform(String platform, int platform_icon,String platName,Drawable drawable) {
        this(platform, platform_icon,platName,drawable,false);
    }

    public SharePlatform(String platform, int platform_icon,String platName,Drawable drawable,boolean selfCallBack) {
        this(platform, platform_icon,platName,drawable,selfCallBack,"","");
    }
    /*
    * shareSuccess 用户指定成功用语
    * shareFaile   用户指定失败用语
    * */
    public SharePlatform(String platform, int platform_icon,String platName,Drawable drawable,boolean selfCallBack,String shareSuccess, String shareFaile) {
        this.platform = platform;
        this.platform_icon = platform_icon;
        this.drawable = drawable;
        this.platName = platName;
        this.selfCallBack = selfCallBack;
        this.shareSuccess = shareSuccess;
        this.shareFaile = shareFaile;
    }



    public Drawable getDrawable() {
        return drawable;
    }

    public String getPlatName() {
        return platName;
    }

    public String getPlatform() {
        return platform;
    }

    public int getPlatform_icon() {
        return platform_icon;
    }

    public String getShareFaile() {
        return shareFaile;
    }

    public String getShareSuccess() {
        return shareSuccess;
    }

    public boolean isSelfCallBack() {
        return selfCallBack;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setPlatName(String platName) {
        this.platName = platName;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPlatform_icon(int platform_icon) {
        this.platform_icon = platform_icon;
    }

    public void setSelfCallBack(boolean selfCallBack) {
        this.selfCallBack = selfCallBack;
    }

    public void setShareFaile(String shareFaile) {
        this.shareFaile = shareFaile;
    }

    public void setShareSuccess(String shareSuccess) {
        this.shareSuccess = shareSuccess;
    }
}
