// Stand-in for the CC (bokecc) live SDK's call audio manager (shrunk name; AppRTCAudioManager): a(context,
// listener) makes one, a() puts the phone's audio in call mode, b() puts it back.
package com.bokecc.a.a;

import android.content.Context;
import android.media.AudioManager;

public class a_2 {

    private final AudioManager audioManager;
    private int savedMode = AudioManager.MODE_NORMAL;

    private a_2(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static a_2 a(Context context, Runnable onStateChange) {
        return new a_2(context);
    }

    public void a() {
        savedMode = audioManager.getMode();
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    public void b() {
        audioManager.setMode(savedMode);
    }
}
