/*
 * For WeChat friends, every "&isWeChat=0" in the title URL becomes "&isWeChat=1"; other platforms
 * keep their parameters. One shared object instance serves every share.
 */
package com.evdanix.duiba.luntan.topicdetail.view

import cn.sharesdk.framework.Platform
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback
import cn.sharesdk.wechat.friends.Wechat

/**
 * 微信分享回调监听
 */
//顶层对象，类似于java的单例类
object WechatShareCallback : ShareContentCustomizeCallback {

    override fun onShare(platform: Platform, paramsToShare: Platform.ShareParams) {
        if (platform.name == Wechat.NAME) {//微信好友
            paramsToShare.titleUrl = paramsToShare.titleUrl.replace("&isWeChat=0", "&isWeChat=1")
        }
    }
}
