/*
 * Shares an image to the Wechat platform through ShareSDK. Unlike the other share classes here, it
 * runs no install check when constructed.
 */
package com.evdanix.lorlevia.utils.share.platform.wechat.friends

import android.text.TextUtils
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import com.evdanix.lorlevia.utils.share.ResourcesManager
import com.mob.MobSDK

/**
 * 微信好友分享
 */
class WechatShare(private val platformActionListener: PlatformActionListener? = null) {

    /**
     * 分享图片
     */
    fun shareImage(sharePic : String? = null){
        val platform = ShareSDK.getPlatform(Wechat.NAME)
        val params = Platform.ShareParams()
        // A null or empty path falls back to the image path from ResourcesManager.
        val imagePath  = if (TextUtils.isEmpty(sharePic))
            ResourcesManager.getInstance(MobSDK.getContext()).imagePath else sharePic
        params.setImagePath(imagePath)
        params.shareType = Platform.SHARE_IMAGE
        platform.setPlatformActionListener(platformActionListener)
        // Share results go to the optional listener, which may be null.
        platform.share(params)
    }
}
