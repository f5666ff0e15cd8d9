/*
 * Callback that shows the practice-status indicator only when exam data is non-empty, and stores
 * that data on the activity.
 */
package com.evdanix.duiavideomodule

import com.evdanix.duiavideomiddle.player.DuiaVideoPlayer
import kotlin.jvm.internal.Ref

internal class UpdatePracticeStatusLambda(
    private val examData: ArrayList<HashMap<String, Any>>?,
    private val player: Ref.ObjectRef<DuiaVideoPlayer>,
    private val activity: DuiaVideoPlayerActivity
) : Function1<Any, Unit> {

    override fun invoke(it: Any) {
        // examData must not be null. A list of size 0 hides the indicator, and size 1 or more
        // shows it.
        player.element.setPracticeStatusVisiableOrGone(examData!!.size > 0)
        activity.setExamData(examData)
    }

}
