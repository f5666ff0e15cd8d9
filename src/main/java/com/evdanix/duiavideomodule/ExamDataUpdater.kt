/*
 * Callback that ignores its argument, shows the practice status only when the exam list is
 * non-empty, and then passes that list to the activity.
 */
package com.evdanix.duiavideomodule

import com.evdanix.duiavideomiddle.player.DuiaVideoPlayer
import kotlin.jvm.internal.Ref

private class ExamDataUpdater constructor(
        private val examdata: ArrayList<HashMap<String, Any>>,
        private val palyer: Ref.ObjectRef<DuiaVideoPlayer>,
        private val activity: DuiaVideoPlayerActivity
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        palyer.element.setPracticeStatusVisiableOrGone(examdata.size > 0)
        activity.setExamData(examdata)
    }
}
