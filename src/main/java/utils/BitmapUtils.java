package utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * File and key helpers LivenessSdk.init uses: whether the model file is there, the free space of
 * the app's storage, and a key in the text form it is sent in.
 */
public class BitmapUtils {
    private BitmapUtils() {
    }

    /**
     * Whether the model can be read: a file at that path, or else an asset of that name. A given
     * name must also be the model file's name.
     */
    public static boolean checkModel(Context context, String modelPath, String expectedName) {
        if (context == null || TextUtils.isEmpty(modelPath)) {
            return false;
        }
        File file = new File(modelPath);
        if (expectedName != null && !expectedName.equals(file.getName())) {
            return false;
        }
        if (file.isFile() && file.length() > 0) {
            return true;
        }
        try (InputStream in = context.getAssets().open(modelPath)) {
            return in.read() >= 0;
        } catch (IOException e) {
            return false;
        }
    }

    public static long getFreeSpace(Context context) {
        return context == null ? 0L : context.getFilesDir().getUsableSpace();
    }

    public static String encodeKey(byte[] key) {
        return Base64.encodeToString(key, Base64.NO_WRAP);
    }
}
