package com.evdanix.duiavideomiddle.player

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.view.Surface
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.duiavideomiddle.R
import com.evdanix.duiavideomiddle.adapter.HintAdapter
import com.evdanix.modulevideo.GSYVideoManager
import com.evdanix.modulevideo.utils.CommonUtil
import com.evdanix.modulevideo.view.VideoSeekBar
import com.evdanix.modulevideo.video.StandardGSYVideoPlayer
import com.zlm.subtitlelibrary.SubtitleReader
import com.zlm.subtitlelibrary.entity.SubtitleLineInfo
import java.io.ByteArrayOutputStream
import java.io.InputStream

/**
 * The course player of the play screen (detail_player): title bar, play button, time and seek bar over the
 * video surface; the play logic is the framework's.
 */
class DuiaVideoPlayer : StandardGSYVideoPlayer {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, isFull: Boolean) : super(context, isFull)

    override fun getLayoutId(): Int = R.layout.layout_duia_video_player

    /** The hints shown over the video (showHints adds and takes them away), in the player_hint_list. */
    val hintAdapter = HintAdapter()

    /** The manager of a source being switched to, until it is prepared (PlayerListener) or fails. */
    private var mTmpManager: GSYVideoManager? = null

    init {
        findViewById<RecyclerView>(R.id.player_hint_list)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = hintAdapter
        }
    }

    val playerContext: Context
        get() = context

    /** Whether the screen is locked in full screen. */
    val isLockedFull: Boolean
        get() = mLockCurScreen

    fun getMTmpManager(): GSYVideoManager? = mTmpManager

    fun getPlayerSurface(): Surface? = mSurface

    /**
     * Takes the address of the source switched to once its manager is the player's (PlayerListener.onPrepared);
     * after a failed switch the address stays the old one. The switch is over either way.
     */
    fun refreshVideoUrl() {
        mTmpManager?.let {
            if (GSYVideoManager.instance() === it && it.url != null) {
                mUrl = it.url
                mOriginUrl = it.url
            }
        }
        mTmpManager = null
    }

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

    /** The lecture's subtitles, as SubtitleDownloadTask read them. */
    var subtitleReader: SubtitleReader? = null

    /** The subtitle lines shown with the video, refilled when a subtitle file is read. */
    val subtitleLineList: MutableList<SubtitleLineInfo>? = ArrayList()

    /** All the bytes of a stream (null for no stream). */
    fun readStreamBytes(input: InputStream?): ByteArray? {
        if (input == null) return null
        val out = ByteArrayOutputStream()
        input.copyTo(out)
        return out.toByteArray()
    }
}
