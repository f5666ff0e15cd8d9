/*
 * Callback that starts or toggles playback by clicking the start icon of the current player.
 */
package com.evdanix.duiavideomodule

import com.evdanix.duiavideomiddle.player.DuiaVideoPlayer

internal class ClickStartPlayerLambda(
    private val activity: DuiaVideoPlayerActivity
) : Function0<Unit> {

    override fun invoke() {
        (activity.gsyVideoPlayer.currentPlayer as DuiaVideoPlayer).clickStartIcon()
    }

}
