/*
 * Opens a share panel offering WeChat friends and WeChat Moments when a broadcast arrives. The
 * share URL, image URL and title come from intent extras. The body text comes from the online
 * config key "jc_fubiaoti", or an empty string when that lookup returns null. A customize callback
 * later replaces the text with the title, but only for Moments.
 */
package com.evdanix.lorlevia.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import cn.sharesdk.framework.Platform
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.evdanix.lorlevia.R
import com.evdanix.library.share.ShareUtils
import com.evdanix.library.share.selfshare.ShareBuilder
import com.evdanix.library.share.selfshare.ShareConstants
import com.evdanix.library.share.selfshare.SharePlatform
import com.evdanix.onlineconfig.api.OnlineConfigFetcher
import com.evdanix.tool_core.utils.ImageUrlUtils

class TeachMaterialReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        var shareUrl = intent.getStringExtra("shareUrl")
        var shareImageUrl = intent.getStringExtra("shareImageUrl")
        var shareTitle = intent.getStringExtra("shareTitle")

        val platformsList = ArrayList<SharePlatform?>()
        platformsList.add(SharePlatform("", ShareConstants.WECHAT_ICON, Wechat.NAME, null))
        platformsList.add(
            SharePlatform(
                "",
                ShareConstants.WECHAT_MOMENTS_ICON,
                WechatMoments.NAME,
                null
            ),
        )
        // The builder calls are chained, and only the finished builder is handed to
        // ShareUtils.showPlatformShare, which shows the two listed platforms.
        val shareBuilder = ShareBuilder()
        shareBuilder.contentText(
            OnlineConfigFetcher.getInstance().getConfigValue(
                context,
                "jc_fubiaoti"
            )
                ?: "")
            .title(shareTitle)
            .shareUrl(shareUrl)
            .imgUrl(ImageUrlUtils.encodeUrl(shareImageUrl))
            .launcherResId(R.mipmap.ic_lorlevia_ketang_new)
            .platformsList(platformsList)
            .shareContentCustomizeCallback { platform, paramsToShare ->
                setMomentsText(shareTitle,platform, paramsToShare)
            }
        ShareUtils.showPlatformShare(
            context,
            shareBuilder,
        )

    }

    /**
     * Runs for a platform when its share is customized. The platform name is compared with
     * WechatMoments.NAME ignoring case, so Moments shows the title in place of the config text,
     * while WeChat friends keeps the config text.
     */
    private fun setMomentsText(shareTitle:String?,platform: Platform, paramsToShare: Platform.ShareParams) {
        if (platform.name
                .equals(WechatMoments.NAME, ignoreCase = true)
        ) {
            paramsToShare.setText(shareTitle)
        }
    }
}
