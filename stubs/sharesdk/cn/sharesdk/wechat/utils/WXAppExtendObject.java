// Stand-in for MobTech ShareSDK (not served): no share or sign-in service can be reached here, so every share or
// sign-in reports failure to its listener, never success.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {
    public String extInfo;
}
