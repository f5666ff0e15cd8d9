/*
 * Lays a bottom bar with a play/pause label and a seek bar over the anchor view, and reaches the
 * player only through MediaPlayerControl. A progress runnable refreshes the seek bar every 500 ms
 * while playState is 1. Pausing, completion and onExit set playState to 0, which stops the
 * rescheduling. playState lives in the companion object, so every controller shares it, and Java
 * reads it as a static field.
 */
package com.evdanix.qbank.view.videoview

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

/**
 * Play/pause and seek bar over the video of a question's video analysis. It drives the page
 * through MediaPlayerControl; playState is 1 while playing, 0 otherwise.
 */
class QbankMediaController(context: Context) : FrameLayout(context) {

    interface MediaPlayerControl {
        fun start()
        fun pause()
        fun getDuration(): Int
        fun getCurrentPosition(): Int
        fun seekTo(pos: Int)
        fun isPlaying(): Boolean
        fun getBufferPercentage(): Int
        fun canPause(): Boolean
        fun canSeekBackward(): Boolean
        fun canSeekForward(): Boolean
        fun isFullScreen(): Boolean
        fun showEnterLive()
    }

    companion object {
        @JvmField
        var playState = 0
        private const val DEFAULT_TIMEOUT = 3000
    }

    private var player: MediaPlayerControl? = null
    private val playButton = TextView(context)
    private val seekBar = SeekBar(context)
    private val hideRunnable = Runnable { visibility = GONE }
    /**
     * The runnable reposts itself only while playState is still 1, so setting the state to 0 ends
     * the loop at the next run.
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
            updateProgress()
            if (playState == 1) postDelayed(this, 500)
        }
    }

    init {
        val bar = LinearLayout(context)
        bar.gravity = Gravity.CENTER_VERTICAL
        playButton.setPadding(24, 16, 24, 16)
        playButton.setOnClickListener { togglePlay() }
        bar.addView(playButton)
        bar.addView(seekBar, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(bar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        // The bar works in thousandths of the duration, whatever the video's length.
        seekBar.max = 1000
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                val control = player ?: return
                // Only user drags seek, so progress set by updateProgress does not seek back. With
                // a 120000 ms video, progress 250 seeks to 30000 ms. Seeking depends on
                // canSeekForward alone.
                if (fromUser && control.canSeekForward()) control.seekTo((control.getDuration().toLong() * progress / 1000).toInt())
            }
            override fun onStartTrackingTouch(bar: SeekBar) {}
            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
        updatePlayButton()
    }

    fun setMediaPlayer(player: MediaPlayerControl) {
        this.player = player
        updatePlayButton()
    }

    fun setAnchorView(view: ViewGroup) {
        (parent as? ViewGroup)?.removeView(this)
        view.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun showController() = show(DEFAULT_TIMEOUT)

    /** Shows the controls; they hide again after timeout ms (Int.MAX_VALUE: they stay). */
    fun show(timeout: Int) {
        visibility = VISIBLE
        // Cancels any earlier pending hide, so only the latest timeout counts.
        removeCallbacks(hideRunnable)
        if (timeout != Int.MAX_VALUE) postDelayed(hideRunnable, timeout.toLong())
        updateProgress()
    }

    fun togglePlay() {
        val control = player ?: return
        if (control.isPlaying()) {
            control.pause()
            playState = 0
        } else {
            control.start()
            playState = 1
            post(progressRunnable)
        }
        updatePlayButton()
    }

    fun onPlayCompleted() {
        playState = 0
        seekBar.progress = 0
        updatePlayButton()
        show(Int.MAX_VALUE)
    }

    /** The page is closing: stop following the playback. */
    fun onExit() {
        playState = 0
        removeCallbacks(progressRunnable)
        removeCallbacks(hideRunnable)
    }

    private fun updateProgress() {
        val control = player ?: return
        val duration = control.getDuration()
        // The Long arithmetic keeps position × 1000 from overflowing Int for videos longer than
        // about 35 minutes. For example, 30000 ms of 120000 ms gives 250. A duration of zero or
        // less leaves the bar as it is.
        if (duration > 0) seekBar.progress = (control.getCurrentPosition().toLong() * 1000 / duration).toInt()
    }

    private fun updatePlayButton() {
        playButton.text = if (playState == 1) "❚❚" else "▶"
    }
}
