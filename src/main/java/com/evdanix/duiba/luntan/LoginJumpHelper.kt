package com.evdanix.duiba.luntan

import android.content.Context
import android.media.AudioManager
import com.evdanix.duiba.base_core.global.config.UserHelper
import duia.lorlevia.login.core.helper.LoginProxyDispatcher

/**
 * The forum's way to the app's sign-in (LoginProxyDispatcher: the login and register screens by their
 * scheme), and the audio focus the forum's recorder and player take so other sound stops.
 */
class LoginJumpHelper {

    fun jumpToLogin(context: Context) = LoginProxyDispatcher.toLogin(context, null, "")

    fun toLogin(context: Context) = jumpToLogin(context)

    /** [from] names the place the sign-in was asked from (for the statistics of the login screens). */
    fun toLogin(context: Context, from: String) = LoginProxyDispatcher.toLogin(context, null, from)

    fun jumpToRegister(context: Context, from: String) = LoginProxyDispatcher.toRegister(context, null, from)

    /** Before a topic's voice plays: a signed-out user goes to sign in. */
    fun startAudioLoginCheck(context: Context) {
        if (UserHelper.USERID <= 0) {
            jumpToLogin(context)
        }
    }

    fun markPlaybackStarted(context: Context) = takeAudioFocus(context)

    fun markRecordingStarted(context: Context) = takeAudioFocus(context)

    @Suppress("DEPRECATION")
    private fun takeAudioFocus(context: Context) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
    }
}
