package com.evdanix.ssx.lib_common.utils.share;

import androidx.fragment.app.FragmentActivity;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * An image-only share to one ShareSDK platform: a picture address (http or https) or a local file
 * path, with an optional listener for the share's result.
 */
public class ShareHelper {

    private final String platName;
    private final PlatformActionListener listener;

    public ShareHelper(FragmentActivity activity, String platName) {
        this(activity, platName, null);
    }

    public ShareHelper(FragmentActivity activity, String platName, PlatformActionListener listener) {
        this.platName = platName;
        this.listener = listener;
    }

    public void shareImage(FragmentActivity activity, String image) {
        OnekeyShare share = new OnekeyShare();
        share.setPlatform(platName);
        if (image.startsWith("http://") || image.startsWith("https://")) {
            share.setImageUrl(image);
        } else {
            share.setImagePath(image);
        }
        if (listener != null) {
            share.setCallback(listener);
        }
        share.show(activity);
    }
}
