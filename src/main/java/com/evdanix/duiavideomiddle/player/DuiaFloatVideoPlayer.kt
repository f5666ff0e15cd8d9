/*
 * Plays video inside a floating window on top of other apps, built on StandardGSYVideoPlayer with
 * its own layout and controls. init binds the views, and throttled clicks drive play/pause,
 * 15-second seeks, closing the window and returning to the app through an implicit VIEW intent.
 * setUp starts loading a preview frame on an IO thread before handing over to the base class. The
 * preview is shown on completion and hidden in the normal, playing and paused UI states.
 * startPrepare takes over the shared GSYVideoManager, and a playback error also sends the user
 * back to the app.
 */
package com.evdanix.duiavideomiddle.player

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioManager
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ColorUtils
import com.evdanix.duiavideomiddle.R
import com.evdanix.duiavideomiddle.ext.showOrHide
import com.evdanix.duiavideomiddle.utils.floatUtil.FloatUtil
import com.evdanix.modulevideo.GSYVideoManager
import com.evdanix.modulevideo.video.StandardGSYVideoPlayer
import com.evdanix.modulevideo.video.base.GSYBaseVideoPlayer
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.utils.logdTag

import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.HashMap
import java.util.concurrent.TimeUnit

import wseemann.media.FFmpegMediaMetadataRetriever

class DuiaFloatVideoPlayer : StandardGSYVideoPlayer {
    /**
     * These public lateinit views are assigned only in init; reading them before init runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var float_player_container: ConstraintLayout
    lateinit var btn_go_back_app: FrameLayout
    lateinit var btn_close_window: FrameLayout
    lateinit var btn_play_or_pause: ImageView
    lateinit var btn_forward_time: ImageView
    lateinit var btn_back_time: ImageView
    lateinit var iv_first_frame: ImageView
    /**
     * Set through setOuterPlayerControlDelegate and read only by the close button; when it is
     * null, closing just dismisses the floating window.
     */
    private var outerPlayerControlDelegate: OuterPlayerControlDelegate? = null

    constructor(context: Context?) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Holds the running frame-extraction subscription. It is disposed before a new load starts and
     * on detach, so an old result cannot overwrite the image view later.
     */
    private var disposable: Disposable? = null

    // 缓存 bitmap
    var mFirstFrameBitmap: Bitmap? = null
    /**
     * If a bitmap is already held it is shown at once. Otherwise the frame is decoded from the URL
     * off the main thread and posted back to iv_first_frame.
     */
    private fun setFirstFrame(url: String) {
        if (mFirstFrameBitmap != null) {
            iv_first_frame.setImageBitmap(mFirstFrameBitmap)
            logdTag("DuiaFloatVideoPlayer", "setFirstFrame has mFirstFrameBitmap")
        } else {
            logdTag("DuiaFloatVideoPlayer", "setFirstFrame load mFirstFrameBitmap")
            //设置第一帧截图
            disposable?.dispose()
            // Flowable.just emits on the calling thread, and observeOn(Schedulers.io()) moves the
            // blocking decode in map onto an IO thread.
            disposable = Flowable.just(url)
                    .observeOn(Schedulers.io())
                    .map { mUrl ->
                        val mFFmpegMetadataRetriever = FFmpegMediaMetadataRetriever()
                        var mBitmap: Bitmap? = null
                        try {
                            mFFmpegMetadataRetriever.setDataSource(mUrl)
                            // The time is in microseconds, so 1000_000 asks for the frame at 1
                            // second; OPTION_CLOSEST takes the frame nearest that time rather than
                            // only a sync frame.
                            mBitmap = mFFmpegMetadataRetriever.getFrameAtTime(1000_000,
                                    FFmpegMediaMetadataRetriever.OPTION_CLOSEST)
                        } catch (e: Exception) {
                        } finally {
                            // release runs on both the success path and the failure path, so the
                            // native retriever is freed even when setDataSource throws.
                            mFFmpegMetadataRetriever.release()
                        }
                        // A null bitmap raises an error in the stream; errors clear the image
                        // view and are logged.
                        mBitmap
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { mBitmap: Bitmap? -> iv_first_frame.setImageBitmap(mBitmap) },
                            { throwable: Throwable ->
                                iv_first_frame.setImageBitmap(null)
                                logdTag("DuiaFloatVideoPlayer", throwable.message.toString())
                            }
                    )
        }
    }

    fun setOuterPlayerControlDelegate(outerPlayerControlDelegate: OuterPlayerControlDelegate) {
        this.outerPlayerControlDelegate = outerPlayerControlDelegate
    }

    override fun getLayoutId() = R.layout.layout_duia_float_player

    /**
     * mContext prefers activityContext over the passed context. initInflate must run before the
     * findViewById calls, because the views come from layout_duia_float_player.
     */
    override fun init(context: Context) {
        mContext = activityContext ?: context
        initInflate(context)
        mAudioManager = mContext.applicationContext
                .getSystemService(Context.AUDIO_SERVICE) as AudioManager
        float_player_container = findViewById(R.id.float_player_container)
        mTextureViewContainer = findViewById(R.id.surface_container)
        // Registering this as the touch listener from init leaks a partly built object, and the
        // annotation silences that warning.
        @Suppress("LeakingThis")
        mTextureViewContainer.setOnTouchListener(this)
        iv_first_frame = findViewById(R.id.iv_first_frame)
        mTopContainer = findViewById(R.id.layout_top)
        mBottomContainer = findViewById(R.id.layout_bottom)
        mLoadingProgressBar = findViewById(R.id.loading)
        btn_go_back_app = findViewById(R.id.btn_go_back_app)
        btn_close_window = findViewById(R.id.btn_close_window)
        btn_play_or_pause = findViewById(R.id.btn_play_or_pause)
        btn_forward_time = findViewById(R.id.btn_forward_time)
        btn_back_time = findViewById(R.id.btn_back_time)

        // throttleFirst(500 ms) acts only on the first click in each half-second window; quicker
        // repeat taps are dropped.
        RxView.clicks(btn_play_or_pause).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            clickStartIcon()
        }

        // The delegate is told before the window is dismissed, so it can react while the player
        // still exists.
        RxView.clicks(btn_close_window).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            outerPlayerControlDelegate?.onCloseRequest()
            FloatUtil.dismissFloatWindow()
        }

        RxView.clicks(btn_forward_time).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            // Seeking happens only while playing or paused; taps in any other state do nothing.
            if ((mCurrentState in listOf(CURRENT_STATE_PLAYING, CURRENT_STATE_PAUSE))) {
                //快进15s
                GSYVideoManager.instance().apply {
                    // Example: at 590000 ms in a 600000 ms video, the target 605000 is clamped to
                    // 600000.
                    var toPosition = currentPosition + 15000
                    if (toPosition > duration) {
                        toPosition = duration
                    }
                    seekTo(toPosition)
                }
            }
        }

        RxView.clicks(btn_back_time).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            if ((mCurrentState in listOf(CURRENT_STATE_PLAYING, CURRENT_STATE_PAUSE))) {
                //快退15s
                GSYVideoManager.instance().apply {
                    // Example: at 9000 ms, the target -6000 is clamped to 0.
                    var toPosition = currentPosition - 15000
                    if (toPosition < 0) {
                        toPosition = 0
                    }
                    seekTo(toPosition)
                }
            }
        }

        RxView.clicks(btn_go_back_app).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            // The URI is the application package name followed by "://play_video", for an activity
            // that declares that scheme. FLAG_ACTIVITY_NEW_TASK is needed because the start comes
            // from the application context, not an activity.
            val intent = Intent("android.intent.action.VIEW",
                    Uri.parse(AppContext.getApplication().packageName + "://play_video"))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            //隐式intent，先判断是否有Activity接受该Intent
            if (intent.resolveActivity(AppContext.getApplication().packageManager) != null) {
                AppContext.getApplication().startActivity(intent)
            }
        }
    }

    override fun hideAllWidget() {
        super.hideAllWidget()
    }

    /**
     * Calling onCompletion on the manager's current listener lets any other player using the
     * shared manager reset before this one registers itself and passes its tag, position and URL
     * to prepare.
     */
    override fun startPrepare() {
        logdTag("DuiaFloatVideoPlayer", "startPrepare")
        if (gsyVideoManager.listener() != null) {
            gsyVideoManager.listener().onCompletion()
        }
        mVideoAllCallBack?.onStartPrepared(mOriginUrl, mTitle, this)
        gsyVideoManager.setListener(this)
        gsyVideoManager.playTag = mPlayTag
        gsyVideoManager.playPosition = mPlayPosition
        // AUDIOFOCUS_GAIN_TRANSIENT asks for temporary focus on the music stream.
        mAudioManager.requestAudioFocus(onAudioFocusChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        mBackUpPlayingBufferState = -1
        // A null header map is replaced by an empty HashMap before it reaches prepare.
        gsyVideoManager.prepare(mUrl,
                mMapHeadData ?: HashMap(),
                mLooping,
                mSpeed,
                mCache,
                mCachePath,
                mOverrideExtension)
        setStateAndUi(CURRENT_STATE_PREPAREING)
    }

    override fun cloneParams(from: GSYBaseVideoPlayer, to: GSYBaseVideoPlayer) {
        logdTag("DuiaFloatVideoPlayer", "cloneParams")
        super.cloneParams(from, to)
    }

    /**
     * The preview frame is hidden whenever the player returns to its normal state.
     */
    override fun changeUiToNormal() {
        logdTag("DuiaFloatVideoPlayer", "changeUiToNormal")
        super.changeUiToNormal()
        iv_first_frame.showOrHide(false)
    }

    override fun onVideoPause() {
        super.onVideoPause()
        logdTag("DuiaFloatVideoPlayer", "onVideoPause")
    }

    override fun onVideoResume() {
        super.onVideoResume()
        logdTag("DuiaFloatVideoPlayer", "onVideoResume")
    }

    /**
     * Showing the controls starts the timer that hides them again.
     */
    override fun changeUiToPlayingShow() {
        logdTag("DuiaFloatVideoPlayer", "changeUiToPlayingShow")
        super.changeUiToPlayingShow()
        startDismissControlViewTimer()
        iv_first_frame.showOrHide(false)
    }

    override fun changeUiToPauseShow() {
        logdTag("DuiaFloatVideoPlayer", "changeUiToPauseShow")
        super.changeUiToPauseShow()
        startDismissControlViewTimer()
        iv_first_frame.showOrHide(false)
    }

    /**
     * At completion the preview frame is shown again over a black container background.
     */
    override fun changeUiToCompleteShow() {
        logdTag("DuiaFloatVideoPlayer", "changeUiToCompleteShow")
        super.changeUiToCompleteShow()
        iv_first_frame.showOrHide(true)
        float_player_container.setBackgroundColor(ColorUtils.getColor(R.color.video_player_black))
    }

    /**
     * A playback error sends the user to the same play_video URI as the go-back button. If no
     * activity resolves the intent, nothing is launched and the error UI stays.
     */
    override fun changeUiToError() {
        logdTag("DuiaFloatVideoPlayer", "changeUiToError")
        super.changeUiToError()
        //播放失败，跳转回 app
        val intent = Intent("android.intent.action.VIEW",
                Uri.parse(AppContext.getApplication().packageName + "://play_video"))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        if (intent.resolveActivity(AppContext.getApplication().packageManager) != null) {
            AppContext.getApplication().startActivity(intent)
        }
    }

    override fun changeUiToClear() {
        logdTag("DuiaFloatVideoPlayer", "changeUiToClear")
        super.changeUiToClear()
    }

    /**
     * setFirstFrame runs before super.setUp, so the preview load starts whatever the base class
     * returns.
     */
    override fun setUp(
            url: String,
            cacheWithPlay: Boolean,
            cachePath: File?,
            mapHeadData: MutableMap<String, String>?,
            title: String?
    ): Boolean {
        setFirstFrame(url)
        return super.setUp(url, cacheWithPlay, cachePath, mapHeadData, title)
    }

    override fun onAutoCompletion() {
        super.onAutoCompletion()
    }

    /**
     * A tap switches the controls by checking whether the bottom bar is visible. Hiding returns
     * early without restarting the dismiss timer, while showing reaches
     * startDismissControlViewTimer below. States other than playing and paused ignore the tap.
     */
    override fun onClickUiToggle() {
        when (mCurrentState) {
            CURRENT_STATE_PLAYING -> {
                if (mBottomContainer == null) {
                    return
                }
                if (mBottomContainer.visibility == View.VISIBLE) {
                    changeUiToPlayingClear()
                    return
                } else {
                    changeUiToPlayingShow()
                }
            }
            CURRENT_STATE_PAUSE -> {
                if (mBottomContainer == null) {
                    return
                }
                if (mBottomContainer.visibility == View.VISIBLE) {
                    changeUiToPauseClear()
                    return
                } else {
                    changeUiToPauseShow()
                }
            }
            else -> return
        }
        startDismissControlViewTimer()
    }

    /**
     * Playing shows the pause icon, and paused or completed shows the play icon. Every other
     * state, preparing and error included, also shows the pause icon.
     */
    override fun updateStartImage() {
        logdTag("DuiaFloatVideoPlayer", "updateStartImage : mCurrentState : $mCurrentState")
        when (mCurrentState) {
            CURRENT_STATE_PLAYING -> {
                btn_play_or_pause.setImageResource(R.drawable.player_icon_window_pause)
            }
            CURRENT_STATE_PAUSE,
            CURRENT_STATE_AUTO_COMPLETE -> {
                btn_play_or_pause.setImageResource(R.drawable.player_icon_window_play)
            }
            else -> {
                btn_play_or_pause.setImageResource(R.drawable.player_icon_window_pause)
            }
        }
    }

    /**
     * Stores a high-quality snapshot of the current texture in mFullPauseBitmap, and does nothing
     * when there is no texture view yet.
     */
    override fun initCover() {
        mTextureView?.let {
            mFullPauseBitmap = it.initCoverHigh()
        }
    }

    override fun onCompletion() {
        super.onCompletion()
    }

    override fun addTextureView() {
        super.addTextureView()
    }

    override fun startProgressTimer() {
        super.startProgressTimer()
    }

    /**
     * Lets the owner hear that the user closed the floating window.
     */
    interface OuterPlayerControlDelegate {
        fun onCloseRequest()
    }

    /**
     * Disposing here stops a frame load that finishes after detach from touching iv_first_frame.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposable?.dispose()
    }
}
