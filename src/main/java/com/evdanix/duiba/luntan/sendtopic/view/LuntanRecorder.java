/*
 * Records microphone audio to a fixed file path as AAC in an ADTS stream at 8000 Hz, using one
 * MediaRecorder created in the constructor. startRecording checks storage and the target folder,
 * then configures and starts the recorder. getMaxAmplitude can be polled while it runs, and
 * stopRecording stops and releases the recorder, after which the instance holds none.
 */
package com.evdanix.duiba.luntan.sendtopic.view;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

public class LuntanRecorder {

    private MediaRecorder recorder;
    private final String filePath;
    private Context context;
    /**
     * Static, so every instance records at the same rate.
     */
    private static int sampleRate = 8000;
    public LuntanRecorder(String filePath, Context activity) {
        recorder = new MediaRecorder();
        this.filePath = filePath;
        this.context = activity;
    }

    public double getMaxAmplitude() {
        // Gives 0 once stopRecording has released the recorder.
        return (recorder != null) ? recorder.getMaxAmplitude() : 0;
    }

    public void startRecording() {

        // Returns without any message when external storage is not mounted or the parent folder
        // can't be created.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        File path = new File(filePath);

        File parentPath = path.getParentFile();

        if (!parentPath.exists() && !parentPath.mkdirs()) {
            return;
        }

        try {
            // The setters follow MediaRecorder's required order: source before output format,
            // format before encoder and output file, and prepare before start.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioSamplingRate(sampleRate);
            recorder.setOutputFile(filePath);
            recorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                @Override
                public void onError(MediaRecorder mr, int what, int extra) {
                    com.tencent.mars.xlog.Log.e("LuntanRecorder","OnError what = " + what + " , extra = " + extra);
                    // Reset leaves the recorder idle; a later stop then fails but the recorder is
                    // still released.
                    mr.reset();
                }
            });

            recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    com.tencent.mars.xlog.Log.e("LuntanRecorder","onInfo what = " + what + " , extra = " + extra);
                }
            });
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // A failure at any step is logged and shown as a short toast, and the recorder is left
            // unstarted.
            com.tencent.mars.xlog.Log.e("LuntanRecorder", android.util.Log.getStackTraceString(e));
            Toast.makeText(context,"请检查您的录音权限是否被禁用",Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Safe to call twice: after one release the recorder is null. If stop throws, the recorder
     * is still released and cleared.
     */
    public void stopRecording() {
        try {
            if (recorder == null) {
                return;
            }
            try {
                recorder.stop();
            } finally {
                recorder.release();
                recorder = null;
            }
        } catch (Exception e) {
            com.tencent.mars.xlog.Log.e("LuntanRecorder", android.util.Log.getStackTraceString(e));
            e.printStackTrace();
        }
    }
}
