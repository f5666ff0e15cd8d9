package com.evdanix.banji.ui.devicecheck.utils;

import com.evdanix.cyleria.ui.devicecheck.util.SoundChecker;

/**
 * The class module's sound check recorder: records from the microphone and tells its listener once a voice is
 * heard, through the current class module's SoundChecker.
 */
public class AudioRecorder {

    public interface RecordListener {
        void onRecordComplete();
    }

    private final SoundChecker checker = new SoundChecker();

    public void start() {
        checker.start();
    }

    public void setRecordListener(final RecordListener listener) {
        checker.setListener(listener == null ? null : listener::onRecordComplete);
    }

    public void stop() {
        checker.stop();
    }
}
