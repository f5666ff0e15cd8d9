/*
 * Records a voice clip to a new .aac file, then lets the user play it back or discard it, all
 * through one button that moves between four states: ready, recording, stopped and playing. A
 * throttled click reads recodeState and takes the next step. startRecording and stopRecording
 * drive the LuntanRecorder and a CountDownTimer capped at maxSeconds, while preparePlayback and
 * stopAndReleasePlayer own the MediaPlayer. Each state change is broadcast on EventBus as a
 * SelectPic carrying recodeState, and ValueHolder events are posted around starts and stops.
 * RecordCallback receives the countdown and the final path and duration, and the UI methods read
 * views through view!!, so they need the fragment's view to exist.
 */
package com.evdanix.duiba.luntan.topiclist.ui.fragment

import android.Manifest
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import cache.FileCache
import com.badoo.mobile.util.WeakHandler
import com.evdanix.duiba.base_core.api.fresco.FrescoApi
import com.evdanix.duiba.duiabang_core.baseui.BaseFragment
import com.evdanix.duiba.duiabang_core.utils.ConfirmDialogs as DialogUtils
import com.evdanix.duiba.duiabang_core.utils.PermissionUtils
import com.evdanix.duiba.duiabang_core.utils.RecordPermissionUtil
import com.evdanix.duiba.luntan.LoginJumpHelper
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.ValueHolder
import com.evdanix.duiba.luntan.sendtopic.entity.SelectPic
import com.evdanix.duiba.luntan.sendtopic.view.LuntanRecorder
import com.evdanix.duiba.luntan.topiclist.view.HoloCircularProgressBar
import com.evdanix.duiba.luntan.voiceplay.VoicePlayHelper
import com.evdanix.duiba.luntan.voiceplay.VoicePlayer
import com.evdanix.library.duia_utils.ToastUtil
import com.facebook.drawee.view.SimpleDraweeView
import com.jakewharton.rxbinding2.view.RxView
import com.tencent.mars.xlog.Log
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AudioFragment : BaseFragment() {


    /**
     * State codes 1 to 4 plus the permission request code; they are private, so other code reads
     * them only through the accessor functions below.
     */
    companion object {
        private var STATE_RECORDING = 1
        private var STATE_READY_TO_RECORD = 2
        private var STATE_STOPPED = 3
        private var STATE_PLAYING = 4
        private var REQUEST_RECORD_AUDIO = 101

        /**
         * The same value is used as the Message.what that recordHandler checks.
         */
        fun requestCode() : Int {
            return REQUEST_RECORD_AUDIO
        }

        fun readyToRecord() : Int {
            return STATE_READY_TO_RECORD
        }

        fun playing() : Int {
            return STATE_PLAYING
        }

        fun stopped() : Int {
            return STATE_STOPPED
        }

        fun recording() : Int {
            return STATE_RECORDING
        }

    }

    /** The recording states under the names the posting screens use. */
    object STATES {
        /**
         * initialState and getDefaultState both return the ready-to-record code, so a fresh screen
         * and a reset screen report the same state.
         */
        fun initialState(): Int = readyToRecord()

        fun getDefaultState(): Int = readyToRecord()

        /** stopped, waiting to be confirmed or continued */
        fun confirmState(): Int = stopped()

        fun recordingState(): Int = recording()
    }

    /** Ends the recording when one runs (the posting screens' name for stopRecording). */
    fun finishRecord() {
        // Does nothing when stopped, playing or ready, and unlike the click path it posts no
        // ValueHolder stop events.
        if (recodeState == STATE_RECORDING) stopRecording()
    }

    /**
     * Moves ready to recording on a click or a permission event, recording to stopped in
     * stopRecording, stopped to playing once the player is prepared, playing to stopped in
     * showPlayReadyUi, and any state back to ready in resetRecordUi.
     */
    private var recodeState = STATE_READY_TO_RECORD
    /**
     * Set each time recording starts and kept after stopping, because playback and the stop
     * callback both read it; resetRecordUi does not clear it.
     */
    private var audioPath: String? = null


    /**
     * Whole seconds recorded, refreshed on every timer tick. It also sets how long the playback
     * progress sweep lasts. Only the restart dialog sets it back to 0.
     */
    private var elapsedSeconds: Long = 0L
    /**
     * Caps a recording at 120 s. The timer and the recording progress sweep both run for
     * maxSeconds * 1000 = 120000 ms.
     */
    private var maxSeconds: Long = 120L

    private var mediaPlayer: MediaPlayer? = null
    private var recorder: LuntanRecorder? = null


    /**
     * onCountdown fires only once the remaining seconds drop to this value or below.
     */
    private var warnSeconds: Long = 30L


    var callback: RecordCallback? = null
    var timer: CountDownTimer? = null

    // 录音权限
    private var hasRecordPermission: Boolean = false

    /**
     * On a message whose what equals requestCode(), hasRecordPermission is refreshed. Returning
     * false leaves the message unhandled, so the Handler's own handleMessage still runs.
     */
    private val recordHandler = WeakHandler(Handler.Callback { msg ->
        if (msg.what == requestCode()) {
            hasRecordPermission = RecordPermissionUtil.isGranted()
        }
        false
    })

    override fun getLayoutId(): Int {
        return R.layout.lt_fragment_audio
    }

    /**
     * Plays only when a path exists and the state is stopped. The new player is prepared
     * asynchronously and starts in its prepared listener, which is also where the state becomes
     * playing. If setup throws, the return inside apply leaves preparePlayback before the
     * assignment, so mediaPlayer stays null.
     */
    private fun preparePlayback() {
        val path = audioPath ?: return
        if (recodeState != STATE_STOPPED) {
            return
        }

        // release old
        stopAndReleasePlayer()

        // create new
        mediaPlayer = MediaPlayer().apply {
            Log.e("AudioFragment","click lt_sendtopic_audio_inputimg new MediaPlayer() currentThreadName = " + Thread.currentThread().name)
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            val file = File(path)
            try {
                setDataSource(file.absolutePath)
                // 异步准备
                prepareAsync()
                LoginJumpHelper().markPlaybackStarted(mContext)
                setOnPreparedListener { mp ->
                    mp.start()

                    view!!.findViewById<TextView>(R.id.lt_sendtopic_audio_text).setText(getSafeContext()?.resources?.getText(R.string.lt_topic_send_audiostop))
                    FrescoApi.setImageURI(view!!.findViewById<SimpleDraweeView>(R.id.lt_sendtopic_audio_inputimg),FrescoApi.getUriByRes(R.drawable.lt_audio_stop))
                    view!!.findViewById<HoloCircularProgressBar>(R.id.lt_sendtopic_audio_loading).visibility = View.VISIBLE
                    view!!.findViewById<View>(R.id.lt_sendtopic_audio_loading_dian).visibility = View.VISIBLE
                    // The sweep lasts as long as the recording, e.g. a 45 s clip gives a 45000 ms
                    // sweep.
                    view!!.findViewById<HoloCircularProgressBar>(R.id.lt_sendtopic_audio_loading).setCountdownTime(elapsedSeconds * 1000)
                    view!!.findViewById<SimpleDraweeView>(R.id.lt_sendtopic_audio_bj).visibility = View.GONE
                    FrescoApi.setImageURI(view!!.findViewById<SimpleDraweeView>(R.id.lt_sendtopic_audio_inputimg),FrescoApi.getUriByRes(R.drawable.lt_audio_stop))
                    view!!.findViewById<HoloCircularProgressBar>(R.id.lt_sendtopic_audio_loading).startAnimation(object : HoloCircularProgressBar.OnAnimationFinishedListener {
                        override fun onFinished() {

                        }
                    }, mContext.resources.getColor(R.color.bang_sendtopicaudio))

                    // The state changes only after preparation, so until then it stays stopped and
                    // a later accepted click calls preparePlayback again, which releases the
                    // player that is still preparing.
                    recodeState = playing()
                    postRecodeState()
                }

                // At the end of playback the player is released and the UI set back to stopped, so
                // the next click replays the same file.
                setOnCompletionListener {
                    Log.e("AudioFragment","setOnCompletionListener")
                    stopAndReleasePlayer()
                    showPlayReadyUi()
                }

                // Resets and releases the player and shows the stopped UI. It returns false, so
                // the error is not marked as handled.
                setOnErrorListener { mp, p1, p2 ->
                    Log.e("AudioFragment","onError p1 = " + p1 + " , p2=" + p2)
                    mp?.reset()
                    stopAndReleasePlayer()
                    showPlayReadyUi()
                    false
                }

            } catch (e: IllegalArgumentException) {
                // The four catches all do the same: release the unstored player, show the stopped
                // UI and return. The click handler then sees mediaPlayer == null and posts no
                // events.
                Log.e("AudioFragment", android.util.Log.getStackTraceString(e))
                e.printStackTrace()
                release()
                showPlayReadyUi()
                return
            } catch (e: SecurityException) {
                Log.e("AudioFragment", android.util.Log.getStackTraceString(e))
                e.printStackTrace()
                release()
                showPlayReadyUi()
                return
            } catch (e: IllegalStateException) {
                Log.e("AudioFragment", android.util.Log.getStackTraceString(e))
                e.printStackTrace()
                release()
                showPlayReadyUi()
                return
            } catch (e: IOException) {
                Log.e("AudioFragment", android.util.Log.getStackTraceString(e))
                e.printStackTrace()
                release()
                showPlayReadyUi()
                return
            }
        }
    }

    /**
     * stop() is called only while playing, which avoids stopping a player that is not in a playing
     * state. Nulling the field makes a second call do nothing.
     */
    private fun stopAndReleasePlayer() {
        mediaPlayer?.let { mp ->
            if (mp.isPlaying) {
                mp.stop()
            }
            mp.release()
            mediaPlayer = null
        }
    }

    override fun initData() {
        // Without permission on API 23+, hasRecordPermission stays false until a SelectPic with
        // showVerify 9 or 5 arrives. With permission, it is refreshed 500 ms later through
        // recordHandler.
        if (PermissionUtils.sdkVersion() < 23 || PermissionUtils.hasPermissions(mContext, *recordPermissions)
          ) {

            recordHandler.sendEmptyMessageDelayed(
                    REQUEST_RECORD_AUDIO,
                    500)
        }


        RxView.clicks(view!!.findViewById<SimpleDraweeView>(R.id.lt_sendtopic_audio_inputimg))
                .throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(object : Observer<Any> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: Any) {
                        Log.e("AudioFragment","click lt_sendtopic_audio_inputimg")
                        // Pauses the shared VoicePlayer so a clip playing elsewhere doesn't
                        // overlap with recording or playback here. VoicePlayHelper is posted only
                        // if that player existed.
                        val mediaPlayer = VoicePlayer.instance.mediaPlayer
                        mediaPlayer?.pause()
                        if (mediaPlayer != null) {
                            EventBus.getDefault().post(VoicePlayHelper())
                        }

                        when (recodeState) {
                            readyToRecord() -> {
                                // With no permission, a SelectPic with showVerify 7 is posted and
                                // the click ends here. Recording can then start from receiveEvent
                                // when showVerify 9 comes back.
                                if (!hasRecordPermission) {
                                    val selectPic = SelectPic(arrayListOf())
                                    selectPic.showVerify = 7
                                    EventBus.getDefault().post(selectPic)
                                    return
                                }

                                //开始录音
                                audioPath = FileCache.getPath(getSafeContext(), "sendicAudio") + System.currentTimeMillis() + ".aac"
                                recorder = LuntanRecorder(audioPath, getSafeContext())
                                Log.e("AudioFragment","click lt_sendtopic_audio_inputimg new LuntanRecorder() currentThreadName = " + Thread.currentThread().name)

                                // The state is set and broadcast before the recorder starts, so a
                                // click during start-up is already handled as recording.
                                recodeState = recording()
                                postRecodeState()
                                view!!.findViewById<View>(R.id.lt_sendtopic_audio_loading_dian).visibility = View.VISIBLE
                                view!!.findViewById<SimpleDraweeView>(R.id.lt_sendtopic_audio_bj).visibility = View.GONE
                                view!!.findViewById<HoloCircularProgressBar>(R.id.lt_sendtopic_audio_loading).visibility = View.VISIBLE
                                FrescoApi.setImageURI(view!!.findViewById<SimpleDraweeView>(R.id.lt_sendtopic_audio_inputimg),FrescoApi.getUriByRes(R.drawable.lt_audio_stop))

                                view!!.findViewById<HoloCircularProgressBar>(R.id.lt_sendtopic_audio_loading).setCountdownTime(maxSeconds * 1000)  //录音总时长
                                view!!.findViewById<HoloCircularProgressBar>(R.id.lt_sendtopic_audio_loading).startAnimation(object : HoloCircularProgressBar.OnAnimationFinishedListener {
                                    override fun onFinished() {
                                        //录音时间结束
                                    }
                                }, 0)

                                // startRecording starts the recorder and the timer; the start
                                // events follow it.
                                startRecording()
                                postStartEvent()
                                EventBus.getDefault().post(ValueHolder(3))
                            }

                            recording() -> {
                                Log.e("AudioFragment","click lt_sendtopic_audio_inputimg stopRecoding currentThreadName = " + Thread.currentThread().name)
                                stopRecording()
                                postStopEvent()
                                EventBus.getDefault().post(ValueHolder(4))
                            }

                            stopped() -> {
                                preparePlayback()
                                // A player that failed setup synchronously leaves mediaPlayer
                                // null, and then no events are posted.
                                if (mediaPlayer == null) return
                                postStopEvent()
                                EventBus.getDefault().post(ValueHolder(3))
                            }

                            playing() -> {
                                // Stops playback early; showPlayReadyUi sets the stopped state and
                                // posts ValueHolder(4).
                                stopAndReleasePlayer()
                                Log.d("AudioFragment","recoderState == PLAYING media!!.stop currentThreadName = " + Thread.currentThread().name)
                                showPlayReadyUi()
                            }
                        }

                    }

                    override fun onError(e: Throwable) {
                        Log.e("AudioFragment", android.util.Log.getStackTraceString(e))
                    }

                    override fun onComplete() {

                    }

                })

        // Restart uses the same 1000 ms throttle; the reset itself happens in
        // RestartClickObserver.
        RxView.clicks(view!!.findViewById<LinearLayout>(R.id.linear_audio_restart))
                .throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(RestartClickObserver())

    }

    //返回键处理
    fun handleBack() {
        // Ready and stopped states are left as they are. No postStopEvent is sent here, unlike the
        // click path.
        if (recodeState == STATE_RECORDING) {
            stopRecording()
        } else if (recodeState == STATE_PLAYING) {
            Log.d("AudioFragment","backFinish media!!.stop currentThreadName = " + Thread.currentThread().name)
            stopAndReleasePlayer()
            showPlayReadyUi()
        }
    }

    /**
     * Clicks are handled through the RxView subscriptions in initData, not here.
     */
    override fun click(view: View) {

    }


    fun setCallbackNonNull(mmshowTimeAlter: RecordCallback) {
        callback = mmshowTimeAlter
    }

    /**
     * Changes only the state and the views. The recorder, player, timer, elapsedSeconds and
     * audioPath are left alone, so callers must handle those, as the restart dialog does.
     */
    fun resetRecordUi() {
        recodeState = STATE_READY_TO_RECORD
        postRecodeState()
        FrescoApi.setImageURI(view!!.findViewById<SimpleDraweeView>(R.id.lt_sendtopic_audio_inputimg),FrescoApi.getUriByRes(R.drawable.lt_senftopic_audio))
        view!!.findViewById<TextView>(R.id.lt_sendtopic_audio_text).setText( getSafeContext()?.resources?.getText(R.string.lt_topic_send_audiotext) )
        view!!.findViewById<LinearLayout>(R.id.linear_audio_restart).visibility = View.GONE
        view!!.findViewById<HoloCircularProgressBar>(R.id.lt_sendtopic_audio_loading).visibility = View.GONE
        view!!.findViewById<View>(R.id.lt_sendtopic_audio_loading_dian).visibility = View.GONE
        view!!.findViewById<SimpleDraweeView>(R.id.lt_sendtopic_audio_bj).visibility = View.GONE
    }

    /**
     * Builds a fresh SelectPic with an empty list and showVerify 6 on every call. receiveEvent
     * here acts only on 9 and 5, so these posts don't loop back into this fragment.
     */
    fun postRecodeState() {

        val selectPic = SelectPic(arrayListOf())
        selectPic.showVerify = 6
        selectPic.recodeState = recodeState
        EventBus.getDefault().post(selectPic)
    }


    override fun initView() {
        resetRecordUi()
        // Builds the ready-state UI before any click is possible.
        LinearInterpolator()
    }

    //显示初始可播放状态
    fun showPlayReadyUi() {
        // Used both after playback and as the stopped UI. It cancels the timer but keeps the
        // reference; stopRecording is what nulls it.
        recodeState = STATE_STOPPED
        postRecodeState()

        FrescoApi.setImageURI(view!!.findViewById<SimpleDraweeView>(R.id.lt_sendtopic_audio_inputimg),FrescoApi.getUriByRes(R.drawable.lt_audio_play))
        view!!.findViewById<SimpleDraweeView>(R.id.lt_sendtopic_audio_bj).visibility = View.VISIBLE
        view!!.findViewById<LinearLayout>(R.id.linear_audio_restart).visibility = View.VISIBLE
        view!!.findViewById<HoloCircularProgressBar>(R.id.lt_sendtopic_audio_loading).visibility = View.GONE
        view!!.findViewById<View>(R.id.lt_sendtopic_audio_loading_dian).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.lt_sendtopic_audio_text).setText( getSafeContext()?.resources?.getText(R.string.lt_topic_send_audioplay) )
        timer?.cancel()
        view!!.findViewById<HoloCircularProgressBar>(R.id.lt_sendtopic_audio_loading).stopAnimation()
        EventBus.getDefault().post(ValueHolder(4))
    }


    /**
     * Releases the player. A running recording is stopped on the recorder directly, without
     * stopRecording's view updates or callback, because the view is going away. The timer is
     * cancelled so onFinish can't run after this.
     */
    override fun onDestroyView() {
        stopAndReleasePlayer()
        if (recodeState == STATE_RECORDING) {
            recorder?.stopRecording()
            recodeState = STATE_STOPPED
        }
        view?.findViewById<HoloCircularProgressBar>(R.id.lt_sendtopic_audio_loading)?.stopAnimation()
        timer?.cancel()
        super.onDestroyView()
    }


    /**
     * 接收事件
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    fun onEvent(event: ValueHolder) {
        // Only panelSwitchedType is handled: playback is stopped if it is running. A paused or
        // preparing player is left as it is.
        when (event.value) {
            ValueHolder.TopicEventType.panelSwitchedType() -> {
                mediaPlayer?.let { mp ->
                    if (mp.isPlaying) {
                        Log.d("AudioFragment","onEvent media!!.stop currentThreadName = " + Thread.currentThread().name)
                        stopAndReleasePlayer()
                        showPlayReadyUi()
                    }
                }

            }
        }

    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    //开始录音
    fun startRecording() {
        // The old timer is cancelled before a new one replaces the field, so only one countdown
        // ever calls stopRecording.
        LoginJumpHelper().markRecordingStarted(mContext)
        recorder?.startRecording();
        view!!.findViewById<TextView>(R.id.lt_sendtopic_audio_text).setText( getSafeContext()?.resources?.getText(R.string.lt_topic_send_audioing) )
        timer?.cancel()
        // Ticks once a second over maxSeconds * 1000 ms.
        timer = object : CountDownTimer(maxSeconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {   //30s以内才提示剩余时长
                Log.d("AudioFragment","recodingTimer CountDownTimer onTick millisUntilFinished = $millisUntilFinished")
                // millisUntilFinished is cut to whole seconds: 89500 gives 89, so elapsedSeconds
                // is 31. The local elapsed is the seconds left, 120 - 31 = 89, which is above 30,
                // so no callback. At 29800: 29 gives elapsedSeconds 91 and elapsed 29, so
                // onCountdown gets "29".
                elapsedSeconds = (maxSeconds - millisUntilFinished / 1000)
                val elapsed = maxSeconds - elapsedSeconds //countdown
                if (elapsed <= warnSeconds) {
                    callback?.onCountdown(elapsed.toString())
                }
            }

            // When the 120 s cap is reached, the recording stops by itself. Only ValueHolder(1) is
            // posted, not the ValueHolder(4) the manual stop adds.
            override fun onFinish() {
                Log.d("AudioFragment","recodingTimer CountDownTimer onTick onFinish")
                stopRecording()
                postStopEvent()
            }
        }
        timer?.start()

    }


    //权限获取结果
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    fun receiveEvent(eventBean: SelectPic) {

        // showVerify 9 carries the permission result. Recording starts only if the state is still
        // ready, so a late result can't restart a recording that is running or finished.
        if (eventBean.showVerify == 9) {
            // 获取权限
            if (PermissionUtils.sdkVersion() < 23 || PermissionUtils.hasPermissions(
                      mContext, *recordPermissions)
                    ) {
                hasRecordPermission = RecordPermissionUtil.isGranted()


                //开始录音
                if (recodeState == STATE_READY_TO_RECORD) {//未录制，马上进行录制
                    if (hasRecordPermission) {
                        audioPath = FileCache.getPath(getSafeContext(), "sendicAudio") + System.currentTimeMillis() + ".aac"
                        recorder = LuntanRecorder(audioPath, getSafeContext())
                        recodeState = STATE_RECORDING
                        postRecodeState()
                        view!!.findViewById<View>(R.id.lt_sendtopic_audio_loading_dian).visibility = View.VISIBLE
                        view!!.findViewById<SimpleDraweeView>(R.id.lt_sendtopic_audio_bj).visibility = View.GONE
                        view!!.findViewById<HoloCircularProgressBar>(R.id.lt_sendtopic_audio_loading).visibility = View.VISIBLE
                        FrescoApi.setImageURI(view!!.findViewById<SimpleDraweeView>(R.id.lt_sendtopic_audio_inputimg),FrescoApi.getUriByRes(R.drawable.lt_audio_stop))

                       view!!.findViewById<HoloCircularProgressBar>(R.id.lt_sendtopic_audio_loading).setCountdownTime(maxSeconds * 1000)  //录音总时长
                        view!!.findViewById<HoloCircularProgressBar>(R.id.lt_sendtopic_audio_loading).startAnimation(object : HoloCircularProgressBar.OnAnimationFinishedListener {
                            override fun onFinished() {
                                //录音时间结束
                            }
                        }, 0)

                        startRecording()
                        postStartEvent()
                        EventBus.getDefault().post(ValueHolder(3))
                    } else {
                         // Shown when the API check passed but RecordPermissionUtil still reports
                         // no permission.
                         ToastUtil.showToast(activity, "获取录音权限失败，您将无法录音，快去设置->权限管理去打开吧，并且重启APP")
                    }
                }
            } else {
                ToastUtil.showToastResId(context, R.string.lt_recoder_quanxian)
            }
        } else if (eventBean.showVerify == 5) {
            if (PermissionUtils.sdkVersion() < 23 || PermissionUtils.hasPermissions(
                      mContext, *recordPermissions)
                    ) {
                hasRecordPermission = RecordPermissionUtil.isGranted()

            }
        }
    }

    fun postStartEvent() {
        EventBus.getDefault().post(ValueHolder(2))
    }

    fun postStopEvent() {
        EventBus.getDefault().post(ValueHolder(1))
    }


    //停止录音
    fun stopRecording() {
        // The timer is cancelled and nulled first, so a pending onFinish can't call this a second
        // time.
        if (timer != null) {
            Log.d("AudioFragment","stopRecoding CountDownTimer cancel . currentThreadName = " + Thread.currentThread().name)
            timer?.cancel()
            timer = null
        }
        recorder?.stopRecording()
        Log.e("AudioFragment","recoder?.stop() currentThreadName = " + Thread.currentThread().name)
        recodeState = STATE_STOPPED
        postRecodeState()
        view!!.findViewById<HoloCircularProgressBar>(R.id.lt_sendtopic_audio_loading).stopAnimation()
        FrescoApi.setImageURI(view!!.findViewById<SimpleDraweeView>(R.id.lt_sendtopic_audio_inputimg),FrescoApi.getUriByRes(R.drawable.lt_audio_play))
        view!!.findViewById<SimpleDraweeView>(R.id.lt_sendtopic_audio_bj).visibility = View.VISIBLE
        view!!.findViewById<LinearLayout>(R.id.linear_audio_restart).visibility = View.VISIBLE
        view!!.findViewById<HoloCircularProgressBar>(R.id.lt_sendtopic_audio_loading).visibility = View.GONE
        view!!.findViewById<View>(R.id.lt_sendtopic_audio_loading_dian).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.lt_sendtopic_audio_text).setText( getSafeContext()?.resources?.getText(R.string.lt_topic_send_audioplay) )

        // Passes the path and the whole seconds that the latest tick stored.
        callback?.onRecordStopped(audioPath, elapsedSeconds)
    }


    /**
     * Opens a confirmation dialog. The first lambda discards the take: it releases the player,
     * returns the UI to ready, cancels the timer, zeroes elapsedSeconds and tells the callback
     * null and 0. The second lambda is empty.
     */
    inner class RestartClickObserver : Observer<Any> {
        override fun onComplete() {

        }

        override fun onSubscribe(d: Disposable) {

        }

        override fun onNext(t: Any) {

            DialogUtils.showTwoChoseDialog(mContext, getString(R.string.lt_topic_send_cancel),
                    getString(R.string.lt_topic_send_audioreset_yes), getString(R.string.lt_topic_send_audioreset)
            , false, {
                Log.d("AudioFragment","释放MediaPlayer，重置录音")
                recodeState == playing()
                stopAndReleasePlayer()
                Log.d("AudioFragment","showTwoChoseDialog media!!.stop currentThreadName = " + Thread.currentThread().name)
                resetRecordUi()

                if (timer != null) {
                    Log.d("AudioFragment","mRecodeIngTimerCountDownTimer CountDownTimer cancel . currentThreadName = " + Thread.currentThread().name)
                    timer?.cancel()
                    timer = null
                }
                elapsedSeconds = 0
                // resetRecordUi hid the progress bar, but its animation is stopped here as well.
                view!!.findViewById<HoloCircularProgressBar>(R.id.lt_sendtopic_audio_loading).stopAnimation()
                callback?.onRecordStopped(null, 0)
                EventBus.getDefault().post(ValueHolder(4))
            }, {})
        }

        override fun onError(e: Throwable) {

        }
    }


    /**
     * onRecordStopped gets the file path and whole seconds, or null and 0 after a restart.
     * onCountdown gets the seconds left as text, only once they are at or below warnSeconds.
     */
    interface RecordCallback {

        fun onRecordStopped(audioPath: String?, elapsedSeconds: Long)
        fun onCountdown(seconds: String)
    }

  /**
   * Only RECORD_AUDIO. It is spread into hasPermissions, and as a property initialiser it is set
   * when the fragment is built, before initData reads it.
   */
  private val recordPermissions = arrayOf(
            Manifest.permission.RECORD_AUDIO)

}
