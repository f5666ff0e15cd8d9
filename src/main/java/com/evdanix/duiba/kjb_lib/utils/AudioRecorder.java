/*
 * Wraps a MediaRecorder for one output path. startRecord creates the parent folder and starts
 * microphone capture as AAC in an ADTS stream. stopRecord stops and releases the recorder, and
 * getAmplitude reads the level in between. The recorder field is null whenever no recording is
 * running, including after a failed start, and stopRecord and getAmplitude check it.
 */
package com.evdanix.duiba.kjb_lib.utils;

import android.content.Context;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/** Records the microphone to an AAC file for a voice post; its loudness can be read while it records. */
public class AudioRecorder {
    private final String path;
    private final Context context;
    /**
     * Non-null only between a successful startRecord and the next stopRecord.
     */
    private MediaRecorder recorder;

    public AudioRecorder(String path, Context context) {
        this.path = path;
        this.context = context;
    }

    public void startRecord() {
        // getParentFile returns null for a bare file name, and then no folder is made.
        File parent = new File(path).getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        recorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: source, output format, encoder, output file, then
            // prepare and start. Calls out of order throw IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // The half-set-up recorder is released and dropped, so a later stop or amplitude read
            // sees no recording.
            recorder.release();
            recorder = null;
        }
    }

    public void stopRecord() {
        if (recorder != null) {
            try {
                // stop throws a RuntimeException when no valid audio was captured, for example
                // when it is called right after start. The catch lets release still run.
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            recorder.release();
            recorder = null;
        }
    }

    /** The loudest sample since the last call (0 to 32767); 0 when not recording. */
    public double getAmplitude() {
        return recorder == null ? 0 : recorder.getMaxAmplitude();
    }
}
