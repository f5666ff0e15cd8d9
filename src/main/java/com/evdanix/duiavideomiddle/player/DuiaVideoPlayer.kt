package com.evdanix.duiavideomiddle.player

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import com.evdanix.duiavideomiddle.R
import com.evdanix.modulevideo.utils.CommonUtil
import com.evdanix.modulevideo.view.VideoSeekBar
import com.evdanix.modulevideo.video.StandardGSYVideoPlayer

/**
 * The course player of the play screen (detail_player): title bar, play button, time and seek bar over the
 * video surface; the play logic is the framework's.
 */
class DuiaVideoPlayer : StandardGSYVideoPlayer {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, isFull: Boolean) : super(context, isFull)

    override fun getLayoutId(): Int = R.layout.layout_duia_video_player

    /** Where the seek bar stands, in the bar's units. */
    val progressPosition: Int
        get() = findViewById<VideoSeekBar>(R.id.progress)?.progress ?: 0

    /** Shows the lecture's practice entry when it has practice papers, hides it otherwise. */
    fun setPracticeStatusVisiableOrGone(visible: Boolean) {
        findViewById<View>(R.id.tv_practice_status)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Keeps the controls shown (a panel beside the player is open). */
    fun cancelDismissTimerNow() {
        cancelDismissControlViewTimer()
    }

    /** Hides the controls again after their usual delay (the panel closed). */
    fun restartTimerTask() {
        startDismissControlViewTimer()
    }

    /** Turns the screen between landscape and portrait. */
    fun toggleOrientation() {
        val activity = CommonUtil.scanForActivity(context) ?: return
        val landscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        activity.requestedOrientation = if (landscape) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }
}
