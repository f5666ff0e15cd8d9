package com.evdanix_utils.xunfei;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

/**
 * Voice input of the community's post and answer screens: starts an iFLYTEK recognizer in the given languages
 * ("ASR_LANGUAGE_ZH|ASR_LANGUAGE_EN") and hands its volume, text and errors on to the screen. The screen stops
 * the returned recognizer when the voice button is let go.
 */
public class XunfeiHelper {

    public interface XunfeiListener {
        void onVolumeChanged(int volume);

        String onResult(boolean isLast, String result);

        void onError(int error);
    }

    public SpeechRecognizer createRecognizer(Context context, String language, XunfeiListener listener) {
        return startRecognize(context, language, listener);
    }

    public SpeechRecognizer startRecognize(Context context, String language, final XunfeiListener listener) {
        SpeechRecognizer recognizer = SpeechRecognizer.createRecognizer(context, null);
        recognizer.setParameter("language", language);
        recognizer.startListening(new RecognizerListener() {
            @Override
            public void onVolumeChanged(int volume, byte[] data) {
                listener.onVolumeChanged(volume);
            }

            @Override
            public void onBeginOfSpeech() {
            }

            @Override
            public void onEndOfSpeech() {
            }

            @Override
            public void onResult(RecognizerResult result, boolean isLast) {
                listener.onResult(isLast, result.getResultString());
            }

            @Override
            public void onError(SpeechError error) {
                listener.onError(error.getErrorCode());
            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            }
        });
        return recognizer;
    }
}
