/*
 * Callback that hides the player's practice-status indicator and clears the activity's exam data.
 */
package com.evdanix.duiavideomodule

import com.evdanix.duiavideomiddle.player.DuiaVideoPlayer
import kotlin.jvm.internal.Ref

internal class ClearPracticeStatusLambda(
    private val player: Ref.ObjectRef<DuiaVideoPlayer>,
    private val activity: DuiaVideoPlayerActivity
) : Function0<Unit> {

    override fun invoke() {
        // The player is read through the Ref when the callback runs, not when it is built.
        player.element.setPracticeStatusVisiableOrGone(false)
        activity.setExamData(null)
    }

}
