/*
 * Probes the record permission by opening and starting an AudioRecord and reading one buffer. The
 * result is true only when that read returns data.
 */
package com.evdanix.duiba.duiabang_core.utils;

import android.media.AudioRecord;
import android.util.Log;

public final class AudioPermissionUtil {
    public static final boolean hasRecordPermission() {
        int bufferSizeInBytes = AudioRecord.getMinBufferSize(44100, 12, 2);
        AudioRecord record = null;
        try {
            record = new AudioRecord(1, 44100, 12, 2, bufferSizeInBytes);
            record.startRecording();
        } catch (Exception e) {
            // A failure to construct or start is logged here and falls through to the state check
            // below, which then ends in release and false.
            com.tencent.mars.xlog.Log.e("checkRecorderPermissionUndersix", Log.getStackTraceString(e));
            e.printStackTrace();
        }
        if (record != null && record.getRecordingState() == 3) {
            byte[] bytes = new byte[1024];
            int readResult = record.read(bytes, 0, 1024);
            // A read counts only above zero bytes. A record that was created is released on every
            // path before returning.
            if (readResult != -3 && readResult > 0) {
                // If the state is 1 at this point, stop() is skipped and only release() runs.
                if (record.getRecordingState() == 1) {
                    record.release();
                    return true;
                }
                record.stop();
                record.release();
                return true;
            }
        }
        if (record != null) {
            record.release();
        }
        return false;
    }
}
