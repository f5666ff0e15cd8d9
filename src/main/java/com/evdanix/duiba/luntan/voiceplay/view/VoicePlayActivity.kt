/*
 * Runs a full-screen audio player for one voice stream, driving the shared VoicePlayer singleton
 * rather than owning a MediaPlayer itself. The launching intent supplies the stream URL, name, id,
 * cover URL and lesson count, and the name, id, cover URL and count are copied into preferences so
 * that later launches without those extras fall back on the last saved values. initData decides
 * whether playback starts at once (on Wi-Fi, or once PlayConfig.enabled is set) or only after a
 * mobile-data confirmation dialog; startPlayback then asks VoicePlayer to play and fills the seek
 * bar and time labels in a prepared callback. The play state is kept in the selected flag of the
 * play/pause view and in the rotating cover animator, and EventBus handlers flip both when
 * playback changes elsewhere. PlayConfig's static fields hold the current source id, type and
 * title, and are saved and restored with instance state.
 */
package com.evdanix.duiba.luntan.voiceplay.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.SeekBar

import androidx.annotation.RequiresApi
import androidx.appcompat.widget.Toolbar

import com.evdanix.duiba.base_core.api.fresco.FrescoApi
import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.global.config.ApplicationHelper
import com.evdanix.duiba.base_core.global.config.ShareHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.luntan_export.utils.DelegatesExt
import com.evdanix.duiba.base_core.kt.ext.getUrl
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.duiabang_core.utils.ConfirmDialogs as DialogUtils
import com.evdanix.duiba.duiabang_core.utils.SearchBarUtils
import com.evdanix.duiba.duiabang_core.utils.TimeFormatUtils
import com.evdanix.duiba.luntan.LoginJumpHelper
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.giftgiving.view.GiftClickTracker
import com.evdanix.duiba.luntan.http.ForumHttpServices
import com.evdanix.duiba.luntan.topicdetail.view.TopicDetailActivity
import com.evdanix.duiba.luntan.util.CountFormatter
import com.evdanix.duiba.luntan.util.IntState
import com.evdanix.duiba.luntan.util.ScreenUtils2
import com.evdanix.duiba.luntan.voiceplay.PlayConfig
import com.evdanix.duiba.luntan.voiceplay.PreparedEvent
import com.evdanix.duiba.luntan.voiceplay.VoicePlayConfig
import com.evdanix.duiba.luntan.voiceplay.VoicePlayHelper
import com.evdanix.duiba.luntan.voiceplay.VoicePlayer
import com.evdanix.duiba.luntan.voiceplay.model.DianTaiPlayConfig
import com.evdanix.duiba.luntan.voiceplay.presenter.VoicePlayPresenterImpl
import com.evdanix.library.duia_utils.NetworkUtils2
import com.evdanix.library.duia_utils.ToastUtil
import com.evdanix.library.share.ShareUtils
import app.gift.GiftGivingConfig
import model.CommandShareInfo
import model.NonetCompleteEntity
import com.facebook.drawee.view.SimpleDraweeView
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.umeng.analytics.MobclickAgent
import cn.sharesdk.framework.Platform
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback
import cn.sharesdk.wechat.friends.Wechat
import kotlinx.android.synthetic.main.lt_activity_voiceplay.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements VoicePlayView so the presenter can deliver the blurred image and share text, and
 * listens to its own seek bar so that a seek is issued once, on release, not on every drag step.
 */
class VoicePlayActivity : BaseActivity(), VoicePlayView, SeekBar.OnSeekBarChangeListener {

    /**
     * Last progress reported by the seek bar, including programmatic setProgress calls;
     * onStopTrackingTouch passes it to VoicePlayer.seekTo, in the same milliseconds unit as the
     * max set from MediaPlayer.duration.
     */
    var seekProgress = 0
    /**
     * Set to true by startPlayback; onPlayPauseClick uses it to choose between a plain resume and
     * a resume whose callback refills the seek bar and labels.
     */
    var prepared = false
    //保存当前的播放状态
    var started = false

    /**
     * Filled by showVoiceList from the server response; if still empty when sharing, onShareClick
     * writes a fallback (saved voice name, string resource) back into these fields.
     */
    var shareTitle:String = ""
    var shareContent:String = ""

    companion object VoicePlayCompanion{
        val defaultTaskId = -1
        /**
         * Written by initData each time the screen loads; stays at -1 until then.
         */
        var taskId = -1

        /**
         * Extra keys read by the lazy fields and initData; startActivity writes every key except
         * voiceIdKey, so voiceId is only non-null when another caller puts that extra.
         * voiceNameKey and voiceIdKey share their text with the saved-preference keys below, which
         * does not clash because extras and preferences are separate stores.
         */
        var blurUrlKey = "blururl"
        var voiceUrlKey = "voiceurl"
        var fromWhereKey = "from_where"
        var lessonNumKey = "lessonNum"
        var voiceNameKey = "voicename"
        var voiceIdKey = "voiceid"
        /**
         * Fallback for blurBitmapUrlPref when no cover URL has ever been saved.
         */
        var defaultVoiceImageUrl = "http://img.example/headpic/default.jpeg"
        var defaultVoiceName = "电台播放"
        /**
         * Fallback for voiceTopIdPref when no id has been saved.
         */
        var defaultVoiceId = "-1"
        /**
         * Values for the fromWhere extra; notTopicDetailType is the default when a caller gives
         * none.
         */
        var topicDetailType = "topic_detail"
        var notTopicDetailType = "not_topic_etail"
        /**
         * 保存声音的名字，
         */
        val voiceNameSavedKey = "voicename"
        val voiceIdSavedKey = "voiceid"
        /**
         * blurBitmapUrlPref stores the cover image URL under this key, not the stream URL.
         */
        val voiceUrlSavedKey = "voiceUrl"

        /**
         * 默认的请求类型
         */
        val defaultRequestType = 9

        /** Opens the player from a topic page (fromWhere), whose listening count is not known there. */
        fun startActivity(context: Context, fromWhere: String, blurUrl: String?, voiceUrl: String?, voiceName: String?) =
                startActivity(context, 0, blurUrl, voiceUrl, voiceName, fromWhere)

        /**
         * A lessonNum of 0 leaves the stored count unchanged, because onCreate only saves positive
         * values. FLAG_ACTIVITY_NEW_TASK is needed when starting an activity from a non-Activity
         * context such as an application or service.
         */
        fun startActivity(context: Context,lessonNum:Int,blurUrl:String?,voiceUrl:String?,voiceName:String? = "",fromWhere:String? = notTopicDetailType){
            val intent = Intent(context,VoicePlayActivity::class.java)
            if(context !is Activity){
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra(blurUrlKey,blurUrl)
            intent.putExtra(fromWhereKey,fromWhere)
            intent.putExtra(voiceUrlKey,voiceUrl)
            intent.putExtra(voiceNameKey,voiceName)
            intent.putExtra(lessonNumKey,lessonNum)
            context.startActivity(intent)
        }
    }

    /**
     * Marks the button as playing and reapplies the status bar setup; the rotation animator is not
     * touched here.
     */
    @Subscribe
    fun onEvent(voiceinfo: PreparedEvent){
        this.findViewById<SimpleDraweeView>(R.id.sdv_playorpausebt)?.isSelected = true
        updateStatusBar()
    }

    /**
     * Shows the paused state and pauses the cover rotation; Animator.pause needs API 19, hence the
     * KitKat annotation.
     */
    @Subscribe
    @TargetApi(Build.VERSION_CODES.KITKAT)
    fun onEvent(voiceinfo: VoicePlayHelper){
        this.findViewById<SimpleDraweeView>(R.id.sdv_playorpausebt)?.isSelected = false
        rotateAnimator.pause()
    }
    /**
     * 判断是否继续播放
     */
    @Subscribe
    @TargetApi(Build.VERSION_CODES.KITKAT)
    fun onEvent(voiceinfo: VoicePlayConfig){
        // Only acts when VoicePlayer currently holds a MediaPlayer; with none, the event is
        // ignored and the UI stays as it was.
        if (VoicePlayer.player.mediaPlayer != null) {
            this.findViewById<SimpleDraweeView>(R.id.sdv_playorpausebt)?.isSelected = true
            rotateAnimator.resume()
        }
    }

    /**
     * Created once by showProgressDialog and reused; closed by the prepared callbacks and by the
     * positive button of the mobile-data dialog.
     */
    var progressDialog2: CustomDialog? = null

    /**
     * Makes the status bar transparent, pads the toolbar below it and hides the navigation bar
     * when the device has one; called from onResume, after PreparedEvent, after the gift dialog
     * closes and when mobile-data playback starts.
     */
    fun updateStatusBar(){
        val immersionBar = getImmersionBar()
        if (immersionBar != null) {
            immersionBar.transparentStatusBar()
            immersionBar.titleBar(this.findViewById<Toolbar>(R.id.voiceplay_toolbar))
                    .init()
            if (ImmersionBar.hasNavigationBar(this)) {
                immersionBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init()
            }
        }
    }
    /**
     * Dismisses only a dialog that is showing; any exception from dismiss is printed instead of
     * propagating.
     */
    fun dismissProgressDialog2() {
        if (progressDialog2 != null) {
            if (progressDialog2!!.isShowing) {
                try {
                    progressDialog2?.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * Created on first use in initData, with this activity as both the view callback and the
     * context.
     */
    val presenter: VoicePlayPresenterImpl by lazy {
        VoicePlayPresenterImpl(this@VoicePlayActivity, this@VoicePlayActivity)
    }

    override fun getLayoutId() = R.layout.lt_activity_voiceplay

    override fun getContext2(): Context = this

    override fun onAttach2() {

    }

    override fun onDetach2() {
    }

    /**
     * Failures are not shown: the background stays unset, and the share text falls back to the
     * values chosen in onShareClick.
     */
    override fun showImageError(throwable: Throwable) {
    }

    override fun showVoiceListError(throwable: Throwable) {
    }

    override fun showError(throwable: Throwable) {
    }

    /**
     * 绑定点击事件
     */
    fun bindClickListeners() {
        // Each present view gets a throttled click that routes back to click(view); the let calls
        // skip views missing from the layout.
        ll_back?.let { SearchBarUtils.setThrottleClick(it, this) }
        sdv_playorpausebt?.let { SearchBarUtils.setThrottleClick(it, this) }
        tv_if_share?.let { SearchBarUtils.setThrottleClick(it, this) }
        rl_gift?.let { SearchBarUtils.setThrottleClick(it, this) }
        rl_gotodetail?.let { SearchBarUtils.setThrottleClick(it, this) }
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun click(view: View) {
        // Matches by view identity against the synthetic layout properties.
        when (view) {
            ll_back -> {
                finish()
                overridePendingTransition(0, R.anim.lt_push_buttom_out)
            }
            sdv_playorpausebt -> {
                onPlayPauseClick()
            }
            tv_if_share -> {
                onShareClick()
            }
            rl_gift ->{
                onGiftClick()
            }
            rl_gotodetail -> {
                // Opens the topic detail for the current source; PlayConfig.sourceId must be a
                // numeric string, since toLong throws otherwise.
                TopicDetailActivity.start(this@VoicePlayActivity, PlayConfig.sourceId.toLong(),getString(R.string.lt_topic_type_diantai),blurBitmapUrlPref)
            }
        }
    }

    /**
     * 分享
     */
    fun onShareClick() {
        // The first lambda shares; the second closes the player entirely, releasing VoicePlayer
        // and clearing PlayConfig.enabled so that the next start on mobile data asks for
        // confirmation again.
        VoicePlayUtils.showShareDialog(this,{
            if (ShareHelper.IS_NEAD_SHARE) {
                // The share link is built from the current source id, the device id, the group id
                // and the app type.
                var shareUrl = ForumHttpServices.getShareTopicUrl(PlayConfig.sourceId.toLong(), ScreenUtils2.getUniqueDeviceId(this), SkuHelper.GROUP_ID.toInt(), 1, 1,  AppTypeHelper.APP_TYPE)
                var sharePlatFormListener = object : ShareContentCustomizeCallback {
                    override fun onShare(platform: Platform, shareParams: cn.sharesdk.framework.Platform.ShareParams) {
                        if (platform.getName() == Wechat.NAME) {
                            // Only WeChat shares get the isWeChat query value switched from 0 to
                            // 1; replace does nothing if the URL lacks that exact substring.
                            shareParams.titleUrl = shareParams.titleUrl.replace("&isWeChat=0", "&isWeChat=1")
                        }
                    }
                }
                if(shareContent.isNullOrEmpty()){
                    shareContent = voiceTopNamePref

                }
                if(shareTitle.isNullOrEmpty()){
                    shareTitle = getString(R.string.bang_topic_share_title)
                }
                ShareUtils.shareWithUrlAndCallback(applicationContext,shareTitle,shareContent, shareUrl,blurBitmapUrlPref, sharePlatFormListener)
            } else {
                // Sharing is switched off globally, so only a toast is shown.
                ToastUtil.showToastResId(applicationContext, R.string.lt_no_share_toast)
            }
        },{
            VoicePlayer.player.release()
            finish()
            PlayConfig.enabled = false
            overridePendingTransition(0, R.anim.push_top_out)
        })

    }
    //更新播放器状态栏
    fun updatePlayerUi() {
        // Syncs the seek bar and labels with the existing player, then starts playback unless that
        // player is paused. Example: a paused player at 30000 of 120000 ms gives max 120000,
        // progress 30000, button unselected, and a return without playing; a playing or missing
        // player leads to startPlayback below.
        var mediaPlayer = VoicePlayer.player.mediaPlayer
        if(mediaPlayer != null){
            seekbar_mission.setMax(mediaPlayer!!.duration)
            tv_time_all?.text = TimeFormatUtils.formatTime(mediaPlayer!!.duration.toLong())
            tv_time_played?.text = TimeFormatUtils.formatTime(mediaPlayer!!.currentPosition.toLong())
            seekbar_mission.setProgress(mediaPlayer!!.currentPosition)
            if (!mediaPlayer!!.isPlaying) {
                sdv_playorpausebt?.isSelected = false
                return
            } else {
                sdv_playorpausebt?.isSelected = true
            }
            //之前播放的是这一个
            voiceUrl?.let {
                // The player is busy with a different URL than this screen's stream, so a spinner
                // is shown until the new one is prepared.
                if (it != mediaPlayer!!.getUrl()) {
                    //正在播放其他的
                    showProgressDialog()

                }
            }
        }else{
            // With no player at all, the spinner stays up until startPlayback's prepared callback
            // dismisses it.
            showProgressDialog()
        }

        startPlayback()
        started = true
    }

    override fun initViews() {
        seekbar_mission?.setOnSeekBarChangeListener(this)
        LinearInterpolator()
        // One full turn takes 20 s, so the cover turns 18° per second.
        rotateAnimator?.duration = (20 * 1000).toLong()//动画周期--20s的旋转周期，
        rotateAnimator?.setInterpolator(LinearInterpolator())//属性动画从始至终保持一个变化速率
        // -1 is ValueAnimator.INFINITE.
        rotateAnimator?.repeatCount = -1//无限循环
        rotateAnimator?.repeatMode = ValueAnimator.RESTART
        // Shows the saved lesson count, which onCreate has already updated from a positive extra.
        diantai_play_lesson_num_tv.text = CountFormatter().formatCount(lessonNumSaveToSharePref)
        bindClickListeners()
        //礼物的
        if(GiftGivingConfig().isGiftGivingEnabled(applicationContext)){
            // INVISIBLE keeps the view's space in the layout, so the neighbouring views do not
            // shift when the feature is off.
            rl_gift.visibility = View.VISIBLE
        }else{
            rl_gift.visibility = View.INVISIBLE
        }
        //是否能够跳转至话题详情
        if(DianTaiPlayConfig().isJumpToTopicDetailEnabled(applicationContext)){
            rl_gotodetail.visibility = View.VISIBLE
        }else{
            rl_gotodetail.visibility = View.INVISIBLE
        }

    }

    /**
     * Builds the dialog once, not cancelable by an outside touch; a failure to show it is printed
     * instead of thrown.
     */
    fun showProgressDialog() {
        if (progressDialog2 == null) {
            progressDialog2 = CustomDialog(this@VoicePlayActivity, R.style.lt_progressDialogCircle, R.layout.lt_progress_user)
            progressDialog2?.run {
                setCanceledOnTouchOutside(false)
            }
        }

        try {
            progressDialog2?.run { show() }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Preference-backed fields: each read returns the stored value or the given default, and each
     * write persists at once, so values survive across launches.
     */
    private var voiceTopIdPref by DelegatesExt.preference(this,voiceIdSavedKey,defaultVoiceId)
    private var voiceTopNamePref by DelegatesExt.preference(this,voiceNameSavedKey,defaultVoiceName)
    private var blurBitmapUrlPref by DelegatesExt.preference(this,voiceUrlSavedKey,defaultVoiceImageUrl)
    private var lessonNumSaveToSharePref by DelegatesExt.preference(this,"lessonNumSaveToShare",0)
    /**
     * A null bitmap returns early and leaves the background unchanged; on the device model whose
     * name contains "Coolpad 8297W" the bitmap is shown unblurred.
     */
    override fun showImage(blurView: Bitmap?) {
        var blurBitmap: Bitmap? = blurView ?: return
        if (Build.MODEL.contains("Coolpad 8297W")) {
            iv_blur.setImageBitmap(blurBitmap)
        } else {
            val mblurBitmap = VoicePlayUtils.blurBitmap(this@VoicePlayActivity, blurView)
            iv_blur.setImageBitmap(mblurBitmap)
        }
    }

    //物理返回键的监听事件
    override fun onBackPressed() {
        // Closes with the slide-down animation but, unlike the close action in the share dialog,
        // leaves VoicePlayer running.
        finish()
        overridePendingTransition(0, R.anim.lt_push_buttom_out)
    }

    /**
     * Order matters: the name, id and cover URL are saved first, so the image request and cover
     * view below use either the new URL or the last saved one.
     */
    override fun initData() {
        VoicePlayCompanion.taskId = taskId
        fromWhere = intent?.getStringExtra(fromWhereKey)
        // Example: launched without a name, the title shows the saved name, or defaultVoiceName if
        // none was ever stored; launched with a name, it is shown and saved.
        if(voiceName.isNullOrEmpty()){
            //从本地取名字
            tv_voiceplay_title.text = if(voiceTopNamePref.isNullOrEmpty()){defaultVoiceName}else{voiceTopNamePref}
        }else{
            //显示这个名字，并保存起来
            tv_voiceplay_title.text = voiceName
            voiceTopNamePref = voiceName!!
        }
        if(!voiceId.isNullOrEmpty()){
            //保存这个id
            voiceTopIdPref = voiceId!!

        }
        if(!blurUrl.isNullOrEmpty()){
            //更新bitmapUrl
            blurBitmapUrlPref = blurUrl!!
        }
        presenter.requestImage(blurBitmapUrlPref,this@VoicePlayActivity)
        val sdv_voice_image = this.findViewById<SimpleDraweeView>(R.id.sdv_voice_image)
        sdv_voice_image?.let {
            FrescoApi.setImageURI(sdv_voice_image,FrescoApi.getUriByNetUrl(blurBitmapUrlPref))
        }
        val mediaPlayer = VoicePlayer.player.mediaPlayer
        mediaPlayer?.let {
            // The player holds a different source than PlayConfig.sourceType, so its saved resume
            // position (key prefix plus URL) is reset to 0 and the player is released before this
            // screen starts its own.
            if(it.getUrl() != PlayConfig.sourceType){
                //证明是播放的是其他的视频
                var preference by DelegatesExt.preference(ApplicationHelper.mAppContext, VoicePlayer.prefKeyPrefix +  it.getUrl(), VoicePlayer.defaultPosition)
                preference = 0
                VoicePlayer.player.release()
            }

        }



        // Without a network, only a toast is shown; the share-info request below still runs.
        if (NetworkUtils2.isNetworkAvailable(applicationContext)) {//网络判空
            // Playback starts without asking on Wi-Fi, or on mobile data once the user has
            // accepted it earlier (PlayConfig.enabled).
            if(NetworkUtils2.isWifiConnected(applicationContext) || PlayConfig.enabled){
                updatePlayerUi()
            }else{
                var message = getString(R.string.enalbe234gdownload)
                // The positive button closes the spinner and pauses any playing audio; the
                // negative button starts playback and sets PlayConfig.enabled so later starts skip
                // this dialog.
                DialogUtils.showConfirmDialog(this@VoicePlayActivity,"是","否",message,autoCanClose = false, onPositiveClick = {
                    dismissProgressDialog2()
                    VoicePlayer.player.mediaPlayer?.let {
                        if (it.isPlaying) {
                            it.pause()
                        }
                    }
                }, onNegativeClick = {
                    VoicePlayer.player.mediaPlayer?.run{
                        // A paused player gets a fresh startPlayback; a playing one goes through
                        // updatePlayerUi, which also ends in startPlayback.
                        if(!isPlaying){
                            startPlayback()
                            sdv_playorpausebt?.isSelected = true
                        }else{
                            updatePlayerUi()
                        }
                    } ?: run {
                        // No player exists yet, so playback starts from scratch.
                        startPlayback()
                        sdv_playorpausebt?.isSelected = true
                    }

                    started = true
                    PlayConfig.enabled = true

                })            }
        }else{
            ToastUtil.showToast(this, getString(R.string.bang_nonet))
        }

        // Requests the share title and content, delivered to showVoiceList.
        presenter.requestVoiceList(AppTypeHelper.APP_TYPE, defaultRequestType, this@VoicePlayActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Sets the slide-up entry animation before super.onCreate.
        overridePendingTransition(R.anim.lt_push_buttom_in, 0)
        // lessonNum reads the intent lazily, which is already set here; saving it before
        // super.onCreate means any code run from there sees the new count.
        if(lessonNum > 0){
            lessonNumSaveToSharePref = lessonNum
        }
        super.onCreate(savedInstanceState)
        // After recreation the player source is restored from the keys written in
        // onSaveInstanceState.
        savedInstanceState?.let {
            PlayConfig.sourceId = it.getString("playId")
            PlayConfig.sourceType = it.getString("playUrl")
            PlayConfig.sourceTitle = it.getString("playname")
        }
        // Counts a visit with an event name built from the group id.
        MobclickAgent.onEvent(this,"${SkuHelper.GROUP_ID}diantai")

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the infinite rotation so the animator does not keep running after the screen is
        // gone.
        rotateAnimator.end()
        val drawable = iv_blur.drawable
        // Recycles the background bitmap only when it is a not-yet-recycled BitmapDrawable.
        if (drawable is BitmapDrawable) {
            val bitmap = drawable?.bitmap
            if (bitmap != null && !bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
        Log.e("bug","jinlai1")
    }
    /**
     * Back is consumed here and routed to onBackPressed, so the key and the system back share one
     * exit path.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when(keyCode){
            KeyEvent.KEYCODE_BACK -> {
                onBackPressed()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMediaPlayEvent(event: IntState) {

    }
    /**
     * Set from the intent in initData and replaced on each onNewIntent.
     */
    var fromWhere: String? = notTopicDetailType
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        fromWhere = intent?.getStringExtra(fromWhereKey)
    }

    /**
     * Each extra is read once from the intent the activity was created with and then cached, so
     * onNewIntent does not change them; a missing string extra gives null and a missing lessonNum
     * gives 0.
     */
    val voiceUrl by lazy {
        this@VoicePlayActivity.intent.getStringExtra(voiceUrlKey)
    }
    val blurUrl by lazy {
        this@VoicePlayActivity.intent.getStringExtra(blurUrlKey)
    }
    val voiceName by lazy {
        this@VoicePlayActivity.intent.getStringExtra(voiceNameKey)
    }
    val voiceId by lazy {
        this@VoicePlayActivity.intent.getStringExtra(voiceIdKey)
    }
    val lessonNum by lazy{
        this@VoicePlayActivity.intent.getIntExtra(lessonNumKey,0)
    }
    /**
     * Shows the paused state, pauses the player and stops the rotation where it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoNetComplete(event: NonetCompleteEntity) {
        this.findViewById<SimpleDraweeView>(R.id.sdv_playorpausebt)?.isSelected = false
        VoicePlayer.player.pausePlayback()
        rotateAnimator.pause()

    }
    override fun onPause() {
        super.onPause()
        Log.e("bug","jinlai")
    }
    /**
     * Also fires for programmatic setProgress calls, so seekProgress follows the playback position
     * between drags.
     */
    override fun onProgressChanged(seekBar: SeekBar?,progress: Int,fromUser: Boolean) {
        seekProgress = progress
    }

    /**
     * Reapplies the bar setup each time the screen returns to the foreground.
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun onResume() {
        super.onResume()
        updateStatusBar()
    }

    /**
     * Uses the same three keys that onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState?.putString("playId", PlayConfig.sourceId)
        outState?.putString("playUrl", PlayConfig.sourceType)
        outState?.putString("playname", PlayConfig.sourceTitle)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Seeks once, when the finger lifts, to the last recorded progress.
        VoicePlayer.player.seekTo(seekProgress)
    }


    /**
     * 显示分享的title和内容
     */
    override fun showVoiceList(shareinfo: BaseModle<CommandShareInfo>) {
        // A null resInfo leaves the earlier values in place, and null fields do not overwrite
        // them.
        shareinfo.resInfo?.run{
            txTitle?.let { shareTitle = it }
            txContent?.let { shareContent = it }
        }
    }

    /**
     * 礼物的点击事件
     */
    fun onGiftClick(){
        // USERID above 0 means logged in; other users are sent to login. The dialog's close
        // callback reapplies the status bar setup.
        if(UserHelper.USERID>0){
            GiftClickTracker(this,PlayConfig.sourceId.toLong(),true,{
                updateStatusBar()
            }).show()
        }else{
            LoginJumpHelper().jumpToLogin(applicationContext)
        }
    }

    /**
     * The selected state of the button means playing. A tap while playing pauses; otherwise the
     * first start checks the network and mobile-data consent, and later taps resume. Example: a
     * first tap on mobile data without consent shows the dialog, and its negative button starts
     * playback and sets PlayConfig.enabled.
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    fun onPlayPauseClick() {

        sdv_playorpausebt?.run {
            if (this.isSelected) {
                isSelected = false
                VoicePlayer.player.pausePlayback()
                rotateAnimator.pause()
            } else {
                if (!started) {
                    // Without a network, a toast is shown and nothing starts.
                    if (NetworkUtils2.isNetworkAvailable(applicationContext)) {//网络判空
                        if(NetworkUtils2.isWifiConnected(applicationContext)) {
                            startPlayback()
                            started = true
                            isSelected = true
                        }else if(PlayConfig.enabled){
                            startPlayback()
                            started = true
                            isSelected = true
                            updateStatusBar()
                        }else{
                            var message = getString(R.string.enalbe234gdownload)
                            DialogUtils.showConfirmDialog(this@VoicePlayActivity,"是","否",message,autoCanClose = false, onPositiveClick = {
                                dismissProgressDialog2()
                                VoicePlayer.player.mediaPlayer?.let {
                                    if (it.isPlaying) {
                                        it.pause()
                                    }
                                }
                            }, onNegativeClick = {
                                startPlayback()
                                started = true
                                isSelected = true
                                updateStatusBar()
                                PlayConfig.enabled = true

                            })

                        }
                    }else{
                        ToastUtil.showToast(this@VoicePlayActivity, getString(R.string.bang_nonet))
                    }

                } else {
                    isSelected = true
                    // After startPlayback has run, the prepared callback is already in place, so a
                    // plain resume is enough.
                    if (prepared) {
                        VoicePlayer.player.resumePlayback()
                    } else {
                        // Resumes with a callback that closes the spinner and fills the labels and
                        // seek bar; when realPlayed is true, the played time is shown as 0.
                        VoicePlayer.player.resumePlayback { mediaPlayer, realPlayed ->
                            dismissProgressDialog2()
                            seekbar_mission.setMax(mediaPlayer!!.duration)
                            tv_time_all?.text = TimeFormatUtils.formatTime(mediaPlayer.duration.toLong())
                            if (!realPlayed) {
                                tv_time_played?.text = TimeFormatUtils.formatTime(mediaPlayer.currentPosition.toLong())
                                sdv_playorpausebt?.isSelected = true
                                seekbar_mission.setProgress(mediaPlayer.currentPosition)
                            } else {
                                tv_time_played?.text = TimeFormatUtils.formatTime(0L)
                            }
                        }
                    }
                    // Continues the rotation from its paused angle instead of restarting it.
                    rotateAnimator.resume()
                }

            }
        }

    }

    /**
     * 原声音页面动画
     */
    val rotateAnimator: ObjectAnimator by lazy { ObjectAnimator.ofFloat(this.findViewById<SimpleDraweeView>(R.id.sdv_voice_image), "rotation", 0f, 360f) }

    /**
     * Marks the player as prepared, builds the callback that fills the duration, position and seek
     * bar, and plays either this screen's URL or, with none, the player's own default.
     */
    fun startPlayback() {
        prepared = true
        // When realPlayed is false, the labels and seek bar show the player's current position;
        // otherwise the played time reads 0.
        val onPrepared: (MediaPlayer?, Boolean) -> Unit = { mediaPlayer, realPlayed ->
            dismissProgressDialog2()
            seekbar_mission.setMax(mediaPlayer!!.duration)
            tv_time_all?.text = TimeFormatUtils.formatTime(mediaPlayer.duration.toLong())
            if (!realPlayed) {
                tv_time_played?.text = TimeFormatUtils.formatTime(mediaPlayer.currentPosition.toLong())
                seekbar_mission.setProgress(mediaPlayer.currentPosition)
            } else {
                tv_time_played?.text = TimeFormatUtils.formatTime(0L)
            }

        }
        onPrepared.let {
            if(voiceUrl == null){
                // the url keeps its default value here
                VoicePlayer.player.play { mediaPlayer, realPlayed -> onPrepared(mediaPlayer, realPlayed) }
            }else{
                VoicePlayer.player.play(voiceUrl, onPrepared)
            }

        }
        // start() restarts the rotation from 0°, unlike resume().
        rotateAnimator.start()

    }
}
