/*
 * Shares an image to the WechatMoments platform through ShareSDK. The init block checks a single
 * client package with the boolean overload and discards the result, so a missing client only
 * triggers a toast. shareImage fills image params and starts the share with the optional listener.
 */
package com.evdanix.lorlevia.utils.share.platform.wechat.moments

import android.text.TextUtils
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.moments.WechatMoments
import com.evdanix.lorlevia.utils.share.ResourcesManager
import com.evdanix.lorlevia.utils.share.ShareInstallUtils
import com.mob.MobSDK

/**
 * 微信朋友圈 分享
 */
class WechatMomentsShare(private val platformActionListener: PlatformActionListener? = null) {

    init {
        ShareInstallUtils.isValidClient("com.tencent.mm")
    }

    /**
     * @param sharePic  分享的图片路径，为空时使用 ResourcesManager 提供的图片
     * 分享图片
     */
    fun shareImage(sharePic : String? = null){
        val platform = ShareSDK.getPlatform(WechatMoments.NAME)
        val params = Platform.ShareParams()
        // A null or empty sharePic uses ResourcesManager's image path instead.
        val imagePath  = if (TextUtils.isEmpty(sharePic))
                            ResourcesManager.getInstance(MobSDK.getContext()).imagePath else sharePic
        params.setImagePath(imagePath)
        params.shareType = Platform.SHARE_IMAGE
        platform.setPlatformActionListener(platformActionListener)
        platform.share(params)
    }
}
