/*
 * Suspending routine that moves playback from a floating window back into the main player, with
 * one path for a normal main player and one for a fullscreen one. Both paths hide the float
 * player's widgets, detach it from the main player and remove the float window, with fixed delays
 * between steps. When playback is not complete, a cover is set up and the float player's pause
 * bitmap, if there is one, is shown in place of live video during the handover.
 */
package com.evdanix.duiavideomodule

import android.view.ViewGroup
import android.widget.ImageView
import com.evdanix.duiavideomiddle.ext.setVisible
import com.evdanix.duiavideomiddle.player.DuiaFloatVideoPlayer
import com.evdanix.duiavideomiddle.player.DuiaVideoPlayer
import com.evdanix.duiavideomiddle.utils.floatUtil.FloatWindowController
import com.evdanix.duiavideomiddle.utils.floatUtil.FloatWindowUtil
import com.evdanix.duiavideomiddle.view.FloatPlayerView
import com.evdanix.duiavideomiddle.view.PlayerStateView
import kotlinx.coroutines.delay

private suspend fun floatWindowSwitch(player: DuiaVideoPlayer, floatPlayer: DuiaFloatVideoPlayer, isComplete: Boolean, floatView: FloatPlayerView, controller: FloatWindowController) {
    if (!player.isIfCurrentIsFullscreen) {
        player.showPlayerState(PlayerStateView.State.OutSide)
        floatPlayer.hideAllWidget()
        delay(200)
        controller.attach(floatView.floatContent)
        delay(500)

        if (!isComplete) {
            /**
             * 暂停状态下添加截图
             */
            floatPlayer.initCover()
            // Clears the float view so the snapshot ImageView becomes its only child; without a
            // bitmap the view stays empty until the window is removed.
            floatView.removeAllViews()

            floatPlayer.mFullPauseBitmap?.let {
                val imageView = ImageView(player.context)
                imageView.setImageBitmap(it)
                val layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
                imageView.layoutParams = layoutParams
                val params = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
                floatView.addView(imageView, params)
            }
        }
        // The float player is detached only after the snapshot is shown; the float view is then
        // emptied and the window itself removed.
        player.detachFloatPlayer(floatPlayer)
        delay(200)
        floatView.removeAllViews()
        FloatWindowUtil.removeFloatWindow()

    } else {
        floatPlayer.hideAllWidget()
        if (!isComplete) {
            floatPlayer.initCover()
            floatView.removeAllViews()

            floatPlayer.mFullPauseBitmap?.let {
                // A recycled bitmap cannot be drawn, so this check keeps it away from the player's
                // change image.
                if (!it.isRecycled) {
                    player.applyBottomAspectRatio()
                    player.player_window_change_image?.setVisible(true)
                    player.player_window_change_image?.setImageBitmap(it)
                }
            }
            delay(500)
        }
        player.detachFloatPlayer(floatPlayer)
        FloatWindowUtil.removeFloatWindow()
        delay(200)
        player.clearTryOnView()
    }
}
