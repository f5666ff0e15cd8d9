// Stand-in for the CC (bokecc) live SDK's call audio manager, WebRTC's AppRTCAudioManager (in the SDK's shrunk
// package): create(context, listener) makes one, init() puts the phone's audio in call mode, close() puts it back.
package com.bokecc.a.a;

import android.content.Context;
import android.media.AudioManager;

public class AppRTCAudioManager {

    private final AudioManager audioManager;
    private int savedMode = AudioManager.MODE_NORMAL;

    private AppRTCAudioManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static AppRTCAudioManager create(Context context, Runnable onStateChange) {
        return new AppRTCAudioManager(context);
    }

    public void init() {
        savedMode = audioManager.getMode();
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    public void close() {
        audioManager.setMode(savedMode);
    }
}
