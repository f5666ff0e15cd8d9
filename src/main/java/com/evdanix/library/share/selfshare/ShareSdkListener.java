/*
 * onComplete passes ShareSDK's completion arguments through; onFailed carries no details.
 */
package com.evdanix.library.share.selfshare;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

public interface ShareSdkListener {
    void onComplete(Platform platform, int i, HashMap<String, Object> hashMap);
    void onFailed();
}
