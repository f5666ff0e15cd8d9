/*
 * A FrameLayout that plays the audio at a TitleEntity's desAudio URL through the shared
 * VideoPlayerManager singleton and mirrors its state in a seekbar, two time labels, a play/stop
 * icon and a spinning loading image. bind must run before any click, seek or startPlayback,
 * because they all read the lateinit titleEntity. Clicking the play area pauses playback or calls
 * startPlayback, whose four listeners update the views as the player prepares, progresses, is
 * released or fails. Progress is saved back on the entity as currentProgress, on a 0–1000 scale,
 * so later playback resumes there. When mPaperMode is 3 and mPaperState is -1, 0 or 2, the seekbar
 * is locked, playing audio cannot be paused, and audio that reached 1000 is not restarted.
 */
package com.evdanix.qbank.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import com.blankj.utilcode.util.NetworkUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.answer.TitleEntity
import com.evdanix.qbank.utils.TimeUtils
import com.evdanix.qbank.utils.VideoPlayerManager
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.SimpleExoPlayer

import java.io.IOException

class QbankAnswerVoiceView : FrameLayout {
    lateinit var rl_play: RelativeLayout
    lateinit var iv_loading: ImageView
    lateinit var iv_play: ImageView
    lateinit var seekbar: SeekBar
    lateinit var tv_voice_unstar: TextView
    lateinit var tv_voice_progress_time: TextView
    lateinit var tv_voice_total_time: TextView

    lateinit var operatingAnim: Animation

    lateinit var lin: LinearInterpolator

    /**
     * Set only by bind; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var titleEntity: TitleEntity
    /**
     * Captured at the start of startPlayback; when true, the prepared callback skips seeking to
     * the saved progress.
     */
    private var audioPlaying: Boolean = false

    var mPaperMode: Int = 0
    var mPaperState: Int = 0
    /**
     * Starts true, so the seekbar ignores touches until a prepared callback outside the restricted
     * mode clears it.
     */
    var isBanSliding = true

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * Shared by all three constructors; inflating with attachToRoot true makes the layout's views
     * children of this FrameLayout, and the rotation animation built here is reused by
     * showLoading.
     */
    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.nqbank_answer_voice_layout, this, true)

        rl_play = findViewById<View>(R.id.rl_play) as RelativeLayout

        iv_loading = findViewById<View>(R.id.iv_loading) as ImageView
        iv_play = findViewById<View>(R.id.iv_play) as ImageView
        seekbar = findViewById<View>(R.id.seekbar) as SeekBar
        tv_voice_unstar = findViewById<View>(R.id.tv_voice_unstar) as TextView
        tv_voice_progress_time = findViewById<View>(R.id.tv_voice_progress_time) as TextView
        tv_voice_total_time = findViewById<View>(R.id.tv_voice_total_time) as TextView

        operatingAnim = AnimationUtils.loadAnimation(context, R.anim.nqbank_rotate_anim)
        lin = LinearInterpolator()
        operatingAnim.setInterpolator(lin)

        setupListeners()
    }

    private fun setupListeners() {
        // Returning true consumes the touch, so the SeekBar never moves while sliding is banned.
        seekbar.setOnTouchListener(View.OnTouchListener { v, event ->
            /**
             * 禁止滑动时拦截触摸事件
             */
            if (isBanSliding) {
                return@OnTouchListener true
            }
            false
        })

        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                tv_voice_progress_time.setTextColor(resources.getColor(R.color.nqbank_daynight_group41))
            }

            // The seek is applied only when the manager's current URL is this entity's audio;
            // otherwise dragging changes the bar alone.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                tv_voice_progress_time.setTextColor(resources.getColor(R.color.qbank_c_909399))
                if (!VideoPlayerManager.getInstance().isCurrentUrl(titleEntity.desAudio)) {
                    return
                }
                // Saved on the entity so a later startPlayback seeks to the dragged position.
                titleEntity.currentProgress = seekBar!!.progress
                VideoPlayerManager.getInstance().seekToProgress(seekBar.progress)
            }
        })

        rl_play.setOnClickListener {
            // In the restricted mode a click on audio that is already playing does nothing, so it
            // cannot be paused.
            if (mPaperMode == 3) {
                if (mPaperState == -1
                    || mPaperState == 2
                    || mPaperState == 0) {
                    if (VideoPlayerManager.getInstance().isPlayingUrl(titleEntity.desAudio)) {
                        return@setOnClickListener
                    }
                }
            }

            if (mPaperMode == 3) {
                if (mPaperState == -1
                    || mPaperState == 2
                    || mPaperState == 0) {
                    // In the restricted mode audio whose saved progress hit the top of the 0–1000
                    // scale is not played again.
                    if (!TextUtils.isEmpty(titleEntity.desAudio) && titleEntity.currentProgress == 1000) {
                        return@setOnClickListener
                    }
                }
            }
            if (VideoPlayerManager.getInstance().isPlayingUrl(titleEntity.desAudio)) {
                VideoPlayerManager.getInstance().pause()
                iv_play.setImageResource(R.drawable.nqbank_yuyin_play_daynighht)
            } else {
                // Starting requires a network connection; without one only a toast is shown.
                if (NetworkUtils.isConnected()) {
                    startPlayback()
                } else
                    Toast.makeText(context, R.string.qbank_no_network, Toast.LENGTH_LONG).show()
            }
        }
    }


    /**
     * Hides the unstarted-label and the spinner, stopping its animation.
     */
    fun resetLoadingState() {
        tv_voice_unstar.visibility = View.GONE
        iv_loading.clearAnimation()
        iv_loading.visibility = View.GONE
    }

    fun showLoading() {
        iv_loading.visibility = View.VISIBLE
        iv_loading.startAnimation(operatingAnim)
    }

    /**
     * Pauses only when the given URL is the one playing; otherwise the player is left alone.
     */
    fun stopIfPlaying(url: String) {
        if (VideoPlayerManager.getInstance().isPlayingUrl(url)) {
            VideoPlayerManager.getInstance().pause()
            iv_play.setImageResource(R.drawable.nqbank_yuyin_play_daynighht)
        }
    }

    /**
     * Unlike stopIfPlaying, pauses the player whatever URL it holds.
     */
    fun resetPlayer() {
        resetLoadingState()
        VideoPlayerManager.getInstance().pause()
        iv_play.setImageResource(R.drawable.nqbank_yuyin_play_daynighht)
    }

    fun startPlayback() {
        //用于判断是否是第一次播放 如果第一次播放  需要设置好秒数
        audioPlaying = VideoPlayerManager.getInstance().isPlayingUrl(titleEntity.desAudio)
        VideoPlayerManager.getInstance().play(
            titleEntity.desAudio,
            object : VideoPlayerManager.ProgressListener {

                override fun onProgress(progress: Int, position: Int) {

                    // Callbacks for a different URL are ignored, so they cannot move this view's
                    // bar.
                    if (titleEntity != null
                        && VideoPlayerManager.getInstance().isCurrentUrl(titleEntity.desAudio)
                    ) {
                        seekbar.progress = progress
                        tv_voice_progress_time.text = TimeUtils.formatDuration(position.toLong(), false)
                        // In the restricted mode the saved progress only grows: with 600 saved, a
                        // callback of 400 still moves the bar to 400 but currentProgress stays
                        // 600.
                        if ((mPaperMode == 3
                                    && (mPaperState == -1
                                    || mPaperState == 2
                                    || mPaperState == 0)) &&
                            progress < titleEntity.currentProgress
                        ) {
                            return
                        } else {
                            titleEntity.currentProgress = progress
                        }
                    }
                }
            }, object : VideoPlayerManager.PreparingListener {

                override fun onPreparing(exoPlayer: SimpleExoPlayer?, preparing: Boolean) {
                    if (preparing) {
                        showLoading()
                    } else {
                        // Max 1000 matches the scale used by seekToProgress and by the 1000 check
                        // in the click handler.
                        seekbar.setMax(1000)
                        resetLoadingState()
                        tv_voice_progress_time.setVisibility(View.VISIBLE)
                        tv_voice_total_time.setVisibility(View.VISIBLE)
                        // Restricted mode keeps sliding banned and shows the grey stop icon; other
                        // modes unlock the seekbar.
                        if (mPaperMode == 3 && (mPaperState == -1 || mPaperState == 2 || mPaperState == 0)) {
                            isBanSliding = true
                            iv_play.setImageResource(R.drawable.nqbank_yuyun_stop_huise_daynight)
                        } else {
                            isBanSliding = false
                            iv_play.setImageResource(R.drawable.nqbank_yuyin_stop_daynighht)
                        }

                        // ExoPlayer reports duration in milliseconds; it is divided by 1000 before
                        // formatting, e.g. 95000 becomes 95.
                        tv_voice_total_time.text = TimeUtils.formatDuration(
                            java.lang.Long.valueOf(
                                exoPlayer!!.duration / 1000
                            ), false
                        )
                        // Integer division truncates to whole seconds: 95500 ms is stored as 95.
                        titleEntity.totalTime = java.lang.Long.valueOf(exoPlayer.duration).toInt() / 1000

                        // On a first start the player is moved to the saved progress, resuming
                        // where the user left off.
                        if (!audioPlaying) {
                            val currentProgress = titleEntity.currentProgress
                            VideoPlayerManager.getInstance().seekToProgress(currentProgress)
                        }

                    }
                }
            }, object : VideoPlayerManager.ReleaseListener {

                // On release the spinner is cleared and the play icon restored, grey in the
                // restricted mode.
                override fun onRelease(exoPlayer: SimpleExoPlayer?) {
                    resetLoadingState()
                    if (mPaperMode == 3 && (mPaperState == -1 || mPaperState == 2 || mPaperState == 0)) {
                        iv_play.setImageResource(R.drawable.nqbank_yuyun_play_huise_daynight)
                    } else {
                        iv_play.setImageResource(R.drawable.nqbank_yuyin_play_daynighht)
                    }
                }
            }, object : VideoPlayerManager.ErrorListener {

                // Every playback error shows the same no-network toast after clearing the spinner.
                override fun onError(
                    exoPlayer: SimpleExoPlayer?,
                    isSourceException: IOException?,
                    unexpected: ExoPlaybackException?
                ) {
                    resetLoadingState()
                    Toast.makeText(context, R.string.qbank_no_network, Toast.LENGTH_LONG).show()
                }
            })
    }


    /**
     * Only stores the entity and modes; no view is refreshed until playback or a click uses them.
     */
    fun bind(vo: TitleEntity, paperMode: Int, paperState: Int) {
        this.titleEntity = vo
        this.mPaperMode = paperMode
        this.mPaperState = paperState
    }
}
