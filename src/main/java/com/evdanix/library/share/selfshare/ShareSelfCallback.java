package com.evdanix.library.share.selfshare;

/**
 * Called by the share panel instead of ShareSDK when the chosen platform is marked selfCallBack,
 * with the platform's position in the list.
 */
public interface ShareSelfCallback {
    void callBack(int position);
}
