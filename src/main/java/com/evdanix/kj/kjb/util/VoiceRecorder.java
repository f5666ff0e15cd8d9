package com.evdanix.kj.kjb.util;

import android.os.Environment;

import com.evdanix.duiba.kjb_lib.utils.AudioRecorder;

import java.io.File;

/** The forum's voice recording of a new topic or reply: the library's recorder, to duiakj/myvoice/(name).aac, which the screens play back. */
public class VoiceRecorder extends AudioRecorder {
    public VoiceRecorder(String name) {
        super(new File(Environment.getExternalStorageDirectory(), "duiakj/myvoice/" + name + ".aac").getPath(), null);
    }

    public void start() {
        startRecord();
    }

    public void stop() {
        stopRecord();
    }
}
