/*
 * Fluent builder that writes every setting straight into the process-wide ShareConfig singleton
 * instead of keeping it locally, so build() returns that same object. Each constructor resets the
 * singleton first, so creating a builder discards what an earlier builder configured, and the
 * earlier builder's config is no longer the one getInstance returns. The builder also keeps its
 * own reference to the platform list, so ShareUtil.shareFromBuilder can check it before show hands
 * off to ShareConfig.show.
 */
package com.evdanix.library.share.selfshare;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

public class ShareBuilder implements ShareBuilderApi{
    ShareConfig share = null;
    /**
     * Mirror of the list passed to platformsList, which ShareUtil.shareFromBuilder reads to decide
     * whether anything can be shared; null when no list was supplied.
     */
    List<SharePlatform> platforms;

    public ShareBuilder() {
        ShareConfig.reset();
        share = ShareConfig.getInstance();
    }

    /**
     * Shorthand for the no-argument constructor followed by the matching setters; launcher icon,
     * hidden platforms, image path and callbacks still need their own calls.
     */
    public ShareBuilder(String title, String contentText, String shareUrl, String imgUrl,List<SharePlatform> platForms,ViewGroup parent) {
        ShareConfig.reset();
        share = ShareConfig.getInstance();
        this.title(title)
        .contentText(contentText)
        .shareUrl(shareUrl)
        .imgUrl(imgUrl)
        .platformsList(platForms)
        .parent(parent);
        this.platforms = platForms;
    }
    
    @Override
    public ShareBuilder shareUrl(String shareUrl) {
        share.setShareUrl(shareUrl);
        return this;
    }


    @Override
    public ShareBuilder title(String title) {
        share.setTitle(title);
        return this;
    }


    @Override
    public ShareConfig build() {
        return share;
    }

    @Override
    public ShareBuilder platform(String platform) {
        share.setPlatform(platform);
        return this;
    }



    @Override
    public ShareBuilder imgUrl(String imgUrl) {
        share.setImgUrl(imgUrl);
        return this;
    }

    @Override
    public ShareBuilder contentText(String contentText) {
        share.setContentText(contentText);
        return this;
    }

    @Override
    public ShareBuilder hiddenPlatforms(String... hiddenPlatforms) {
        share.setHiddenPlatforms(hiddenPlatforms);
        return this;
    }

    @Override
    public ShareBuilder launcherResId(int launcherResId) {
        share.setLauncherResId(launcherResId);
        return this;
    }

    @Override
    public ShareBuilder shareSdkBackListener(ShareSdkListener shareSdkBackListener) {
        share.setShareSdkBackListener(shareSdkBackListener);
        return this;
    }

    /**
     * Starts the share screen without checking the builder's list; ShareUtil.shareFromBuilder runs
     * that check first.
     */
    @Override
    public void show(Context context) {
        share.show(context);
    }

    @Override
    public ShareBuilder platformsList(List<SharePlatform> list) {
        share.setSharePlatformsList(list);
        this.platforms = list;
        return this;
    }

    @Override
    public ShareBuilder imagePath(String imagePath) {
        share.setImagePath(imagePath);
        return this;
    }



    @Override
    public ShareBuilder parent(ViewGroup parent) {
        share.setShareBaseParentView(parent);
        return this;
    }

    @Override
    public ShareBuilder shareContentCustomizeCallback(ShareContentCallback shareContentCustomizeCallback) {
        share.setShareContentCustomizeCallback(shareContentCustomizeCallback);
        return this;
    }

    @Override
    public ShareBuilder selfCallback(ShareSelfCallback shareSelfCallback) {
        share.setShareSelfCallBack(shareSelfCallback);
        return this;
    }
}
