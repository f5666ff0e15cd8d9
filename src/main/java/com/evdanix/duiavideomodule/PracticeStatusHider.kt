/*
 * Callback that hides the practice status on the shared player reference and clears the activity's
 * exam data by passing null.
 */
package com.evdanix.duiavideomodule

import com.evdanix.duiavideomiddle.player.DuiaVideoPlayer
import kotlin.jvm.internal.Ref

private class PracticeStatusHider constructor(
        private val palyer: Ref.ObjectRef<DuiaVideoPlayer>,
        private val activity: DuiaVideoPlayerActivity
) : () -> Unit {
    override fun invoke() {
        palyer.element.setPracticeStatusVisiableOrGone(false)
        activity.setExamData(null)
    }
}
