/*
 * Mutable holder for one share request, filled by ShareBuilder and read by
 * ShareUtils.shareWithBuilder straight from its package-private fields, bypassing the getters. An
 * empty or null platName sends doShare down the chooser path, which builds a platform list; a
 * named platform is shared to directly. Values that are never set keep Java defaults: null
 * references and 0.
 */
package com.evdanix.library.share;

import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

public class ShareParams {
    String title;
    String shareUrl;
    String platName;
    String imgUrl;
    String contentText;
    /**
     * This is 0 when never set, whereas ShareUtils's convenience methods pass -1 when they share
     * without a logo.
     */
    int launcherResId;
    String[] hiddenPlatforms;
    ShareUtils.ShareActionListener listener;
    ShareContentCustomizeCallback callback;

    public String getContentText() {
        return contentText;
    }

    public String[] getHiddenPlatforms() {
        return hiddenPlatforms;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getLauncherResId() {
        return launcherResId;
    }

    public String getPlatName() {
        return platName;
    }

    public ShareContentCustomizeCallback getCallback() {
        return callback;
    }

    public ShareUtils.ShareActionListener getListener() {
        return listener;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    /**
     * The caller's array is kept by reference, so later changes to it show up here.
     */
    public void setHiddenPlatforms(String[] hiddenPlatforms) {
        this.hiddenPlatforms = hiddenPlatforms;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLauncherResId(int launcherResId) {
        this.launcherResId = launcherResId;
    }

    public void setPlatName(String platName) {
        this.platName = platName;
    }

    public void setCallback(ShareContentCustomizeCallback callback) {
        this.callback = callback;
    }

    public void setListener(ShareUtils.ShareActionListener listener) {
        this.listener = listener;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
