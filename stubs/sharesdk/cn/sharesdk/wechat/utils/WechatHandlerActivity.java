// Stand-in for MobTech ShareSDK (not served): no sign-in service can be reached here, so every sign-in reports
// failure to its listener; a share goes to the platform's client app when the phone has it (see Platform).
package cn.sharesdk.wechat.utils;

import android.app.Activity;

/** The activity WeChat hands its requests to; no WeChat app talks to this one. */
public class WechatHandlerActivity extends Activity {
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
