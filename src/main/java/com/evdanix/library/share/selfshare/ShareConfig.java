/*
 * Holds one share request (texts, image sources, platform filters and callbacks) in a static
 * singleton that ShareBuilder fills. getPlatformsList works out which targets to offer, either by
 * building entries from the platforms ShareSDK reports or by filtering a caller-supplied list
 * against them, and drops names listed in hiddenPlatforms. show only checks that some target
 * exists and starts ShareActivity; the intent carries no extras. reset must run before a new
 * request is built, which both ShareBuilder constructors do.
 */
package com.evdanix.library.share.selfshare;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.ToastUtils;
import com.evdanix.library.share.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class ShareConfig implements Serializable {



    String platform;

    String title;//标题
    String contentText;//分享内容
    String imgUrl;//分享图片
    String shareUrl;//分享链接
    private String imagePath;


    /**
     * ShareUtil treats 0 and -1 as unset and then has no fallback image.
     */
    int launcherResId;//app use the ImageResId share icon

    /**
     * ShareSDK platform names (Platform NAME values) left out of the offered list and of the
     * OnekeyShare panel; null hides nothing.
     */
    String[] hiddenPlatforms;

    /**
     * Null until the caller sets it or getPlatformsList first builds and caches a default list
     * here.
     */
    private List<SharePlatform> platformsList;
    ShareSdkListener shareSdkBackListener;
    ShareContentCallback shareContentCustomizeCallback;
    ViewGroup parent;
    static ShareConfig instance;
    ShareSelfCallback selfCallback;

    /**
     * Exact, case-sensitive comparison of a ShareSDK name against each hidden name.
     */
    private boolean isPlatformHidden(String platformName) {
        if (getHiddenPlatforms() == null) {
            return false;
        }
        for (String hiddenPlatform : getHiddenPlatforms()) {
            if (hiddenPlatform.equals(platformName)) {
                return true;
            }
        }
        return false;
    }

    public static ShareConfig getInstance() {
        if(instance == null){
            instance = new ShareConfig();
        }
        return instance;
    }
    public static void reset(){
        instance = null;
    }

    public String getContentText() {
        return contentText;
    }

    public String[] getHiddenPlatforms() {
        return hiddenPlatforms;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getLauncherResId() {
        return launcherResId;
    }

    public String getPlatform() {
        return platform;
    }

    /**
     * With no list set, the ShareSDK platforms are sorted with PlatformComparator and mapped to
     * labelled entries; only the six recognised names produce entries, and the result is cached so
     * later calls take the filtering branch. With a caller list, a new list keeps only entries
     * whose platName ShareSDK reports and that are not hidden. Example: list [Wechat, QQ, custom
     * Foo], SDK reports Wechat and QQ, hidden [QQ] gives [Wechat].
     */
    public List<SharePlatform> getPlatformsList() {
        Platform[] platformsInstalled = ShareSDK.getPlatformList();
        if (platformsList == null) {
            platformsList = new ArrayList<>();
            // The empty list is cached here, so every later call also yields an empty list.
            if (platformsInstalled == null) {
                return platformsList;
            }
            Arrays.sort(platformsInstalled, new PlatformComparator());
            for (Platform platformsInstall : platformsInstalled) {
                String platName = platformsInstall.getName();
                if (isPlatformHidden(platName)) {
                    continue;
                }
                if (platName.equals(Wechat.NAME)) {
                    platformsList.add(new SharePlatform(ShareConstants.WECHAT_NAME, ShareConstants.WECHAT_ICON, Wechat.NAME, null));
                } else if (platName.equals(WechatMoments.NAME)) {
                    platformsList.add(new SharePlatform(ShareConstants.WECHAT_MOMENTS_NAME, ShareConstants.WECHAT_MOMENTS_ICON, WechatMoments.NAME, null));
                } else if (platName.equals(QQ.NAME)) {
                    platformsList.add(new SharePlatform(ShareConstants.QQ_NAME, ShareConstants.QQ_ICON, QQ.NAME, null));
                } else if (platName.equals(QZone.NAME)) {
                    platformsList.add(new SharePlatform(ShareConstants.QZONE_NAME, ShareConstants.QZONE_ICON, QZone.NAME, null));
                } else if (platName.equals(SinaWeibo.NAME)) {
                    platformsList.add(new SharePlatform(ShareConstants.SINA_WEIBO_NAME, ShareConstants.SINA_WEIBO_ICON, SinaWeibo.NAME, null));
                } else if (platName.equals(WechatFavorite.NAME)) {
                    platformsList.add(new SharePlatform(ShareConstants.WECHAT_FAVORITE_NAME, ShareConstants.WECHAT_FAVORITE_ICON, WechatFavorite.NAME, null));
                }
            }
            return platformsList;
        } else {
            // With nothing reported by ShareSDK the caller list is returned unchanged, hidden
            // entries included.
            if (platformsInstalled == null || platformsInstalled.length == 0) {
                return platformsList;
            }
            List<String> platformNameList = new ArrayList<>();
            for (Platform platformsInstall : platformsInstalled) {
                platformNameList.add(platformsInstall.getName());
            }
            List<SharePlatform> list = new ArrayList<>();
            for (SharePlatform sharePlatform : platformsList) {
                String tempName = sharePlatform.getPlatName();
                if (isPlatformHidden(tempName)) {
                    continue;
                }
                if (platformNameList.contains(tempName)) {
                    list.add(sharePlatform);
                }
            }
            return list;
        }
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

    public void setHiddenPlatforms(String[] hiddenPlatforms) {
        this.hiddenPlatforms = hiddenPlatforms;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }


    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLauncherResId(int launcherResId) {
        this.launcherResId = launcherResId;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setShareBaseParentView(ViewGroup parent) {
        this.parent = parent;
    }

    public void setShareContentCustomizeCallback(ShareContentCallback shareContentCustomizeCallback) {
        this.shareContentCustomizeCallback = shareContentCustomizeCallback;
    }

    public void setSharePlatformsList(List<SharePlatform> list) {
        platformsList = list;
    }

    public void setShareSdkBackListener(ShareSdkListener shareSdkBackListener) {
        this.shareSdkBackListener = shareSdkBackListener;
    }

    public void setShareSelfCallBack(ShareSelfCallback shareSelfCallback) {
        this.selfCallback = shareSelfCallback;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Passes if ShareSDK reports at least one platform or the raw caller list is non-empty, even
     * if none of its entries would survive filtering; otherwise only a toast appears.
     */
    public void show(Context context) {


        boolean platformsSdkInstalled = ShareSDK.getPlatformList() != null && ShareSDK.getPlatformList().length > 0;
        boolean platformsListSetes = platformsList != null && platformsList.size() > 0;
        if (!platformsSdkInstalled && !platformsListSetes) {
            ToastUtils.showLong(R.string.duia_share_do_not_support_share);
            return;
        }

        Intent intent = new Intent(context, ShareActivity.class);
        // Lets the activity start from a non-Activity context such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Returns -1 when the first sort id is less than or equal to the second, and 0 in every other
     * case, including when either platform is null.
     */
    class PlatformComparator implements Comparator<Platform> {

        @Override
        public int compare(Platform platform1, Platform platform2) {
            if (platform1 == null) {
                return 0;
            } else if (platform2 == null) {
                return 0;
            } else if (platform1.getSortId() > platform2.getSortId()) {
                return 0;
            } else if (platform1.getSortId() <= platform2.getSortId()) {
                return -1;
            } else {
                return 0;
            }
        }
    }

}
