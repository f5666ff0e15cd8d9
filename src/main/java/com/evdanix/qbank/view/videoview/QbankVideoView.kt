package com.evdanix.qbank.view.videoview

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

/**
 * The video of a question's video analysis: the platform VideoView, released when the page goes.
 */
class QbankVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : VideoView(context, attrs) {

    fun release() {
        stopPlayback()
    }
}
