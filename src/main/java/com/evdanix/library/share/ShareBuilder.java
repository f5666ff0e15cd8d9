/*
 * Fluent builder that writes each value straight into one ShareParams and returns itself for
 * chaining. build hands back that same object rather than a copy, so setters called after build
 * change the params already returned. ShareUtils.shareWithBuilder reads those params, and a
 * non-empty platform name shares directly to that platform instead of going through the chooser.
 */
package com.evdanix.library.share;

import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

public class ShareBuilder implements ShareBuilderApi {

    ShareParams params = new ShareParams();

    public ShareBuilder() {

    }

    /**
     * Fills the four content fields; platform, hidden platforms, logo, listener and callback stay
     * unset.
     */
    public ShareBuilder(String title, String contentText, String shareUrl, String imgUrl) {
        setTitle(title);
        setContentText(contentText);
        setShareUrl(shareUrl);
        setImgUrl(imgUrl);
    }

    @Override
    public ShareBuilder setShareUrl(String shareUrl) {
        params.setShareUrl(shareUrl);
        return this;
    }

    @Override
    public ShareBuilder setTitle(String title) {
        params.setTitle(title);
        return this;
    }

    @Override
    public ShareParams build() {
        return params;
    }

    @Override
    public ShareBuilder setPlatName(String platName) {
        params.setPlatName(platName);
        return this;
    }

    @Override
    public ShareBuilder setImgUrl(String imgUrl) {
        params.setImgUrl(imgUrl);
        return this;
    }

    @Override
    public ShareBuilder setContentText(String contentText) {
        params.setContentText(contentText);
        return this;
    }

    @Override
    public ShareBuilder setHiddenPlatforms(String... hiddenPlatforms) {
        // Varargs arrive as an array, which is empty when no arguments are given and is stored
        // without copying.
        params.setHiddenPlatforms(hiddenPlatforms);
        return this;
    }

    @Override
    public ShareBuilder setLauncherResId(int launcherResId) {
        params.setLauncherResId(launcherResId);
        return this;
    }

    @Override
    public ShareBuilder setListener(ShareUtils.ShareActionListener listener) {
        params.setListener(listener);
        return this;
    }

    @Override
    public ShareBuilder setCallback(ShareContentCustomizeCallback callback) {
        params.setCallback(callback);
        return this;
    }
}
