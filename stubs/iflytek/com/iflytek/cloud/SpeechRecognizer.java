// Stand-in for the iFLYTEK speech SDK (not served): no speech service can be reached here, so the recognizer
// reports an error to its listener and never a result.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class SpeechRecognizer {
    /** The error code given when the speech service can't be reached. */
    public static final int ERROR_NO_NETWORK = 20001;

    private final HashMap<String, String> parameters = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.handler.post(() -> listener.onInit(ERROR_NO_NETWORK));
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    public int startListening(RecognizerListener listener) {
        handler.post(() -> listener.onError(new SpeechError(ERROR_NO_NETWORK, "no speech service can be reached")));
        return ERROR_NO_NETWORK;
    }

    public boolean isListening() {
        return false;
    }

    public void stopListening() {
    }

    public boolean destroy() {
        handler.removeCallbacksAndMessages(null);
        return true;
    }
}
