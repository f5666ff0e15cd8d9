/*
 * Routes audio between the speaker and the earpiece or headset in response to broadcasts. A
 * headset-plug broadcast stores an AudioManager in the shared field, requests music focus and
 * toggles the speakerphone. Any other action except a new outgoing call registers the phone-state
 * listener instead. That listener turns the speaker back on when a call goes idle and no wired
 * headset is present.
 */
package com.evdanix.lorlevia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.evdanix.tool_core.helper.AppContext;

public class HeadSetBroadcastReceiver extends BroadcastReceiver{
    AudioManager audioManager;
    // 创建一个PhoneStateListener
    PhoneStateListener phoneStateListener = new PhoneStateListener(){
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);

            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:// 电话挂断
                    // The field is only set by a headset broadcast, so it may still be null here;
                    // in that case it is fetched from the application context.
                    if (audioManager == null){
                        audioManager = (AudioManager) AppContext.getApplication().getSystemService(Context.AUDIO_SERVICE);
                    }
                    if (!audioManager.isWiredHeadsetOn()){
                        audioManager.setSpeakerphoneOn(true);
                    }
                    break;
            }
        }
    };
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)){
            // Plug broadcasts without a state extra are dropped before any focus request or
            // routing change.
            if (!intent.hasExtra("state"))return;
            audioManager=(AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            // State 0 (unplugged) routes to the speaker and 1 (plugged) routes away from it; any
            // other value leaves the current routing as it is.
            if(intent.getIntExtra("state", 0)==0){
                audioManager.setSpeakerphoneOn(true);
            }else if(intent.getIntExtra("state", 0)==1){
                audioManager.setSpeakerphoneOn(false);
            }
        }else if (!intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)){
            // 第一步，获取TelephonyManager对象
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

            // 第二步，监听电话状态
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }
}
