/*
 * Creates, shows and closes the overlay popups of one DuiaVideoPlayer: playback speed, definition,
 * a more-controls panel, share sheets, cast device search, end-of-video ad lists, a screenshot
 * preview and a feedback toast. Content views are inflated lazily and kept for the manager's life.
 * Each BasePopup is built on first show and cached in a field, so listeners and sizes set while
 * building stay for later shows, while per-show data such as the checked speed, adapters and
 * images is refreshed on every call. Most show methods hide the player widgets and cancel its
 * auto-hide timer, build the popup if it is null, anchor it and raise isPopupShowing. The popup's
 * dismiss listener restarts the timer and lowers the flag. The cast flow forwards the lecture data
 * stored by setPlaybackInfo to DlnaControlActivity.
 */
package com.evdanix.duiavideomiddle.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ConvertUtils
import com.evdanix.duiavideomiddle.R
import com.evdanix.duiavideomiddle.activity.DlnaControlActivity
import com.evdanix.duiavideomiddle.adapter.MoreControlAdapter
import com.evdanix.duiavideomiddle.adapter.SourceAdapter
import com.evdanix.duiavideomiddle.adapter.VideoAdAdapter
import com.evdanix.duiavideomiddle.bean.VideoAdBean
import com.evdanix.duiavideomiddle.bean.VideoUrlInfoBean
import com.evdanix.duiavideomiddle.cling.ClingManager
import com.evdanix.duiavideomiddle.ext.clVisibilityNo
import com.evdanix.duiavideomiddle.player.DuiaVideoPlayer
import com.evdanix.modulevideo.utils.CommonUtil
import com.evdanix.modulevideo.utils.Debuger
import com.evdanix.modulevideo.utils.GSYVideoType
import com.evdanix.tool_core.utils.Logger
import com.facebook.common.util.UriUtil
import com.facebook.drawee.view.SimpleDraweeView
import com.jakewharton.rxbinding2.view.RxView
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Bound to a single player for its whole life. Several show methods cast the player's context
 * straight to Activity, and others resolve the Activity through CommonUtil.scanForActivity, so the
 * player is expected to live in an Activity context.
 */
class PopWindowManager(
    private val player: DuiaVideoPlayer
) {
    /**
     * Assigned in init from the player. The lazy views below read it only when first accessed,
     * which is always after init has run.
     */
    private var context: Context

    /**
     * Each layout is inflated with the player as parent only so its layout params resolve. With
     * attachToRoot false the view is not added to the player; it is handed to a popup instead.
     */
    private val verticalMenuView by lazy {
        LayoutInflater.from(player.context).inflate(R.layout.vertical_menu, player, false)
    }

    private val moreView by lazy {
        LayoutInflater.from(player.context).inflate(R.layout.layout_player_more, player, false)
    }

    private val horizontalMenuView by lazy {
        LayoutInflater.from(player.context).inflate(R.layout.horizontal_menu, player, false)
    }

    /**
     * Portrait bottom sheet for speed, returned by getSpeedView. The full-screen side panel is
     * speedView, returned by getFullSpeedView.
     */
    private val speedDialogView by lazy {
        LayoutInflater.from(context).inflate(R.layout.dialog_speed, player, false)
    }

    private val speedView by lazy {
        LayoutInflater.from(context).inflate(R.layout.layout_player_speed, player, false)
    }

    private val sourceView by lazy {
        LayoutInflater.from(context).inflate(R.layout.layout_player_source, player, false)
    }

    /**
     * Full-screen side panel of ads. endAdView below is the windowed bottom-sheet version.
     */
    private val fullEndAdView by lazy {
        LayoutInflater.from(context).inflate(R.layout.layout_player_full_end_ad, player, false)
    }

    private val endAdView by lazy {
        LayoutInflater.from(context).inflate(R.layout.layout_player_end_ad, player, false)
    }

    private val shareImageView by lazy {
        LayoutInflater.from(context).inflate(R.layout.layout_player_full_share_photo, player, false)
    }

    private val shareView by lazy {
        LayoutInflater.from(context).inflate(R.layout.layout_player_full_share, player, false)
    }

    private val shareDialogView by lazy {
        LayoutInflater.from(context).inflate(R.layout.dialog_share, player, false)
    }

    /**
     * Portrait cast device list. horizontalSearchView is the landscape panel with a search view
     * and a description view.
     */
    private val tvScreenView by lazy {
        LayoutInflater.from(context).inflate(R.layout.dialog_tv_for_screen, player, false)
    }

    private val horizontalSearchView by lazy {
        LayoutInflater.from(context).inflate(R.layout.dialog_tv_for_screen_hor, player, false)
    }

    private val feedbackToastView by lazy {
        LayoutInflater.from(context).inflate(R.layout.layout_player_feedback_toast, player, false)
    }

    /**
     * Kept only for callers through the getter and setter. showSourcePopup takes its checked
     * definition as a parameter instead of reading this.
     */
    private var defaultResolution = 480

    /**
     * A popup field stays null until its first show builds it, or until a setter supplies one. A
     * non-null field is reused as is, so clearing it through a setter makes the next show build a
     * fresh popup with the listeners passed at that time.
     */
    private var speedPopup: BasePopup? = null
    private var fullSpeedPopup: BasePopup? = null
    private var sourcePopup: BasePopup? = null
    private var shareImagePopup: BasePopup? = null
    private var sharePopup: BasePopup? = null

    private var fullEndAdPopup: BasePopup? = null
    private var endAdPopup: BasePopup? = null
    private var shareDialogPopup: BasePopup? = null
    private var tvScreenPopup: BasePopup? = null
    private var horizontalSearchPopup: BasePopup? = null

    /**
     * Only stored and returned. Nothing in this class shows or dismisses it.
     */
    private var pendingPopup: BasePopup? = null
    private var feedbackToastPopup: BasePopup? = null
    private var morePopup: BasePopup? = null
    private var notFullMenuPopup: BasePopup? = null
    private var verticalMenuPopup: BasePopup? = null
    private var screenshotPopup: BasePopup? = null

    /**
     * Each ad show stores a new timer here, replacing the field. The popup's dismiss listener
     * cancels whichever timer the field holds when dismissal happens.
     */
    private var endAdCountDownTimer: CountDownTimer? = null
    private var fullEndAdCountDownTimer: CountDownTimer? = null

    /**
     * Raised by the show methods after showing and lowered by their dismiss listeners. The two
     * end-ad popups and the feedback toast never change it.
     */
    private var isPopupShowing = false

    /**
     * These values are only forwarded as extras when a cast device is chosen, so setPlaybackInfo
     * must run before the search popups are used.
     */
    private var lectureId: Long = 0
    private var subId: Long = 0
    private var timeProgress: Float = 0f
    private var timeCount: Float = 0f
    private var isVipCourse = 0

    init {
        context = player.context
    }

    fun getPlayerInstance(): DuiaVideoPlayer {
        return player
    }
    fun getDefaultResolutionInstance(): Int {
        return defaultResolution
    }

    fun setDefaultResolution(resolution: Int) {
        defaultResolution = resolution
    }

    /**
     * Replacing a field does not dismiss the popup it held before, so a popup still on screen
     * stops being reachable through this manager.
     */
    fun setSpeedPopup(popup: BasePopup?) {
        speedPopup = popup
    }

    fun setFullSpeedPopup(popup: BasePopup?) {
        fullSpeedPopup = popup
    }

    fun setSourcePopup(popup: BasePopup?) {
        sourcePopup = popup
    }

    fun setShareImagePopup(popup: BasePopup?) {
        shareImagePopup = popup
    }

    fun setSharePopup(popup: BasePopup?) {
        sharePopup = popup
    }

    fun setEndAdPopup(popup: BasePopup?) {
        endAdPopup = popup
    }

    fun setFeedbackToastPopup(popup: BasePopup?) {
        feedbackToastPopup = popup
    }

    fun setPendingPopup(popup: BasePopup?) {
        pendingPopup = popup
    }

    fun setMorePopup(popup: BasePopup?) {
        morePopup = popup
    }

    fun setVerticalMenuPopup(popup: BasePopup?) {
        verticalMenuPopup = popup
    }

    fun setNotFullMenuPopup(popup: BasePopup?) {
        notFullMenuPopup = popup
    }

    fun setHorizontalSearchPopup(popup: BasePopup?) {
        horizontalSearchPopup = popup
    }

    fun setFullEndAdPopup(popup: BasePopup?) {
        fullEndAdPopup = popup
    }

    fun setShareDialogPopup(popup: BasePopup?) {
        shareDialogPopup = popup
    }

    fun setTvScreenPopup(popup: BasePopup?) {
        tvScreenPopup = popup
    }

    fun setScreenshotPopup(popup: BasePopup?) {
        screenshotPopup = popup
    }

    /**
     * Lets callers correct the flag for popups this class does not track.
     */
    fun setPopupShowing(showing: Boolean) {
        isPopupShowing = showing
    }

    /**
     * The two Int times are widened to Float here, so for example 300 is stored as 300.0f and the
     * cast intent carries them as float extras.
     */
    fun setPlaybackInfo(
        lectureId: Long,
        subId: Long,
        isVipCourse: Int,
        timeProgress: Int,
        timeCount: Int
    ) {
        this.lectureId = lectureId
        this.subId = subId
        this.isVipCourse = isVipCourse
        this.timeProgress = timeProgress.toFloat()
        this.timeCount = timeCount.toFloat()
    }

    fun isPopupShowing(): Boolean = isPopupShowing

    fun getSpeedPopup(): BasePopup? = speedPopup

    fun getFullSpeedPopup(): BasePopup? = fullSpeedPopup

    fun getSourcePopup(): BasePopup? = sourcePopup

    fun getShareImagePopup(): BasePopup? = shareImagePopup

    fun getSharePopup(): BasePopup? = sharePopup

    fun getEndAdPopup(): BasePopup? = endAdPopup

    fun getFeedbackToastPopup(): BasePopup? = feedbackToastPopup

    fun getFullEndAdPopup(): BasePopup? = fullEndAdPopup

    fun getShareDialogPopup(): BasePopup? = shareDialogPopup

    fun getTvScreenPopup(): BasePopup? = tvScreenPopup

    fun getHorizontalSearchPopup(): BasePopup? = horizontalSearchPopup

    fun getMorePopup(): BasePopup? = morePopup

    fun getVerticalMenuPopup(): BasePopup? = verticalMenuPopup

    fun getNotFullMenuPopup(): BasePopup? = notFullMenuPopup

    fun getScreenshotPopup(): BasePopup? = screenshotPopup

    fun getPendingPopup(): BasePopup? = pendingPopup

    /**
     * The names cross: the speed getter returns the portrait dialog layout, and the full-speed
     * getter returns the side-panel layout.
     */
    fun getSpeedView(): View = speedDialogView

    fun getFullSpeedView(): View = speedView

    fun getSourceView(): View = sourceView

    fun getFullEndAdView(): View = fullEndAdView

    fun getEndAdView(): View = endAdView

    fun getShareImageView(): View = shareImageView

    fun getShareView(): View = shareView

    fun getShareDialogView(): View = shareDialogView

    fun getTvScreenView(): View = tvScreenView

    fun getHorizontalSearchView(): View = horizontalSearchView

    fun getFeedbackToastView(): View = feedbackToastView

    /**
     * The windowed menu's content is the horizontal_menu layout.
     */
    fun getNotFullMenuView(): View = horizontalMenuView

    private fun getVerticalMenu(): View = verticalMenuView

    private fun getMoreLayout(): View = moreView

    /**
     * Only popups currently showing are closed, so each dismiss listener runs once, and only for
     * popups that were really open. Called before an ad list is shown.
     */
    fun dismissAllPopups() {
        dismissIfShowing(speedPopup)
        dismissIfShowing(shareDialogPopup)
        dismissIfShowing(tvScreenPopup)
        dismissIfShowing(horizontalSearchPopup)
        dismissIfShowing(screenshotPopup)
        dismissIfShowing(fullSpeedPopup)
        dismissIfShowing(sourcePopup)
        dismissIfShowing(shareImagePopup)
        dismissIfShowing(sharePopup)
        dismissIfShowing(morePopup)
        dismissIfShowing(notFullMenuPopup)
        dismissIfShowing(fullEndAdPopup)
        dismissIfShowing(endAdPopup)
        dismissIfShowing(feedbackToastPopup)
    }

    private fun dismissIfShowing(popup: BasePopup?) {
        if (popup != null && popup.isShowing()) {
            popup.dismiss()
        }
    }

    /**
     * These single dismiss calls skip the isShowing check that dismissIfShowing performs.
     */
    fun dismissNotFullMenuPopup() {
        notFullMenuPopup?.dismiss()
    }

    fun dismissShareDialogPopup() {
        shareDialogPopup?.dismiss()
    }

    fun dismissFeedbackToast() {
        feedbackToastPopup?.dismiss()
    }

    /**
     * Closes the three full-screen side panels together. The definition list in the more panel
     * calls this after switching definition.
     */
    fun dismissPopups() {
        morePopup?.dismiss()
        fullSpeedPopup?.dismiss()
        sourcePopup?.dismiss()
    }

    fun dismissShareImagePopup() {
        shareImagePopup?.dismiss()
    }

    fun dismissSharePopup() {
        sharePopup?.dismiss()
    }

    fun dismissScreenshotPopup() {
        screenshotPopup?.dismiss()
    }

    fun dismissVerticalMenuPopup() {
        verticalMenuPopup?.dismiss()
    }

    /**
     * One listener serves all six rows, so it must tell them apart by view id. It is called only
     * when the windowed menu popup is first built.
     */
    private fun setnotfullpopMenuWindowClick(onclickListener: View.OnClickListener) {
        getNotFullMenuView().findViewById<View>(R.id.ll_play_speed)
            .setOnClickListener(onclickListener)
        getNotFullMenuView().findViewById<View>(R.id.ll_play_back)
            .setOnClickListener(onclickListener)
        getNotFullMenuView().findViewById<View>(R.id.ll_subtitle)
            .setOnClickListener(onclickListener)
        getNotFullMenuView().findViewById<View>(R.id.ll_pop_feedback)
            .setOnClickListener(onclickListener)
        getNotFullMenuView().findViewById<View>(R.id.ll_connect).setOnClickListener(onclickListener)
        getNotFullMenuView().findViewById<View>(R.id.tv_cancel).setOnClickListener(onclickListener)
    }

    /**
     * Each call closes every open popup, binds a new adapter with the given ads and starts a fresh
     * countdown. The bottom sheet is built only on the first call. Tapping an ad closes the sheet
     * and then reports that ad to the player.
     */
    fun showEndAdList(videoAdBeans: List<VideoAdBean>) {
        dismissAllPopups()
        val rvAd = getEndAdView().findViewById<RecyclerView>(R.id.rv_ad)
        rvAd.layoutManager = LinearLayoutManager(context)
        val adapter = VideoAdAdapter(context, videoAdBeans)
        adapter.setOnItemClickListener { view, pos ->
            endAdPopup?.dismiss()
            player.onAdClick(adapter.getItem(pos) as VideoAdBean)
        }
        rvAd.adapter = adapter
        
        val tvSecond = getEndAdView().findViewById<TextView>(R.id.tv_second)
        // 1000L * 6 is 6000 ms, counted down in 1000 ms steps, so the label runs down from about
        // 6s before onFinish closes the popup.
        val countDownTimer = EndAdCountDownTimer(tvSecond, 1000L * 6)
        endAdCountDownTimer = countDownTimer
        countDownTimer.start()

        // The close tap area is wired only when the popup is built, so it always targets the
        // cached endAdPopup.
        if (endAdPopup == null) {
            val clSecond = getEndAdView().findViewById<ConstraintLayout>(R.id.cl_second)
            clSecond.setOnClickListener { endAdPopup?.dismiss() }
            // Dismissal in any way, by tap, ad click or timer end, cancels the current countdown,
            // so a stale timer cannot close the sheet on a later show.
            endAdPopup = BasePopup.Builder(context)
                .setContentView(getEndAdView())
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .setAnimationStyle(R.style.PopWindowbtInStyle)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnDismissListener { endAdCountDownTimer?.cancel() }
                .build()
        }
        
        CommonUtil.hideNavKey(context)
        endAdPopup?.apply()
        // Anchored to the activity's content root rather than the player, so the sheet spans the
        // window.
        endAdPopup?.showAtAnchorView(
            CommonUtil.scanForActivity(context).findViewById(android.R.id.content),
            4,
            0,
            0,
            0,
            false
        )
    }

    // Shows the remaining seconds and closes the end ad popup when time is up.
    inner class EndAdCountDownTimer(private val tvSecond: TextView, millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {
        /**
         * Integer division truncates, so 5999 ms remaining shows "5s". The text is set through
         * post so the update runs on the label's UI thread.
         */
        override fun onTick(millisUntilFinished: Long) {
            val time = (millisUntilFinished / 1000)
            if (time >= 0)
                tvSecond.post { tvSecond.text = "${time}s" }
        }

        /**
         * Goes through the getter, so it closes whatever popup the field holds at that moment.
         * That popup's dismiss listener then cancels this already finished timer.
         */
        override fun onFinish() {
            getEndAdPopup()?.dismiss()
        }
    }

    /**
     * Full-screen variant. It also hides the player widgets and stops the auto-hide timer, and its
     * dismiss listener restarts that timer. The panel is 380 dp wide and screen high, anchored to
     * the player.
     */
    fun showFullEndAdList(videoAdBeans: List<VideoAdBean>) {
        dismissAllPopups()
        player.hideWidgets()
        player.cancelDismissTimerNow()
        
        val rvAd = getFullEndAdView().findViewById<RecyclerView>(R.id.rv_ad)
        rvAd.layoutManager = LinearLayoutManager(context)
        val adapter = VideoAdAdapter(context, videoAdBeans)
        adapter.setOnItemClickListener { view, pos ->
            fullEndAdPopup?.dismiss()
            player.onAdClick(adapter.getItem(pos) as VideoAdBean)
        }
        rvAd.adapter = adapter

        val tvSecond = getFullEndAdView().findViewById<TextView>(R.id.tv_second)
        val countDownTimer = FullEndAdCountDownTimer(tvSecond, 1000L * 6)
        fullEndAdCountDownTimer = countDownTimer
        countDownTimer.start()

        if (fullEndAdPopup == null) {
            val clSecond = getFullEndAdView().findViewById<ConstraintLayout>(R.id.cl_second)
            clSecond.setOnClickListener { fullEndAdPopup?.dismiss() }
            fullEndAdPopup = BasePopup.Builder(context)
                .setContentView(getFullEndAdView())
                .setFocusable(false)
                .setAnimationStyle(R.style.PopWindowRlInStyle)
                .setOnDismissListener {
                    // Cancelling the countdown and restarting the auto-hide timer both happen on
                    // any dismissal.
                    fullEndAdCountDownTimer?.cancel()
                    player.startDismissTimer()
                }
                .setSize(
                    ConvertUtils.dp2px(380f),
                    ScreenUtils.getScreenHeight()
                )
                .build()
        }
        
        CommonUtil.hideNavKey(context)
        fullEndAdPopup?.showAtAnchorView(player, 3, 4, 0, 0, false)
    }

    // Shows the remaining seconds and closes the full screen end ad popup when time is up.
    inner class FullEndAdCountDownTimer(private val tvSecond: TextView, millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            val time = (millisUntilFinished / 1000)
            if (time >= 0)
                tvSecond.post { tvSecond.text = "${time}s" }
        }

        override fun onFinish() {
            getFullEndAdPopup()?.dismiss()
        }
    }

    /**
     * Opens the portrait cast sheet. Each call resets the tip view, binds a new device adapter and
     * starts a new search for the given url and title. Choosing a device pauses playback, hands
     * the device to ClingManager and opens DlnaControlActivity.
     */
    fun showTvScreenPopup(context: Context, url: String, videoTitle: String, isVip: Int, isOnline: Int) {
        player.cancelDismissTimerNow()
        player.hideWidgets()
        // Unbinds any UPnP service for the caller's context before the attach call below starts a
        // new search.
        ClingManager.getInstance().unbindUpnpService(context)
        Debuger.printfLog("showPopWindow")
        
        // Hidden on every show so a tip opened in an earlier session does not reappear.
        val clTip = getTvScreenView().findViewById<ConstraintLayout>(R.id.ll_tip)
        clTip.visibility = View.GONE
        
        if (tvScreenPopup == null) {
            // Inside this method the context parameter shadows the field, so this.context is used
            // for views and the popup, while the intent and startActivity use the caller's
            // context.
            tvScreenPopup = BasePopup.Builder(this.context)
                .setContentView(getTvScreenView())
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .setFocusable(false)
                .setAnimationStyle(R.style.PopWindowbtInStyle)
                .setSize(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ConvertUtils.dp2px(478f)
                )
                .setOnDismissListener {
                    player.startDismissTimer()
                    isPopupShowing = false
                }
                .build()
        }
        
        val clingAdapter = ClingDeviceListPortraitAdapter(this.context)
        val rvForScreen = getTvScreenView().findViewById<RecyclerView>(R.id.tv_for_screen_recycler)
        rvForScreen.layoutManager = LinearLayoutManager(this.context)
        rvForScreen.adapter = clingAdapter
        
        // Kind 1 opens the tip panel and keeps the sheet up. Kind 2 is a real device. Any other
        // kind does nothing.
        clingAdapter.setOnItemClickListener { view, pos ->
            val searchDevice = clingAdapter.getItem(pos) as ClingDeviceListPortraitAdapter.SearchDevice
            when (searchDevice.kind) {
                1 -> {
                    clTip.visibility = View.VISIBLE
                }
                2 -> {
                    player.onVideoPause()
                    ClingManager.getInstance().setDevice(searchDevice.device)
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the caller's
                    // context is not an Activity.
                    val intent = Intent(context, DlnaControlActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // The position is divided by 1000, so for example 125400 becomes 125.
                    intent.putExtra("progress", (player.currentPositionWhenPlaying / 1000))
                    intent.putExtra("lectureId", lectureId)
                    intent.putExtra("timeProgress", timeProgress)
                    intent.putExtra("timeCount", timeCount)
                    intent.putExtra("subId", subId)
                    intent.putExtra("videoPlay", isOnline)
                    intent.putExtra("isVipCourse", isVipCourse)
                    context.startActivity(intent)
                    tvScreenPopup?.dismiss()
                }
                else -> {}
            }
        }
        
        clingAdapter.startSearching()
        // The device callback is posted to the main looper before it touches the adapter, since
        // RecyclerView adapters must be changed on the UI thread.
        ClingManager.getInstance().attach(context, url, videoTitle) { devices ->
            Handler(Looper.getMainLooper()).post {
                clingAdapter.setDevices(devices)
                clingAdapter.stopSearching()
            }
        }
        
        // Stop the search indicator after 30 seconds
        Handler(Looper.getMainLooper()).postDelayed({
            // Fires whether or not devices arrived, so the searching state ends even if attach
            // never calls back.
            clingAdapter.stopSearching()
        }, 30000L)
        
        // Back closes the tip panel only. The sheet stays open.
        getTvScreenView().findViewById<ImageView>(R.id.back).setOnClickListener {
            clTip.visibility = View.GONE
        }
        
        getTvScreenView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            tvScreenPopup?.dismiss()
        }
        
        tvScreenPopup?.apply()
        // Anchored to the content root like the other bottom sheets. The flag is raised after
        // showing and lowered by the dismiss listener.
        tvScreenPopup?.showAtAnchorView(
            CommonUtil.scanForActivity(this.context).findViewById(android.R.id.content),
            4,
            0,
            0,
            0,
            false
        )
        isPopupShowing = true
    }

    /**
     * Landscape cast panel, 320 dp wide and screen high. The flow matches showTvScreenPopup,
     * except that kind 1 swaps the search view for the description view and back swaps it back. It
     * has no cancel button.
     */
    fun showHorizontalSearchPopup(context: Context, url: String, videoTitle: String, isVip: Int, isOnline: Int) {
        player.hideWidgets()
        player.cancelDismissTimerNow()
        ClingManager.getInstance().unbindUpnpService(context)
        Debuger.printfLog("showPopWindow")
        
        val clDes = getHorizontalSearchView().findViewById<ConstraintLayout>(R.id.cl_des)
        val clSearch = getHorizontalSearchView().findViewById<ConstraintLayout>(R.id.cl_search)
        // Every show starts on the search view, even if the description view was left open last
        // time.
        clSearch.visibility = View.VISIBLE
        clDes.visibility = View.GONE
        
        if (horizontalSearchPopup == null) {
            horizontalSearchPopup = BasePopup.Builder(this.context)
                .setContentView(getHorizontalSearchView())
                .setFocusable(false)
                .setAnimationStyle(R.style.PopWindowRlInStyle)
                .setSize(
                    ConvertUtils.dp2px(320f),
                    ScreenUtils.getScreenHeight()
                )
                .setOnDismissListener {
                    player.startDismissTimer()
                    isPopupShowing = false
                }
                .build()
        }
        
        val clingAdapter = ClingDeviceListLandAdapter(this.context)
        val rvForScreen = getHorizontalSearchView().findViewById<RecyclerView>(R.id.tv_for_screen_recycler)
        rvForScreen.layoutManager = LinearLayoutManager(this.context)
        rvForScreen.adapter = clingAdapter
        
        // Items are cast to the landscape adapter's SearchDevice type, which is separate from the
        // portrait one.
        clingAdapter.setOnItemClickListener { view, pos ->
            val searchDevice = clingAdapter.getItem(pos) as ClingDeviceListLandAdapter.SearchDevice
            when (searchDevice.kind) {
                1 -> {
                    clSearch.visibility = View.GONE
                    clDes.visibility = View.VISIBLE
                }
                2 -> {
                    player.onVideoPause()
                    ClingManager.getInstance().setDevice(searchDevice.device)
                    val intent = Intent(context, DlnaControlActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("progress", (player.currentPositionWhenPlaying / 1000))
                    intent.putExtra("lectureId", lectureId)
                    intent.putExtra("timeProgress", timeProgress)
                    intent.putExtra("timeCount", timeCount)
                    intent.putExtra("subId", subId)
                    intent.putExtra("videoPlay", isOnline)
                    intent.putExtra("isVipCourse", isVipCourse)
                    context.startActivity(intent)
                    horizontalSearchPopup?.dismiss()
                }
                else -> {}
            }
        }
        
        clingAdapter.startSearching()
        ClingManager.getInstance().attach(context, url, videoTitle) { devices ->
            Handler(Looper.getMainLooper()).post {
                clingAdapter.setDevices(devices)
                clingAdapter.stopSearching()
            }
        }
        
        // Stop the search indicator after 30 seconds
        Handler(Looper.getMainLooper()).postDelayed({
            clingAdapter.stopSearching()
        }, 30000L)
        
        // Restores the search view in place of the description view.
        getHorizontalSearchView().findViewById<ImageView>(R.id.back).setOnClickListener {
            clSearch.visibility = View.VISIBLE
            clDes.visibility = View.GONE
        }
        
        horizontalSearchPopup?.apply()
        horizontalSearchPopup?.showAtAnchorView(
            CommonUtil.scanForActivity(this.context).findViewById(android.R.id.content),
            4,
            4,
            0,
            0,
            false
        )
        isPopupShowing = true
    }

    /**
     * Portrait speed sheet. The radio listener and cancel button are bound once, when the popup is
     * first built. Every show then checks the button that matches the player's current speed.
     */
    fun showSpeedPopup() {
        player.hideWidgets()
        player.cancelDismissTimerNow()
        if (speedPopup == null) {
            speedPopup = BasePopup.Builder(context)
                .setContentView(getSpeedView())
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .setFocusable(false)
                .setAnimationStyle(R.style.PopWindowbtInStyle)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnDismissListener {
                    player.startDismissTimer()
                    isPopupShowing = false
                }
                .build()
            // Each speed id sets player.duiaVideoSpeed, and any change in the checked button
            // closes the sheet.
            getSpeedView()
                .findViewById<RadioGroup>(R.id.pop_rg_speed)
                .setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
                    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                        if (checkedId == R.id.rb_pop_speed075) {
                            player.duiaVideoSpeed = 0.75f
                        } else if (checkedId == R.id.rb_pop_speed1) {
                            player.duiaVideoSpeed = 1f
                        } else if (checkedId == R.id.rb_pop_speed125) {
                            player.duiaVideoSpeed = 1.25f
                        } else if (checkedId == R.id.rb_pop_speed15) {
                            player.duiaVideoSpeed = 1.5f
                        } else if (checkedId == R.id.rb_pop_speed20) {
                            player.duiaVideoSpeed = 2f
                        }
                        getSpeedPopup()?.dismiss()
                    }
                })
            val tvCancel = getSpeedView().findViewById<TextView>(R.id.tv_pop_cancel)
            tvCancel.setOnClickListener { speedPopup?.dismiss() }
        }
        // Speeds are compared exactly as floats. A speed such as 1.1f matches no branch, so
        // whichever button was checked before stays checked.
        val currentSpeed = player.speed
        val rootView = getSpeedView()
        if (currentSpeed == 0.75f) {
            val rbPopSpeed0_75 = rootView.findViewById<RadioButton>(R.id.rb_pop_speed075)
            rbPopSpeed0_75.setChecked(true)
        } else if (currentSpeed == 1f) {
            val rbPopSpeed1 = rootView.findViewById<RadioButton>(R.id.rb_pop_speed1)
            rbPopSpeed1.setChecked(true)
        } else if (currentSpeed == 1.25f) {
            val rbPopSpeed1_25 = rootView.findViewById<RadioButton>(R.id.rb_pop_speed125)
            rbPopSpeed1_25.setChecked(true)
        } else if (currentSpeed == 1.5f) {
            val rbPopSpeed1_5 = rootView.findViewById<RadioButton>(R.id.rb_pop_speed15)
            rbPopSpeed1_5.setChecked(true)
        } else if (currentSpeed == 2f) {
            val rbPopSpeed2 = rootView.findViewById<RadioButton>(R.id.rb_pop_speed20)
            rbPopSpeed2.setChecked(true)
        }
        
        notFullMenuPopup?.apply()
        speedPopup?.showAtAnchorView(
            CommonUtil.scanForActivity(context).findViewById(android.R.id.content),
            4,
            0,
            0,
            0,
            false
        )
        isPopupShowing = true
    }

    /**
     * Full-screen speed panel, 200 dp wide. The caller's listener replaces the group's listener on
     * every call and is attached before the current speed is checked, so it is told when the
     * checked button changes here.
     */
    fun showFullSpeedWindow(checkChangeListener: RadioGroup.OnCheckedChangeListener) {
        player.hideWidgets()
        player.cancelDismissTimerNow()
        
        val rgSpeed = getFullSpeedView().findViewById<RadioGroup>(R.id.rg_speed)
        val rbSpeed075 = getFullSpeedView().findViewById<RadioButton>(R.id.rb_speed_075)
        val rbSpeed1 = getFullSpeedView().findViewById<RadioButton>(R.id.rb_speed_1)
        val rbSpeed125 = getFullSpeedView().findViewById<RadioButton>(R.id.rb_speed_125)
        val rbSpeed15 = getFullSpeedView().findViewById<RadioButton>(R.id.rb_speed_15)
        val rbSpeed20 = getFullSpeedView().findViewById<RadioButton>(R.id.rb_speed_20)
        
        rgSpeed.setOnCheckedChangeListener(checkChangeListener)
        
        val currentSpeed = player.speed
        if (currentSpeed == 0.75f) {
            rbSpeed075.setChecked(true)
        } else if (currentSpeed == 1f) {
            rbSpeed1.setChecked(true)
        } else if (currentSpeed == 1.25f) {
            rbSpeed125.setChecked(true)
        } else if (currentSpeed == 1.5f) {
            rbSpeed15.setChecked(true)
        } else if (currentSpeed == 2f) {
            rbSpeed20.setChecked(true)
        }
        
        if (fullSpeedPopup == null) {
            fullSpeedPopup = BasePopup.Builder(context)
                .setContentView(getFullSpeedView())
                .setFocusable(false)
                .setAnimationStyle(R.style.PopWindowRlInStyle)
                .setOnDismissListener {
                    player.startDismissTimer()
                    isPopupShowing = false
                }
                .setSize(
                    ConvertUtils.dp2px(200f),
                    ScreenUtils.getScreenHeight()
                )
                .build()
        }
        
        CommonUtil.hideNavKey(context)
        // The show is skipped, and isPopupShowing is left unchanged, when the activity is
        // finishing, since a popup cannot attach to a window that is going away.
        val activity = context as Activity
        if (!activity.isFinishing()) {
            fullSpeedPopup?.showAtAnchorView(player, 3, 4, 0, 0, false)
            isPopupShowing = true
        }
    }

    /**
     * Share sheet whose four target rows and cancel all use the one listener. That listener is
     * bound only on the first build, so listeners passed on later calls are not used.
     */
    fun showShareWindow(onclickListener: View.OnClickListener) {
        Debuger.printfLog("showShareWindow")
        player.hideWidgets()
        player.cancelDismissTimerNow()
        
        if (shareDialogPopup == null) {
            getShareDialogView().findViewById<LinearLayout>(R.id.rl_share_wechat)
                .setOnClickListener(onclickListener)
            getShareDialogView().findViewById<LinearLayout>(R.id.rl_share_moment)
                .setOnClickListener(onclickListener)
            getShareDialogView().findViewById<LinearLayout>(R.id.rl_share_qq)
                .setOnClickListener(onclickListener)
            getShareDialogView().findViewById<LinearLayout>(R.id.rl_share_qqzone)
                .setOnClickListener(onclickListener)
            getShareDialogView().findViewById<TextView>(R.id.tv_cancel)
                .setOnClickListener(onclickListener)
            shareDialogPopup = BasePopup.Builder(context)
                .setContentView(getShareDialogView())
                .setFocusable(false)
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .setFocusable(false)
                .setAnimationStyle(R.style.PopWindowbtInStyle)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnDismissListener {
                    player.startDismissTimer()
                    isPopupShowing = false
                }
                .build()
        }
        
        shareDialogPopup?.apply()
        shareDialogPopup?.showAtAnchorView(
            CommonUtil.scanForActivity(context).findViewById(android.R.id.content),
            4,
            0,
            0,
            0,
            false
        )
        isPopupShowing = true
    }

    /**
     * Windowed settings menu. The playback and subtitle icons are refreshed from the player on
     * every show, but the click listener is bound only when the popup is first built.
     */
    fun showNotFullMenuWindow(popClickListener: View.OnClickListener) {
        Debuger.printfLog("showPopWindow")
        player.hideWidgets()
        player.cancelDismissTimerNow()
        
        val rootView = getNotFullMenuView()
        val ivPlayBack = rootView.findViewById<ImageView>(R.id.iv_play_back)
        val ivSubtitle = rootView.findViewById<ImageView>(R.id.iv_subtitle)
        
        // The drawable shown reflects the player's current flag, on or off.
        ivPlayBack.setImageResource(
            if (player.playBack) R.drawable.player_set_portrait_playback_on 
            else R.drawable.player_set_portrait_playback_off
        )
        ivSubtitle.setImageResource(
            if (player.subtitle) R.drawable.player_set_portrait_subtitle_on 
            else R.drawable.player_set_portrait_subtitle_off
        )
        
        if (notFullMenuPopup == null) {
            setnotfullpopMenuWindowClick(popClickListener)
            notFullMenuPopup = BasePopup.Builder(context)
                .setContentView(getNotFullMenuView())
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .setFocusable(false)
                .setAnimationStyle(R.style.PopWindowbtInStyle)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnDismissListener {
                    player.startDismissTimer()
                    isPopupShowing = false
                }
                .build()
        }
        
        notFullMenuPopup?.apply()
        notFullMenuPopup?.showAtAnchorView(
            CommonUtil.scanForActivity(context).findViewById(android.R.id.content),
            4,
            0,
            0,
            0,
            false
        )
        isPopupShowing = true
    }

    /**
     * Full-screen more panel: a four-column control grid, a horizontal definition list and a speed
     * group. New adapters are built from the arguments on every show. Grid positions 0 to 6 map to
     * the actions below, so their order must match MoreControlAdapter's items.
     */
    fun showSourceAndSpeedMenu(
        videoUrlInfos: List<VideoUrlInfoBean>,
        autoPlayStatus: Int,
        fullScreenType: Int,
        isPlayBack: Boolean,
        isSubtitle: Boolean,
        playUrlCurrent: Int,
        checkChangeListener: RadioGroup.OnCheckedChangeListener
    ) {
        player.cancelDismissTimerNow()
        player.hideWidgets()
        
        val rvControl = getMoreLayout().findViewById<RecyclerView>(R.id.rv_control)
        // Four columns, so positions 0 to 3 fill the first row and 4 to 6 the second.
        rvControl.layoutManager = GridLayoutManager(context, 4)
        val moreControlAdapter = MoreControlAdapter(context, autoPlayStatus, fullScreenType, isPlayBack, isSubtitle)
        moreControlAdapter.setOnItemClickListener { view, pos ->
            when (pos) {
                0 -> {
                    player.handleBack2()
                }
                1 -> {
                    player.handleMenuAction()
                }
                2 -> {
                    val status = player.togglePlayBack()
                    moreControlAdapter.setPlayBack(status).notifyDataSetChanged()
                }
                3 -> {
                    // The !! holds because morePopup is built below before the panel can receive
                    // clicks. Position 3 closes the panel before its action, while 0 and 1 close
                    // it afterwards.
                    morePopup!!.dismiss()
                    player.handleMenuActionAfterDismiss()
                }
                4 -> {
                    // Toggle the play way between 1 and 2 and remember it
                    var i = SPUtils.getInstance().getInt("EXTRA_INT_PLAYWAY", 1)
                    // The stored value defaults to 1, and the toggle flips 1 to 2 and 2 to 1. Any
                    // other stored value becomes 1. The new value is written back and sent to the
                    // player.
                    i = if (i == 1) 2 else 1
                    moreControlAdapter.setPlayWay(i).notifyDataSetChanged()
                    SPUtils.getInstance().put("EXTRA_INT_PLAYWAY", i)
                    player.setPlayWay(i)
                }
                5 -> {
                    var type = GSYVideoType.getShowType()
                    // A show type of 4 becomes 0, and any other value, for example 0 or 1, becomes
                    // 4.
                    type = if (4 == type) 0 else 4
                    moreControlAdapter.setShowType(type).notifyDataSetChanged()
                    player.setShowType(type)
                }
                6 -> {
                    val isSubtitleStatus = player.toggleSubtitle()
                    moreControlAdapter.setSubtitle(isSubtitleStatus).notifyDataSetChanged()
                }
            }
            // Only positions 0 and 1 close the panel after acting. Toggles 2, 4, 5 and 6 leave it
            // open and refresh the grid instead.
            if (0 == pos || 1 == pos) {
                morePopup!!.dismiss()
            }
        }
        rvControl.adapter = moreControlAdapter
        
        // Picking a definition marks it current, asks the player to switch, and then closes all
        // three full-screen side panels.
        val rvSource = getMoreLayout().findViewById<RecyclerView>(R.id.rv_source)
        rvSource.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val sourceAdapter = SourceAdapter(context, videoUrlInfos, playUrlCurrent)
        sourceAdapter.setOnItemClickListener { view, pos ->
            val value = sourceAdapter.getDefinitionValue(pos)
            sourceAdapter.setCurrentDefinition(value).notifyDataSetChanged()
            player.changeDefinition(value)
            dismissPopups()
        }
        rvSource.adapter = sourceAdapter
        
        val rgSpeed = getMoreLayout().findViewById<RadioGroup>(R.id.rg_speed)
        val rbSpeed075 = getMoreLayout().findViewById<RadioButton>(R.id.rb_speed_075)
        val rbSpeed1 = getMoreLayout().findViewById<RadioButton>(R.id.rb_speed_1)
        val rbSpeed125 = getMoreLayout().findViewById<RadioButton>(R.id.rb_speed_125)
        val rbSpeed15 = getMoreLayout().findViewById<RadioButton>(R.id.rb_speed_15)
        val rbSpeed20 = getMoreLayout().findViewById<RadioButton>(R.id.rb_speed_20)
        
        // As in showFullSpeedWindow, the caller's listener is attached before the current speed is
        // checked.
        rgSpeed.setOnCheckedChangeListener(checkChangeListener)
        
        val currentSpeed = player.speed
        if (currentSpeed == 0.75f) {
            rbSpeed075.setChecked(true)
        } else if (currentSpeed == 1f) {
            rbSpeed1.setChecked(true)
        } else if (currentSpeed == 1.25f) {
            rbSpeed125.setChecked(true)
        } else if (currentSpeed == 1.5f) {
            rbSpeed15.setChecked(true)
        } else if (currentSpeed == 2f) {
            rbSpeed20.setChecked(true)
        }
        
        if (morePopup == null) {
            morePopup = BasePopup.Builder(context)
                .setContentView(getMoreLayout())
                .setFocusable(false)
                .setAnimationStyle(R.style.PopWindowRlInStyle)
                .setOnDismissListener {
                    player.startDismissTimer()
                    isPopupShowing = false
                }
                .setSize(
                    ConvertUtils.dp2px(320f),
                    ScreenUtils.getScreenHeight()
                )
                .build()
        }
        
        CommonUtil.hideNavKey(context)
        // Anchored to the player, not to the content root, like the other full-screen side panels.
        morePopup?.showAtAnchorView(player, 3, 4, 0, 0, false)
        isPopupShowing = true
    }

    /**
     * Definition picker, 200 dp wide. Buttons appear only for definitions present in
     * videoUrlInfos, and the one matching defaultDefinition is checked after the caller's listener
     * is attached.
     */
    fun showSourcePopup(
        videoUrlInfos: List<VideoUrlInfoBean>,
        defaultDefinition: Int,
        checkChangeListener: RadioGroup.OnCheckedChangeListener
    ) {
        player.hideWidgets()
        player.cancelDismissTimerNow()
        
        val rgSource = getSourceView().findViewById<RadioGroup>(R.id.rg_source)
        val rb270 = getSourceView().findViewById<RadioButton>(R.id.rb_source_270)
        val rb480 = getSourceView().findViewById<RadioButton>(R.id.rb_source_480)
        val rb720 = getSourceView().findViewById<RadioButton>(R.id.rb_source_720)
        val rb1080 = getSourceView().findViewById<RadioButton>(R.id.rb_source_1080)
        
        // All four buttons are first reset through clVisibilityNo(false), and then the list
        // decides which ones are turned back on.
        rb270.clVisibilityNo(false)
        rb480.clVisibilityNo(false)
        rb720.clVisibilityNo(false)
        rb1080.clVisibilityNo(false)
        
        // Definitions 1 to 4 map to the 270P, 480P, 720P and 1080P buttons, and other values are
        // ignored. For example, a list with definitions 2 and 4 turns on only the 480P and 1080P
        // buttons, each labelled with its videoDefinitionName, or a fixed fallback name when that
        // is null.
        videoUrlInfos.forEach {
            when (it.videoDefinition) {
                1 -> {
                    rb270.clVisibilityNo(true)
                    rb270.text = "${it.videoDefinitionName ?: "标清"} 270P"
                }
                2 -> {
                    rb480.clVisibilityNo(true)
                    rb480.text = "${it.videoDefinitionName ?: "高清"} 480P"
                }
                3 -> {
                    rb720.clVisibilityNo(true)
                    rb720.text = "${it.videoDefinitionName ?: "超清"} 720P"
                }
                4 -> {
                    rb1080.clVisibilityNo(true)
                    rb1080.text = "${it.videoDefinitionName ?: "原画"} 1080P"
                }
            }
        }
        
        rgSource.setOnCheckedChangeListener(checkChangeListener)
        // A defaultDefinition outside 1 to 4 checks nothing new.
        when (defaultDefinition) {
            1 -> rb270.isChecked = true
            2 -> rb480.isChecked = true
            3 -> rb720.isChecked = true
            4 -> rb1080.isChecked = true
        }
        
        if (sourcePopup == null) {
            sourcePopup = BasePopup.Builder(context)
                .setContentView(getSourceView())
                .setFocusable(false)
                .setAnimationStyle(R.style.PopWindowRlInStyle)
                .setOnDismissListener {
                    player.startDismissTimer()
                    isPopupShowing = false
                }
                .setSize(
                    ConvertUtils.dp2px(200f),
                    ScreenUtils.getScreenHeight()
                )
                .build()
        }
        
        CommonUtil.hideNavKey(context)
        val activity = context as Activity
        if (!activity.isFinishing()) {
            sourcePopup?.showAtAnchorView(player, 3, 4, 0, 0, false)
            isPopupShowing = true
        }
    }

    /**
     * Unlike the other popups, the screenshot preview builds a new view and popup on every call,
     * after closing any earlier one. It does not hide the player widgets. It is anchored to the
     * given view, shifted 36 dp to the left.
     */
    fun showScreenshotPopup(imagePath: String, anchor: View, onclickListener: View.OnClickListener) {
        dismissIfShowing(screenshotPopup)
        player.cancelDismissTimerNow()
        val popupView = LayoutInflater.from(context).inflate(R.layout.layout_screen_shot_pop, player, false)
        // The file path is turned into a file Uri for the Fresco SimpleDraweeView.
        val uri = UriUtil.getUriForFile(File(imagePath))
        popupView.findViewById<SimpleDraweeView>(R.id.iv_screenshot).setImageURI(uri)
        // A tap anywhere on the preview goes to the caller's listener.
        popupView.setOnClickListener(onclickListener)
        screenshotPopup = BasePopup.Builder(context)
            .setContentView(popupView)
            .setFocusable(false)
            .setAnimationStyle(R.style.PopWindowRlInStyle)
            .setOnDismissListener {
                player.startDismissTimer()
                isPopupShowing = false
            }
            .setSize(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            .build()
        screenshotPopup?.showAtAnchorView(
            anchor,
            3,
            1,
            -ConvertUtils.dp2px(36f),
            0,
            true
        )
        isPopupShowing = true
    }

    /**
     * Full-screen share panel for a captured image. The image is set from imagePath on every show,
     * and the four share buttons, bound on the first build, call player.shareTrigger with codes 1
     * to 4 and then close the panel.
     */
    fun showShareImage(imagePath: String) {
        player.hideWidgets()
        player.cancelDismissTimerNow()
        
        val uri = UriUtil.getUriForFile(File(imagePath))
        getShareImageView().findViewById<SimpleDraweeView>(R.id.iv_screenshot).setImageURI(uri)
        
        if (shareImagePopup == null) {
            getShareImageView().findViewById<TextView>(R.id.tv_wechat)
                .setOnClickListener {
                    player.shareTrigger(1, imagePath)
                    dismissShareImagePopup()
                }
            getShareImageView().findViewById<TextView>(R.id.tv_wechat_pyq)
                .setOnClickListener {
                    player.shareTrigger(2, imagePath)
                    dismissShareImagePopup()
                }
            getShareImageView().findViewById<TextView>(R.id.tv_qq)
                .setOnClickListener {
                    player.shareTrigger(3, imagePath)
                    dismissShareImagePopup()
                }
            getShareImageView().findViewById<TextView>(R.id.tv_qq_zone)
                .setOnClickListener {
                    player.shareTrigger(4, imagePath)
                    dismissShareImagePopup()
                }
            shareImagePopup = BasePopup.Builder(context)
                .setContentView(getShareImageView())
                .setFocusable(false)
                .setAnimationStyle(R.style.PopWindowRlInStyle)
                .setOnDismissListener {
                    player.startDismissTimer()
                    isPopupShowing = false
                }
                .setSize(
                    ConvertUtils.dp2px(320f),
                    ScreenUtils.getScreenHeight()
                )
                .build()
        }
        
        CommonUtil.hideNavKey(context)
        val activity = context as Activity
        if (!activity.isFinishing()) {
            shareImagePopup?.showAtAnchorView(player, 3, 4, 0, 0, false)
            isPopupShowing = true
        }
    }

    /**
     * Full-screen share panel without an image. Share codes 1 to 4 go to player.shareTrigger, and
     * the panel closes after each choice.
     */
    fun showSharePopup() {
        player.hideWidgets()
        player.cancelDismissTimerNow()
        
        if (sharePopup == null) {
            getShareView().findViewById<TextView>(R.id.tv_wechat)
                .setOnClickListener {
                    player.shareTrigger(1)
                    dismissSharePopup()
                }
            getShareView().findViewById<TextView>(R.id.tv_wechat_pyq)
                .setOnClickListener {
                    player.shareTrigger(2)
                    dismissSharePopup()
                }
            getShareView().findViewById<TextView>(R.id.tv_qq)
                .setOnClickListener {
                    player.shareTrigger(3)
                    dismissSharePopup()
                }
            getShareView().findViewById<TextView>(R.id.tv_qq_zone)
                .setOnClickListener {
                    player.shareTrigger(4)
                    dismissSharePopup()
                }
            sharePopup = BasePopup.Builder(context)
                .setContentView(getShareView())
                .setFocusable(false)
                .setAnimationStyle(R.style.PopWindowRlInStyle)
                .setOnDismissListener {
                    player.startDismissTimer()
                    isPopupShowing = false
                }
                .setSize(
                    ConvertUtils.dp2px(320f),
                    ScreenUtils.getScreenHeight()
                )
                .build()
        }
        
        CommonUtil.hideNavKey(context)
        val activity = context as Activity
        if (!activity.isFinishing()) {
            sharePopup?.showAtAnchorView(player, 3, 4, 0, 0, false)
            isPopupShowing = true
        }
    }

    /**
     * Small toast-like popup anchored to the player. Its message subscribes a throttled click,
     * through RxView, that closes the toast and calls player.handleBack2. The popup cannot be
     * closed by an outside touch, and its dismiss listener does nothing, so the auto-hide timer
     * and isPopupShowing are untouched.
     */
    fun showFeedbackToast() {
        Logger.debugTag(
            "PopWindowManager",
            "showFeedBackToastPopwindow"
        )
        val tvReload = getFeedbackToastView().findViewById<TextView>(R.id.tv_msg)
        // throttleFirst passes the first click and drops any more within the next 1000 ms, so a
        // double tap triggers handleBack2 once.
        RxView.clicks(tvReload).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
            feedbackToastPopup?.dismiss()
            player.handleBack2()
        }
        
        if (feedbackToastPopup == null) {
            feedbackToastPopup = BasePopup.Builder(context)
                .setContentView(getFeedbackToastView())
                .setFocusable(false)
                .setOutsideTouchable(false)
                .setAnimationStyle(R.style.PopWindowRlInStyle)
                .setSize(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                .setOnDismissListener { }
                .build()
        }
        
        // Both offsets are negative dp values converted to pixels: -10 and -40 dp in windowed
        // mode, and -88 and -90 dp in full screen, where the player is larger.
        val xOffset: Int
        val yOffset: Int
        if (!player.isIfCurrentIsFullscreen) {
            xOffset = -SizeUtils.dp2px(10f)
            yOffset = -SizeUtils.dp2px(40f)
        } else {
            xOffset = -SizeUtils.dp2px(88f)
            yOffset = -SizeUtils.dp2px(90f)
        }
        
        feedbackToastPopup?.showAtAnchorView(player, 4, 4, xOffset, yOffset, true)
    }
}
