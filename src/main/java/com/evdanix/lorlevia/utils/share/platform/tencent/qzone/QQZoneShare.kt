/*
 * Shares an image to the QZone platform through ShareSDK. The init block checks the same candidate
 * client packages and only shows a toast when none is installed. shareImage builds image share
 * params, sets the listener and starts the share.
 */
package com.evdanix.lorlevia.utils.share.platform.tencent.qzone

import android.text.TextUtils
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qzone.QZone
import com.evdanix.lorlevia.utils.share.ResourcesManager
import com.evdanix.lorlevia.utils.share.ShareInstallUtils
import com.mob.MobSDK

/**
 * 腾讯 QQ 空间分享
 */
class QQZoneShare(private val platformActionListener : PlatformActionListener? = null) {


    init {
        val arrayOf = arrayOf("com.tencent.mobileqq",
                "com.tencent.mobileqqi",
                "com.tencent.qqlite",
                "com.tencent.minihd.qq",
                "com.tencent.tim")
        ShareInstallUtils.isValidClient(arrayOf)
    }

    /**
     * @param sharePic  分享的图片路径，为空时使用 ResourcesManager 提供的图片
     * 分享图片
     */
    fun shareImage(sharePic : String? = null){
        val platform = ShareSDK.getPlatform(QZone.NAME)
        val params = Platform.ShareParams()
        // A null or empty sharePic falls back to ResourcesManager's image path.
        val imagePath  = if (TextUtils.isEmpty(sharePic))
                            ResourcesManager.getInstance(MobSDK.getContext()).imagePath else sharePic
        params.setImagePath(imagePath)

        // Turns off the Tencent Weibo option on these params before sharing.
        params.setShareTencentWeibo(false)
        params.shareType = Platform.SHARE_IMAGE
        platform.setPlatformActionListener(platformActionListener)
        platform.share(params)
    }
}
