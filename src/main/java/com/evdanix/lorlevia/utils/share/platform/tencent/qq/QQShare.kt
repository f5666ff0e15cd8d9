/*
 * Shares an image to the QQ platform through ShareSDK. Creating an instance first checks whether
 * any of several candidate client packages is installed, and only shows a toast if none is.
 * shareImage then builds image share params and hands them to the platform, along with the
 * optional listener.
 */
package com.evdanix.lorlevia.utils.share.platform.tencent.qq

import android.text.TextUtils
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import com.evdanix.lorlevia.utils.share.ResourcesManager
import com.evdanix.lorlevia.utils.share.ShareInstallUtils
import com.mob.MobSDK

/**
 * qq 分享
 */
class QQShare(private val platformActionListener : PlatformActionListener? = null) {

    init {
        val quickCheckPkgs = arrayOf("com.tencent.mobileqq",
                "com.tencent.mobileqqi",
                "com.tencent.qqlite",
                "com.tencent.minihd.qq",
                "com.tencent.tim")
        ShareInstallUtils.isValidClient(quickCheckPkgs)
    }

    /**
     * @param sharePic  分享的图片路径，为空时使用 ResourcesManager 提供的图片
     * 分享图片
     */
    fun shareImage(sharePic : String? = null){
        val platform = ShareSDK.getPlatform(QQ.NAME)
        val params = Platform.ShareParams()
        // A null or empty path falls back to the image path supplied by ResourcesManager.
        val imagePath  = if (TextUtils.isEmpty(sharePic))
            ResourcesManager.getInstance(MobSDK.getContext()).imagePath else sharePic
        params.setImagePath(imagePath)
        platform.setPlatformActionListener(platformActionListener)
        params.shareType = Platform.SHARE_IMAGE
        platform.share(params)
    }
}
