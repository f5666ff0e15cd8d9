/*
 * Pauses the shared VoicePlayer's MediaPlayer when Android reports that audio is becoming noisy,
 * as when headphones are unplugged, then posts a VoicePlayHelper event; nothing happens while no
 * player exists.
 */
package com.evdanix.duiba.luntan.voiceplay

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import org.greenrobot.eventbus.EventBus

class HeadsetDetectReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent?.action) {
            //耳机断开广播时，播放器暂停播放
            VoicePlayer.get().mediaPlayer?.also { mediaPlayer ->
                mediaPlayer.pause()
                EventBus.getDefault().post(VoicePlayHelper())
            }
        }
    }

}
