// Stand-in for MobTech ShareSDK (not served): no share or sign-in service can be reached here, so every share or
// sign-in reports failure to its listener, never success.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
