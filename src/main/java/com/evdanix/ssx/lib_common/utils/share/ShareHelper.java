package com.evdanix.ssx.lib_common.utils.share;

import androidx.fragment.app.FragmentActivity;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * Shares a picture to one platform (a ShareSDK platform name such as Wechat.NAME) through OnekeyShare; the
 * listener, when given, hears how the share ended.
 */
public class ShareHelper {

    private final FragmentActivity activity;
    private final String platform;
    private final PlatformActionListener listener;

    public ShareHelper(FragmentActivity activity, String platform) {
        this(activity, platform, null);
    }

    public ShareHelper(FragmentActivity activity, String platform, PlatformActionListener listener) {
        this.activity = activity;
        this.platform = platform;
        this.listener = listener;
    }

    /** Shares the picture at imageUrl (a web address, or a local file path). */
    public void shareImage(FragmentActivity context, String imageUrl) {
        OnekeyShare share = new OnekeyShare();
        share.setPlatform(platform);
        if (imageUrl.startsWith("http")) {
            share.setImageUrl(imageUrl);
        } else {
            share.setImagePath(imageUrl);
        }
        if (listener != null) {
            share.setCallback(listener);
        }
        share.show(context != null ? context : activity);
    }
}
