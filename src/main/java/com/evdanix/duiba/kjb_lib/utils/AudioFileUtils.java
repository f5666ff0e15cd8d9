package com.evdanix.duiba.kjb_lib.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Where the forum library keeps the voice recordings and pictures of a post (under the app's files), and saving a picture there. */
public final class AudioFileUtils {
    private AudioFileUtils() {
    }

    /** The voice recordings' folder, ending with a separator. */
    public static String getVoiceDir(Context context) {
        return createDir(new File(context.getFilesDir(), "kjb_lib/voice").getPath() + File.separator);
    }

    /** The pictures' folder, ending with a separator. */
    public static String getPicDirPath(Context context) {
        return new File(context.getFilesDir(), "kjb_lib/pic").getPath() + File.separator;
    }

    public static String createDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path;
    }

    /** Saves the picture as a JPEG named {@code fileName} in the pictures' folder. */
    public static void saveBitmap(Context context, Bitmap bitmap, String fileName) {
        File file = new File(createDir(getPicDirPath(context)), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
