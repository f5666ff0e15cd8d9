// Stand-in for MobTech ShareSDK (not served): no share or sign-in service can be reached here, so every share or
// sign-in reports failure to its listener, never success.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

/** The activity WeChat hands its requests to; no WeChat app talks to this one. */
public class WechatHandlerActivity extends Activity {
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
