package com.evdanix.lorlevia.share;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

/**
 * @description 微信分享到app的input
 */
public class WXShareActivity extends WechatHandlerActivity {
}
