/*
 * Plays a single video, with this activity serving as the playback backend for
 * QbankMediaController. The view model's video list chooses a stream URL, or a local file as a
 * fallback, and loads it into QbankVideoView; the controller is attached once the player reports
 * it is prepared. Playback starts from a start button that checks the network first and asks
 * before playing over a non-Wi-Fi connection. An orientation sensor listener switches between
 * portrait and landscape, and onConfigurationChanged sizes the video container to 16:9. An RxJava
 * one-second timer runs while the activity is resumed, and its running total is posted as a sticky
 * EventBus event on each pause.
 */
package com.evdanix.qbank.ui.answer

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.base.QbankBaseActivity
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.QbankVideoTimerEvent
import com.evdanix.qbank.bean.answer.VideoEntity
import com.evdanix.qbank.ui.answer.viewmodel.VideoViewModel2 as QbankVideoViewModel
import com.evdanix.qbank.view.LayoutDialog
import com.evdanix.qbank.view.videoview.QbankMediaController
import com.evdanix.qbank.view.videoview.QbankVideoView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * The MediaPlayerControl methods forward to videoView and return false or 0 once videoView is
 * null, which happens in onDestroy.
 */
class QbankVideoActivity : QbankBaseActivity(), MediaPlayer.OnPreparedListener, QbankMediaController.MediaPlayerControl {

    private var videoView: QbankVideoView? = null

    private var mediaController: QbankMediaController? = null

    private var videoId: String? = null

    private lateinit var localPath: String

    lateinit var finishBackLayout: RelativeLayout

    lateinit var videoViewParent: RelativeLayout

    lateinit var startPlayView: ImageView

    /**
     * Built in initView; its two buttons either cancel or start playback over a non-Wi-Fi
     * connection.
     */
    private var notWifiDialog: LayoutDialog? = null

    private var cancelPlayText: TextView? = null

    private var againPlayText: TextView? = null

    var paperMode: Int = 0

    var paperState: Int = 0

    private var orientationListener: OrientationEventListener? = null

    private lateinit var videoViewModel: QbankVideoViewModel

    /**
     * Set when the start button is pressed on Wi-Fi, so that onPrepared still starts playback if
     * preparation finishes later; it is cleared once consumed.
     */
    private var startPlayPending: Boolean = false

    /**
     * Whole seconds counted while resumed; it is never reset, so it accumulates across
     * pause/resume cycles and is the total that onPause publishes.
     */
    var elapsedSeconds: Int = 0
    var timerDisposable: Disposable? = null

    var onClickListener = View.OnClickListener { v -> onViewClicked(v) }

    /**
     * Empty until onVideoEntitiesChanged sets it; both play buttons refuse to play while it is
     * empty.
     */
    var videoUrl = ""

    var videoObserver = Observer<List<VideoEntity>>{ list ->
        onVideoEntitiesChanged(list)
    }

    /**
     * The controller's shared playState is reset to 0 for each new activity, and localPath falls
     * back to an empty string so the lateinit is set before onVideoEntitiesChanged reads it.
     */
    override fun initData2(savedInstanceState: Bundle?) {
        QbankMediaController.playState=0
        videoId = intent.getStringExtra("videoId")
        localPath = if (!intent.getStringExtra("localPath").isNullOrEmpty())
            intent.getStringExtra("localPath")!!
        else
            ""
        paperMode = intent.getIntExtra("QBANK_PAPER_MODE", 0)
        paperState = intent.getIntExtra("QBANK_PAPER_STATE", 0)
    }

    /**
     * Must run before loadData, which uses videoViewModel; the observer is tied to this activity's
     * lifecycle.
     */
    override fun createViewModel(): QbankBaseViewModel? {
        videoViewModel= ViewModelProviders.of(this).get(QbankVideoViewModel::class.java)
        videoViewModel.videoLiveData.observe(this,videoObserver)
        return videoViewModel
    }

    override fun canPause(): Boolean {
        return if (videoView == null) false else videoView!!.canPause()
    }

    override fun canSeekBackward(): Boolean {
        return if (videoView == null) false else videoView!!.canSeekBackward()
    }

    override fun canSeekForward(): Boolean {
        return if (videoView == null) false else videoView!!.canSeekForward()
    }

    override fun getBufferPercentage(): Int {
        return 0
    }

    override fun getCurrentPosition(): Int {
        return if (videoView == null) 0 else videoView!!.currentPosition
    }

    override fun getDuration(): Int {
        return if (videoView != null) videoView!!.duration else 0
    }

    override fun getLayoutId(): Int {
        return R.layout.nqbank_activity_playvideo
    }

    /**
     * Relies on initView having already assigned the lateinit views and the dialog's text views.
     */
    override fun initListener() {
        enableOrientationListener()
        finishBackLayout.setOnClickListener(onClickListener)
        startPlayView.setOnClickListener(onClickListener)
        cancelPlayText?.setOnClickListener(onClickListener)
        againPlayText?.setOnClickListener(onClickListener)
    }

    /**
     * Preparation and completion callbacks are wired here, but the controller gets its player and
     * anchor only later, in onPrepared.
     */
    override fun initView(view: View?) {
        finishBackLayout = findViewById(R.id.img_recoderfinishBack) as RelativeLayout
        videoView = findViewById(R.id.videoView_finish) as QbankVideoView
        videoViewParent = findViewById(R.id.fl_videoView_parent) as RelativeLayout
        startPlayView = findViewById(R.id.recodefinidh_starplay) as ImageView
        videoView?.setOnPreparedListener(this)
        mediaController = QbankMediaController(this)
        videoView?.setOnCompletionListener { mediaController?.onPlayCompleted() }
        notWifiDialog = LayoutDialog(this, R.layout.nqbank_dialog_notwifiplay)
        againPlayText = notWifiDialog?.contentView?.findViewById(R.id.text_againplay4g) as TextView
        cancelPlayText = notWifiDialog?.contentView?.findViewById(R.id.text_cancelplay1) as TextView
    }

    override fun isPlaying(): Boolean {
        return if (videoView == null) false else videoView!!.isPlaying()
    }

    override fun loadData() {
        // Integer division truncates before the multiply, so a 1080 px width gives 1080 / 16 = 67,
        // then 67 * 9 = 603 px high; the -1 passed to addRule is RelativeLayout.TRUE.
        val height = ScreenUtils.getScreenWidth() / 16 * 9
        val videoParams = RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(), height)
        videoParams.addRule(RelativeLayout.CENTER_IN_PARENT, Integer.valueOf(-1))
        videoViewParent.layoutParams = videoParams
        // Throws if the intent carried no videoId; the results arrive through videoObserver.
        videoViewModel.loadVideos(videoId!!)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Portrait restores the same 16:9 size that loadData sets.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            val height = ScreenUtils.getScreenWidth() / 16 * 9
            val videoParams = RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(), height)
            videoParams.addRule(RelativeLayout.CENTER_IN_PARENT, Integer.valueOf(-1))
            videoViewParent.layoutParams = videoParams
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val width = ScreenUtils.getScreenWidth()
            val height = ScreenUtils.getScreenHeight()
            val videoParams = videoViewParent.layoutParams
            // Screens wider than 16:9 get a narrower container, e.g. 2340 x 1080: 2340 / 1080 ≈
            // 2.17 > 1.78, so the width becomes 1080 * 16 / 9 = 1920; otherwise the container uses
            // the full screen width and height.
            if (width * 1.0 / height > 1.7777777777777777) {
                videoParams.width = height * 16 / 9
            } else {
                videoParams.width = width
            }
            videoParams.height = height
            videoViewParent.layoutParams = videoParams
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing and nulling videoView makes later MediaPlayerControl calls fall back to their
        // null defaults.
        disableOrientationListener()
        videoView?.release()
        videoView = null
    }

    override fun onPause() {
        super.onPause()
        // Acts only while playing, so a video that is already paused is not toggled back on.
        if (videoView != null && videoView!!.isPlaying()) {
            mediaController?.togglePlay()
            mediaController?.show(Int.MAX_VALUE)
        }
        // Stops the timer and publishes the running total as a sticky event, which EventBus keeps
        // for subscribers that register later.
        timerDisposable?.dispose()
        EventBus.getDefault().postSticky(QbankVideoTimerEvent(elapsedSeconds))
    }

    /**
     * Attaches the controller only now that the media is prepared; if the Wi-Fi start path ran
     * earlier, startPlayPending makes it toggle playback once more unless the video is already
     * playing.
     */
    override fun onPrepared(mp: MediaPlayer?) {
        Log.e("QbankVideoActivity", "onPrepared")
        mediaController?.setMediaPlayer(this)
        mediaController?.setAnchorView(this
                .findViewById(R.id.fl_videoView_parent) as ViewGroup)
        mediaController?.showController()
        if (startPlayPending) {
            startPlayPending = false
            if (videoView != null && !videoView!!.isPlaying()) {
                mediaController?.togglePlay()
                mediaController?.show(Int.MAX_VALUE)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume starts a new timer subscription, and onPause disposes it again.
        startTimer()
    }

    override fun pause() {
        Log.e("QbankVideoActivity", "pause")
        if (videoView != null && videoView!!.isPlaying()) {
            videoView?.pause()
        }
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun seekTo(pos: Int) {
        videoView?.seekTo(pos)
    }

    override fun showEnterLive() {

    }

    /**
     * Undoes what the Wi-Fi start path did: it dismisses that path's progress dialog and shows the
     * back layout again. If the view has been released, it shows a failure toast instead.
     */
    override fun start() {
        Log.e("QbankVideoActivity", "start")
        if (videoView == null) {
            showToast("播放失败，请重试一次")
            return
        }
        dismissProgressDialog()
        startPlayView.visibility = View.GONE
        videoView?.start()
        finishBackLayout.visibility = View.VISIBLE
    }

    private fun enableOrientationListener() {
        orientationListener = object : OrientationEventListener(this) {
            override fun onOrientationChanged(orientation: Int) {
                try {
                    // Sensor changes are ignored while the system auto-rotate setting is off; if
                    // the setting cannot be read, the stack trace is printed and rotation still
                    // applies.
                    if (Settings.System.getInt(baseContext.contentResolver, Settings.System.ACCELEROMETER_ROTATION) == 0) {
                        return
                    }
                } catch (e: Settings.SettingNotFoundException) {
                    e.printStackTrace()
                }

                // Angles near upright or upside down lock to portrait, angles near sideways to landscape
                if (orientation >= 0 && orientation <= 60 || orientation >= 300 || orientation >= 150 && orientation <= 210) {
                    Log.e("qbankVideoPlay", "por")
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                    return
                }
                // Only 61–149 and 211–299 reach this check, plus -1 for an unknown orientation.
                // The value -1 fails every portrait range above and then passes both <= 60 and <=
                // 210 here, so it returns without requesting anything. Values such as 90 and 270
                // fall through to landscape.
                if (orientation <= 60 || orientation >= 150) {
                    if (orientation <= 210 || orientation >= 300) {
                        return
                    }
                }
                Log.e("qbankVideoPlay", "lan")
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
        }
        orientationListener?.enable()
    }

    private fun disableOrientationListener() {
        orientationListener?.disable()
    }

    /**
     * One listener serves four views, and each independent id check runs only the branch for the
     * clicked view.
     */
    private fun onViewClicked(view: View) {
        if (view.id == R.id.text_cancelplay1) {
            notWifiDialog?.dismiss()
        }
        if (view.id == R.id.img_recoderfinishBack) {
            videoView?.pause()
            mediaController?.onExit()
            finish()
        }

        if (view.id == R.id.recodefinidh_starplay) {
            // A network connection is required even when videoUrl came from localPath.
            if (!NetworkUtils.isConnected()) {
                showToast(getString(R.string.qbank_no_network))
                return
            }
            // On Wi-Fi, the back layout is hidden and a progress dialog is shown until start()
            // runs; startPlayPending lets onPrepared toggle playback if the video is not yet
            // playing by then.
            if (NetworkUtils.isWifiConnected()) {

                if (!StringUtils.isEmpty(videoUrl)) {
                    Log.e("QbankVideoActivity", "recodefinidh_starplay")
                    finishBackLayout.visibility = View.GONE
                    showProgressDialog()
                    startPlayPending = true
                    mediaController?.togglePlay()
                    mediaController?.show(Int.MAX_VALUE)
                    startPlayView.visibility = View.GONE

                } else {
                    showToast("播放出错了")
                }
            } else {
                notWifiDialog?.show()
            }
        }
        // Plays over the non-Wi-Fi connection once the user confirms; unlike the Wi-Fi path, it
        // shows no progress dialog and does not set startPlayPending.
        if (view.id == R.id.text_againplay4g) {
            notWifiDialog?.dismiss()
            if (!StringUtils.isEmpty(videoUrl)) {
                finishBackLayout.visibility = View.GONE
                mediaController?.togglePlay()
                mediaController?.show(Int.MAX_VALUE)
                startPlayView.visibility = View.GONE
            } else {
                showToast("播放出错了")
            }
        }
    }

    /**
     * A null list is ignored. With several entries, the list is sorted in place by ascending
     * quality and the first entry's playurl is used, so qualities 3, 1, 2 pick the entry with 1.
     * An empty list leaves videoUrl unchanged.
     */
    private fun onVideoEntitiesChanged(videos:List<VideoEntity>?){
        videos?.let {
            if (it.size > 1){
                Collections.sort(it){ o1, o2 ->
                    o1.quality.compareTo(o2.quality)
                }
                videoUrl = it[0].playurl
                Log.e("videoUrl","pathUrl:$videoUrl")
            }else if (it.isNotEmpty()){
                videoUrl = it[0].playurl
            }

            if (!StringUtils.isEmpty(videoUrl)) {
                videoView?.setVideoURI(Uri.parse(videoUrl))
            } else {
                // videoUrl takes localPath before the file check, so the play buttons accept it,
                // but the URI is set only for an existing, non-empty file.
                if (!StringUtils.isEmpty(localPath)) {
                    videoUrl = localPath
                    val file = File(videoUrl)
                    if (file.exists() && file.length()>0) {
                        videoView?.setVideoURI(Uri.fromFile(file))
                    }
                }
            }
        }
    }


    /**
     * interval(0, 1, SECONDS) emits at once and then every second, so each resume adds one right
     * away; resuming and then pausing after 2.5 s adds 3. Ticks are counted on the main thread,
     * the same thread on which onPause reads the total.
     */
    fun startTimer() {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : io.reactivex.Observer<Any> {
                    override fun onSubscribe(d: Disposable) {
                        // Kept so that onPause can dispose this subscription.
                        timerDisposable = d
                    }

                    private operator fun invoke(it: Long) {
                        elapsedSeconds++
                    }

                    override fun onNext(t: Any) {
                        // The tick value itself is not used; each emission only increments
                        // elapsedSeconds.
                        invoke((t as Number).toLong())
                    }

                    override fun onError(e: Throwable) {
                        TODO("not implemented")
                    }

                    override fun onComplete() {}
                })
    }
}
