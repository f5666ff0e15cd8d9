/*
 * Loads the share QR bitmap from the activity; on success it opens the share dialog with the
 * player's title text, and otherwise it shows a toast about possibly insufficient storage.
 */
package com.evdanix.duiavideomodule

import com.blankj.utilcode.util.ToastUtils
import com.evdanix.duiavideomiddle.player.DuiaVideoPlayer

private suspend fun shareStudyCardAction(activity: DuiaVideoPlayerActivity) {
    val bitMap = activity.loadShareQrcode()
    if (bitMap != null) {
        val title = activity.findViewById<DuiaVideoPlayer>(R.id.detail_player).tv_title?.text.toString()
        activity.showShareDialog(1, title, "我正在学习这节课程，长按二维码进入小程序和我一起学习吧", bitMap)
    } else {
        ToastUtils.showShort("分享失败,请检查手机空间是否充足!")
    }
}
