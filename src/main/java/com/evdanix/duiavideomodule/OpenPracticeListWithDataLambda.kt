/*
 * Callback that opens PracticeListActivity with the exam data and the video controller. Its
 * argument is ignored, and it throws if either value is null.
 */
package com.evdanix.duiavideomodule

import com.evdanix.duiavideomiddle.activity.PracticeListActivity
import com.evdanix.duiavideomiddle.ext.startActivity

internal class OpenPracticeListWithDataLambda(
    private val activity: DuiaVideoPlayerActivity
) : Function1<Any, Unit> {

    override fun invoke(it: Any) {
        // 打开 PracticeListActivity 并传入练习数据
        activity.startActivity(
            PracticeListActivity::class,
            "EXTRA_LIST_DATA" to activity.examData!!,
            "videoData" to activity.videoController!!
        )
    }

}
