package com.evdanix.duiavideomiddle.player

import android.content.Context
import android.util.AttributeSet
import com.evdanix.duiavideomiddle.R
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
}
