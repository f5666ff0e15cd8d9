package engine;

import com.megvii.lv5.lib.jni.MegBlur;

import app.data.TimestampRecord;

/**
 * The renderer's native blur engine: its handle (timestampRecord.timestamp, 0 while there is
 * none) and its blur level.
 */
public class BlurEngine {
    public static final class Holder {
        public static final BlurEngine INSTANCE = new BlurEngine();
    }

    public final TimestampRecord timestampRecord = new TimestampRecord();

    public void setBlurLevel(int level, float value) {
        long handle = timestampRecord.timestamp;
        if (handle != 0) {
            MegBlur.nativeSetBlendParameter(handle, level, value);
        }
    }
}
