/*
 * Shares the current lecture through the video-play view model. It first reads the
 * "share_video_ktxcx" online config, and for platform type 1 with no picture it may substitute a
 * generated image and a fixed message.
 */
package com.evdanix.duiavideomodule

import app.facade.AppInfoHelper
import com.evdanix.onlineconfig.api.OnlineConfigFetcher
import com.evdanix.tool_core.helper.AppContext

suspend fun DuiaVideoPlayerActivity.shareVideo(
    platFromType: Int,
    picPath: String?,
    content: String,
    title: String
) {
    val shareVideoKtxcx = OnlineConfigFetcher.getInstance()
        .getConfigValue(AppContext.getApplication(), "share_video_ktxcx")
    // The comparison is case-sensitive, so only the exact string "true" enables the switch. For
    // example, "TRUE" or an empty value leaves it off.
    val isChecked = shareVideoKtxcx.isNotEmpty() && shareVideoKtxcx == "true"

    // 平台类型为 1、配置开启且未传图片时，改用生成的图片和固定文案
    val (shareContent, sharePicPath) =
        if (platFromType == 1 && isChecked && picPath == null) {
            "我正在学习这节课程，长按二维码进入小程序和我一起学习吧" to saveShareImage()
        } else {
            // In every other case, such as platform 2 or a supplied picPath, the caller's content
            // and picture are used unchanged.
            content to picPath
        }

    videoPlayViewModel.shareVideo(
        AppInfoHelper.getAppType2(), // appType
        platFromType,
        title,
        shareContent,
        src = sharePicPath,
        courseId = videoController!!.courseId,
        lectureId = lectureId
    )
}
