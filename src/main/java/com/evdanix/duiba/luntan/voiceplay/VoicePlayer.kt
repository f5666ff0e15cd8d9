/*
 * Drives one shared MediaPlayer for forum voice clips and remembers how far each clip got. play()
 * branches on the URL: none resumes, the first creates the player and prepares it, and a new one
 * saves the old clip's position and re-prepares the same player. onPrepared starts playback, jumps
 * to the position saved under the clip's URL or reports a fresh play, and starts a one-second
 * timer that feeds onStateListener and saves the position every tenth tick. Completion loops the
 * clip, and release() clears currentUrl so the next play() builds a new player.
 */
package com.evdanix.duiba.luntan.voiceplay

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.media.AudioManager
import android.media.AudioManager.OnAudioFocusChangeListener
import android.media.MediaPlayer
import android.media.MediaPlayer.OnBufferingUpdateListener
import android.media.MediaPlayer.OnCompletionListener
import android.media.MediaPlayer.OnErrorListener
import android.media.MediaPlayer.OnPreparedListener
import android.util.Log
import com.evdanix.duiba.base_core.global.config.ApplicationHelper
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.luntan_export.utils.DelegatesExt
import com.evdanix.duiba.base_core.kt.ext.getUrl
import com.evdanix.duiba.base_core.kt.ext.setUrl
import com.evdanix.duiba.base_core.kt.ext.toLongNoException
import com.evdanix.duiba.luntan.LoginJumpHelper
import com.evdanix.duiba.luntan.http.ForumHttpServices
import com.evdanix.duiba.luntan.voiceplay.view.VoicePlayView
import com.evdanix.library.duia_utils.NetworkUtils2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import model.MediaplayStateInfo
import model.NonetCompleteEntity
import org.greenrobot.eventbus.EventBus

@SuppressLint("CheckResult")
class VoicePlayer : OnPreparedListener, OnCompletionListener,
    OnBufferingUpdateListener,
    OnErrorListener {
    /**
     * instance is built eagerly with the companion, and get() and player return that same object,
     * so every field below is shared by all callers.
     */
    companion object {
        val instance: VoicePlayer = VoicePlayer()
        val DEFAULT_POSITION = 0;
        /**
         * Saved positions live in preferences under this prefix followed by the clip's URL as
         * stored on the player with setUrl.
         */
        val prefKeyPrefix = "voiceplay"

        //音频管理
        var audioManager: AudioManager = ApplicationHelper.mAppContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        fun get(): VoicePlayer = instance

        /** The one player, under the name the forum's screens use. */
        val player: VoicePlayer
            get() = instance

        val defaultPosition: Int
            get() = DEFAULT_POSITION
    }

    lateinit var mDuiaVoicePlayer: VoicePlayer
    /**
     * Null until initPlayer gets audio focus, and null again after release(). Timer ticks
     * dereference it with !!, so the timer has to be disposed before it is nulled, as release()
     * does.
     */
    var mediaPlayer: MediaPlayer? = null
    /**
     * Handle of the running progress timer; every path that stops or restarts progress disposes it
     * first.
     */
    var disposable: Disposable? = null
    /**
     * Counts timer ticks across pauses and restarts; only onCompletion resets it to zero.
     */
    var tickCount = 0
    val playerName = "mediaplayer"
    val updateIntervalMs = 1000L
    /**
     * Empty or null means no source has been prepared yet; play() uses it to pick a branch.
     */
    var currentUrl: String? = null
    private var headsetReceiver: BroadcastReceiver? = null

    //回调的监听
    var onStateListener: ((mediaPlayer: MediaPlayer?, stopTimer: Boolean) -> Unit)? = null

    var view: VoicePlayView? = null

    fun play(url: String? = null, onState: ((mediaPlayer: MediaPlayer?, stopTimer: Boolean) -> Unit)? = null) {
        EventBus.getDefault().post(MediaplayStateInfo("start"))
        when {
            // No URL: the listener may be swapped and the timer is stopped, then control falls
            // through to resumePlayback, which restarts the timer if a listener exists.
            url.isNullOrEmpty() -> {
                onState?.also {
                    onStateListener = onState
                }
                disposable?.also {
                    if (!it.isDisposed) {
                        it.dispose()
                    }

                }
            }
            // First URL since construction or release: the player is built and prepared, and the
            // return skips resumePlayback because onPrepared starts playback. Because prepareAsync
            // returns at once, the listener is set before onPrepared runs.
            currentUrl.isNullOrEmpty() -> {
                currentUrl = HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(url)
                initPlayer()
                prepareSource()
                if (onState == null) {
                    return
                }
                onStateListener = onState
                return
            }
            // Switching clips: the old clip's position is saved under its own URL, then
            // prepareSource resets and reuses the same MediaPlayer.
            currentUrl != url -> {
                //切换音频前记录当前音频的播放进度
                mediaPlayer?.also { player ->
                    var currentposition by DelegatesExt.preference(ApplicationHelper.mAppContext, "$prefKeyPrefix${player.getUrl()}", DEFAULT_POSITION)
                    // Assigning the delegated property writes the value to preferences.
                    currentposition = player.currentPosition
                }
                currentUrl = url
                prepareSource()
                if (onState == null) {
                    return
                }
                onStateListener = onState
                return
            }
            else -> {

                // Same URL as before: only the listener may be replaced before resuming.
                onState?.also {
                    onStateListener = onState
                }
            }
        }
        resumePlayback()
    }

    /**
     * 释放播放器，注销耳机广播并放弃音频焦点
     */
    fun release() {
        // The timer is disposed before the player is nulled so no tick dereferences a null player.
        disposable?.also {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        mediaPlayer?.apply {
            stop()
            release()
        }
        mediaPlayer = null

        // The receiver exists only if initPlayer got focus. Nulling it at the end keeps a second
        // release() from unregistering it again.
        if (headsetReceiver != null) {
            ApplicationHelper.mAppContext.unregisterReceiver(headsetReceiver)
        }
        EventBus.getDefault().post(MediaplayStateInfo("stop"))
        audioManager.abandonAudioFocus(afChangeListener);
        onStateListener = null
        // With currentUrl cleared, the next play() takes the first-URL branch and creates a new
        // player.
        currentUrl = null
        headsetReceiver = null
    }

    /**
     * Each call disposes the previous timer before replacing disposable with a new one.
     */
    fun startProgressUpdates(update: (mediaPlayer: MediaPlayer, stopTimer: Boolean) -> Unit) {
        disposable?.also {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        // Ticks arrive every 1000 ms on the main thread. When tickCount goes from 9 to 10, 20 and
        // so on, the position is saved, so roughly ten seconds of progress at most go unsaved.
        // Each tick calls update with stopTimer false.
        disposable = schedulePeriodic(updateIntervalMs) {
            tickCount += 1
            //每10次记录一次播放进度
            if (tickCount % 10 == 0) {
                var currentposition by DelegatesExt.preference(ApplicationHelper.mAppContext, "$prefKeyPrefix${mediaPlayer!!.getUrl()}", DEFAULT_POSITION)
                currentposition = mediaPlayer!!.currentPosition
            }
            update(mediaPlayer!!, false)
        }
    }

    private fun requestAudioFocus(): Boolean {
        val result = audioManager.requestAudioFocus(afChangeListener,
            // 请求得到音频焦点
            AudioManager.STREAM_MUSIC,
            // 申请持久焦点
            AudioManager.AUDIOFOCUS_GAIN)
        // Only a granted request counts; a denied or delayed one leaves initPlayer without a
        // player.
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * Both kinds of focus loss pause through pausePlayback. Regaining focus does not resume
     * playback, and any other change, such as a duck request, matches no branch, so playback
     * continues.
     */
    var afChangeListener: AudioManager.OnAudioFocusChangeListener = object : OnAudioFocusChangeListener {
        //音频管理器的监听回调
        override fun onAudioFocusChange(focusChange: Int) {
            when (focusChange) {
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT//这里是短时间失去焦点 例如在打电话这类场景 下要暂停播放
                -> pausePlayback()
                AudioManager.AUDIOFOCUS_GAIN//重新获得焦点，不做处理
                -> {
                }
                AudioManager.AUDIOFOCUS_LOSS//这里是长时间失去焦点 不要播放了【暂停播放】
                -> pausePlayback()
            }

        }
    }

    /**
     * Stops progress updates and pauses without saving the position; the event is the same one the
     * headset receiver posts.
     */
    fun pausePlayback() {
        disposable?.also {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        mediaPlayer?.also {
            if (it.isPlaying) {
                it.pause() //暂停播放
            }
        }
        EventBus.getDefault().post(VoicePlayHelper())
    }

    fun resumePlayback(onState: ((mediaPlayer: MediaPlayer?, stopTimer: Boolean) -> Unit)? = null) {
        LoginJumpHelper().jumpToLogin(ApplicationHelper.mAppContext)
        EventBus.getDefault().post(MediaplayStateInfo("start"))
        // With no player, only the start event is posted and nothing plays.
        mediaPlayer?.also {
            if (!it.isPlaying) {
                it.start() //判断是否播放 开始播放
            }
            // A passed listener replaces the stored one, and the timer restarts only if some
            // listener is present.
            onState?.also {
                onStateListener = onState
            }
            onStateListener?.also {
                //启动进度监听
                startProgressUpdates(it)
            }
        }
    }

    fun seekTo(position: Int) {
        mediaPlayer?.seekTo(position)
    }

    fun initPlayer() {
        // Both the player and the headset receiver are created only when focus is granted. The
        // receiver is registered on the application context and is unregistered in release().
        if (requestAudioFocus()) {
            LoginJumpHelper().jumpToLogin(ApplicationHelper.mAppContext)
            mediaPlayer = MediaPlayer()
            mediaPlayer?.apply {
                setAudioStreamType(AudioManager.STREAM_MUSIC)
                //设置监听
                setOnBufferingUpdateListener(this@VoicePlayer)
                setOnPreparedListener(this@VoicePlayer)
                setOnCompletionListener(this@VoicePlayer)
                setOnErrorListener(this@VoicePlayer)
                setOnBufferingUpdateListener(this@VoicePlayer)
            }
            headsetReceiver = HeadsetDetectReceiver()
            val headsetFilter = IntentFilter()
            headsetFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
            ApplicationHelper.mAppContext.registerReceiver(headsetReceiver, headsetFilter)
        }
    }

    fun prepareSource() {
        try {
            mediaPlayer?.apply {
                // reset() returns the player to its idle state so the same instance can take a new
                // source. setUrl records currentUrl on the player so later getUrl() calls build
                // the preference key. currentUrl must be non-null here.
                reset()
                setDataSource(currentUrl)
                setUrl(currentUrl!!)
                prepareAsync() //开启异步准备
            }
        } catch (e: IllegalArgumentException) {
            Log.e("mediaplay", "IllegalArgumentException ${e.message}")
            release()
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            Log.e("mediaplay", "IllegalStateException ${e.message}")
            release()
            e.printStackTrace()
        } catch (e: IOException) {
            Log.e("mediaplay", "IOException ${e.message}")
            release()
            e.printStackTrace()
        }

    }

    override fun onBufferingUpdate(p0: MediaPlayer?, p1: Int) {
        Log.e("DuiaVoicePlayer", "onBufferingUpdate p1 = $p1")
    }

    /**
     * Without a network connection, only NonetCompleteEntity is posted. Otherwise the listener
     * gets stopTimer true, the timer stops, and the clip restarts from 0. The play is then
     * reported, handled by PlayCompletionObserver, and the timer starts again with tickCount back
     * at zero.
     */
    override fun onCompletion(p0: MediaPlayer?) {
        Log.e("DuiaVoicePlayer", "onCompletion")
        if (!NetworkUtils2.isNetworkAvailable(ApplicationHelper.mAppContext)) {
            EventBus.getDefault().post(NonetCompleteEntity("nonet"))
        } else {
            tickCount = 0
            onStateListener?.also {
                it.invoke(p0!!, true)
            }
            disposable?.also {
                if (!it.isDisposed) {
                    it.dispose()
                }
            }
            p0?.apply {
                seekTo(0)
                start()
            }
            ForumHttpServices.apiHolder.getForumHttpApiLazy().recordVoice(PlayConfig.sourceId.toLongNoException())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PlayCompletionObserver())
            onStateListener?.also {
                startProgressUpdates(it)
            }
        }
    }

    /**
     * Returning true tells MediaPlayer the error is handled, so it does not follow up with
     * onCompletion.
     */
    override fun onError(p0: MediaPlayer?, p1: Int, p2: Int): Boolean {
        Log.e("DuiaVoicePlayer", "onError p1 = $p1 , p2=$p2")
        //返回true表示已处理该错误
        return true
    }


    /**
     * Playback starts first, then the saved position for this player's URL is checked. The
     * preference defaults to 0, so a value such as 45000 seeks to 45 s, while 0 means a first play
     * and is reported to the server through PlayPrepareObserver. The timer starts only if a
     * listener is set, then PreparedEvent is posted.
     */
    override fun onPrepared(p0: MediaPlayer?) {
        Log.e("DuiaVoicePlayer", "onPrepared")
        p0?.start()
        //有记录的播放进度时从该进度继续播放
        var currentpositionnow by DelegatesExt.preference(ApplicationHelper.mAppContext, "$prefKeyPrefix${p0?.getUrl()}", DEFAULT_POSITION)
        if (currentpositionnow > 0) {
            Log.e("mediaplay", " $currentpositionnow")
            p0?.seekTo(currentpositionnow)
        } else {
            ForumHttpServices.apiHolder.getForumHttpApiLazy()
                .recordVoice(PlayConfig.sourceId.toLongNoException())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PlayPrepareObserver())
        }
        if (onStateListener != null) {
            startProgressUpdates(onStateListener!!)
        }
        EventBus.getDefault().post(PreparedEvent())
    }


}
