package filter;

import com.megvii.lv5.lib.jni.MegBlur;

import app.data.DurationRecord;

/**
 * The one native blur filter of the liveness screens: its handle (record.duration, 0 while there
 * is none) and the settings handed to it.
 */
public class BlurFilter {
    public static final class Holder {
        public static final BlurFilter instance = new BlurFilter();
    }

    public final DurationRecord record = new DurationRecord();

    public void setBlendColor(float blend, int r, int g, int b) {
        long address = record.duration;
        if (address != 0) {
            MegBlur.nativeSetBlendColor(address, blend, r, g, b);
        }
    }

    public void setBlendParameter(int level, float value) {
        long address = record.duration;
        if (address != 0) {
            MegBlur.nativeSetBlendParameter(address, level, value);
        }
    }
}
