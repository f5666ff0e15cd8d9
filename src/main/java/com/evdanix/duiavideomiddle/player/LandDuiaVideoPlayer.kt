/*
 * Runs a landscape full-screen video player on top of StandardGSYVideoPlayer, replacing the base
 * UI-state callbacks with animated top and bottom controller bars, speed and definition popups, a
 * pause-cover image and a status view for missing-URL and error states. The base class calls the
 * changeUiTo* overrides, and they drive showHideControllerBar, which picks one of three
 * companion-object AnimatorSet builders and blocks re-entry with the shared animating flag. A
 * definition switch prepares a temporary GSYVideoManager in switchSourceType. When that manager is
 * prepared, playerListener makes it the active one, saves the choice with SPUtils and calls
 * reloadSource; on error it restores the saved choice instead. Host callbacks go through the
 * VideoPlayerContract given to setPlayOperation, and cloneParams copies this state between this
 * player and its fullscreen clone.
 */
package com.evdanix.duiavideomiddle.player

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.video.VideoPlayerContract
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.evdanix.duiavideomiddle.R
import com.evdanix.duiavideomiddle.base.appContext
import com.evdanix.duiavideomiddle.bean.VideoUrlInfoBean
import com.evdanix.duiavideomiddle.ext.setVisible
import com.evdanix.duiavideomiddle.ext.setViewVisible
import com.evdanix.duiavideomiddle.hepler.PlayerOptionHelper
import com.evdanix.duiavideomiddle.view.PlayerStateView
import com.evdanix.duiavideomiddle.view.TryOnDrawImageView
import com.evdanix.duiavideomiddle.view.VideoPopupManager
import com.evdanix.modulevideo.GSYVideoManager
import com.evdanix.modulevideo.listener.GSYMediaPlayerListener
import com.evdanix.modulevideo.video.StandardGSYVideoPlayer
import com.evdanix.modulevideo.video.base.GSYBaseVideoPlayer
import com.evdanix.modulevideo.video.base.GSYVideoPlayer
import com.evdanix.modulevideo.view.VideoSeekBar
import com.evdanix.tool_core.utils.Logger
import com.evdanix.library.duia_utils.NetworkUtils2
import com.evdanix.videotransfer.VideoTransferHelper
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 横屏播放器
 * Duia player with topbar, bottombar, seekbar...
 */
class LandDuiaVideoPlayer : StandardGSYVideoPlayer {

    /**
     * Each constructor hands off to the matching StandardGSYVideoPlayer constructor, which calls
     * the init override below to look up the views.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, isFull: Boolean) : super(context, isFull)


    /**
     * Holds the set most recently started by showHideControllerBar, or null when no set was built;
     * changeUiToError cancels it if it is still running.
     */
    private var currentAnimator: AnimatorSet? = null
    var videoUrlInfos: List<VideoUrlInfoBean>? = null // 清晰度列表
    /**
     * Host callbacks; every use is null-safe, so events that arrive before setPlayOperation are
     * dropped silently.
     */
    private var playerOperation: VideoPlayerContract? = null
    /**
     * Created in init, rebound to the fullscreen clone in startWindowFullscreen and rebuilt for
     * this player in resolveNormalVideoShow.
     */
    private lateinit var windowManager: VideoPopupManager
    /**
     * Set the first time the Wi-Fi confirmation is requested in setStateAndUi, so the prompt is
     * asked for at most once per player; cloneParams carries it across.
     */
    private var wifiDialogShown = false
    /**
     * While true, onVideoResume skips the base resume and the temporary manager is not started on
     * prepare; startAfterPrepared clears it for each new stream.
     */
    private var stopForce = false
    /**
     * Background-play switch flipped by togglePlayBack and passed to the host through
     * playBackGround.
     */
    var playBack = false
    private lateinit var back: ImageView
    private lateinit var tv_title: TextView
    private lateinit var iv_play_back: ImageView
    private lateinit var iv_for_screen: ImageView
    private lateinit var iv_playeror: ImageView
    lateinit var player_pause_image: TryOnDrawImageView
    private lateinit var currentTime: TextView
    private lateinit var tv_source: TextView
    private lateinit var tv_speed: TextView
    private lateinit var tv_loading_net_speed: TextView
    private lateinit var player_state_view: PlayerStateView
    private lateinit var tv_long_click_speed_tip: TextView
    /**
     * Non-null only between switchSourceType creating a temporary manager and reloadSource
     * clearing it; applyCacheAndUrl writes nothing while it is null.
     */
    var mTmpManager: GSYVideoManager? = null
    /**
     * Set by touchLongPress and cleared in touchSurfaceUp, so the saved speed is restored only
     * when a long press really happened.
     */
    private var longPressing = false
    private var speedBeforeLongPress = 1.0f
    /**
     * Written only through the companion setAnimating from animator listeners;
     * showHideControllerBar ignores requests while it is true.
     */
    private var animating = false
    /**
     * Net-speed refresh loop, started on attach and cancelled on detach.
     */
    private var netSpeedJob: Job? = null

    // sp 存储的清晰度
    var sourceType = 3
    /**
     * Speed chosen by the user, applied again in startAfterPrepared so a freshly prepared stream
     * keeps it; long-press speed changes do not touch it.
     */
    private var duiaSpeed = 1.0f


    // 倍数与清晰度 RadioGroup 的选中监听
    var checkChangeListener: RadioGroup.OnCheckedChangeListener =
        RadioGroup.OnCheckedChangeListener { group, checkedId ->
            when (group.id) {
                // 倍数
                R.id.rg_speed -> {
                    onSpeedChecked(checkedId)
                }
                // 清晰度
                R.id.rg_source -> {
                    onSourceChecked(checkedId)
                }
            }
            // Both popups close after any check, including unknown ids for which the helpers
            // return without doing anything.
            windowManager.dismissSpeedAndSourcePopups()
        }

    /**
     * Maps the checked radio id to a rate; an unknown id returns before setDuiaVideoSpeed, so the
     * speed stays as it was.
     */
    private fun onSpeedChecked(checkedId: Int) {
        val speed = when (checkedId) {
            R.id.rb_speed_20 -> 2.0f
            R.id.rb_speed_15 -> 1.5f
            R.id.rb_speed_125 -> 1.25f
            R.id.rb_speed_1 -> 1.0f
            R.id.rb_speed_075 -> 0.75f
            else -> return
        }
        setDuiaVideoSpeed(speed)
    }

    /**
     * Public entry point to hideAllWidget, which does nothing unless the state view is in Default.
     */
    fun hideWidgets() {
        hideAllWidget()
    }

    /**
     * Uses the entry whose definition equals sourceType and passes its videoUrl, not
     * optimalVideoUrl; with no matching entry or a null URL, no window opens.
     */
    fun openInWindow() {
        val sourceInfo = videoUrlInfos?.firstOrNull { it.videoDefinition == sourceType }
        val url = sourceInfo?.videoUrl ?: return
        windowManager.showSearchWindow(appContext, url, tv_title.text.toString(), 0)
    }

    /**
     * Requests are dropped, not queued, while a bar animation is running. The host is told about
     * the new bar state before the builder runs, even when the builder returns null because the
     * bars are already in place. The combination top hidden with bottom shown falls to else:
     * nothing animates and currentAnimator becomes null. For example (true, false) notifies the
     * host with true and slides the top bar in while sliding out a visible bottom bar.
     */
    fun showHideControllerBar(isShowTop: Boolean, isShowBottom: Boolean) {
        Logger.debugTag("tag_ui_show", "showHideControllerBar -> isShowTop : $isShowTop , isShowBottom : $isShowBottom")
        if (animating) return

        // The slide distance for the top bar is 50 converted by SizeUtils.dp2px. The bottom bar slides by
        // its own measured height instead.
        val distance = SizeUtils.dp2px(50f)

        // 先计算新的动画
        val newAnimator = when {
            isShowTop && isShowBottom ->{
                showControllerBar(true)
                createShowAnimator(this, distance)
            }

            isShowTop -> {
                showControllerBar(true)
                createTopShowAnimator(this, distance)
            }

            !isShowTop && !isShowBottom ->{
                showControllerBar(false)
                createHideAnimator(this, distance)
            }

            else -> null
        }

        // Overwritten even when null, so a later cancel in changeUiToError only reaches the latest
        // set.
        currentAnimator = newAnimator
        newAnimator?.apply {
            duration = 250
            start()
        }
    }

    /**
     * Shared by changeUiToPlayingClear and changeUiToPauseClear; besides hiding the bars, it hides
     * the loading bar, the ll_full_btn layout and the lock icon.
     */
    override fun changeUiToClear (){
        Logger.debugTag("tag_ui_show", "changeUiToClear")
        showHideControllerBar(false, false)
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        setViewShowState(findViewById<ConstraintLayout>(R.id.ll_full_btn), View.GONE)
        setViewShowState(mLockScreen, View.GONE)
    }

    // 暂停播放触发
    override fun changeUiToPauseShow() {
        Logger.debugTag("tag_ui_show", "changeUiToPauseShow")
        // Stops the auto-hide timer so the bars stay up for as long as playback is paused.
        cancelDismissTimer()
        setViewShowState(mLoadingProgressBar, INVISIBLE)
        setViewShowState(mLockScreen, if (mNeedLockFull) View.VISIBLE else View.GONE)
        updateStartImage()
        updatePauseCover()

        // Both touch flags go true in the pause and playing-show states and false in the prepare,
        // normal, complete and error states.
        mIsTouchWigetFull = true
        mIsTouchWiget = true

        playerOperation?.pauseTrigger()

        // With the screen locked the bars stay hidden, but the host has already had pauseTrigger.
        if (mLockCurScreen) return
        showHideControllerBar(true, true)
    }

    // 自然播放结束触发
    override fun changeUiToCompleteShow() {
        Logger.debugTag("tag_ui_show", "changeUiToCompleteShow")
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        updateStartImage()
        // Drops the last paused frame so it is not shown over the finished video.
        clearPauseCover()

        mIsTouchWigetFull = false
        mIsTouchWiget = false
        setViewShowState(mLockScreen, View.GONE)
        (context as LifecycleOwner).lifecycleScope.launch {
            delay(1000)
            showHideControllerBar(true, true)
        }

    }

    // 播放结束控制栏隐藏触发
    override fun changeUiToCompleteClear() {
        Logger.debugTag("tag_ui_show", "changeUiToCompleteClear")
        showHideControllerBar(false, false)
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        updateStartImage()

        mIsTouchWigetFull = false
        mIsTouchWiget = false
        setViewShowState(mLockScreen, View.GONE)
    }

    // 播放中显示触发
    override fun changeUiToPlayingShow() {
        Logger.debugTag("tag_ui_show", "changeUiToPlayingShow")
        // Starts the auto-hide timer, which later brings the UI to its clear state.
        startDismissControlViewTimer()
        clearPauseCover()
        setViewShowState(mLoadingProgressBar, INVISIBLE)
        setViewShowState(mLockScreen, if (mNeedLockFull) View.VISIBLE else View.GONE)
        updateStartImage()

        mIsTouchWigetFull = true
        mIsTouchWiget = true

        Log.e("VideoPlayerTimeTask -ly", "videoUrlInfosLiveData changeUiToPlayingShow...........11111")
        // Putting the state view back to Default also lets hideAllWidget hide the bars again after
        // an error.
        player_state_view.setState(PlayerStateView.State.Default)
        playerOperation?.resumeTrigger()

        if (mLockCurScreen) return
        showHideControllerBar(true, true)
    }

    // 自动播放隐藏控制栏触发
    override fun changeUiToPlayingClear() {
        Logger.debugTag("tag_ui_show", "changeUiToPlayingClear")
        changeUiToClear()
    }

    // 准备中显示触发
    override fun changeUiToPreparingShow() {
        Logger.debugTag("tag_ui_show", "changeUiToPreparingShow")
        setViewShowState(mLoadingProgressBar, View.VISIBLE)
        setViewShowState(mLockScreen, View.GONE)

        mIsTouchWigetFull = false
        mIsTouchWiget = false
    }

    // 准备中隐藏控制栏触发
    override fun changeUiToPrepareingClear() {
        Logger.debugTag("tag_ui_show", "changeUiToPrepareingClear")
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        setViewShowState(mLockScreen, View.GONE)
    }

    // 初始状态触发
    override fun changeUiToNormal() {
        Logger.debugTag("tag_ui_show", "changeUiToNormal")
        setViewShowState(mLoadingProgressBar, View.VISIBLE)
        setViewShowState(mLockScreen, if (mNeedLockFull) View.VISIBLE else View.GONE)
        updateStartImage()

        mIsTouchWigetFull = false
        mIsTouchWiget = false
    }

    // 缓冲显示触发
    override fun changeUiToPlayingBufferingShow() {
        Logger.debugTag("tag_ui_show", "changeUiToPlayingBufferingShow")
        setViewShowState(mLoadingProgressBar, View.VISIBLE)
    }

    // 缓冲中隐藏控制栏触发
    override fun changeUiToPlayingBufferingClear() {
        Logger.debugTag("tag_ui_show", "changeUiToPlayingBufferingClear")
        setViewShowState(mLoadingProgressBar, View.VISIBLE)
        setViewShowState(mLockScreen, View.GONE)
        updateStartImage()
    }

    // 播放错误显示触发
    override fun changeUiToError() {
        // The host is told first, before any local UI change.
        playerOperation?.changeUiToError()
        Logger.debugTag("tag_ui_show", "changeUiToError")
        Log.e("VideoPlayerTimeTask -ly", "videoUrlInfosLiveData changeUiToError...........0000")
        cancelDismissTimer()
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        setViewShowState(mLockScreen, View.GONE)
        setViewShowState(iv_for_screen, View.GONE)
        updateStartImage()
        clearPauseCover()

        mIsTouchWigetFull = false
        mIsTouchWiget = false
        setViewVisible(mLoadingProgressBar, false)
        // NoNet makes hideAllWidget a no-op, so gesture dialogs and timers cannot hide the bars
        // while the error is on screen.
        player_state_view.setState(PlayerStateView.State.NoNet)
        // Stops a hide or show still in flight; the platform Animator.cancel also calls
        // onAnimationEnd, so the end listener clears animating and the later showHideControllerBar
        // is not dropped.
        currentAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
        (context as LifecycleOwner).lifecycleScope.launch {
            delay(1000)
            // Only the top bar comes back after 1000 ms, so the back button stays reachable while
            // the bottom controls stay hidden.
            showHideControllerBar(true, false)
        }
    }

    // 暂停隐藏控制栏触发
    override fun changeUiToPauseClear() {
        Logger.debugTag("tag_ui_show", "changeUiToPauseClear")
        // Hides everything and then shows the paused frame through updatePauseCover.
        changeUiToClear()
        updatePauseCover()
    }

    /**
     * Hides nothing unless the state view is in Default, so the error and missing-URL screens keep
     * their top bar; the lock icon is looked up by id each time.
     */
    override fun hideAllWidget() {
        if (player_state_view.getState() != PlayerStateView.State.Default) {
            return
        }
        showHideControllerBar(false, false)
        setViewShowState(findViewById<ImageView>(R.id.lock_screen), View.GONE)
    }

    // 通知外部控制栏的显示与隐藏
    private fun showControllerBar(isShow: Boolean) {
        playerOperation?.showControllerBar(isShow)
    }

    /**
     * The base class inflates the layouts named by these resource getters for the brightness,
     * volume and seek dialogs and for the player itself.
     */
    override fun getBrightnessTextId(): Int {
        return R.id.brightness_progressbar
    }

    override fun getBrightnessLayoutId(): Int {
        return R.layout.layout_duia_player_brightness
    }

    override fun getVolumeLayoutId(): Int {
        return R.layout.layout_duia_player_volume
    }

    override fun getProgressDialogLayoutId(): Int {
        return R.layout.duia_video_progress_dialog
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_land_duia_player
    }

    // 获取滑动后的进度
    fun getProgressPosition(): Int {
        val seekBar = findViewById<VideoSeekBar>(R.id.progress)
        return seekBar.progress.toInt()
    }

    override fun init(context: Context?) {
        // super.init inflates getLayoutId, so the findViewById calls below must follow it.
        super.init(context)
        windowManager = VideoPopupManager(this)
        player_state_view = findViewById(R.id.player_state_view)
        back = findViewById(R.id.back)
        tv_title = findViewById(R.id.tv_title)
        iv_play_back = findViewById(R.id.iv_play_back)
        iv_for_screen = findViewById(R.id.iv_for_screen)
        iv_playeror = findViewById(R.id.iv_playeror)
        currentTime = findViewById(R.id.current)
        tv_source = findViewById(R.id.tv_source)
        tv_speed = findViewById(R.id.tv_speed)
        tv_loading_net_speed = findViewById(R.id.tv_loading_net_speed)
        tv_long_click_speed_tip = findViewById(R.id.tv_long_click_speed_tip)
        player_pause_image = findViewById(R.id.player_pause_image)
        // Both bars start GONE, so the first show animator slides them in from off screen.
        setViewShowState(mTopContainer, View.GONE)
        setViewShowState(mBottomContainer, View.GONE)
        // Marks this view as fullscreen for the base class.
        setIfCurrentIsFullscreen(true)

        val views = arrayOf<View>(iv_play_back, iv_for_screen, back, iv_playeror, tv_source, tv_speed)
        // Routes the six controls to onClick below; other views keep the base click handling.
        bindClicks(this, views)

        // The delegate passes the no-net retry button on to the host.
        player_state_view.setDelegate(StateDelegate())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Cancels any earlier loop so attaching again does not leave two loops writing the label.
        netSpeedJob?.cancel()
        netSpeedJob = (context as LifecycleOwner).lifecycleScope.launch {
            updateNetSpeedLoop()
        }
    }

    override fun onDetachedFromWindow() {
        netSpeedJob?.cancel()
        netSpeedJob = null
        super.onDetachedFromWindow()
    }

    // 实时更新网速
    private suspend fun updateNetSpeedLoop() {
        while (true) {
            delay(500)
            tv_loading_net_speed.text = getNetSpeedText()
        }
    }

    override fun startWindowFullscreen(
        context: Context?,
        actionBar: Boolean,
        statusBar: Boolean
    ): GSYBaseVideoPlayer {
        // Closes popups and the auto-hide timer on this inline player before super builds the
        // fullscreen clone.
        windowManager.dismissAllPopups()
        cancelDismissControlViewTimer()
        val player = super.startWindowFullscreen(context, actionBar, statusBar) as LandDuiaVideoPlayer
        // Rebinds this player's own windowManager to the clone, so popups opened from here attach
        // to the fullscreen view.
        initWindowManager(player)
        return player
    }

    private fun initWindowManager(player: LandDuiaVideoPlayer) {
        windowManager = VideoPopupManager(player)
    }

    /**
     * Handles the six bound controls; every other id goes to the base class.
     */
    override fun onClick(v: View) {
        val id = v.id
        when (id) {
            R.id.iv_play_back -> {
                togglePlayBack()
            }

            R.id.iv_for_screen -> {
                openInWindow()
            }

            R.id.iv_playeror -> {
                onPlayIconClick()
            }

            R.id.back -> {
                handleBackClick()
            }

            R.id.tv_speed -> {
                showSpeedWindow()
            }

            R.id.tv_source -> {
                showSourceWindow()
            }

            else -> {
                super.onClick(v)
            }
        }
    }

    fun onPlayIconClick() {
        // State 6 shows the refresh icon in updateStartImage, and clicking it hides the state view
        // buttons and asks the host to rePlay; any other state toggles through the base
        // clickStartIcon.
        when (mCurrentState) {
            6 -> {
                player_state_view.hideButtons()
                playerOperation?.rePlay()
            }

            else -> {
                clickStartIcon()
            }
        }
    }

    /**
     * Flips the flag, swaps the icon, shows a toast and tells the host; returns the new value, for
     * example true after the first call on a fresh player.
     */
    fun togglePlayBack(): Boolean {
        playBack = !playBack
        if (playBack) {
            iv_play_back.setImageResource(R.drawable.player_playback_on_icon)
            ToastUtils.showShort("开启后台播放")
        } else {
            iv_play_back.setImageResource(R.drawable.player_playback_off_icon)
            ToastUtils.showShort("关闭后台播放")
        }
        playerOperation?.playBackGround(playBack)
        return playBack
    }

    fun handleBackClick() {
        playerOperation?.onBackClick()
    }

    private fun showSpeedWindow() {
        windowManager.showFullSpeedWindow(checkChangeListener)
    }

    /**
     * Does nothing until videoUrlInfos is set.
     */
    private fun showSourceWindow() {
        videoUrlInfos?.let {
            windowManager.showSourceWindow(it, sourceType, checkChangeListener)
        }
    }

    /**
     * After the base pause, shows the frame kept in mFullPauseBitmap as a still cover, but only
     * when that bitmap exists and has not been recycled.
     */
    override fun onVideoPause() {
        super.onVideoPause()
        mFullPauseBitmap?.let {
            if (!it.isRecycled) {
                setVisible(player_pause_image, true)
                player_pause_image.setImageBitmap(it)
            }
        }
    }

    /**
     * Clears both drawable and bitmap, hides the view and drops the mFullPauseBitmap reference, so
     * onVideoPause cannot show the old frame again.
     */
    private fun clearPauseCover() {
        player_pause_image.setImageDrawable(null)
        player_pause_image.setImageBitmap(null)
        setVisible(player_pause_image, false)
        mFullPauseBitmap = null
    }

    fun hidePauseCover() {
        clearPauseCover()
    }

    /**
     * On natural completion, stops the auto-hide timer, closes popups and tells the host through
     * enddingTrigger.
     */
    override fun onAutoCompletion() {
        super.onAutoCompletion()
        cancelDismissTimer()
        windowManager.dismissAllPopups()
        playerOperation?.enddingTrigger()
    }

    fun cancelDismissTimer() {
        cancelDismissControlViewTimer()
    }

    override fun updateStartImage() {
        super.updateStartImage()
        // State 5 gets the play icon and state 6 the refresh icon; every other state gets the
        // pause icon.
        val resId = when (mCurrentState) {
            5 -> R.drawable.player_icon_play_land
            6 -> R.drawable.player_icon_play_refresh_land
            else -> R.drawable.player_icon_pause_land
        }
        iv_playeror.setImageResource(resId)
    }

    // 切换清晰度失败时重新读取清晰度并提示
    private fun showChangeFailure(player: LandDuiaVideoPlayer) {
        player.reloadSource()
        Toast.makeText(player.mContext, "change Fail", Toast.LENGTH_LONG).show()
    }

    /**
     * Puts sourceType, the label and the URL fields back in line with the saved definition. For
     * example, after switching from 3 to 1 and preparing, the saved value is 1, so sourceType
     * becomes 1 and mUrl takes entry 1's optimalVideoUrl. With no matching entry, the label and
     * URLs stay unchanged, but mTmpManager is still cleared.
     */
    private fun reloadSource() {
        // sp 中存储的清晰度
        val savedSourceType = SPUtils.getInstance()
            .getInt("EXTRA_INT_SOURCE", 3)
        sourceType = savedSourceType
        // mTmpManager is cleared only after applyCacheAndUrl has updated the URL fields.
        videoUrlInfos?.firstOrNull { it.videoDefinition == savedSourceType }?.let { info ->
            tv_source.text = info.videoDefinitionName
            applyCacheAndUrl(mCache, mCachePath, info.optimalVideoUrl)
        }
        mTmpManager = null
    }

    private fun applyCacheAndUrl(
        cache: Boolean,
        cachePath: File?,
        url: String?
    ) {
        // The guard keeps the URL fields from changing outside a switch in progress.
        if (mTmpManager == null) {
            return
        }
        mCache = cache
        mCachePath = cachePath
        // mUrl and mOriginUrl both change, so a later setUp or restart and the Wi-Fi check in
        // setStateAndUi use the new definition.
        mUrl = url
        mOriginUrl = url
    }

    // 切换清晰度
    fun switchSourceType(selectedSourceType: Int) {

        // 点击的是当前清晰度，直接返回
        if (sourceType == selectedSourceType) {
            return
        }

        // sourceType changes before the lookup, so it holds the selected code even when the list
        // has no entry for it.
        sourceType = selectedSourceType
        val bean = videoUrlInfos?.firstOrNull { it.videoDefinition == selectedSourceType } ?: return

        // 取消 ProgressTimer
        cancelProgressTimer()
        // 设置标题
        mTitle?.let { mTitleTextView?.text = it }
        // 设置清晰度
        tv_source.text = bean.videoDefinitionName

        // GSYVideoManager
        mTmpManager = GSYVideoManager.tmpInstance(playerListener)
        mTmpManager?.initContext(context.applicationContext)
        // 设置配置
        mTmpManager?.setOptionModelList(PlayerOptionHelper.getOptionModelList(selectedSourceType))
        // 设置资源路径
        mTmpManager?.prepare(bean.optimalVideoUrl,
            mMapHeadData, mLooping, mSpeed, mCache, mCachePath, null)

        // A null bean name falls back by code, and any code other than 1 to 3 uses the fourth
        // label; for example code 2 with no name shows the toast with 高清.
        val videoDefinitionName = when (selectedSourceType) {
            1 -> bean.videoDefinitionName ?: "标清"
            2 -> bean.videoDefinitionName ?: "高清"
            3 -> bean.videoDefinitionName ?: "超清"
            else -> bean.videoDefinitionName ?: "原画"
        }

        ToastUtils.showShort("当前清晰度为$videoDefinitionName")
    }

    /**
     * Returns early when the rate is already current, so there is no toast. It stores duiaSpeed
     * for startAfterPrepared; 1.0 gives 正常倍数 and 1.5 gives 1.5倍.
     */
    fun setDuiaVideoSpeed(speed: Float) {
        if (getSpeed() == speed) return
        duiaSpeed = speed
        setSpeed(speed, true)
        val desc = if (speed == 1.0f) "正常倍数" else "${speed}倍"
        ToastUtils.showShort("当前倍数为$desc")
    }

    // 退出全屏时关闭弹窗
    override fun resolveNormalVideoShow(oldF: View?, vp: ViewGroup?, gsyVideoPlayer: GSYVideoPlayer?) {
        // gsyVideoPlayer is the fullscreen clone being closed; its popups and auto-hide timer are
        // stopped before super restores the inline view.
        val player = gsyVideoPlayer as LandDuiaVideoPlayer
        player.windowManager.dismissAllPopups()
        player.cancelDismissControlViewTimer()
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer)
        // 重新创建弹窗管理
        initWindowManager(this)
    }

    /**
     * Both arguments are cast to LandDuiaVideoPlayer, so they must be of this type. The copied
     * list and playerOperation are the same objects on both players.
     */
    override fun cloneParams(from: GSYBaseVideoPlayer?, to: GSYBaseVideoPlayer?) {
        super.cloneParams(from, to)
        super.cloneParams(from, to)
        val mFrom = from as LandDuiaVideoPlayer
        val mTo = to as LandDuiaVideoPlayer
        mTo.isShowDragProgressTextOnSeekBar = mFrom.isShowDragProgressTextOnSeekBar
        mTo.videoUrlInfos = mFrom.videoUrlInfos
        mTo.playerOperation = mFrom.playerOperation
        mTo.sourceType = mFrom.sourceType
        mTo.duiaSpeed = mFrom.duiaSpeed
        mTo.wifiDialogShown = mFrom.wifiDialogShown
        mTo.stopForce = mFrom.stopForce
        mTo.playBack = mFrom.playBack
    }

    fun setPlayOperation(playerOperation: VideoPlayerContract) {
        this.playerOperation = playerOperation
    }

    override fun setProgressAndTime(
        progress: Float,
        secProgress: Int,
        currentTime: Int,
        totalTime: Int,
        forceChange: Boolean
    ) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime, forceChange)
    }

    // 1.获取清晰度
    // 2.设置标题
    // 3.是否显示‘显示在窗口’按钮
    override fun setUp(
        url: String?,
        cacheWithPlay: Boolean,
        cachePath: File?,
        title: String?
    ): Boolean {
        // The title and buttons are set up before super.setUp.
        tv_title.text = title // 设置标题
        setViewShowState(tv_title, View.VISIBLE)
        setViewShowState(iv_play_back, View.VISIBLE)
        setViewShowState(iv_for_screen, View.VISIBLE)
        videoUrlInfos?.firstOrNull { it.videoDefinition == sourceType }?.let { info ->
            tv_source.text = info.videoDefinitionName
            // The window button is hidden when the current definition has no videoUrl, because
            // openInWindow needs that field.
            if (TextUtils.isEmpty(info.videoUrl)) {
                setViewShowState(iv_for_screen, View.GONE)
            }
        }
        setViewShowState(mLockScreen, View.GONE) // 去掉默认的锁屏
        // Tells the host the bars are hidden for the new source and hides the state view buttons.
        playerOperation?.showControllerBar(false)
        player_state_view.hideButtons()
        return super.setUp(url, cacheWithPlay, cachePath, title)
    }

    override fun startPlayLogic() {
        // Playback starts only when checkPlayableUrl passes.
        if (checkPlayableUrl()) {
            super.startPlayLogic()
        }
    }

    /**
     * A null or blank mUrl, for example "  ", shows the NoNet state with only the top bar. In that
     * bar the back button stays visible and the title, window and background-play buttons are
     * hidden. It then returns false so the base start never runs.
     */
    private fun checkPlayableUrl(): Boolean {
        val hasUrl = mUrl?.isNotBlank() == true
        if (hasUrl) {
            return true
        }
        setViewVisible(mLoadingProgressBar, false)
        Log.e("VideoPlayerTimeTask -ly", "videoUrlInfosLiveData startCheckPass...........22222")
        player_state_view.setState(PlayerStateView.State.NoNet)
        cancelDismissControlViewTimer()
        showHideControllerBar(true, false)
        setViewShowState(back, View.VISIBLE)
        setViewShowState(tv_title, View.GONE)
        setViewShowState(iv_for_screen, View.GONE)
        setViewShowState(iv_play_back, View.GONE)
        return false
    }

    fun showLockScreen() {
        setViewShowState(findViewById<ImageView>(R.id.lock_screen), View.VISIBLE)
    }

    /**
     * stopForce is cleared for the new stream, and the chosen speed is applied before super starts
     * playback. If AppUtils.isAppForeground() is false, the stream is paused right after it starts.
     */
    override fun startAfterPrepared() {
        // stopForce is cleared for the new stream, and duiaSpeed is applied before super starts
        // playback.
        stopForce = false
        setSpeed(duiaSpeed, true)
        super.startAfterPrepared()
        if (!AppUtils.isAppForeground()) {
            onVideoPause()
        }
    }

    /**
     * After the base state change, only state 2 can request the Wi-Fi confirmation. It also needs
     * the global remind switch on, no earlier prompt, a non-empty mOriginUrl, a connected network
     * and isShowNetConfirm. The flag is set before the host call, so state 2 arriving again does
     * not prompt twice.
     */
    override fun setStateAndUi(state: Int) {
        super.setStateAndUi(state)
        if (state != 2) return
        if (!VideoTransferHelper.getInstance().wifiRemindOnOff) return
        if (wifiDialogShown || mOriginUrl.isNullOrEmpty()) return
        if (!NetworkUtils2.isConnected() || !isShowNetConfirm) return
        wifiDialogShown = true
        showWifiConfirm()
    }

    private fun showWifiConfirm() {
        playerOperation?.showWifiDialog()
    }

    override fun onVideoResume() {
        // While stopForce is set, resume requests are ignored.
        if (!stopForce) super.onVideoResume()
    }

    /**
     * Remembers the current rate, hides the bars and plays at 1.5 with the tip shown; at 1.25, for
     * example, a long press gives 1.5 and the release brings back 1.25.
     */
    override fun touchLongPress(e: MotionEvent?) {
        super.touchLongPress(e)
        longPressing = true
        speedBeforeLongPress = getSpeed()
        hideAllWidget()
        setSpeed(1.5f, true)
        setVisible(tv_long_click_speed_tip, true)
    }

    /**
     * Restores only when touchLongPress set the flag, so ordinary taps leave the speed alone.
     */
    override fun touchSurfaceUp() {
        super.touchSurfaceUp()
        if (longPressing) {
            longPressing = false
            setSpeed(speedBeforeLongPress, true)
            setVisible(tv_long_click_speed_tip, false)
        }
    }

    /**
     * stopForce is set here or through forceStop, which only calls this setter.
     */
    fun setStopForce(stopForce: Boolean) {
        this.stopForce = stopForce
    }


    fun forceStop(stop: Boolean) {
        setStopForce(stop)
    }

    fun isStopForce() : Boolean{
       return stopForce
    }

    /**
     * Exposes the base lock flag that makes the pause and play paths skip showing the bars.
     */
    fun isLockCurScreen(): Boolean {
        return mLockCurScreen
    }

    fun setThumbUrl(thumbUrl: String?) {
        player_state_view.setThumbUrl(thumbUrl)
    }

    fun restartDismissTimer() {
        startDismissControlViewTimer()
    }

    /**
     * Each gesture dialog hides the bars; the volume and seek dialogs do it before the base call,
     * the brightness dialog after it.
     */
    override fun showVolumeDialog(deltaY: Float, volumePercent: Int) {
        hideAllWidget()
        super.showVolumeDialog(deltaY, volumePercent)
    }

    override fun showBrightnessDialog(percent: Float) {
        super.showBrightnessDialog(percent)
        hideAllWidget()
    }

    override fun showProgressDialog(
        deltaX: Float,
        seekTime: String?,
        seekTimePosition: Int,
        totalTime: String?,
        totalTimeDuration: Int
    ) {
        hideAllWidget()
        super.showProgressDialog(deltaX, seekTime, seekTimePosition, totalTime, totalTimeDuration)
    }

    /**
     * Attached only to the temporary manager from switchSourceType. Most callbacks are empty
     * because, after the swap, the temporary manager takes over the previous manager's listeners.
     */
    private val playerListener: GSYMediaPlayerListener = object : GSYMediaPlayerListener {
        override fun onPrepared() {
            val tmpManager = mTmpManager ?: return
            // The new stream is started only when not force-stopped and the position is past 0;
            // either way it seeks to the position read before the manager change, so playback
            // continues from there.
            if (!isStopForce() && currentPosition > 0) {
                tmpManager.start()
            }
            tmpManager.seekTo(currentPosition.toLong())
            Log.e("VideoPlayerTimeTask -ly", "videoUrlInfosLiveData onPrepared...onPrepared:${currentPosition.toLong()}........11111")
            val gsyVideoManager = GSYVideoManager.instance()
            // Makes the temporary manager the global one and moves the listeners and the surface
            // over from the old instance before the old one is released.
            GSYVideoManager.changeManager(tmpManager)
            tmpManager.setLastListener(gsyVideoManager.lastListener())
            tmpManager.setListener(gsyVideoManager.listener())
            gsyVideoManager.setDisplay(null)
            tmpManager.setDisplay(mSurface)
            changeUiToPlayingClear()
            // sp 存储清晰度
            SPUtils.getInstance().put("EXTRA_INT_SOURCE", sourceType)
            // reloadSource refreshes the label and points mUrl and mOriginUrl at the new
            // definition before it clears mTmpManager.
            reloadSource()
            // The old player is released only after the new one owns the display.
            gsyVideoManager.releaseMediaPlayer()
        }

        override fun onAutoCompletion() {
        }

        override fun onCompletion() {
        }

        override fun onBufferingUpdate(percent: Int) {
        }

        override fun onSeekComplete() {
        }

        override fun onError(what: Int, extra: Int) {
            // Drops the failed temporary player, then uses post to defer the restore and toast to
            // the view's message queue.
            mTmpManager?.releaseMediaPlayer()
            this@LandDuiaVideoPlayer.post { showChangeFailure(this@LandDuiaVideoPlayer) }
        }

        override fun onInfo(what: Int, extra: Int) {
        }

        override fun onBackFullscreen() {
        }

        override fun onVideoSizeChanged() {
        }

        override fun onVideoPause() {
        }

        override fun onVideoResume() {
        }

        override fun onVideoResume(seek: Boolean) {}
    }

    /**
     * Passes the no-net retry button on to the host; the lock click is handled as a no-op.
     */
    inner class StateDelegate : PlayerStateView.DefaultDelegate() {
        override fun onNoNetRetry() {
            val playerOperation = playerOperation
            playerOperation?.retry()
        }

        override fun onLockClick() {

        }
    }

    /**
     * Companion helpers take the player explicitly and can reach its private members such as
     * animating.
     */
    companion object {
        private fun setViewVisibility(
            player: LandDuiaVideoPlayer,
            target: View?,
            visibility: Int
        ) {
            player.setViewShowState(target, visibility)
        }

        private fun setAnimating(
            player: LandDuiaVideoPlayer,
            value: Boolean
        ) {
            player.animating = value
        }

        /**
         * Returns null when both bars are already visible. The bottom bar is measured with
         * measure(0, 0) so its height is known even while GONE. With the top already visible only
         * the bottom slides, otherwise both do. For example, with a bottom height of 120 px, the
         * bottom moves from 120 to 0 while the top moves from minus distance to 0.
         */
        private fun createShowAnimator(
            player: LandDuiaVideoPlayer,
            distance: Int
        ): AnimatorSet? {
            if ((player.mTopContainer as ViewGroup).visibility == View.VISIBLE &&
                (player.mBottomContainer as ViewGroup).visibility == View.VISIBLE) {
                return null
            }

            player.mBottomContainer.measure(0, 0)
            val bottomHeight = player.mBottomContainer.measuredHeight

            return AnimatorSet().apply {
                if ((player.mTopContainer as ViewGroup).visibility == View.VISIBLE) {
                    play(ObjectAnimator.ofFloat(getBottomContainer(player), "translationY",
                        bottomHeight.toFloat(),
                        0f))
                } else {
                    playTogether(
                        ObjectAnimator.ofFloat(getTopContainer(player), "translationY",
                            -distance.toFloat(),
                            0f),
                        ObjectAnimator.ofFloat(
                            getBottomContainer(player),
                            "translationY",
                            bottomHeight.toFloat(),
                            0f
                        )
                    )
                }

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        // Both containers become visible as the slide begins, so they move in from
                        // their offsets instead of appearing at once.
                        setAnimating(player, true)
                        setViewVisibility(player, getTopContainer(player), View.VISIBLE)
                        setViewVisibility(player, getBottomContainer(player), View.VISIBLE)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        setAnimating(player, false)
                    }

                    override fun onAnimationCancel(animation: Animator) = Unit
                    override fun onAnimationRepeat(animation: Animator) = Unit
                })
            }

        }

        /**
         * Returns null when the layout is already top-only. The top slides in if hidden, and a
         * visible bottom slides down by its measured height; the end listener then sets the bottom
         * to GONE.
         */
        private fun createTopShowAnimator(
            player: LandDuiaVideoPlayer,
            distance: Int
        ): AnimatorSet? {
            if ((player.mTopContainer as ViewGroup).visibility == View.VISIBLE &&
                (player.mBottomContainer as ViewGroup).visibility != View.VISIBLE) {
                return null
            }

            return AnimatorSet().apply {
                val showTopAnimator = if ((player.mTopContainer as ViewGroup).visibility != View.VISIBLE) {
                    ObjectAnimator.ofFloat(
                        getTopContainer(player),
                        "translationY",
                        -distance.toFloat(),
                        0f
                    )
                } else null

                val showBottomAnimator = if ((player.mBottomContainer as ViewGroup).visibility == View.VISIBLE) {
                    player.mBottomContainer.measure(0, 0)
                    val bottomContainerHeight = player.mBottomContainer.measuredHeight
                    ObjectAnimator.ofFloat(
                        getBottomContainer(player),
                        "translationY",
                        0f,
                        bottomContainerHeight.toFloat()
                    )
                } else null

                if (showTopAnimator != null && showBottomAnimator != null) {
                    playTogether(
                        showTopAnimator,
                        showBottomAnimator
                    )
                } else if (showTopAnimator != null) {
                    play(showTopAnimator)
                } else if (showBottomAnimator != null) {
                    play(showBottomAnimator)
                } else {
                    // This return inside the inline apply leaves createTopShowAnimator itself with
                    // null when there is nothing to animate.
                    return null
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        setAnimating(player, true)
                        setViewVisibility(player, getTopContainer(player), View.VISIBLE)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        setAnimating(player, false)
                        setViewVisibility(player, getBottomContainer(player), View.GONE)
                    }

                    override fun onAnimationCancel(animation: Animator) = Unit
                    override fun onAnimationRepeat(animation: Animator) = Unit
                })
            }

        }

        /**
         * Returns null only when both bars are already hidden. Otherwise both slide out, one
         * possibly from a hidden state, and both become GONE at the end before animating is
         * cleared.
         */
        private fun createHideAnimator(
            player: LandDuiaVideoPlayer,
            distance: Int
        ): AnimatorSet? {
            if ((player.mTopContainer as ViewGroup).visibility != View.VISIBLE &&
                (player.mBottomContainer as ViewGroup).visibility != View.VISIBLE) {
                return null
            }

            player.mBottomContainer.measure(0, 0)
            val bottomHeight = player.mBottomContainer.measuredHeight

            return AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(getTopContainer(player), "translationY", 0f,
                        -distance.toFloat()),
                    ObjectAnimator.ofFloat(
                        getBottomContainer(player),
                        "translationY",
                        0f,
                        bottomHeight.toFloat()
                    )
                )
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        setAnimating(player, true)
                    }

                    override fun onAnimationCancel(animation: Animator) = Unit

                    override fun onAnimationEnd(animation: Animator) {
                        setViewVisibility(player, getTopContainer(player), View.GONE)
                        setViewVisibility(player, getBottomContainer(player), View.GONE)
                        setAnimating(player, false)
                    }

                    override fun onAnimationRepeat(animation: Animator) = Unit
                })
            }
        }


        /**
         * Makes the player the click listener for each view, so clicks reach its onClick.
         */
        private fun bindClicks(target: LandDuiaVideoPlayer, views: Array<View>) {
            for (view in views) {
                view.setOnClickListener(target)
            }
        }

        private fun getTopContainer(target: LandDuiaVideoPlayer): ViewGroup {
            return target.mTopContainer
        }

        private fun getBottomContainer(target: LandDuiaVideoPlayer): ViewGroup {
            return target.mBottomContainer
        }
    }

    /**
     * Maps the definition radio ids to codes 1 to 4; unknown ids return, and switchSourceType
     * itself ignores the code that is already current.
     */
    private fun onSourceChecked(checkedId: Int) {
        val newSourceType = when (checkedId) {
            R.id.rb_source_270 -> 1
            R.id.rb_source_480 -> 2
            R.id.rb_source_720 -> 3
            R.id.rb_source_1080 -> 4
            else -> return
        }
        switchSourceType(newSourceType)
    }
}
