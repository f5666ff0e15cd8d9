package com.evdanix.cyleria.ui.devicecheck.util;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

/**
 * The sound check: records from the microphone and tells its listener, on the main thread, once a voice is
 * heard (a buffer's level above {@link #VOICE_DB}). A microphone that can't be opened is never heard.
 */
public class SoundChecker {

    /** A voice read aloud near the phone; room noise stays below. */
    static final double VOICE_DB = 45;

    private static final int RATE = 8000;

    public interface OnCheckListener {
        void onChecked();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile OnCheckListener listener;
    private volatile boolean running;
    private AudioRecord record;

    public void setListener(OnCheckListener listener) {
        this.listener = listener;
    }

    public void start() {
        int size = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), 1024);
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, size);
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                record.release();
                record = null;
                return;
            }
            record.startRecording();
        } catch (RuntimeException e) {
            record = null;
            return;
        }
        running = true;
        final AudioRecord source = record;
        final short[] buffer = new short[size / 2];
        new Thread(() -> {
            while (running) {
                int read = source.read(buffer, 0, buffer.length);
                if (read <= 0) {
                    continue;
                }
                if (level(buffer, read) > VOICE_DB) {
                    running = false;
                    main.post(() -> {
                        OnCheckListener l = listener;
                        if (l != null) {
                            l.onChecked();
                        }
                    });
                }
            }
        }, "sound-check").start();
    }

    public void stop() {
        running = false;
        listener = null;
        if (record != null) {
            try {
                record.stop();
            } finally {
                record.release();
                record = null;
            }
        }
    }

    /** The buffer's level in decibels: ten times the log of its mean square. */
    static double level(short[] buffer, int count) {
        double sum = 0;
        for (int i = 0; i < count; i++) {
            sum += (double) buffer[i] * buffer[i];
        }
        return sum == 0 ? 0 : 10 * Math.log10(sum / count);
    }
}
