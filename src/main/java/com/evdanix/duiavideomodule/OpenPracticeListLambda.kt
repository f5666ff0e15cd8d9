/*
 * Callback that opens PracticeListActivity with only the video controller under "videoData". It
 * throws if videoController is null.
 */
package com.evdanix.duiavideomodule

import com.evdanix.duiavideomiddle.activity.PracticeListActivity
import com.evdanix.duiavideomiddle.ext.startActivity

internal class OpenPracticeListLambda(
    private val activity: DuiaVideoPlayerActivity
) : Function0<Unit> {

    override fun invoke() {
        // 打开 PracticeListActivity，仅传入视频数据
        activity.startActivity(
            PracticeListActivity::class,
            "videoData" to activity.videoController!!
        )
    }

}
