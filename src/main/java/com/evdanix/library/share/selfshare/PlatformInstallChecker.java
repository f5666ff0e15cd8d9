package com.evdanix.library.share.selfshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/**
 * Whether the client app of a ShareSDK platform (WeChat, QQ, Weibo, ...) is installed, so that a
 * share to it can be made at all.
 */
public class PlatformInstallChecker {

    public boolean isInstalled(Context context, String platName) {
        Platform platform = ShareSDK.getPlatform(platName);
        return platform != null && platform.isClientValid();
    }
}
